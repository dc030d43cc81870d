/*
 * Stores each signed-in account's chat conversation list and the cached user profiles in one
 * shared SQLite database, and maps the rows to RecordBean and ProfileInfo objects. Each
 * conversation table is named "conversation" plus the current MyInfo uid, so every account gets
 * its own table. After an account switch, reset (through createConversationTable) must create that
 * table before the other conversation methods use it. Reads and writes go through getDatabase and
 * a few generic helpers (queryFirstRow, updateRowsWhere, insertRow, deleteRows), and most database
 * work runs inside synchronized blocks on the shared LOCK object. Saves are upserts: the code
 * updates by uid first and inserts only when no row matched.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.qk.flag.main.account.MyInfo;
import com.qk.flag.module.profile.ProfileInfo;
import com.qk.flag.module.record.RecordBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据库管理类
 */
public class ChatDbManager {
	/**
	 * Monitor held around each database operation in this class. Work that needs several
	 * statements as one step, such as syncConversations and saveConversation, takes it once around
	 * the whole sequence.
	 */
	public static final Object LOCK = new Object();

	/**
	 * Upsert: updates the rows where key equals val, and inserts cv as a new row only when zero
	 * rows matched. The update and the insert each take LOCK separately. Example: saving profile
	 * uid 42 when no profile row has uid 42 updates 0 rows, so the call falls through to
	 * insertRow.
	 */
	public static void updateOrInsertRow(String table, ContentValues cv, String key, String val) {
		int num = updateRowsWhere(
				table,
				cv,
				key,
				val);
		if (num > 0) {
			Logger2.d("DBManager", "updateRow update table:" + table + " num:" + num + " " + key + ":" + val);
		} else {
			long rowId = insertRow(table, cv);
			Logger2.d("DBManager", "updateRow insert table:" + table + " rowId:" + rowId + " " + key + ":" + val);
		}
	}

	/**
	 * 创建当前用户的会话记录表
	 *
	 */
	public static void createConversationTable() {
		// Creates the per-account table, e.g. "conversation1001" for uid 1001; createTable does
		// nothing if that table already exists. The columns mark_url, gender, sid, read and look
		// are not written by saveConversation.
		createUserTable("conversation", "(" +
				"id INTEGER PRIMARY KEY" +
				" AUTOINCREMENT" +
				",uid INTEGER" +     //与交互用户id
				",id_type INTEGER" +
				",tms INTEGER" +     //更新时间
				",num INTEGER" +     //新消息数
				",top INTEGER" +     //是否置顶
				",name VARCHAR(10)" +//名称
				",head_url TEXT" +   //头像
				",mark_url TEXT" +
				",gender INTEGER" +  //性别
				",content TEXT" +    //最后一条消息内容
				",sid INTEGER" +
				",cid INTEGER" +     //最后一条消息本地id
				",state INTEGER" +   //最后一条消息状态
				",read INTEGER" +
				",look INTEGER" +
				",info TEXT" +       //其它信息
				")");
	}

	/**
	 * 切换账号后（新的uid已保存）创建该用户的会话表
	 */
	public static void reset() {
		// Must run after the new uid is stored in MyInfo, because the table name is built from
		// MyInfo.getUid() at call time.
		createConversationTable();
	}

	/**
	 * Returns true only when this call created the table, and false if sqlite_master already
	 * listed it. The check and the CREATE both run under LOCK. columns must be a parenthesized
	 * column list, because it is appended directly after the table name.
	 */
	public static boolean createTable(String table, String columns) {
		synchronized (LOCK) {
			SQLiteDatabase db = getDatabase();
			Cursor cr = db.rawQuery("select count(*) as c from sqlite_master where type ='table' and name ='" + table + "'", null);
			boolean isExist = false;
			// count(*) always returns one row; a value above zero means a table with exactly this
			// name is present.
			if (cr.moveToNext() && cr.getInt(0) > 0) {
				isExist = true;
			}
			if (!cr.isClosed()) {
				cr.close();
			}
			if (!isExist) {
				db.execSQL("CREATE TABLE IF NOT EXISTS " + table + columns);
				Logger2.d("DBManager", "creatTable:" + table);
			}
			return !isExist;
		}
	}

	/**
	 * Appends the current account uid to the table name, so "conversation" becomes "conversation"
	 * followed by the uid.
	 */
	public static boolean createUserTable(String table, String columns) {
		return createTable(table + MyInfo.getUid(), columns);
	}

	/**
	 * Returns the number of rows deleted. val is bound as a parameter, while key goes into the SQL
	 * text unchanged.
	 */
	public static int deleteRows(String table, String key, String val) {
		String whereClause = key + "=?";
		String[] whereArgs = { val };
		synchronized (LOCK) {
			return getDatabase().delete(table, whereClause, whereArgs);
		}
	}

	/**
	 * Empties an existing table and resets its sqlite_sequence counter, so the next AUTOINCREMENT
	 * id starts again from 1. A missing table is skipped silently.
	 */
	public static void clearTable(String table) {
		synchronized (LOCK) {
			SQLiteDatabase db = getDatabase();
			Cursor cr = db.rawQuery("select count(*) as c from sqlite_master where type ='table' and name ='" + table + "'", null);
			boolean isExist = false;
			if (cr.moveToNext() && cr.getInt(0) > 0) {
				isExist = true;
			}
			if (!cr.isClosed()) {
				cr.close();
			}
			if (isExist) {
				db.delete(table, null, null);
				// sqlite_sequence keeps the highest AUTOINCREMENT id of each table; without this
				// reset, new ids would continue counting from the old maximum.
				db.execSQL("update sqlite_sequence set seq=0 where name='" + table + "'");
			}
		}
	}

	/**
	 * 根据用户id删除会话
	 *
	 * @param uid
	 */
	public static void deleteConversation(long uid) {
		// Removes every row of the current account's conversation table whose uid column matches,
		// then logs how many were removed.
		int num = deleteRows(
				"conversation" + MyInfo.getUid(),
				"uid",
				Long.toString(uid));
		Logger2.d("DBManager", "deleteConversation conversation" + MyInfo.getUid() + " num:" + num + " UID:" + uid);
	}

	/**
	 * 获取一条会话记录
	 *
	 * @param uid
	 * @return
	 */
	public static RecordBean getConversation(long uid) {
		// queryFirstRow returns null when nothing matches; otherwise it returns a cursor already
		// on the first match, which this method closes after copying the fields.
		Cursor cursor = queryFirstRow("conversation" + MyInfo.getUid(),
				"uid",
				Long.toString(uid));
		// Stays null when no conversation with this uid exists.
		RecordBean conversation = null;
		if (cursor != null) {
			conversation = new RecordBean();
			conversation.uid = cursor.getLong(cursor.getColumnIndex("uid"));
			conversation.idType = cursor.getInt(cursor.getColumnIndex("id_type"));
			conversation.tms = cursor.getLong(cursor.getColumnIndex("tms"));
			conversation.num = cursor.getInt(cursor.getColumnIndex("num"));
			conversation.isTop = cursor.getInt(cursor.getColumnIndex("top")) > 0;
			conversation.name = cursor.getString(cursor.getColumnIndex("name"));
			conversation.headUrl = cursor.getString(cursor.getColumnIndex("head_url"));
			conversation.content = cursor.getString(cursor.getColumnIndex("content"));
			conversation.cmId = cursor.getInt(cursor.getColumnIndex("cid"));
			conversation.state = cursor.getInt(cursor.getColumnIndex("state"));
			conversation.info = cursor.getString(cursor.getColumnIndex("info"));
			if (!cursor.isClosed()) {
				cursor.close();
			}
		}
		return conversation;
	}

	/**
	 * 获取所有会话列表 按时间倒序排列
	 * 过滤不支持的系统号
	 *
	 * @return
	 */
	public static List<RecordBean> getConversations() {
		// The table name is built outside the lock; the query and the whole cursor walk then run
		// under LOCK.
		String table = "conversation" + MyInfo.getUid();
		synchronized (LOCK) {
			List<RecordBean> cachedConversations = new ArrayList<>();
			// Orders rows newest first by tms.
			Cursor cursor = getDatabase().query(table, null, null, null, null, null, "tms DESC");
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					do {
						RecordBean conversation = new RecordBean();
						conversation.uid = cursor.getLong(cursor.getColumnIndex("uid"));
						conversation.idType = cursor.getInt(cursor.getColumnIndex("id_type"));
						// System conversations (id_type 1) are kept only if
						// UserIdRange.isInLegacyRange accepts their uid. A continue inside a
						// do-while still reaches moveToNext, so the skipped row is simply left out
						// of the list.
						if (conversation.idType == 1 && !UserIdRange.isInLegacyRange(conversation.uid)) {
							Logger2.d("DBManager", "过滤不支持的系统号：" + conversation.uid);
							continue;
						}
						conversation.tms = cursor.getLong(cursor.getColumnIndex("tms"));
						conversation.num = cursor.getInt(cursor.getColumnIndex("num"));
						conversation.isTop = cursor.getInt(cursor.getColumnIndex("top")) > 0;
						conversation.name = cursor.getString(cursor.getColumnIndex("name"));
						conversation.headUrl = cursor.getString(cursor.getColumnIndex("head_url"));
						conversation.content = cursor.getString(cursor.getColumnIndex("content"));
						conversation.cmId = cursor.getLong(cursor.getColumnIndex("cid"));
						conversation.state = cursor.getInt(cursor.getColumnIndex("state"));
						conversation.info = cursor.getString(cursor.getColumnIndex("info"));
						cachedConversations.add(conversation);
					} while (cursor.moveToNext());
				}
				if (!cursor.isClosed()) {
					cursor.close();
				}
			}
			return cachedConversations;
		}
	}

	/**
	 * 获取获取某条会话的未读消息数
	 *
	 * @param uid
	 * @return
	 */
	public static int getConversationNum(long uid) {
		// Returns the unread count stored in num, or 0 when no row exists for this uid.
		Cursor cursor = queryFirstRow(
				"conversation" + MyInfo.getUid(),
				"uid",
				Long.toString(uid)
		);
		if (cursor != null) {
			int num = cursor.getInt(cursor.getColumnIndex("num"));
			if (!cursor.isClosed()) {
				cursor.close();
			}
			return num;
		}
		return 0;
	}

	/**
	 * 获取所有会话未读消息数
	 *
	 * @param id_type -1:全部 0:用户 1:系统号
	 * @return
	 */
	public static int getTotalNewsNum(int id_type) {
		// Sums num over the rows that have a positive count, filtered by id_type. -1 counts user
		// rows plus any row whose uid is in the legacy range; 0 counts only id_type 0; 1 counts
		// id_type 1 rows in the legacy range; any other value gives 0. Example: rows (id_type 0,
		// num 3) and (id_type 1, legacy uid, num 2) give 5 for -1, 3 for 0 and 2 for 1.
		String table = "conversation" + MyInfo.getUid();
		synchronized (LOCK) {
			int result = 0;
			Cursor cursor = getDatabase().query(table, null, null, null, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					do {
						int num = cursor.getInt(cursor.getColumnIndex("num"));
						// Rows with no unread messages are skipped before uid and id_type are
						// read.
						if (num > 0) {
							long uid = cursor.getLong(cursor.getColumnIndex("uid"));
							int idType = cursor.getInt(cursor.getColumnIndex("id_type"));
							boolean toAdd = false;
							switch (id_type) {
							case -1:
								if (idType == 0 || UserIdRange.isInLegacyRange(uid)) {
									toAdd = true;
								}
								break;
							case 0:
								toAdd = idType == 0;
								break;
							case 1:
								toAdd = idType == 1 && UserIdRange.isInLegacyRange(uid);
								break;
							default:
								break;
							}
							if (toAdd) {
								result += num;
							}
						}
					} while (cursor.moveToNext());
				}
				if (!cursor.isClosed()) {
					cursor.close();
				}
			}
			return result;
		}
	}

	/**
	 * Synchronized on the class, which is separate from LOCK; it only fetches the writable
	 * database from the CommonDbHelper singleton.
	 */
	public static synchronized SQLiteDatabase getDatabase() {
		return CommonDbHelper.getInstance().getWritableDatabase();
	}

	/**
	 * Copies the cached profile columns for uid, then passes the JSON from the info column to
	 * result.getProfile(true, ...). Returns null when no row exists.
	 */
	public static ProfileInfo getProfile(long uid) {
		Cursor cursor = queryFirstRow("profile", "uid", Long.toString(uid));
		ProfileInfo result = null;
		if (cursor != null) {
			result = new ProfileInfo();
			result.uid = cursor.getLong(cursor.getColumnIndex("uid"));
			result.name = cursor.getString(cursor.getColumnIndex("name"));
			result.gender = cursor.getInt(cursor.getColumnIndex("gender"));
			result.birthday = cursor.getString(cursor.getColumnIndex("birthday"));
			result.head = cursor.getString(cursor.getColumnIndex("head_url"));
			result.tradeId = cursor.getInt(cursor.getColumnIndex("trade"));
			result.job = cursor.getString(cursor.getColumnIndex("job"));
			result.city = cursor.getString(cursor.getColumnIndex("city"));
			result.hobbies = cursor.getString(cursor.getColumnIndex("hobbies"));
			result.vipType = cursor.getInt(cursor.getColumnIndex("vip_type"));
			result.vipLevel = cursor.getInt(cursor.getColumnIndex("vip_level"));
			result.vipTime = cursor.getLong(cursor.getColumnIndex("vip_time"));
			result.tms = cursor.getLong(cursor.getColumnIndex("tms"));
			// info is read before the cursor is closed; the JSON is parsed only after that.
			String info = cursor.getString(cursor.getColumnIndex("info"));
			if (!cursor.isClosed()) {
				cursor.close();
			}
			// A parse failure is only printed; the columns already copied are still returned.
			try {
				result.getProfile(true, new JSONObject(info));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Returns the new row id, or -1 when SQLiteDatabase.insert fails.
	 */
	public static long insertRow(String table, ContentValues cv) {
		synchronized (LOCK) {
			return getDatabase().insert(table, null, cv);
		}
	}

	/**
	 * Returns a cursor already moved to the first row where key equals val, or null when there is
	 * none. The caller owns the returned cursor, uses it after LOCK is released and must close it.
	 */
	public static Cursor queryFirstRow(String table, String key, String val) {
		synchronized (LOCK) {
			SQLiteDatabase db = getDatabase();
			Cursor cursor = db.query(table, null, key + "=?", new String[] { val }, null, null, null);
			if (cursor == null) {
				return null;
			}
			if (!cursor.moveToFirst()) {
				if (!cursor.isClosed()) {
					cursor.close();
				}
				return null;
			}
			return cursor;
		}
	}

	/**
	 * 把所有发送中的状态(-2)改为未发送(-1)
	 */
	public static void resetSendingState() {
		// Rewrites state -2 to -1 in the current account's conversation table; the -2 is bound as
		// the string "-2".
		ContentValues cv = new ContentValues();
		cv.put("state", -1);
		synchronized (LOCK) {
			int num = getDatabase().update(
					"conversation" + MyInfo.getUid(),
					cv,
					"state=?",
					new String[] { Long.toString(-2) }
			);
			if (num > 0) {
				Logger2.d("DBManager", "resetAllConversationSendingState num:" + num);
			}
		}
	}

	/**
	 * id_type -1 clears num on every row; 0 or 1 clears it only on rows of that id_type; any other
	 * value changes nothing. The elapsed milliseconds are logged in every case.
	 */
	public static void resetAllNewsNum(int id_type) {
		long startMs = System.currentTimeMillis();
		ContentValues cv = new ContentValues();
		cv.put("num", 0);
		if (id_type == -1) {
			updateRows("conversation" + MyInfo.getUid(), cv);
		} else if (id_type == 1 || id_type == 0) {
			updateRowsWhere("conversation" + MyInfo.getUid(), cv, "id_type", Integer.toString(id_type));
		}
		Logger2.d("DBManager", "resetConversationAllNewsNum userTime " + (System.currentTimeMillis() - startMs));
	}

	/**
	 * Sets the unread count to 0 for one conversation; no row is inserted if none matches.
	 */
	public static void resetNewsNum(long uid) {
		ContentValues cv = new ContentValues();
		cv.put("num", 0);
		updateRowsWhere("conversation" + MyInfo.getUid(), cv, "uid", Long.toString(uid));
	}

	/**
	 * Copies every profile column from info, plus the raw profileInfo string for the info column,
	 * then upserts by uid.
	 */
	public static void saveProfile(ProfileInfo info, String profileInfo) {
		ContentValues cv = new ContentValues();
		cv.put("uid", info.uid);
		cv.put("name", info.name);
		cv.put("head_url", info.head);
		cv.put("gender", info.gender);
		cv.put("birthday", info.birthday);
		cv.put("trade", info.tradeId);
		cv.put("job", info.job);
		cv.put("city", info.city);
		cv.put("hobbies", info.hobbies);
		cv.put("vip_type", info.vipType);
		cv.put("vip_level", info.vipLevel);
		cv.put("vip_time", info.vipTime);
		cv.put("tms", info.tms);
		cv.put("info", profileInfo);
		updateOrInsertRow("profile", cv, "uid", Long.toString(info.uid));
	}

	/**
	 * Update only: a uid with no cached profile row stays absent, as it does in updateProfileHead
	 * and updateProfileName.
	 */
	public static void updateProfileNameAndHead(long uid, String name, String imgUrl) {
		ContentValues cv = new ContentValues();
		cv.put("name", name);
		cv.put("head_url", imgUrl);
		updateRowsWhere("profile", cv, "uid", Long.toString(uid));
	}

	public static void updateProfileHead(long uid, String imgUrl) {
		ContentValues cv = new ContentValues();
		cv.put("head_url", imgUrl);
		updateRowsWhere("profile", cv, "uid", Long.toString(uid));
	}

	public static void updateProfileName(long uid, String name) {
		ContentValues cv = new ContentValues();
		cv.put("name", name);
		updateRowsWhere("profile", cv, "uid", Long.toString(uid));
	}

	/**
	 * 将会话列表同步到本地数据库中
	 *
	 * @param conversations
	 */
	public static void syncConversations(List<RecordBean> conversations) {
		// Merges an incoming list with the local table. A null or empty list clears the table.
		// Otherwise, a local row whose uid is in the list gives its tms, cid, state and content to
		// the matching bean when the local tms is newer. A local row absent from the list is
		// deleted only if its state is negative. Finally, every bean is upserted.
		String table = "conversation" + MyInfo.getUid();
		if (conversations == null || conversations.isEmpty()) {
			clearTable(table);
		} else {
			// Joins the uids, each followed by a dot; e.g. uids 12 and 7 give "12.7.", so
			// membership is tested by substring.
			StringBuilder sb = new StringBuilder();
			for (RecordBean conversation : conversations) {
				sb.append(conversation.uid + ".");
			}
			String uids = sb.toString();
			synchronized (LOCK) {
				SQLiteDatabase db = getDatabase();
				Cursor cursor = db.query(table, null, null, null, null, null, "tms DESC");
				if (cursor != null) {
					if (cursor.moveToFirst()) {
						do {
							long uid = cursor.getLong(cursor.getColumnIndex("uid"));
							long tms = cursor.getLong(cursor.getColumnIndex("tms"));
							int state = cursor.getInt(cursor.getColumnIndex("state"));
							// The substring test narrows the candidates; the inner loop then
							// matches the exact uid and stops at the first bean that has it.
							if (uids.contains(uid + ".")) {
								for (RecordBean conversation : conversations) {
									if (conversation.uid == uid) {
										// Keeps the newer local last-message details. Example:
										// with local tms 2000 and bean tms 1500, the bean takes
										// tms 2000 plus the local cid, state and content before it
										// is saved.
										if (conversation.tms < tms) {
											conversation.tms = tms;
											conversation.cmId = cursor.getLong(cursor.getColumnIndex("cid"));
											conversation.state = cursor.getInt(cursor.getColumnIndex("state"));
											conversation.content = cursor.getString(cursor.getColumnIndex("content"));
										}
										break;
									}
								}
							} else if (state < 0) {
								// A local-only row with a negative state, such as -1 or -2, is
								// dropped; local-only rows with state 0 or higher are kept.
								db.delete(table, "uid=?", new String[] { Long.toString(uid) });
							}
						} while (cursor.moveToNext());
					}
					if (!cursor.isClosed()) {
						cursor.close();
					}
				}
			}
			// Runs after the cursor is closed and LOCK is released; each saveConversation takes
			// LOCK again for its own update-or-insert.
			for (RecordBean conversation : conversations) {
				saveConversation(conversation);
			}
		}
	}

	/**
	 * Updates every row of the table with cv and returns how many rows changed.
	 */
	public static int updateRows(String table, ContentValues cv) {
		synchronized (LOCK) {
			return getDatabase().update(
					table,
					cv,
					null,
					null
			);
		}
	}

	/**
	 * Updates the rows where key equals val, bound as a string, and returns how many changed.
	 * updateOrInsertRow treats 0 as "no match, insert instead".
	 */
	public static int updateRowsWhere(String table, ContentValues cv, String key, String val) {
		synchronized (LOCK) {
			return getDatabase().update(
					table,
					cv,
					key + "=?",
					new String[] { val }
			);
		}
	}

	/**
	 * Upserts one conversation keyed by uid, holding LOCK once across both the update and the
	 * insert, so other callers of these helpers cannot run between them. top is stored as 1 or 0.
	 */
	public static void saveConversation(RecordBean conversation) {
		String table = "conversation" + MyInfo.getUid();
		ContentValues cv = new ContentValues();
		cv.put("uid", conversation.uid);
		cv.put("id_type", conversation.idType);
		cv.put("tms", conversation.tms);
		cv.put("num", conversation.num);
		cv.put("top", conversation.isTop ? 1 : 0);
		cv.put("name", conversation.name);
		cv.put("head_url", conversation.headUrl);
		cv.put("content", conversation.content);
		cv.put("cid", conversation.cmId);
		cv.put("state", conversation.state);
		cv.put("info", conversation.info);
		synchronized (LOCK) {
			SQLiteDatabase db = getDatabase();
			int num = db.update(
					table,
					cv,
					"uid=?",
					new String[] { Long.toString(conversation.uid) }
			);
			if (num > 0) {
				Logger2.d("DBManager", "updateConversation update:" + conversation.toString());
			} else {
				db.insert(table, null, cv);
				Logger2.d("DBManager", "updateConversation insert:" + conversation.toString());
			}
		}
	}

	/**
	 * Updates the state of the conversation whose last-message local id (cid) equals cmId. tms is
	 * written only when positive, so passing 0 keeps the stored time. When no row has that cid,
	 * the call only logs.
	 */
	public static void updateConversationState(long cmId, int state, long tms) {
		String table = "conversation" + MyInfo.getUid();
		ContentValues cv = new ContentValues();
		cv.put("state", state);
		if (tms > 0) {
			cv.put("tms", tms);
		}
		synchronized (LOCK) {
			int num = getDatabase().update(
					table,
					cv,
					"cid=?",
					new String[] { Long.toString(cmId) }
			);
			if (num > 0) {
				Logger2.d("DBManager", "updateConversationState update: cmId " + cmId + " state " + state + " tms " + tms);
			} else {
				Logger2.d("DBManager", "updateConversationState no");
			}
		}
	}

}
