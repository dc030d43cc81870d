/*
 * Checks whether a timestamp falls on the same day as the current server time from
 * FollowApi.currentTime, treating 0 or negative as never recorded.
 */
package unnamed;

/**
 * 日期判断（按服务器时间）
 */
public class DateUtil {
    /**
     * tms 与现在是否同一天；0 表示从未记录，为 false
     */
    public static boolean isToday(long tms) {
        if (tms <= 0) {
            return false;
        }
        return DateFormatter.isSameDay(tms, FollowApi.currentTime());
    }
}
