/*
 * Logs an error to logcat and passes the same text to CrashReporter.report, which stores it and
 * sends it from ThreadPool without blocking the caller.
 */
package unnamed;

import android.util.Log;

/**
 * 错误上报：写 logcat 并记入崩溃日志（CrashReporter），不打断调用方
 */
public class ErrorReporter {

    public static void report(String tag, String msg) {
        Logger2.error(tag, msg);
        CrashReporter.getInstance().report(tag + " " + msg);
    }

    public static void report(Throwable e) {
        // A throwable is reported as its full stack trace under the tag "ErrorReporter".
        report("ErrorReporter", Log.getStackTraceString(e));
    }
}
