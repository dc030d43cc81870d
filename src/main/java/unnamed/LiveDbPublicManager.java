/*
 * Key/value store over the p_d table of LiveDbManager's database: string values are keyed by qid,
 * and booleans are stored as "1" or "0". Reads and writes hold LiveDbManager.lock, so putValue's
 * update-then-insert cannot interleave with another call that holds the same lock.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class LiveDbPublicManager {

    public static String getValue(String qid) {
        synchronized (LiveDbManager.lock) {
            String result = "";
            SQLiteDatabase db = LiveDbManager.getDatabase();
            // Only the first matching row is read. A missing row, or a null info column, gives "".
            Cursor cursor = db.query("p_d", null, "qid=?", new String[]{qid}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex("info"));
                }
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
            if (result == null) {
                result = "";
            }
            LogUtil.d("LiveDBPublicManager", "get key:" + qid + " value:" + result);
            return result;
        }
    }

    public static boolean getBoolean(String qid, boolean defValue) {
        String result = getValue(qid);
        // An empty result, whether the key is missing or "" is stored, returns defValue. Any other
        // value except "1", including "0", gives false.
        if (!result.equals("")) {
            return result.equals("1");
        }
        return defValue;
    }

    public static void putValue(String qid, String info) {
        ContentValues values = new ContentValues();
        values.put("qid", qid);
        // Null is stored as "", which getBoolean then treats the same as a missing key.
        if (info == null) {
            info = "";
        }
        values.put("info", info);

        synchronized (LiveDbManager.lock) {
            SQLiteDatabase db = LiveDbManager.getDatabase();
            // Upsert: every row with this qid is updated, and an insert happens only when none
            // matched, so one qid keeps a single row as long as writes go through here.
            int result = db.update("p_d", values, "qid=?", new String[]{qid});
            if (result > 0) {
                LogUtil.d("LiveDBPublicManager", "save update key:" + qid + " value:" + info);
            } else {
                db.insert("p_d", null, values);
                LogUtil.d("LiveDBPublicManager", "save insert key:" + qid + " value:" + info);
            }
        }
    }

    public static void putBoolean(String qid, boolean isComplete) {
        putValue(qid, isComplete ? "1" : "0");
    }


}
