/*
 * Stores string values per key and per user in SQLite, and builds the long and boolean accessors
 * on getString and putString by storing those values as text. Reads and writes use the table "u_d"
 * followed by the current uid, so the same key holds a separate value for each user. Every
 * database access is synchronized on ChatDbManager.LOCK. A missing key and a read error both
 * return an empty string, which the typed getters treat as a signal to use the default.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.qk.flag.main.account.MyInfo;

public class UserDbStore {

    public static void createTable() {
        ChatDbManager.createUserTable(
                "u_d",
                "(id INTEGER PRIMARY KEY AUTOINCREMENT,qid VARCHAR(10),info TEXT)");
    }

    /**
     * A stored "42" gives 42 and an empty result gives def. Non-numeric stored text makes
     * parseLong throw NumberFormatException, which is not caught here.
     */
    public static long getLong(String key, long def) {
        long value = def;
        String strValue = getString(key);
        if (!strValue.equals("")) {
            value = Long.parseLong(strValue);
        }
        return value;
    }

    public static String getString(String key) {
        String result = "";
        String table = "u_d" + MyInfo.getUid();

        synchronized (ChatDbManager.LOCK) {
            try {
                Cursor cursor = ChatDbManager.getDatabase().query(table, null,
                        "qid=?", new String[]{key}, null, null, null);

                if (cursor != null) {
                    // If several rows share the key, only the first one returned is read.
                    if (cursor.moveToFirst()) {
                        result = cursor.getString(cursor.getColumnIndex("info"));
                    }
                    if (!cursor.isClosed()) {
                        cursor.close();
                    }
                }
                LiveLog.debug("DBUserManager", "get key:" + key + " value:" + result);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLog.error("DBUserManager", "get key:" + key + " e:" + e.toString());
            }
            return result;
        }
    }

    public static boolean getBoolean(String key, boolean def) {
        boolean result = def;
        String strVal = getString(key);
        if ( !strVal.equals("") ) {
            // Only "1" reads as true. "0", "true" and any other non-empty text read as false, so
            // values must be written with putBoolean's encoding.
            result = strVal.equals("1");
        } else {
            result = def;
        }
        return result;
    }

    public static void putLong(String key, long value) {
        putString(key, Long.toString(value));
    }

    public static void putString(String key, String value) {
        String table = "u_d" + MyInfo.getUid();
        ContentValues values = new ContentValues();
        values.put("qid", key);
        values.put("info", value);

        // Holding the lock across both the update and the fallback insert stops two putString
        // calls on the same key from both finding no row and inserting twice.
        synchronized (ChatDbManager.LOCK) {
            try {
                SQLiteDatabase database = ChatDbManager.getDatabase();
                // update returns the number of rows changed and overwrites every row matching the
                // key. A result of 0 means the key is absent, so a new row is inserted.
                int rows = database.update(table, values, "qid=?", new String[]{key});
                if (rows > 0) {
                    LiveLog.debug("DBUserManager", "save update key:" + key + " value:" + value);
                } else {
                    database.insert(table, null, values);
                    LiveLog.debug("DBUserManager", "save insert key:" + key + " value:" + value);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLog.error("DBUserManager", "save key:" + key + " value:" + value + " e:" + e.toString());
            }
        }
    }

    public static void putBoolean(String key, boolean value) {
        putString(key, value ? "1" : "0");
    }
}
