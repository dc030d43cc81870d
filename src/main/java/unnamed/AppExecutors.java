/*
 * Holds one process-wide set of executors in the INSTANCE singleton: a cached pool for IO-style
 * work, a single-thread scheduler, and a DepthExecutor. The pool comes from AndroidExecutorFactory
 * when the runtime name mentions Android and from Executors otherwise. DepthExecutor runs each
 * task on the calling thread and switches to the IO pool through INSTANCE once calls nest too
 * deeply on one thread.
 */
package unnamed;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class AppExecutors {
    public static final AppExecutors INSTANCE = new AppExecutors();
    /**
     * The Android check runs once, while INSTANCE is being built.
     */
    public final ExecutorService ioExecutor = !isAndroid() ? Executors.newCachedThreadPool() : AndroidExecutorFactory.newCachedThreadPool();
    public final ScheduledExecutorService scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
    public final Executor serialExecutor = new DepthExecutor();

    public static ExecutorService getIoExecutor() {
        return INSTANCE.ioExecutor;
    }

    public static Executor getSerialExecutor() {
        return INSTANCE.serialExecutor;
    }

    public static boolean isAndroid() {
        String systemProp = System.getProperty("java.runtime.name");
        if (systemProp == null) {
            return false;
        }
        // Lower-casing with Locale.US keeps the match independent of the device's default locale.
        systemProp = systemProp.toLowerCase(Locale.US);
        return systemProp.contains("android");
    }

    // Runs tasks inline until the per-thread nesting depth exceeds 15, then hands them to the IO executor.
    public static class DepthExecutor implements Executor {
        public ThreadLocal<Integer> depth;

        public DepthExecutor() {
            this.depth = new ThreadLocal<>();
        }

        /**
         * Removes the ThreadLocal entry when depth returns to 0, so an idle thread keeps no value
         * behind.
         */
        public final int decrementDepth() {
            Integer depthBoxed = this.depth.get();
            int depth = depthBoxed == null ? 0 : depthBoxed;
            --depth;
            if (depth == 0) {
                this.depth.remove();
            } else {
                this.depth.set(depth);
            }

            return depth;
        }

        public final int incrementDepth() {
            Integer depthBoxed = this.depth.get();
            int depth = depthBoxed == null ? 0 : depthBoxed;
            ++depth;
            this.depth.set(depth);
            return depth;
        }

        @Override
        public void execute(Runnable command) {
            // Example: fifteen nested execute calls on one thread all run inline; the sixteenth
            // sees depth 16 and goes to the IO pool, whose thread has its own counter starting at
            // 0. The finally block undoes the increment even when the task throws.
            int depth = this.incrementDepth();

            try {
                if (depth <= 15) {
                    command.run();
                } else {
                    AppExecutors.getIoExecutor().execute(command);
                }
            } finally {
                this.decrementDepth();
            }

        }
    }
}
