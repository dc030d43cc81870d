/*
 * Runs an AsyncLoadTask's background load on a pool thread, reports completion to FollowApi and
 * posts the result to the UI thread as a UiRunnable.
 */
package unnamed;

import com.qk.lib.common.base.BaseActivity;

public class LoadRunnable implements Runnable {
    public final AsyncLoadTask task;
    public final boolean cacheFind;
    public final BaseActivity context;
    public final Object ui;

    public LoadRunnable(AsyncLoadTask task, boolean cacheFind, BaseActivity context, Object ui) {
        this.task = task;
        this.cacheFind = cacheFind;
        this.context = context;
        this.ui = ui;
    }

    public void run() {
        Object result = null;
        try {
            result = task.loadInBackground();
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.error(AsyncLoadTask.getTag(), e.toString());
        }
        if (cacheFind) {
            FollowApi.finishFlagged(this);
        } else {
            FollowApi.finish(this);
        }
        // If the activity is gone or finishing, no callbacks run and the list indicator is left as
        // it is.
        if (context != null && !context.isFinishing()) {
            final Object finalResult = result;

            final UiRunnable action = new UiRunnable(this, finalResult);
            context.runOnUiThread(action);
        }
    }
}
