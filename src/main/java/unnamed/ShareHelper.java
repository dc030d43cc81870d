/*
 * Share entry points that normalise a thumbnail or image argument and then hand off to
 * ShareImageHelper, QqShareHelper or WeiboShareHelper. The image argument is an Object: a String
 * is turned into a Bitmap by ImageLoader2 inside a BaseLoader created with a "请稍候..." message, a
 * Bitmap is used directly, and most other values become null. shareToQzone, shareToQq and both
 * Weibo methods first check AppStartHelper.shareDisabled and only show a toast when it is set. The
 * webpage, link and image methods have no such check.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.qk.lib.common.base.BaseActivity;

/**
 * 分享跳转类
 */
public class ShareHelper {

    //分享网页
    public static void shareWebpage(BaseActivity activity, long uid, final ShareCallback2 callback, final String thumbUrl, final String title, final String content, Object thumbObj, final String url, boolean migu) {
        // A String thumb is loaded before sharing; the share happens in loadEnd even when loading
        // gave back null.
        if (thumbObj != null && thumbObj instanceof String) {
            new BaseLoader(activity, "请稍候...", false) {
                @Override
                public Object loadData() {
                    return ImageLoader2.loadBitmap(activity, (String) thumbObj, false);
                }

                @Override
                public void loadEnd(View v, Object o) {
                    // A null result shares the webpage without a thumbnail rather than stopping
                    // the share.
                    ShareImageHelper.shareWebpage(activity, callback, thumbUrl, title, content, o != null ? (Bitmap) o : null, url, migu);
                }

                @Override
                public void loadOK(View v, Object o) {
                }
            };
        } else {
            // A Bitmap thumb is shared directly and a null thumb shares without a thumbnail. For
            // any other type this branch shares nothing and calls nothing on callback.
            boolean isBitmap = thumbObj instanceof Bitmap;
            if (isBitmap || thumbObj == null) {
                ShareImageHelper.shareWebpage(activity, callback, thumbUrl, title, content, (thumbObj != null && isBitmap ? (Bitmap) thumbObj : null), url, migu);
            }
        }
    }

    //分享链接
    public static void shareLink(BaseActivity activity, long uid, final ShareCallback2 callback, final String url, final String title, final String content, Object thumbObj, boolean ignoreLimit) {
        // Same String-load flow as shareWebpage, with ignoreLimit passed through unchanged.
        if (thumbObj != null && thumbObj instanceof String) {
            new BaseLoader(activity, "请稍候...", false) {
                @Override
                public Object loadData() {
                    return ImageLoader2.loadBitmap(activity, (String) thumbObj, false);
                }

                @Override
                public void loadEnd(View v, Object o) {
                    ShareImageHelper.shareLink(activity, callback, url, title, content, o != null ? (Bitmap) o : null, ignoreLimit);
                }

                @Override
                public void loadOK(View v, Object o) {
                }
            };
        } else {
            // Unlike shareWebpage, a thumb of any other type still shares here, just with a null
            // thumbnail.
            ShareImageHelper.shareLink(activity, callback, url, title, content, (thumbObj != null && thumbObj instanceof Bitmap ? (Bitmap) thumbObj : null), ignoreLimit);
        }
    }

    public static void shareImage(BaseActivity activity, long uid, final ShareCallback2 callback, Object imageObj, boolean migu) {
        // The shared image itself, not a thumbnail, follows the same String-load or Bitmap-pass
        // rule.
        if (imageObj != null && imageObj instanceof String) {
            new BaseLoader(activity, "请稍候...", false) {
                @Override
                public Object loadData() {
                    return ImageLoader2.loadBitmap(activity, (String) imageObj, false);
                }

                @Override
                public void loadEnd(View v, Object o) {
                    ShareImageHelper.shareImage(activity, callback, o != null ? (Bitmap) o : null, migu);
                }

                @Override
                public void loadOK(View v, Object o) {
                }
            };
        } else {
            // A null or non-Bitmap image is passed on as null, leaving ShareImageHelper to decide
            // what an imageless share does.
            ShareImageHelper.shareImage(activity, callback, (imageObj != null && imageObj instanceof Bitmap ? (Bitmap) imageObj : null), migu);
        }
    }

    //qq空间
    public static void shareToQzone(Activity activity, long fid, final ShareCallback2 callback, String title, String content, String cover, String qqFrom, String url) {
        // When sharing is disabled only a toast is shown, and the callback is never called.
        if (AppStartHelper.shareDisabled) {
            ToastUtil.show("暂不支持分享到QQ空间");
        } else {
            QqShareHelper.shareToQzone(activity, callback, title, content, cover, qqFrom, url);
        }
    }

    //qq
    public static void shareToQq(final Activity activity, long fid, final ShareCallback2 callback, String title, String content, String cover, String qqFrom, String url) {
        // Same gate as shareToQzone, with its own toast text.
        if (AppStartHelper.shareDisabled) {
            ToastUtil.show("暂不支持分享到QQ");
        } else {
            QqShareHelper.shareToQq(activity, callback, title, content, cover, qqFrom, url);
        }
    }

    public static void shareToSinaWeiboText(final BaseActivity activity, long fid, final ShareCallback2 callback, final String content, boolean shortUrl, final String from, Object bmp) {

        // Returns before any loading, so neither a short URL nor a bitmap is fetched while sharing
        // is disabled.
        if (AppStartHelper.shareDisabled) {
            ToastUtil.show("暂不支持分享到新浪微博");
            return;
        }
        // The loader is used when a short URL must be fetched or the image is a String; a Bitmap
        // or null image with shortUrl false is shared at once below.
        if (shortUrl || (bmp != null && bmp instanceof String)) {
            new BaseLoader(activity, "请稍候...", false) {
                // Starts as the original content and is replaced in loadData only when shortUrl is
                // set; loadEnd sends whichever value it holds by then.
                public String actUrl = content;

                @Override
                public Object loadData() {
                    if (shortUrl) {
                        actUrl = AccountApi.getShortUrl(content);
                    }
                    if (bmp instanceof String) {
                        return ImageLoader2.loadBitmap(activity, (String) bmp, false);
                    }
                    // Covers the shortUrl-only case: a Bitmap passes through unchanged and any
                    // other value becomes null.
                    return bmp instanceof Bitmap ? bmp : null;
                }

                @Override
                public void loadEnd(View v, Object o) {
                    Bitmap image = o != null ? (Bitmap) o : null;
                    WeiboShareHelper.launchShareActivity(activity, callback, actUrl, from, image);
                }

                @Override
                public void loadOK(View v, Object o) {
                }
            };
        } else {
            // Reached only with shortUrl false and a non-String image, so the content is sent
            // unshortened.
            Bitmap image = (bmp != null && bmp instanceof Bitmap ? (Bitmap) bmp : null);
            WeiboShareHelper.launchShareActivity(activity, callback, content, from, image);
        }
    }

    //新浪微博
    public static void shareToSinaWeibo(final BaseActivity activity, long fid, final ShareCallback2 callback, final String content, final boolean shortUrl, String from, Object bmp, String source, String url) {
        if (AppStartHelper.shareDisabled) {
            ToastUtil.show("暂不支持分享到新浪微博");
            return;
        }
        // Same flow as shareToSinaWeiboText, except that source and url are forwarded to
        // launchShareActivityWithExtras.
        if (shortUrl || (bmp != null && bmp instanceof String)) {
            new BaseLoader(activity, "请稍候...", false) {
                public String actUrl = content;

                @Override
                public Object loadData() {
                    if (shortUrl) {
                        actUrl = AccountApi.getShortUrl(content);
                    }
                    // Stays null for a null image or one that is neither String nor Bitmap, so
                    // loadEnd receives a null image.
                    Object o = null;
                    if (bmp != null) {
                        if (bmp instanceof String) {
                            o = ImageLoader2.loadBitmap(activity, (String) bmp, false);
                        } else if (bmp instanceof Bitmap) {
                            o = bmp;
                        }
                    }
                    return o;
                }

                @Override
                public void loadEnd(View v, Object o) {
                    Bitmap image = o != null ? (Bitmap) o : null;
                    WeiboShareHelper.launchShareActivityWithExtras(activity, callback, actUrl, from, image, source, url);
                }

                @Override
                public void loadOK(View v, Object o) {
                }
            };
        } else {
            Bitmap image = (bmp != null && bmp instanceof Bitmap ? (Bitmap) bmp : null);
            WeiboShareHelper.launchShareActivityWithExtras(activity, callback, content, from, image, source, url);
        }
    }
}
