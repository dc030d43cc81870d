/*
 * Provides one shared access point to StatsDatabase's stats DAO, reading records by name and
 * saving them by inserting or updating.
 */
package unnamed;

import com.qk.lib.stats.db.StatsDatabase;

public class StatsManager {
    public StatsDao dao = StatsDatabase.getInstance().statsDao();
    public static volatile StatsManager instance;

    public StatsManager() {
    }

    /**
     * Uses double-checked locking; the volatile field makes the constructed instance visible to
     * other threads.
     */
    public static StatsManager getInstance() {
        if (instance == null) {
            synchronized(StatsManager.class) {
                if (instance == null) {
                    instance = new StatsManager();
                }
            }
        }

        return instance;
    }

    public StatsRecord getRecord(String name) {
        return this.dao.get(name);
    }

    public void saveRecord(StatsRecord record) {
        // A record whose name already exists is updated; otherwise it is inserted.
        StatsRecord old = this.dao.get(record.name);
        if (old == null) {
            this.dao.insert(record);
        } else {
            this.dao.update(record);
        }

    }
}
