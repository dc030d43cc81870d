/*
 * Plain record keyed by name, with a no-argument constructor next to the full one.
 */
package unnamed;

/**
 * 一条统计记录，按 name 存取：count 累计次数，tms 最后一次的时间
 */
public class StatsRecord {
    public String name;
    public int count;
    public long tms;

    public StatsRecord() {
    }

    public StatsRecord(String name, int count, long tms) {
        this.name = name;
        this.count = count;
        this.tms = tms;
    }
}
