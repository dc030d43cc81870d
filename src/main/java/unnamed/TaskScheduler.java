/*
 * Base for setup steps that submit tasks through ae.b() and remember them, so cancelPending can
 * withdraw them later through ae.b().d. Subclasses supply isReady and start, and init calls start
 * only when isReady is false.
 */
package unnamed;

import android.webkit.ValueCallback;

import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.Callable;

public abstract class TaskScheduler {
    /**
     * Static, so a single lock guards the task sets of every instance.
     */
    public static final Object LOCK = new Object();
    public HashSet<com.uc.webview.export.internal.setup.ae.b> pendingTasks = new HashSet<com.uc.webview.export.internal.setup.ae.b>();
    public StepConfig listener;
    public TaskHost environment;

    public TaskScheduler(TaskHost environment, StepConfig stepConfig) {
        this.listener = stepConfig;
        this.environment = environment;
    }

    public final void submit(int type, com.uc.webview.export.internal.setup.ae.b task, Callable<?> callable, ValueCallback<Object> valueCallback) {
        // Tasks whose type equals ae.d.b are not tracked, so cancelPending never withdraws them.
        if (type != com.uc.webview.export.internal.setup.ae.d.b) {
            synchronized (LOCK) {
                this.pendingTasks.add(task);
            }
        }
        com.uc.webview.export.internal.setup.ae.b().a(type, task, callable, valueCallback);
    }

    /**
     * Returns the same constant that submit compares types against.
     */
    public static int getSdkStatus() {
        return com.uc.webview.export.internal.setup.ae.d.b;
    }

    /**
     * The trace and logger setup run on every call; start runs only while isReady reports false.
     */
    public final void init() {
        Trace.record(298);
        SetupLogger.init();
        if (!isReady()) {
            start();
        }
    }

    public final void cancelPending() {
        synchronized (LOCK) {
            // Returns early when no task is tracked, so ae.b() is not touched.
            if (this.pendingTasks.isEmpty()) {
                return;
            }
            Iterator it = this.pendingTasks.iterator();
            while (it.hasNext()) {
                com.uc.webview.export.internal.setup.ae.b().d((com.uc.webview.export.internal.setup.ae.b) it.next());
            }
            // Cleared after all tracked tasks are withdrawn, so a second call finds nothing to do.
            this.pendingTasks.clear();
        }
    }

    public abstract boolean isReady();

    public abstract void start();
}
