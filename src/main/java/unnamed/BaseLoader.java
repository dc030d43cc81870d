/*
 * Runs a background load for an activity and delivers the result back on that activity's UI
 * thread. A subclass supplies loadData and loadOK. Each host-taking constructor calls loading at
 * once, which may show the host's progress dialog and submits a LoadTask to ThreadPool. LoadTask
 * calls loadData, retrying on empty results, closes the dialog, then posts a PostResultTask that
 * calls loadOK or loadFail, then loadEnd, then the listener's onFinish. Because loading runs
 * inside the constructor, the task is submitted before any subclass constructor body executes.
 */
package unnamed;

import android.view.View;

import com.qk.lib.common.base.BaseActivity;

public abstract class BaseLoader {
    private static final String TAG = "it";

    public BaseLoader() {
    }

    public BaseLoader(BaseActivity host) {
        this.loading(host, 0, true, (View) null, (String) null, true, (DelayedClickListener) null);
    }

    public BaseLoader(BaseActivity host, int count) {
        this.loading(host, count, true, (View) null, (String) null, true, (DelayedClickListener) null);
    }

    public BaseLoader(BaseActivity host, boolean hasDialog) {
        this.loading(host, 0, hasDialog, (View) null, (String) null, true, (DelayedClickListener) null);
    }

    public BaseLoader(BaseActivity host, String msg) {
        this.loading(host, 0, true, (View) null, msg, true, (DelayedClickListener) null);
    }

    /**
     * Listener-only form: no progress dialog, no retries, and show is false.
     */
    public BaseLoader(BaseActivity host, DelayedClickListener l) {
        this.loading(host, 0, false, (View) null, (String) null, false, l);
    }

    public BaseLoader(BaseActivity host, int count, String msg) {
        this.loading(host, count, true, (View) null, msg, true, (DelayedClickListener) null);
    }

    public BaseLoader(BaseActivity host, boolean hasDialog, String msg) {
        this.loading(host, 0, hasDialog, (View) null, msg, true, (DelayedClickListener) null);
    }

    public BaseLoader(BaseActivity host, int count, boolean hasDialog) {
        this.loading(host, count, hasDialog, (View) null, (String) null, true, (DelayedClickListener) null);
    }

    public BaseLoader(BaseActivity host, boolean hasDialog, boolean showProcessDialog) {
        this.loading(host, 0, hasDialog, (View) null, (String) null, showProcessDialog, (DelayedClickListener) null);
    }

    public BaseLoader(BaseActivity host, int count, DelayedClickListener l) {
        this.loading(host, count, true, (View) null, (String) null, true, l);
    }

    /**
     * Here the trailing boolean becomes the show argument, while the progress dialog itself is
     * always requested.
     */
    public BaseLoader(BaseActivity host, int count, String msg, boolean hasDialog) {
        this.loading(host, count, true, (View) null, msg, hasDialog, (DelayedClickListener) null);
    }

    /**
     * Same mapping as the constructor above: the boolean goes to show, and the dialog is always
     * requested.
     */
    public BaseLoader(BaseActivity host, String msg, boolean hasDialog) {
        this.loading(host, 0, true, (View) null, msg, hasDialog, (DelayedClickListener) null);
    }

    public BaseLoader(BaseActivity host, boolean hasDialog, String msg, boolean showProcessDialog) {
        this.loading(host, 0, hasDialog, (View) null, msg, showProcessDialog, (DelayedClickListener) null);
    }

    public BaseLoader(BaseActivity host, int count, boolean hasDialog, View view, String msg, boolean showProcessDialog) {
        this.loading(host, count, hasDialog, view, msg, showProcessDialog, (DelayedClickListener) null);
    }

    public abstract Object loadData();

    public abstract void loadOK(View view, Object data);

    public void loadEnd(View v, Object o) {
    }

    public void loadFail(View v) {
    }

    /**
     * With a null host nothing is submitted and no callback runs; debug builds only show a toast.
     * msg may be null and is passed unchanged to showProgressDialogText.
     */
    public void loading(final BaseActivity host, final int count, final boolean hasDialog, final View v, final String msg, final boolean show, final DelayedClickListener l) {
        if (host == null) {
            if (DebugConfig.debug) {
                ToastUtil.show("activity null");
            }

        } else {
            if (hasDialog) {
                host.showProgressDialogText(msg);
            }

            ThreadPool.execute(new LoadTask(this, count, host, hasDialog, show, v, l));
        }
    }

    /**
     * Synchronized on the loader. Exceptions from hiding the dialog are printed and swallowed, so
     * delivery of the result still goes ahead.
     */
    final synchronized void closeHttpDialog(BaseActivity host, boolean show) {
        try {
            if (show) {
                host.hideProgressDialog();
            } else {
                host.hideProgressDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    static class LoadTask implements Runnable {
        final BaseLoader loader;
        final int initialRetries;
        final BaseActivity host;
        final boolean showDialog;
        final boolean showLoading;
        final View view;
        final DelayedClickListener listener;
        /**
         * Remaining retries, counted down from count; initialRetries keeps the starting value.
         */
        int retries;

        LoadTask(BaseLoader loader, int count, BaseActivity host, boolean hasDialog, boolean show, View v, DelayedClickListener l) {
            this.loader = loader;
            this.initialRetries = count;
            this.host = host;
            this.showDialog = hasDialog;
            this.showLoading = show;
            this.view = v;
            this.listener = l;
            this.retries = count;
        }

        @Override
        public void run() {
            Object o = null;

            while (true) {
                try {
                    // If loadData throws, o keeps its previous value, which on a retry pass is
                    // null or a default result.
                    o = this.loader.loadData();
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger2.error(TAG, e.toString());
                }

                try {
                    // A missing or finishing host ends the task silently: the dialog is not closed
                    // and no callback is posted.
                    if (this.host == null || this.host.isFinishing()) {
                        return;
                    }

                    // retry while there are attempts left and no usable result
                    if (this.retries > 0 && (o == null || o instanceof DefaultableResult && ((DefaultableResult) o).isDefault())) {
                        // Example: with count 2 and loadData returning null every time, there are
                        // three calls with two 100 ms pauses, and then null is delivered to
                        // loadFail. A default result left after the retries run out is non-null
                        // and still reaches loadOK.
                        --this.retries;
                        // An interrupt during the sleep lands in the catch below and falls through
                        // to delivering the current result with no further retries.
                        Thread.sleep(100L);
                        continue;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger2.error(TAG, e.toString());
                }

                if (this.showDialog) {
                    this.loader.closeHttpDialog(this.host, this.showLoading);
                }

                // All subclass callbacks run on the UI thread through runOnUiThread, after the
                // dialog has been closed.
                this.host.runOnUiThread(new PostResultTask(this, o));
                return;
            }
        }

        static class PostResultTask implements Runnable {
            final LoadTask task;
            final Object data;

            PostResultTask(LoadTask task, Object data) {
                this.task = task;
                this.data = data;
            }

            @Override
            public void run() {
                // Only null counts as failure here; default results are filtered only by the retry
                // loop.
                boolean hasData = this.data == null ? false : true;
                // In debug builds callback exceptions propagate, so a throwing loadOK also skips
                // loadEnd and onFinish. Release builds guard each call separately, so loadEnd
                // still runs.
                if (DebugConfig.debug) {
                    if (hasData) {
                        this.task.loader.loadOK(this.task.view, this.data);
                    } else {
                        this.task.loader.loadFail(this.task.view);
                    }

                    this.task.loader.loadEnd(this.task.view, this.data);
                } else {
                    try {
                        if (hasData) {
                            this.task.loader.loadOK(this.task.view, this.data);
                        } else {
                            this.task.loader.loadFail(this.task.view);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger2.error(BaseLoader.TAG, e.toString());
                    }

                    try {
                        this.task.loader.loadEnd(this.task.view, this.data);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger2.error(BaseLoader.TAG, e.toString());
                    }
                }

                // onFinish runs last, after loadEnd, and only when a listener was given.
                if (this.task.listener != null) {
                    this.task.listener.onFinish();
                }

            }
        }
    }
}
