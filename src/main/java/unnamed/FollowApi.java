/*
 * Static helpers shared across screens: server-aligned time, main-thread scheduling through one
 * main-looper Handler, image URL trimming and sizing, background task logging, and follow or
 * unfollow requests. The follow path runs the request on ThreadPool and returns to the main thread
 * only when the request succeeds.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * 公共工具：服务器时间、主线程任务、图片地址、关注
 */
public class FollowApi {
    /**
     * 服务器时间与本机时间之差（毫秒）
     */
    public static long timeOffset;
    public static long lastTime;

    /**
     * Bound to the main looper, so everything posted through runOnMain, runDelayed and postDelayed
     * executes on the UI thread.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 服务器时间（毫秒）
     */
    public static long getServerTime() {
        // Adds the stored offset to the device clock, so with an offset of 0 this is just the
        // local time.
        return System.currentTimeMillis() + timeOffset;
    }

    public static long serverTime() {
        return getServerTime();
    }

    public static long currentTime() {
        return getServerTime();
    }

    public static long timestamp() {
        return getServerTime();
    }

    public static long getTime() {
        return getServerTime();
    }

    public static void runOnMain(Runnable runnable) {
        // On the main thread the runnable runs synchronously before this returns; on any other
        // thread it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        runDelayed(runnable, delayMillis);
    }

    /**
     * 未登录（没有 uid）的用户
     */
    public static boolean isVisitorUid(long uid) {
        // Zero and negative ids both count as visitors.
        return uid <= 0;
    }

    /**
     * 原图地址：去掉缩略图参数
     */
    public static String getOriginUrl(String url) {
        if (TextUtils.isEmpty(url) || url.indexOf('?') < 0) {
            return url;
        }
        // Everything from the first '?' is dropped, so "a.jpg?w=1" becomes "a.jpg"; null, empty
        // and query-less URLs come back unchanged.
        return url.substring(0, url.indexOf('?'));
    }

    public static String getOriginalUrl(String url) {
        return getOriginUrl(url);
    }

    /**
     * 按图片地址里的 w、h 参数，算出高为 height 时的宽；没有尺寸时按正方形
     */
    public static int getWidthByHeight(String url, int height) {
        try {
            Uri uri = Uri.parse(url);
            // A missing or non-numeric parameter makes parseInt throw, which lands in the catch
            // and falls back to a square size.
            int w = Integer.parseInt(uri.getQueryParameter("w"));
            int h = Integer.parseInt(uri.getQueryParameter("h"));
            if (w > 0 && h > 0) {
                // Integer math keeps the aspect ratio: w=300, h=200 and height 100 give
                // 100*300/200 = 150.
                return height * w / h;
            }
        } catch (Exception e) {
            // 没有尺寸参数
        }
        return height;
    }

    public static int getWidthForHeight(String url, int height) {
        return getWidthByHeight(url, height);
    }

    /**
     * 后台任务结束（AsyncLoadTask）
     */
    public static void finish(LoadRunnable runnable) {
        Logger2.d(AsyncLoadTask.getTag(), "finish " + runnable.task.getClass().getName());
    }

    public static void finishFlagged(LoadRunnable runnable) {
        Logger2.d(AsyncLoadTask.getTag(), "finish cache " + runnable.task.getClass().getName());
    }

    /**
     * 关注（isFollow）或取消关注 uid，请求在后台执行；成功（rc 1）后在主线程执行 onFollow 或 onUnfollow。
     * 失败时由请求本身提示错误
     */
    public static void follow(final Activity activity, final long uid, final boolean isFollow, final int scoreTag,
                              final Runnable onFollow, final Runnable onUnfollow, final boolean flag) {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                int rc = DailySignManager.getInstance().submitSignAndGetScore(uid, isFollow, scoreTag);
                // Only rc 1 continues. A null or finishing activity also skips the callback, so no
                // UI work runs for a closing screen.
                if (rc != 1 || activity == null || activity.isFinishing()) {
                    return;
                }
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // The callback is chosen by the requested direction, not by anything in
                        // the server reply.
                        Runnable done = isFollow ? onFollow : onUnfollow;
                        if (done != null) {
                            done.run();
                        }
                    }
                });
            }
        });
    }

    public static void changeFollow(Activity activity, long uid, boolean isFollow, int scoreTag,
                                    Runnable onFollow, Runnable onUnfollow, boolean flag) {
        follow(activity, uid, isFollow, scoreTag, onFollow, onUnfollow, flag);
    }
}
