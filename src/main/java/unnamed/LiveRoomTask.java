/*
 * A Runnable meant for a thread pool. run makes the blocking room-setting request through
 * LiveRoomManager, with type as the operation and value as its argument, and then posts the result
 * to callback on the activity's UI thread.
 */
package unnamed;

import com.qk.lib.common.base.BaseActivity;

/**
 * 直播间设置操作（roomSetting 的 opt 即 type），结果在主线程交给 callback
 */
public class LiveRoomTask implements Runnable {
    public final int type;
    public final BaseActivity activity;
    public final TaskCallback callback;
    public final long uid;
    public final String value;

    public LiveRoomTask(int type, BaseActivity activity, TaskCallback callback, long uid, String value) {
        this.type = type;
        this.activity = activity;
        this.callback = callback;
        this.uid = uid;
        this.value = value;
    }

    @Override
    public void run() {
        final ApiResult result = LiveRoomManager.getInstance().requestRoomData(uid, type, 0L, value);
        // The result is dropped when there is no callback or the activity is missing or finishing,
        // so a closing screen is never called back.
        if (callback != null && activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(type, result);
                }
            });
        }
    }
}
