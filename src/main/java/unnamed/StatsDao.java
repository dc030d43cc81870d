package unnamed;

/**
 * 统计记录表 stats 的读写
 */
public interface StatsDao {
    /**
     * 没有时返回 null
     */
    StatsRecord get(String name);

    void insert(StatsRecord record);

    void update(StatsRecord record);
}
