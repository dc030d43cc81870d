/*
 * Contract for sharing content from an activity: message, card, link, image, dynamic and platform
 * shares each take a long id and a ShareCallback2, and a separate method saves a bitmap.
 * Implementations decide what the id, the Object data and the boolean flags mean.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.qk.lib.common.base.BaseActivity;

public interface ShareHandler {
	void sendShareMessage(BaseActivity activity, long id,
						  ShareCallback2 callback, String title,
						  String content, String url,
						  Object data, boolean flag);
	void sendShareCard(BaseActivity activity, long id,
					   ShareCallback2 callback, String title,
					   boolean flag, String content,
					   Object data);
	/**
	 * These two platform shares take a plain Activity and a trailing extra string instead of a
	 * BaseActivity and a flag.
	 */
	void shareToPlatform(Activity activity, long id, ShareCallback2 callback,
						 String title, String content, String url, String imageUrl, String extra);
	void shareToOtherPlatform(Activity activity, long id, ShareCallback2 callback,
							  String title, String content, String url, String imageUrl, String extra);
	void shareDynamic(BaseActivity activity, long id,
					  ShareCallback2 callback, Object data,
					  boolean flag);
	void shareLink(BaseActivity activity, long id,
				   ShareCallback2 callback, String title,
				   boolean flag, String content,
				   Object data, String url, String imageUrl);
	void shareWithImage(BaseActivity activity, long id,
						ShareCallback2 callback, String title,
						String content, String url,
						Object data, String imageUrl,
						boolean flag);

	void saveShareImage(Context context, boolean flag,
						Bitmap bitmap);
}
