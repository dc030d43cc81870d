/*
 * Declares the navigation and sharing actions that pages call with their own context: opening
 * URLs, schemas, rooms, live rooms, records and the album picker, launching login, and sharing
 * content. The interface holds no state or default behavior.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.qk.lib.common.base.BaseActivity;

public interface Navigator {
    void openUrlWithType(Context pageContext, String url, int type);

    void openRoomById(Context pageContext, int roomId);

    void openLiveRoom(Context pageContext, int roomNo, String target, String playUrl, int type, int mode, long quality, int worldId, String shareTitle, String shareContent, String ext, int isFirst, int isFollow);

    void openNativePage(Context pageContext, String schema);

    void openWithExtra(Context pageContext, String url, String target);

    void openOrderPage(Context pageContext, int minutes, String targetUrl, String shareTitle);

    /**
     * Unlike shareContent, this needs a BaseActivity and reports through a ShareCallback object
     * rather than a callback name string.
     */
    void showShareDialog(BaseActivity pageContext, String platformType, String target, String shareType, ShareCallback invokeCallback);

    void shareContent(Context pageContext, String platformType, String shareContent, String shareTitle, String target, String invokeCallback);

    void openAlbumPicker(Activity pageContext, int roomNo, int target, boolean playUrl);

    void openLiveRecord(Context pageContext, int worldId, String type, String shareTitle, int shareContent, int playUrl, long target, String invokeCallback, String targetUrl, String shareType, String invokeCallbackName);

    void launchLogin(BaseActivity pageContext);

    void openSchema(Context pageContext, String schema);

    void openSchemaWithParams(Context pageContext, String baseSchema, String params);
}
