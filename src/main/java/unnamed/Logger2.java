/*
 * Thin static wrappers over android.util.Log. Every message goes through String.valueOf, so a null
 * msg is logged as the text "null" and does not fail inside Log.
 */
package unnamed;

import android.util.Log;

/**
 * 日志输出（logcat）
 * <p>
 * LogUtil、LiveLog、ErrorLog 是它的别名。
 */
public class Logger2 {

    /**
     * 调试面板里查看 logcat 是否已解锁
     */
    public static boolean logcatUnlocked;

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    /**
     * log writes at verbose level, not debug, so it can be filtered apart from d and debug.
     */
    public static void log(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable e) {
        Log.e(tag, String.valueOf(msg), e);
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }
}
