/*
 * Room data-access interface for the event table: insert one row, count rows, load up to a given
 * number of rows, and delete rows up to a timestamp.
 */
package unnamed;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface EventDao {

    @Insert
    void insertEvent(EventEntity event);

    @Query("SELECT count(*) FROM event")
    int countEvents();

    /**
     * There is no ORDER BY, so SQLite chooses which rows fill the limit.
     */
    @Query("SELECT * FROM event LIMIT :count")
    List<EventEntity> loadEvents(int count);

    //删除记录时间点前的所有事件
    @Query("DELETE  FROM event WHERE tms<=:tms")
    void deleteBefore(long tms);


}
