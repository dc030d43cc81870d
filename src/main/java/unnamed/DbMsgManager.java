/*
 * Manages per-account SQLite tables for user chat messages, system messages, sync timestamps and
 * conversations, all through ChatDbManager. Every read and write names its table as the base name
 * plus MyInfo.getUid(), so the tables must be created for the current uid before they are used.
 * Writes and multi-row reads hold ChatDbManager.LOCK around the shared database. Saves update
 * first and insert only when no row matched, keyed on sid or cid. List reads take the newest rows
 * by tms and return them oldest first.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.qk.flag.main.account.MyInfo;
import com.qk.flag.module.record.sys.SysMsg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DbMsgManager {
    /**
     * Tag passed to every Logger2.debug call in this class.
     */
    static final String TAG = "DBMsgManager";

    /**
     * Each map entry pairs a base table name with its column list in parentheses. Each pair goes
     * to ChatDbManager.createUserTable. HashMap iteration order is unspecified, but each table is
     * created independently.
     */
    public static void createMsgTables() {
        Map<String, String> tables = new HashMap<>();


        String userMsgFields = "(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "uid INTEGER," +
                "id_type INTEGER," +
                "sid INTEGER," +
                "cid INTEGER," +
                "tms INTEGER," +
                "type INTEGER," +
                "state INTEGER," +
                "read INTEGER," +
                "look INTEGER," +
                "from_me INTEGER," +
                "content TEXT," +
                "pic_url TEXT," +
                "web_url TEXT," +
                "voice_url TEXT," +
                "voice_time INTEGER," +
                "prompt TEXT," +
                "info TEXT)";
        // sid holds ChatMessage.msgId and cid holds ChatMessage.cmId, as updateUserMsg writes them
        // and getUserMsgs reads them back.
        tables.put("msg_user", userMsgFields);

        

        String msgFields = "(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "sid INTEGER," +
                "uid INTEGER," +
                "tms INTEGER," +
                "info TEXT)";
        // Each system message is kept whole as JSON text in info, which getSysMsgs parses back
        // into a SysMsg.
        tables.put("msg_sys", msgFields);

        msgFields = "(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "uid INTEGER," +
                "tms INTEGER)";
        // Holds one tms per uid, written by updateMsgSyncTms and read by getMsgSyncTms.
        tables.put("msg_sync", msgFields);

        for (String key : tables.keySet()) {
            String fields = tables.get(key);
            ChatDbManager.createUserTable(key, fields);
        }
    }



    /**
     * 切换账号后（新的uid已保存）创建该用户的消息表
     */
    public static void reset() {
        createMsgTables();
    }

    /**
     * Creates a conversation table, plus msg_user with the same column list that createMsgTables
     * uses.
     */
    public static void createConversationTables(){

        Map<String, String> tables = new HashMap<>();

        String msgFields = "(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "uid INTEGER," +
                "id_type INTEGER," +
                "sid INTEGER," +
                "cid INTEGER," +
                "tms INTEGER," +
                "type INTEGER," +
                "state INTEGER," +
                "read INTEGER," +
                "look INTEGER," +
                "from_me INTEGER," +
                "content TEXT," +
                "pic_url TEXT," +
                "web_url TEXT," +
                "voice_url TEXT," +
                "voice_time INTEGER," +
                "prompt TEXT," +
                "info TEXT)";
        tables.put("msg_user", msgFields);

        msgFields = "(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "uid INTEGER," +
                "id_type INTEGER," +
                "tms INTEGER," +
                "num INTEGER," +
                "top INTEGER," +
                "name VARCHAR(10)," +
                "head_url TEXT," +
                "mark_url TEXT," +
                "gender INTEGER," +
                "content TEXT," +
                "sid INTEGER," +
                "cid INTEGER," +
                "state INTEGER," +
                "read INTEGER," +
                "look INTEGER," +
                "info TEXT)";
        tables.put("conversation", msgFields);

        for (String key : tables.keySet()) {
            String fields = tables.get(key);
            ChatDbManager.createUserTable(key, fields);
        }
    }

    /**
     * Removes every system-message row whose uid column equals the argument from the current
     * account's table. It logs only when at least one row was deleted.
     */
    public static void cleanSysMsgs(long uid) {
        int num = ChatDbManager.deleteRows("msg_sys" + MyInfo.getUid(),
                "uid", Long.toString(uid));
        if (num > 0) {
            Logger2.debug(TAG, "cleanSysMsg uid:" + uid + " num:" + num);
        }
    }

    /**
     * Removes every stored user message whose uid column equals the argument, with the same
     * delete-then-log pattern as cleanSysMsgs.
     */
    public static void cleanUserMsgs(long uid) {
        int num = ChatDbManager.deleteRows("msg_user" + MyInfo.getUid(),
                "uid", Long.toString(uid));
        if (num > 0) {
            Logger2.debug(TAG, "cleanUserMsg uid:" + uid + " num:" + num);
        }
    }

    /**
     * sid takes precedence: when sid > 0 only rows matching that sid are deleted and cid is
     * ignored. cid is used only when sid <= 0, and when both are <= 0 nothing is deleted. For
     * example, (sid 5, cid 9) deletes rows with sid 5.
     */
    public static void deleteUserMsg(long sid, long cid) {
        if (sid > 0) {
            int num = ChatDbManager.deleteRows("msg_user" + MyInfo.getUid(),
                    "sid", Long.toString(sid));
            if (num > 0) {
                Logger2.debug(TAG, "deleteUserMsg sid:" + sid);
            }
        } else if (cid > 0) {
            int num = ChatDbManager.deleteRows("msg_user" + MyInfo.getUid(),
                    "cid", Long.toString(cid));
            if (num > 0) {
                Logger2.debug(TAG, "deleteUserMsg cmId:" + cid);
            }
        }
    }

    /**
     * Returns 0 when queryFirstRow finds no row for uid. Otherwise it reads tms from the cursor as
     * returned and closes it.
     */
    public static long getMsgSyncTms(long uid) {
        long tms = 0;
        Cursor cursor = ChatDbManager.queryFirstRow("msg_sync" + MyInfo.getUid(),
                "uid", Long.toString(uid));
        if (cursor != null) {
            int index = cursor.getColumnIndex("tms");
            tms = cursor.getLong(index);

            Logger2.debug(TAG, "getMsgSyncTms uid:" + uid + " tms:" + tms);

            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return tms;
    }

    public static List<SysMsg> getSysMsgs(long uid) {
        String table = "msg_sys" + MyInfo.getUid();

        synchronized (ChatDbManager.LOCK) {
            List<SysMsg> msgs = new ArrayList<>();
            String selection = "uid=?";
            String[] selectionArgs = new String[]{Long.toString(uid)};
            SQLiteDatabase database = ChatDbManager.getDatabase();
            // Takes at most the 200 newest rows for uid, ordered by tms descending. The uid is
            // bound through selectionArgs.
            Cursor cursor = database.query(table, null, selection, selectionArgs,
                    null, null, "tms DESC",
                    "200");
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        int index;
                        long sid;
                        long owner;
                        long tms;
                        String data;
                        JSONObject object;
                        SysMsg msg;

                        index = cursor.getColumnIndex("sid");
                        sid = cursor.getLong(index);

                        index = cursor.getColumnIndex("uid");
                        owner = cursor.getLong(index);

                        index = cursor.getColumnIndex("tms");
                        tms = cursor.getLong(index);

                        index = cursor.getColumnIndex("info");
                        data = cursor.getString(index);

                        try {
                            object = new JSONObject(data);
                            msg = new SysMsg(sid, owner, tms, object);
                            // Inserting at index 0 reverses the descending query order, so the
                            // list runs oldest to newest. Rows with tms 30, 20 and 10 come out as
                            // 10, 20, 30.
                            msgs.add(0, msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } while (cursor.moveToNext());
                }

                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
            return msgs;
        }
    }

    public static List<ChatMessage> getUserMsgs(long uid, long tms, int limit) {
        String table = "msg_user" + MyInfo.getUid();

        synchronized (ChatDbManager.LOCK) {
            List<ChatMessage> msgs = new ArrayList<>();
            // When tms > 0, the query pages backwards and keeps only messages strictly older than
            // tms. When tms <= 0, it starts from the newest. Both values are longs, so only digits
            // and a sign reach the SQL text.
            String selection = "uid=" + uid +
                    (tms > 0 ? " and tms" +
                            "<" + tms : "");
            SQLiteDatabase database = ChatDbManager.getDatabase();
            Cursor cursor = database.query(table, null, selection, null,
                    null, null, "tms DESC",
                    limit > 0 ? Integer.toString(limit) :
                            "500");
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        // Each column is looked up by name, so the order of the columns in the
                        // table definition does not matter here.
                        ChatMessage msg = new ChatMessage(false);
                        int index;

                        index = cursor.getColumnIndex("uid");
                        msg.conversationUid = cursor.getLong(index);

                        index = cursor.getColumnIndex("sid");
                        msg.msgId = cursor.getLong(index);

                        index = cursor.getColumnIndex("cid");
                        msg.cmId = cursor.getLong(index);

                        index = cursor.getColumnIndex("state");
                        msg.state = cursor.getInt(index);

                        index = cursor.getColumnIndex("look");
                        // look and from_me are stored as integers; only 1 reads as true, and any
                        // other value reads as false.
                        msg.look = cursor.getInt(index) == 1;

                        index = cursor.getColumnIndex("tms");
                        msg.time = cursor.getLong(index);

                        index = cursor.getColumnIndex("from_me");
                        msg.isSelf = cursor.getInt(index) == 1;

                        index = cursor.getColumnIndex("type");
                        msg.type = cursor.getInt(index);

                        index = cursor.getColumnIndex("content");
                        msg.content = cursor.getString(index);

                        index = cursor.getColumnIndex("pic_url");
                        msg.picUrl = cursor.getString(index);

                        index = cursor.getColumnIndex("web_url");
                        msg.webUrl = cursor.getString(index);

                        index = cursor.getColumnIndex("voice_url");
                        msg.voiceUrl = cursor.getString(index);

                        index = cursor.getColumnIndex("voice_time");
                        msg.voiceTime = cursor.getInt(index);

                        index = cursor.getColumnIndex("prompt");
                        msg.prompt = cursor.getString(index);

                        index = cursor.getColumnIndex("info");
                        msg.info = cursor.getString(index);

                        // Same reversal as getSysMsgs, so the result is ascending by time. Passing
                        // the first element's time as tms fetches the next older page. With tms 0
                        // and limit 20, the newest 20 come back oldest first; calling again with
                        // list.get(0).time returns the 20 before them.
                        msgs.add(0, msg);
                    } while (cursor.moveToNext());
                }

                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
            return msgs;
        }
    }

    /**
     * Returns 2 when cid <= 0 or no row has that cid; otherwise it returns the stored state.
     */
    public static int getUserMsgState(long cid) {
        if (cid <= 0) {
            return 2;
        }
        int state = 2;
        Cursor cursor = ChatDbManager.queryFirstRow("msg_user" + MyInfo.getUid(),
                "cid", Long.toString(cid));
        if (cursor != null) {
            int index = cursor.getColumnIndex("state");
            state = cursor.getInt(index);

            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return state;
    }

    /**
     * Tries sid first and returns as soon as a row with that sid is found. Otherwise it falls back
     * to cid. It returns 0 when neither id is positive or neither matches.
     */
    public static long getUserMsgOwner(long sid, long cid) {
        long uid = 0;
        String table = "msg_user" + MyInfo.getUid();
        Cursor cursor;
        int index;
        if (sid > 0) {
            cursor = ChatDbManager.queryFirstRow(table,
                    "sid", Long.toString(sid));
            if (cursor != null) {
                index = cursor.getColumnIndex("uid");
                uid = cursor.getLong(index);

                if (!cursor.isClosed()) {
                    cursor.close();
                }
                return uid;
            }
        }
        if (cid > 0) {
            cursor = ChatDbManager.queryFirstRow(table,
                    "cid", Long.toString(cid));
            if (cursor != null) {
                index = cursor.getColumnIndex("uid");
                uid = cursor.getLong(index);

                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
        return uid;
    }

    /**
     * One UPDATE moves every row whose state is -2 to -1 in the current account's msg_user table.
     * It never inserts.
     */
    public static void resetSendingMsgState() {
        ContentValues values = new ContentValues();
        values.put("state", -1);
        String table = "msg_user" + MyInfo.getUid();

        synchronized (ChatDbManager.LOCK) {
            SQLiteDatabase database = ChatDbManager.getDatabase();
            int num = database.update(table, values,
                    "state=?",
                    new String[]{Long.toString(-2L)});
            if (num > 0) {
                Logger2.debug(TAG, "resetAllUserMsgSendingState num:" + num);
            }
        }
    }

    /**
     * Update-then-insert keyed on sid, so saving the same sid again overwrites uid, tms and info
     * instead of adding a duplicate row.
     */
    public static void saveSysMsg(long sid, long uid, long tms, String info) {
        String table = "msg_sys" + MyInfo.getUid();
        ContentValues values = new ContentValues();
        values.put("sid", sid);
        values.put("uid", uid);
        values.put("tms", tms);
        values.put("info", info);

        synchronized (ChatDbManager.LOCK) {
            SQLiteDatabase database = ChatDbManager.getDatabase();
            int update = database.update(table, values, "sid=?",
                    new String[]{Long.toString(sid)});
            if (update > 0) {
                Logger2.debug(TAG, "saveSysMsg update:" + info);
            } else {
                database.insert(table, null, values);
                Logger2.debug(TAG, "saveSysMsg insert:" + info);
            }
        }
    }

    /**
     * A null or empty list does nothing. Every message is stored under the uid argument, with the
     * JSON from getDataStr as info.
     */
    public static void saveSysMsgs(long uid, List<SysMsg> msgs) {
        if (msgs != null && !msgs.isEmpty()) {
            for (SysMsg msg : msgs) {
                long sid = msg.sid;

                long tms = msg.tms;

                String info = msg.getDataStr();

                saveSysMsg(sid, uid, tms, info);
            }
        }
    }

    public static void saveUserMsgs(List<ChatMessage> msgs) {
        if (msgs != null && !msgs.isEmpty()) {
            for (ChatMessage msg : msgs) {
                // type 13 only updates the state of an existing message
                if (msg.type == 13) {
                    // Passing null content leaves the stored content as it was, because
                    // updateUserMsgState writes content only when it is non-empty.
                    updateUserMsgState(msg.id, msg.cmId,
                            msg.state, null, msg.prompt);
                } else {
                    // Every other type goes through the full update-or-insert in updateUserMsg.
                    updateUserMsg(msg);
                }
            }
        }
    }

    /**
     * Keeps a single row per uid: it updates tms when one exists and inserts otherwise.
     */
    public static void updateMsgSyncTms(long uid, long tms) {
        String table = "msg_sync" + MyInfo.getUid();
        ContentValues values = new ContentValues();
        values.put("uid", uid);
        values.put("tms", tms);

        synchronized (ChatDbManager.LOCK) {
            SQLiteDatabase database = ChatDbManager.getDatabase();
            int update = database.update(table, values, "uid=?",
                    new String[]{Long.toString(uid)});
            if (update > 0) {
                Logger2.debug(TAG, "updateMsgSyncTms uid:" + uid + " tms:" + tms);
            } else {
                database.insert(table, null, values);
                Logger2.debug(TAG, "updateMsgSyncTms insert uid:" + uid + " tms:" + tms);
            }
        }
    }

    /**
     * A message with neither msgId nor cmId positive is dropped. The match key is sid when msgId >
     * 0 and cid otherwise. When no row matches, a new row is inserted with all the values.
     */
    public static void updateUserMsg(ChatMessage msg) {
        if (msg.cmId <= 0 && msg.msgId <= 0) {
            return;
        }

        String table = "msg_user" + MyInfo.getUid();
        ContentValues values = new ContentValues();
        values.put("uid", msg.conversationUid);
        values.put("cid", msg.cmId);
        values.put("sid", msg.msgId);
        values.put("state", msg.state);
        // look is written only when true, so an update never clears a look flag already set. On
        // insert with look false, the column is left unset.
        if (msg.look) {
            values.put("look", 1);
        }
        values.put("tms", msg.time);
        values.put("type", msg.type);
        values.put("from_me", msg.isSelf);
        values.put("content", msg.content);
        values.put("pic_url", msg.picUrl);
        values.put("web_url", msg.webUrl);
        values.put("voice_url", msg.voiceUrl);
        values.put("voice_time", msg.voiceTime);
        values.put("prompt", msg.prompt);
        values.put("info", msg.info);

        synchronized (ChatDbManager.LOCK) {
            SQLiteDatabase database = ChatDbManager.getDatabase();
            int update;
            // A server id, when present, wins over the client id. A message first saved by cid and
            // later saved with msgId > 0 only matches by sid once that row's sid has been filled
            // in, as updateUserMsgState does.
            if (msg.msgId > 0) {
                update = database.update(table, values,
                        "sid=?",
                        new String[]{Long.toString(msg.msgId)});
            } else {
                update = database.update(table, values,
                        "cid=?",
                        new String[]{Long.toString(msg.cmId)});
            }
            if (update > 0) {
                Logger2.debug(TAG, "updateUserMsg update:" + msg.toString());
            } else {
                database.insert(table, null, values);
                Logger2.debug(TAG, "updateUserMsg insert:" + msg.toString());
            }
        }
    }

    /**
     * Only msgId 0 is skipped. It updates by sid alone and never inserts, so an unknown id changes
     * nothing.
     */
    public static void updateUserMsgLook(long msgId) {
        if(msgId==0){return;}
        String table = "msg_user" + MyInfo.getUid();
        ContentValues values = new ContentValues();
        values.put("look", 1);

        synchronized (ChatDbManager.LOCK) {
            SQLiteDatabase database = ChatDbManager.getDatabase();
            int update = database.update(table, values,
                    "sid=?",
                    new String[]{Long.toString(msgId)});
            if (update > 0) {
                Logger2.debug(TAG, "updateUserMsgLook msgId:" + msgId);
            }
        }
    }

    /**
     * Ignores cid <= 0. Only an existing row with that cid gets the new pic_url; no row is
     * inserted.
     */
    public static void updateUserMsgPic(long cid, String picUrl) {
        if (cid <= 0) {
            return;
        }

        String table = "msg_user" + MyInfo.getUid();
        ContentValues values = new ContentValues();
        values.put("pic_url", picUrl);

        synchronized (ChatDbManager.LOCK) {
            SQLiteDatabase database = ChatDbManager.getDatabase();
            int update = database.update(table, values,
                    "cid=?",
                    new String[]{Long.toString(cid)});
            if (update > 0) {
                Logger2.debug(TAG, "updateUserMsgPic cmId:" + cid + " picUrl:" + picUrl);
            }
        }
    }

    /**
     * Returns only when both ids are exactly 0. cid > 0 makes cid the match key, and a positive
     * sid is then written into the row. content is written only if non-empty. A null prompt
     * becomes "", which clears any stored prompt. For example, (sid 0, cid 7, state 1, null, null)
     * sets state 1 and prompt "" on the row with cid 7.
     */
    public static void updateUserMsgState(long sid, long cid, int state, String content, String prompt) {
        if (sid == 0 && cid == 0) {
            return;
        }
        String table = "msg_user" + MyInfo.getUid();
        ContentValues values = new ContentValues();
        if (sid > 0) {
            values.put("sid", sid);
        }
        values.put("state", state);
        if (!TextUtils.isEmpty(content)) {
            values.put("content", content);
        }
        values.put("prompt", prompt == null ? "" : prompt);

        synchronized (ChatDbManager.LOCK) {
            SQLiteDatabase database = ChatDbManager.getDatabase();
            int update;
            if (cid > 0) {
                update = database.update(table, values,
                        "cid=?",
                        new String[]{Long.toString(cid)});
                if (update > 0) {
                    Logger2.debug(TAG, "updateUserMsgState cmId:" +
                            cid + " msgId:" + sid + " state:" + state);
                }
            } else {
                update = database.update(table, values,
                        "sid=?",
                        new String[]{Long.toString(sid)});
                if (update > 0) {
                    Logger2.debug(TAG, "updateUserMsgState msgId:" +
                            sid + " cmId:" + sid + " state:" + state);
                }
            }

        }
    }
}
