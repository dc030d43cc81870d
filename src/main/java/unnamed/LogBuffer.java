/*
 * Collects log lines in memory while also writing each one through Logger2. On flush it sends the
 * collected text as one report to CrashReporter on a ThreadPool thread, optionally after a delay
 * and under a title line.
 */
package unnamed;

import android.text.TextUtils;

public class LogBuffer {

    public StringBuffer buffer;

    public LogBuffer() {
        buffer = new StringBuffer();
    }

    public void append(String msg) {
        // Each line ends with a newline and a space, the same separator flushWithDelay puts after
        // the title.
        buffer.append(msg + "\n ");
    }

    public void clear() {
        buffer.setLength(0);
    }

    public void logInfo(String tag, String msg) {
        Logger2.info(tag, msg);
        append(msg);
    }

    public void logDebug(String tag, String msg) {
        Logger2.debug(tag, msg);
        append(msg);
    }

    public void flush(String title) {
        flushWithDelay(title, 0);
    }

    public void flushWithDelay(final String title, final int delayMs) {
        // The text is captured before clear() runs at the end, so the pooled task reports this
        // snapshot while lines appended later start the next batch; an empty buffer schedules
        // nothing.
        final String content = buffer.toString();
        if (content.length() == 0) {
            return;
        }
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (delayMs > 0) {
                        try {
                            Thread.sleep(delayMs);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    if (!TextUtils.isEmpty(title)) {
                        CrashReporter.getInstance().report(title + "\n " + content);
                    } else {
                        CrashReporter.getInstance().report(content);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        clear();
    }
}
