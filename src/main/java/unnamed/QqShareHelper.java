/*
 * Shares a title, summary, link and cover to QQ or Qzone through the Tencent SDK. Each share
 * method builds a Bundle and sends it through one Tencent instance, created on first use. The
 * caller's ShareCallback2 is wrapped in a ResultListener that tags every result with its source.
 * saveShareImage works separately: it writes a bitmap to a fixed cache file for callers that need
 * a local path.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * QQ、QQ 空间分享（图文链接）。结果交给 callback：source 3 为 QQ、4 为 QQ 空间；msg 1 成功，0 失败或取消
 */
public class QqShareHelper {
    public static final String APP_ID = "YOUR_QQ_APP_ID";

    public static Tencent tencent;

    /**
     * Created once from the application context and reused on later calls, whichever activity they
     * pass.
     */
    public static Tencent getTencent(Activity activity) {
        if (tencent == null) {
            tencent = Tencent.createInstance(APP_ID, activity.getApplicationContext());
        }
        return tencent;
    }

    /**
     * Path of the last saved share image. It keeps its previous value when a save fails.
     */
    public static String shareImagePath;

    /**
     * QQ 分享图片要本地文件：把图片存到缓存目录的 qq_share.jpg（每次覆盖），路径记在 shareImagePath。
     * fromUrl 表示图片来自网络地址，两种情况存法相同
     */
    public static String saveShareImage(Context context, boolean fromUrl, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // Every call writes to the same file name, so a new save replaces the image from any
        // earlier share.
        File file = new File(context.getCacheDir(), "qq_share.jpg");
        try {
            // Writes JPEG at quality 90. On any exception, the error is logged and null is
            // returned.
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            shareImagePath = file.getPath();
            return shareImagePath;
        } catch (Exception e) {
            Logger2.e("QqShareHelper", "saveShareImage e:" + e);
            return null;
        }
    }

    public static void shareToQq(Activity activity, ShareCallback2 callback, String title, String content, String cover,
                                 String qqFrom, String url) {
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, content);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, cover);
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, qqFrom);
        getTencent(activity).shareToQQ(activity, params, new ResultListener(callback, 3));
    }

    public static void shareToQzone(Activity activity, ShareCallback2 callback, String title, String content, String cover,
                                    String qqFrom, String url) {
        Bundle params = new Bundle();
        params.putInt(QzoneShare.SHARE_TO_QQ_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
        params.putString(QzoneShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, content);
        params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, url);
        // Qzone takes its images as a list of addresses rather than a single string. A null cover
        // gives an empty list.
        ArrayList<String> images = new ArrayList<>();
        if (cover != null) {
            images.add(cover);
        }
        params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, images);
        getTencent(activity).shareToQzone(activity, params, new ResultListener(callback, 4));
    }

    /**
     * Maps the SDK outcomes to ShareCallback2 calls: completion gives msg 1, error and cancel give
     * 0, and warnings give nothing. callback may be null.
     */
    public static class ResultListener implements IUiListener {
        public final ShareCallback2 callback;
        public final int source;

        public ResultListener(ShareCallback2 callback, int source) {
            this.callback = callback;
            this.source = source;
        }

        @Override
        public void onComplete(Object response) {
            if (callback != null) {
                callback.onShareResult(source, 1);
            }
        }

        @Override
        public void onError(UiError error) {
            // Only an error shows a toast. A cancel reports 0 without any message.
            ToastUtil.show("分享失败");
            if (callback != null) {
                callback.onShareResult(source, 0);
            }
        }

        @Override
        public void onCancel() {
            if (callback != null) {
                callback.onShareResult(source, 0);
            }
        }

        @Override
        public void onWarning(int code) {
        }
    }
}
