/*
 * Duration option that pairs a time value with whether it starts out selected.
 */
package unnamed;

/**
 * PK 时长选项：time 为时长（秒），checked 为默认选中
 */
public class TimeItem {
    public long time;
    public boolean checked;

    public TimeItem(long time, boolean checked) {
        this.time = time;
        this.checked = checked;
    }
}
