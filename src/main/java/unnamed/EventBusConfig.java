/*
 * Holds EventBus builder settings and resolves platform helpers: the logger and the main-thread
 * poster default to Android implementations only when Android logging is available and a main
 * Looper can be obtained. Subscriber exceptions are thrown by default, and background work uses
 * one cached thread pool shared by every config instance.
 */
package unnamed;

import org.greenrobot.eventbus.MainThreadSupport;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

import android.os.Looper;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EventBusConfig {

    public static final ExecutorService CACHED_POOL = Executors.newCachedThreadPool();

    public boolean strictMethods;
    public MainThreadSupport mainThreadPoster;
    public Logger3 mainThreadSupport;
    public boolean throwSubscriberException;
    public boolean logSubscriberExceptions = true;
    public boolean logNoSubscriberMessages = true;
    public boolean sendSubscriberExceptionEvent = true;
    public boolean sendNoSubscriberEvent = true;
    public boolean eventInheritance;
    public boolean throwOnNoSubscriber;

    public List<SubscriberInfoIndex> subscriptions;
    public ExecutorService executorService;

    public EventBusConfig() {
        throwSubscriberException = true;
        executorService = CACHED_POOL;
    }

    /**
     * Returns null when obtaining the main Looper throws a RuntimeException, which both getters
     * treat as running outside Android.
     */
    public Object getMainLooper() {
        try {
            return Looper.getMainLooper();
        } catch (RuntimeException ex) {
            return null;
        }
    }

    public Logger3 getMainThreadSupport() {
        if (mainThreadSupport != null) {
            return mainThreadSupport;
        } else {
            return Logger3.AndroidLogger.isAndroidLogAvailable() && getMainLooper() != null ? new Logger3.AndroidLogger("EventBus") : new Logger3.ConsoleLogger();
        }
    }

    /**
     * Returns null when no poster was set and Android is unavailable, so callers must handle a
     * missing main-thread poster.
     */
    public MainThreadSupport getMainThreadPoster() {

        if (mainThreadPoster != null) {
            return mainThreadPoster;
        } else {
            Object looper = Logger3.AndroidLogger.isAndroidLogAvailable() ? getMainLooper() : null;
            return looper != null ? new MainThreadSupport.AndroidHandlerMainThreadSupport((Looper) looper) : null;
        }
    }
}
