/*
 * Singleton SQLite helper for "common.db" at version 1, opened on BaseApplication.instance. When
 * the database is first created, onCreate runs each statement in createSqls in array order.
 * onUpgrade only logs, so raising the version number leaves existing tables as they are.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.qk.lib.common.BaseApplication;

public class CommonDbHelper extends SQLiteOpenHelper {

    public static CommonDbHelper instance;

    /**
     * Key/value table: qid is the lookup key and info holds the value string. LiveDbPublicManager
     * reads and writes a table with this name and these columns through LiveDbManager's database.
     */
    private final static String p_d = "CREATE TABLE IF NOT EXISTS p_d("
            + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "qid VARCHAR(10),"
            + "info TEXT)";

    /**
     * Profiles cached by ChatDbManager.saveProfile, shared by all accounts.
     */
    private final static String profile = "CREATE TABLE IF NOT EXISTS profile("
            + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "uid INTEGER,"
            + "name VARCHAR(10),"
            + "head_url TEXT,"
            + "gender INTEGER,"
            + "birthday TEXT,"
            + "trade INTEGER,"
            + "job TEXT,"
            + "city TEXT,"
            + "hobbies TEXT,"
            + "vip_type INTEGER,"
            + "vip_level INTEGER,"
            + "vip_time INTEGER,"
            + "tms INTEGER,"
            + "info TEXT)";

    /**
     * createTables runs these in array order. Each statement uses IF NOT EXISTS, so running the
     * list on a database that already has the tables leaves them unchanged.
     */
    public static final String[] createSqls = {
            p_d,
            profile,
    };

    public CommonDbHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    /**
     * Synchronized so that concurrent first calls build a single helper. Every caller then shares
     * that one instance.
     */
    public static synchronized CommonDbHelper getInstance() {
        if (instance == null) {
            instance = new CommonDbHelper(BaseApplication.instance, "common.db",
                    1);
        }
        return instance;
    }

    public final void createTables(SQLiteDatabase db) {
        LogUtil.d("CommonDBHelper", "createTable start:common.db");
        for (int i = 0; i < createSqls.length; i++) {
            db.execSQL(createSqls[i]);
            LogUtil.d("CommonDBHelper", "createTable i:" + createSqls[i]);
        }
        LogUtil.d("CommonDBHelper", "createTable finish:common.db");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No schema change runs here. The version is fixed at 1 in getInstance, so this is reached
        // only if that number is changed.
        LogUtil.d("CommonDBHelper", "onUpgrade common.db: oldVersion = " + oldVersion + " newVersion = " + newVersion);
    }
}
