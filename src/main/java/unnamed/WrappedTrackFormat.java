/*
 * Track wrapper that passes the descriptor's track to its base and reads getMediaFormat from the
 * descriptor each call.
 */
package unnamed;

import android.media.MediaFormat;

public class WrappedTrackFormat extends BaseTrackWrapper {

	public final MediaDescriptor source;

	public WrappedTrackFormat(MediaDescriptor mediaDescriptor) {
		super(mediaDescriptor.track);
		this.source = mediaDescriptor;
	}

	@Override
	public MediaFormat getMediaFormat() {
		return this.source.getFormat();
	}

}
