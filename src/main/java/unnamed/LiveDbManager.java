/*
 * Returns the writable database from CommonDbHelper's shared instance on each call.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * 直播的本地库就是公共库 common.db；lock 让读写依次进行
 */
public class LiveDbManager {
    public static final Object lock = new Object();

    public static SQLiteDatabase getDatabase() {
        return CommonDbHelper.getInstance().getWritableDatabase();
    }
}
