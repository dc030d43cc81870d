/*
 * Supplies MediaCodec with an input Surface. The format comes from the provider, the surface is
 * created once the codec is configured, and it is released before the superclass release. Calls
 * must come in order: getMediaFormat, then onConfigured, and only after that getInputSurface,
 * which otherwise throws NullPointerException with "doesn't prepare()".
 */
package unnamed;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.view.Surface;

import java.util.Objects;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class EncoderInputSurface extends BaseTrackWrapper
        {
            public EncoderInputSurface(MediaFormatProvider formatProvider)
            {
                super("");
                if(formatProvider == null)
                {
                    // A null provider is rejected up front, so getMediaFormat never has to check
                    // for one.
                    throw new NullPointerException();
                }

                this.formatProvider = formatProvider;
            }

            @Override
            public MediaFormat getMediaFormat() {
                return this.formatProvider.getFormat();
            }

            @Override
            public void onConfigured(MediaCodec codec) {
                // MediaCodec allows createInputSurface only after configure and before start,
                // which is why it is done in this callback.
                this.inputSurface = codec.createInputSurface();
            }

            @Override
            public void release()
            {
                // Safe to call again, because the field is nulled after the surface is released; a
                // later getInputSurface then throws.
                if(this.inputSurface != null)
                {
                    this.inputSurface.release();
                    this.inputSurface = null;
                }

                super.release();
            }

            public Surface getInputSurface()
            {
                Objects.requireNonNull(this.inputSurface, "doesn't prepare()");
                return this.inputSurface;
            }

            public MediaFormatProvider formatProvider;
            public Surface inputSurface;
        }
