/*
 * Room entity for one pending event row in table event.
 */
package unnamed;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 待上报的埋点事件，表 event；tms 为记录时间，EventDao.deleteBefore 按它删除已上报的事件
 */
@Entity(tableName = "event")
public class EventEntity {

    /**
     * Room assigns the id when an entity with id 0 is inserted.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;

    public long tms;

    public String info;
}
