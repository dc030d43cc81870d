/*
 * Keeps the conversation list and message sync for the signed-in user, combining server calls, the
 * local chat database and an in-memory cache. The cache conversations is built from the database
 * by loadRecordList with pinned entries first, and this class edits it only under the shared
 * static lock. Sync methods compare a stored timestamp with the one the server returns, and write
 * the database and advance the stored timestamp only when the two differ. Several methods are thin
 * wrappers that send a request with the current user's uid and report whether the reply parsed as
 * success.
 */
package unnamed;

import android.text.TextUtils;

import com.qk.flag.main.account.MyInfo;
import com.qk.flag.module.chat.ChatActivity;
import com.qk.flag.module.chat.ChatDialog;
import com.qk.flag.module.record.RecordBean;
import com.qk.flag.module.record.RecordDialog;
import com.qk.flag.module.record.sys.SysMsg;
import com.qk.lib.common.base.BaseDialogFragment;
import com.qk.lib.common.base.BaseList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConversationManager extends BaseManager {

    /**
     * Lazily created single instance, handed out by getInstance.
     */
    public static ConversationManager instance;
    /**
     * Static monitor guarding conversations and the dialog fields; it is separate from the
     * instance monitor taken by the synchronized methods.
     */
    public static final Object lock = new Object();

    /**
     * Ordered with pinned entries first; null means not yet loaded, and the next read loads it
     * from the database.
     */
    public List<RecordBean> conversations; // 对话的数据缓存
    public RecordDialog recordDialog;
    public ChatDialog chatDialog;

    /**
     * Class-level synchronization keeps two racing first calls from creating two managers.
     */
    public static synchronized ConversationManager getInstance() {
        if (instance == null) {
            instance = new ConversationManager();
        }
        return instance;
    }

    @Override
    public void reset() {
        synchronized (lock) {
            conversations = null;
            if (recordDialog != null) {
                recordDialog = null;
            }
            if (chatDialog != null) {
                chatDialog = null;
            }
        }
    }


    /**
     * 从服务器同步对话列表，没有变化时返回 null
     */
    public synchronized List<RecordBean> fetchConversationList() {
        // ResponseParser.parseList fills list, getData then exposes the response JSON, and the
        // parsed beans are appended to the same list.
        BaseList<RecordBean> list = new BaseList<>();
        // The last synced timestamp is sent to the server and compared against the tms it returns.
        long pLabelLeftUid = AccountPrefs.getConversationTms();

        if (ResponseParser.parseList(list,
                AccountApi.getConversationList(MyInfo.getUid(), pLabelLeftUid), false)) {
            try {
                long pLabelRightUidToLeftUid = list.getData().getLong("tms");
                // Example: stored 100 and returned 100 skips all work and returns null; returned
                // 120 parses the entries, writes the database and stores 120.
                if (pLabelLeftUid != pLabelRightUidToLeftUid) {
                    // 同步成功
                    JSONArray array = list.getData().optJSONArray("list");
                    if (array != null && array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            RecordBean bean = new RecordBean();
                            // des_uid, msg_type and msg_tms use getters that throw JSONException
                            // when absent, which abandons the whole sync with null; the other keys
                            // fall back to opt defaults.
                            bean.uid = obj.getLong("des_uid");
                            bean.idType = obj.getInt("msg_type");
                            bean.tms = obj.getLong("msg_tms");
                            bean.num = obj.optInt("msg_num");
                            // Any positive top value marks the conversation as pinned.
                            bean.isTop = obj.optInt("top") > 0;
                            bean.name = obj.optString("des_name");
                            bean.headUrl = obj.optString("des_head");
                            bean.content = obj.optString("msg_tip");
                            bean.state = 0;
                            list.add(bean);
                        }
                    }

                    // 数据库更新
                    synchronized (lock) {
                        // The database is updated and the cache rebuilt from it before the new
                        // timestamp is saved, so a failure before that point keeps the old
                        // timestamp and the next fetch repeats the sync.
                        ChatDbManager.syncConversations(list);
                        conversations = loadRecordList(true);

                        Logger2.d(tag, "getConversationList OK ! newTms : "
                                + pLabelRightUidToLeftUid);
                        AccountPrefs.setConversationTms(pLabelRightUidToLeftUid);
                        return list;
                    }
                } else {
                    // 上次同步就是这个时候
                    Logger2.d(tag, "getConversationList same");
                }
            } catch (JSONException e) {
                // A malformed response is only printed; the method falls through to return null.
                e.printStackTrace();
            }
        }

        return null;
    }


    /**
     * Reuses the remembered dialog unless none exists or isNew asks for a fresh one.
     */
    public RecordDialog getRecordDialog(boolean isNew) {
        if (recordDialog == null || isNew) {
            recordDialog = RecordDialog.newInstance();
        }

        return recordDialog;
    }


    /**
     * Always builds a new chat dialog and remembers it, replacing any earlier one.
     */
    public BaseDialogFragment openChatDialog(long uid, String name, String head, int idType) {
        chatDialog = ChatDialog.newInstance(uid, name, head, idType);
        return chatDialog;
    }

    /**
     * Cached read: the database is hit only while the cache is null.
     */
    public List<RecordBean> getRecordList() {
        return loadRecordList(false);
    }

    /**
     * 获取对话列表，有缓存
     */
    public List<RecordBean> loadRecordList(boolean isNew) {
        // Rebuilds with two passes over the database rows, pinned ones first and then the rest,
        // each keeping database order. Example: rows A, B (pinned), C become B, A, C. The shared
        // list itself is returned, so callers that change it change the cache.
        synchronized (lock) {
            if (conversations == null || isNew) {
                Logger2.d(tag, "getRecordList new");
                conversations = new ArrayList<>();
                List<RecordBean> list = ChatDbManager.getConversations();
                for (RecordBean bean : list) {
                    if (bean.isTop) {
                        conversations.add(bean);
                    }
                }
                for (RecordBean bean : list) {
                    if (!bean.isTop) {
                        conversations.add(bean);
                    }
                }
            }
            return conversations;
        }
    }

    public void removeConversation(long uid) {
        // Works on the cache list; the break right after remove ends the for-each loop before it
        // steps past the removal, and only the first entry for the uid is handled.
        final List<RecordBean> list = getRecordList();

        synchronized (lock) {
            for (RecordBean bean : list) {
                if (bean.uid == uid) {
                    list.remove(bean);

                    // uids in UserIdRange have their system messages cleared, all others their
                    // user messages.
                    if (UserIdRange.isInRange(uid)) {
                        DbMsgManager.cleanSysMsgs(bean.uid);
                    } else {
                        DbMsgManager.cleanUserMsgs(bean.uid);
                    }
                    // The database row and the chat cache entries under ChatActivity's key prefix
                    // for this uid are removed too.
                    ChatDbManager.deleteConversation(uid);
                    ChatCacheUtils.clear(ChatActivity.getCacheKeyPrefix(bean.uid));
                    break;
                }
            }
        }
    }

    /**
     * Asks the server to recall the message between sender and receiver; returns true when the
     * reply counts as success, with no local change.
     */
    public boolean removeMessage(long pSender, long pReceiver) {
        return ResponseParser.isSuccess(
                AccountApi.recallMessage(
                        MyInfo.getUid(),
                        pSender, pReceiver), true);

    }

    public void clearUnreadNum(long uid) {
        // uid -1 clears every conversation's unread count, any other uid only that one; the
        // database is reset first, then the cache is loaded if needed and its counts are set to 0
        // to match.
        if (uid == -1L) {
            // clear all
            ChatDbManager.resetAllNewsNum(-1);
            // make sure the cache is loaded
            getRecordList();
            synchronized (lock) {
                if (conversations != null) {
                    for (RecordBean bean : conversations) {
                        bean.num = 0;
                    }
                }
            }
        } else {
            ChatDbManager.resetNewsNum(uid);
            // make sure the cache is loaded
            getRecordList();

            synchronized (lock) {
                if (conversations != null) {
                    for (RecordBean bean : conversations) {
                        // TODO 优化遍历方式
                        if (bean.uid == uid) {
                            bean.num = 0;
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns whether the server's reply parsed as success; no local state changes here.
     */
    public boolean markRead(long uid, long time) {
        return ResponseParser.isSuccess(
                AccountApi.deleteMessage(MyInfo.getUid(), uid, time), true);
    }

    public void sendAsyncRequest(final long uid, final long mPCode) {
        // Runs on the thread pool and returns at once: the report's result is ignored and any
        // exception is only printed, so callers never learn of a failure.
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ResponseParser.isSuccess(AccountApi.reportMessageLook(
                            MyInfo.getUid(), uid, mPCode), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 从服务器同步聊天消息
     */
    public boolean syncChatMessages(long uid) {
        // Per-conversation sync: the timestamp comes from DbMsgManager for this uid, and each
        // entry's msg field holds a JSON string that is parsed again before MessageLogic turns it
        // into a ChatMessage; entries it returns null for are dropped.
        BaseList<ChatMessage> list = new BaseList<>();
        long tms = DbMsgManager.getMsgSyncTms(uid);

        if (ResponseParser.parseList(list,
                AccountApi.getUserChatList(MyInfo.getUid(), uid, tms), false)) {
            try {
                long newTms = list.getData().getLong("tms");
                // A changed timestamp counts as success even with no entries: the empty batch is
                // saved, the new timestamp stored and true returned.
                if (tms != newTms) {
                    // 同步成功
                    JSONArray array = list.getData().optJSONArray("list");
                    if (array != null && array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            // getString and the JSONObject constructor throw when msg is absent or
                            // malformed, which abandons the whole sync and returns false.
                            String temp = obj.getString("msg");
                            JSONObject msgObj = new JSONObject(temp);
                            ChatMessage chatMessage = MessageLogic.getInstance().parseChatMsg(msgObj);
                            if (chatMessage != null) {
                                list.add(chatMessage);
                            }
                        }
                    }

                    synchronized (lock) {
                        DbMsgManager.saveUserMsgs(list);
                        Logger2.d(tag, "syncChatMsgList OK ! uid : " + uid + " newTms : " + newTms);
                        DbMsgManager.updateMsgSyncTms(uid, newTms);
                        return true;
                    }
                } else {
                    // 上次同步就是这个时候
                    Logger2.d(tag, "syncChatMsgList same uid : " + uid);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * 从服务器同步系统消息
     */
    public boolean syncSystemMessages(long uid) {
        // Same flow and endpoint as syncChatMessages, but each raw entry goes through parseSysMsg
        // with the uid, and is kept only when parsing succeeds and msg is non-empty; the raw msg
        // string is stored on the message.
        BaseList<SysMsg> list = new BaseList<>();
        long tms = DbMsgManager.getMsgSyncTms(uid);

        if (ResponseParser.parseList(list, AccountApi
                .getUserChatList(MyInfo.getUid(), uid, tms), false)) {
            try {
                long newTms = list.getData().getLong("tms");
                if (tms != newTms) {
                    // 同步成功
                    JSONArray array = list.getData().optJSONArray("list");
                    if (array != null && array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            SysMsg result = MessageLogic.getInstance().parseSysMsg(uid, obj);
                            if (result != null) {
                                String temp = obj.optString("msg");
                                if (!TextUtils.isEmpty(temp)) {
                                    result.setDataStr(temp);
                                    list.add(result);
                                }
                            }
                        }
                    }

                    synchronized (lock) {
                        DbMsgManager.saveSysMsgs(uid, list);
                        Logger2.d(tag, "syncSysMsgList OK ! uid : " + uid + " newTms : " + newTms);
                        DbMsgManager.updateMsgSyncTms(uid, newTms);
                        return true;
                    }
                } else {
                    // 上次同步就是这个时候
                    Logger2.d(tag, "syncSysMsgList same uid : " + uid);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return false;
    }


    /**
     * Forwards the four values with the current uid to AccountApi.sayHi; true when the reply
     * counts as success.
     */
    public boolean sendMessageRequest(long uid, int msg_type, int msg_sub_type, int msg_flag, String json) {
        return (ResponseParser.isSuccess(
                AccountApi.sayHi(MyInfo.getUid(), uid, msg_type, msg_sub_type, msg_flag, json), true));
    }

    public boolean deleteRemoteConversation(long uid) {
        return ResponseParser.isSuccess(
                AccountApi.deleteConversation(MyInfo.getUid(), uid), true);
    }

    /**
     * ContactListAdapter2 passes the contact's current closeLivePush as close and flips its local
     * flag only when this returns true.
     */
    public boolean setBlockState(long uid, boolean close) {
        return ResponseParser.isSuccess(
                AccountApi.setLiveMsgSwitch(MyInfo.getUid(), uid, close), true);
    }

    public boolean setRecordTop(long uid, boolean top) {
        return ResponseParser.isSuccess(
                AccountApi.setConversationTop(MyInfo.getUid(), uid, top), true);
    }

    /**
     * score is not sent with the request; it is passed as the second argument of
     * ResponseParser.isSuccess.
     */
    public boolean updateRecordFlag(long uid, boolean score) {
        return ResponseParser.isSuccess(
                AccountApi.updateRecordFlag(MyInfo.getUid(), uid), score);
    }

    /**
     * Database first, then every cached entry with this cmId; tms replaces the cached time only
     * when positive. Example: updateMessageState(7, 2, 0) sets state 2 on the entry with cmId 7
     * and keeps its time.
     */
    public void updateMessageState(long cmId, int state, long tms) {
        ChatDbManager.updateConversationState(cmId, state, tms);
        // make sure the cache is loaded
        getRecordList();

        synchronized (lock) {
            if (conversations != null) {
                for (RecordBean bean : conversations) {
                    // TODO 优化遍历方式
                    if (bean.cmId == cmId) {
                        bean.state = state;
                        if (tms > 0L) {
                            bean.tms = tms;
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps one entry per uid and keeps the cache order: pinned entries newest first, then
     * unpinned ones newest first. An existing entry for the uid is removed and its pinned flag
     * carried over to the new record.
     */
    public void insertRecord(RecordBean record) {
        List<RecordBean> list = getRecordList();
        synchronized (lock) {
            // make sure one record for one user.
            for (RecordBean bean : list) {
                if (bean.uid == record.uid) {
                    record.isTop = bean.isTop;
                    list.remove(bean);
                    break;
                }
            }

            // size is taken after that removal; if neither loop inserts, the size is unchanged and
            // the record is appended at the end.
            int size = list.size();
            long newTms = record.tms;
            boolean isTop = record.isTop;

            // A pinned record goes before the first unpinned entry or before the first pinned one
            // not newer than it; an unpinned record goes before the first unpinned one not newer
            // than it. Example: [P(50, pinned), N1(90), N2(30)] with an unpinned record at 60
            // skips P and N1 and lands at index 2, giving [P, N1, new, N2]. Because of >=, a tie
            // puts the new record first.
            if (isTop) {
                for (int i = 0; i < size; i++) {
                    RecordBean bean = list.get(i);
                    if (!bean.isTop) {
                        list.add(i, record);
                        break;
                    }

                    if (newTms >= bean.tms) {
                        list.add(i, record);
                        break;
                    }
                }
            } else {
                for (int i = 0; i < size; i++) {
                    RecordBean bean = list.get(i);
                    if (!bean.isTop && newTms >= bean.tms) {
                        list.add(i, record);
                        break;
                    }
                }
            }

            if (list.size() == size) {
                list.add(record);
            }

            // The record is saved to the database in every case.
            ChatDbManager.saveConversation(record);
        }
    }

    /**
     * Sets the pinned flag and moves the record to its slot using the same rules as insertRecord.
     * The cache is reordered only when it is loaded and holds more than one entry; the database
     * save runs in every case.
     */
    public void reorderRecord(RecordBean record, boolean isTop) {
        synchronized (lock) {
            record.isTop = isTop;

            if (conversations != null && conversations.size() > 1) {
                conversations.remove(record);

                int size = conversations.size();
                long tms = record.tms;

                if (isTop) {
                    for (int i = 0; i < size; i++) {
                        RecordBean bean = conversations.get(i);
                        if (!bean.isTop) {
                            conversations.add(i, record);
                            break;
                        }

                        if (tms >= bean.tms) {
                            conversations.add(i, record);
                            break;
                        }
                    }
                } else {
                    for (int i = 0; i < size; i++) {
                        RecordBean bean = conversations.get(i);
                        if (!bean.isTop && tms >= bean.tms) {
                            conversations.add(i, record);
                            break;
                        }
                    }
                }

                if (conversations.size() == size) {
                    conversations.add(record);
                }
            }

            ChatDbManager.saveConversation(record);
        }
    }
}
