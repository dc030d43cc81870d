/*
 * Formats millisecond timestamps with a new SimpleDateFormat or Calendar on each call, using the
 * default time zone. It also offers one process-wide stopwatch (start/end) that logs elapsed time.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化（毫秒）与耗时日志
 */
public class DateFormatter {
    private static final String TAG = "DateFormatter";

    /**
     * There is only one shared start time, so a second start before end overwrites the first and
     * end measures from the later call.
     */
    private static long startTime;

    /**
     * 例：2024-01-31
     */
    public static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    /**
     * 与 now 同一天时只显示 HH:mm，否则 MM-dd HH:mm
     */
    public static String formatTime(long time, long now) {
        // For example, a time earlier on the same day as now gives "14:05", and one from yesterday
        // gives "01-30 14:05".
        String pattern = isSameDay(time, now) ? "HH:mm" : "MM-dd HH:mm";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * 时长 mm:ss，例：65000 为 01:05
     */
    public static String formatDuration(long duration) {
        long seconds = duration / 1000;
        // Minutes are not folded into hours: 3723000 ms gives 3723 s, which prints as "62:03".
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static int getYear(long time) {
        return calendar(time).get(Calendar.YEAR);
    }

    /**
     * 1 到 12
     */
    public static int getMonth(long time) {
        // Calendar months start at 0, so January's 0 becomes 1.
        return calendar(time).get(Calendar.MONTH) + 1;
    }

    public static int getDay(long time) {
        return calendar(time).get(Calendar.DAY_OF_MONTH);
    }

    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = calendar(time1);
        Calendar c2 = calendar(time2);
        // Two times are the same day when their year and day-of-year match in the default time
        // zone.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 开始计时，end 打印耗时
     */
    public static void start() {
        startTime = System.currentTimeMillis();
    }

    public static void end(String label) {
        Logger2.debug(TAG, label + " 耗时：" + (System.currentTimeMillis() - startTime) + "ms");
    }

    private static Calendar calendar(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar;
    }
}
