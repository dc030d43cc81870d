/*
 * Logging contract with two implementations: AndroidLogger writes to Logcat under a fixed tag,
 * mapping java.util.logging levels to Logcat priorities, and ConsoleLogger prints level-prefixed
 * lines to standard output.
 */
package unnamed;

import android.util.Log;

import java.util.logging.Level;

public interface Logger3 {

    void log(Level level, String message);

    void logWithThrowable(Level level, String message, Throwable t);

    /**
     * Android specific Logger implementation which writes to Logcat.
     */
    class AndroidLogger implements Logger3 {

        /**
         * Set once when the class loads; the log methods call Log without checking it.
         */
        public static final boolean isAndroidLogAvailable;
        public final String tag;

        static {
            boolean success = false;
            try {
                // forName either returns a class or throws, so the flag is true exactly when
                // android.util.Log can be loaded.
                success = Class.forName("android.util.Log") != null;
            } catch (ClassNotFoundException e) {
                // android.util.Log is not on the classpath
            }
            isAndroidLogAvailable = success;
        }

        public AndroidLogger(String tag) {
            this.tag = tag;
        }

        public static boolean isAndroidLogAvailable() {
            return isAndroidLogAvailable;
        }

        @Override
        public void log(Level level, String message) {
            // Level.OFF is dropped; every other level is printed.
            if (level != Level.OFF) {
                Log.println(toAndroidPriority(level), tag, message);
            }
        }

        @Override
        public void logWithThrowable(Level level, String message, Throwable t) {
            if (level != Level.OFF) {
                Log.println(toAndroidPriority(level), tag, message + '\n' + Log.getStackTraceString(t));
            }
        }

        /**
         * Thresholds follow java.util.logging values: below 500 (FINER, FINEST) is VERBOSE, FINE
         * and CONFIG are DEBUG, 800 to 899 is INFO, 900 to 999 is WARN, and 1000 or above (SEVERE)
         * is ERROR; e.g. WARNING, 900, maps to WARN.
         */
        public int toAndroidPriority(Level level) {
            final int intValue = level.intValue();
            if (intValue < 800) {
                if (intValue < 500) {
                    return Log.VERBOSE;
                } else {
                    return Log.DEBUG;
                }
            } else {
                if (intValue < 900) {
                    return Log.INFO;
                } else {
                    if (intValue < 1000) {
                        return Log.WARN;
                    } else {
                        return Log.ERROR;
                    }
                }
            }
        }

    }

    /**
     * Logger implementation which writes to standard output.
     */
    class ConsoleLogger implements Logger3 {

        @Override
        public void log(Level level, String message) {
            // Unlike AndroidLogger, no level is filtered, OFF included.
            System.out.println("[" + level + "] " + message);
        }

        @Override
        public void logWithThrowable(Level level, String message, Throwable t) {
            System.out.println("[" + level + "] " + message);
            t.printStackTrace(System.out);
        }

    }

}
