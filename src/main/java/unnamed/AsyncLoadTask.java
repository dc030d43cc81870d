/*
 * Base for a background load whose result is delivered on the UI thread: construction hands the
 * task to a LoadRunnable on ThreadPool, and the result then reaches onResult or onEmpty, followed
 * by onLoaded.
 */
package unnamed;

import com.qk.lib.common.base.BaseActivity;

public abstract class AsyncLoadTask {

    public abstract Object loadInBackground();

    public abstract void onResult(Object o);

    public void onLoaded(Object o) {
    }

    public void onEmpty() {

    }

    /**
     * Loading starts here, before any subclass constructor body or field initializer has run.
     */
    public AsyncLoadTask(BaseActivity context, Object ui, boolean cacheFind) {
        execute(context, ui, cacheFind);
    }

    public static final String tag = "kt";

    public static String getTag() {
        return tag;
    }

    public final void execute(final BaseActivity context, final Object ui, final boolean cacheFind) {
        LoadRunnable action = new LoadRunnable(this, cacheFind, context, ui);
        ThreadPool.execute(action);
    }

}
