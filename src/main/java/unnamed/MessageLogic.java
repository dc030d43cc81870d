/*
 * Handles incoming chat-server messages for the signed-in user and tracks the state of outgoing
 * chat messages. dispatchMsg routes a message code to the chat, system, jump-recommend or room
 * handler. The chat and system handlers store the message through DbMsgManager, rebuild the
 * conversation row through ConversationManager, and then tell the UI through the listener fields
 * and chatCallback. currentChatUid names the open conversation and decides whether an incoming
 * message goes to chatCallback or counts as unread. send stores an outgoing message and resends it
 * on a pool thread until handleReplyChat records the server's answer.
 */
package unnamed;

import android.text.TextUtils;

import com.qk.flag.main.account.MyInfo;
import com.qk.flag.module.record.RecordBean;
import com.qk.flag.module.record.sys.SysMsg;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class MessageLogic extends BaseManager {

    public static MessageLogic instance;
    /**
     * Lazily creates the single shared instance; synchronized so that concurrent first calls
     * cannot create two.
     */
    public static synchronized MessageLogic getInstance() {
        if (instance == null) {
            instance = new MessageLogic();
        }
        return instance;
    }

    public ResultListener notifyListener;
    public ResultListener uidListener;
    public ResultListener cmIdListener;
    public ChatCallback chatCallback;
    /**
     * An incoming message whose conversationUid equals this value is passed to chatCallback and
     * not counted as unread; reset() sets it to 0.
     */
    public long currentChatUid;
    public ResultListener systemListener;

    /**
     * Drops every listener and the callback so no screen keeps receiving events, and sets
     * currentChatUid to 0.
     */
    @Override
    public void reset() {
        notifyListener = null;
        uidListener = null;
        cmIdListener = null;
        chatCallback = null;
        currentChatUid = 0;
        systemListener = null;
    }

    /**
     * 处理聊天消息
     */
    public void handleChatMsg(JSONObject json, boolean sendNtf) {
        try {
            ChatMessage msg = parseChatMsg(json);
            // Messages that fail to parse, or whose conversation cannot be resolved, are dropped
            // with no notification.
            if (msg == null) {
                return;
            }
            //是否是当前会话
            boolean isCurrentChat = (currentChatUid == msg.conversationUid);
            // Type 13 only changes the state of a stored message, matched by id plus cmId for
            // own messages, and stores no new row. Every other type is stored in full.
            if (msg.type == 13) {
                if (msg.isSelf) {
                    DbMsgManager.updateUserMsgState(msg.id, msg.cmId, 1, null, msg.prompt);
                } else {
                    DbMsgManager.updateUserMsgState(msg.id, 0, 1, null, msg.prompt);
                }
            } else {
                DbMsgManager.updateUserMsg(msg);
            }
            // Only the open conversation gets the message live; an exception from the callback is
            // swallowed so the conversation row below is still updated.
            if (isCurrentChat && chatCallback != null) {
                try {
                    chatCallback.onMessageReceived(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (msg.type == 13) {
                // For a state change, the first row getUserMsgs returns for the conversation is
                // compared with the changed message by server id or cmId, and the conversation row
                // takes that row's state only when they match. An empty result throws, which the
                // outer catch absorbs, so no row update or notification follows.
                List<ChatMessage> msgs = DbMsgManager.getUserMsgs(msg.conversationUid, 0, 1);
                ChatMessage lastMsg = msgs.get(0);
                if (msg.id == lastMsg.msgId || msg.cmId == lastMsg.cmId) {
                    RecordBean record = new RecordBean(msg.conversationUid, 0, msg.time, msg.conversationName, msg.conversationHead, msg.getSummary(), msg.cmId, lastMsg.state, "");
                    record.num = ChatDbManager.getConversationNum(msg.conversationUid);
                    ConversationManager.getInstance().insertRecord(record);
                }
            } else {
                RecordBean record = new RecordBean(msg.conversationUid, 0, msg.time, msg.conversationName, msg.conversationHead, msg.getSummary(), msg.cmId, msg.state, "");
                boolean isUpdateMax = false;
                // Own messages leave record.num as the constructor set it. Another user's message
                // adds 1 to the stored count unless its conversation is open, and only that case
                // sets isUpdateMax and fires notifyChat(2).
                if (!msg.isSelf) {
                    if (!isCurrentChat) {
                        record.num = ChatDbManager.getConversationNum(msg.conversationUid);
                        record.num += 1;
                        isUpdateMax = true;
                    } else {
                        //读取消息
                        ThreadPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                // Reads currentChatUid when the task runs, not when it was
                                // scheduled.
                                ConversationManager.getInstance().updateRecordFlag(currentChatUid, false);
                            }
                        });
                    }
                }
                ConversationManager.getInstance().insertRecord(record);
                // Type 0 marks a user-chat change; handleSysMsg passes 1.
                notifyUidChanged(0, msg.conversationUid);
                if (isUpdateMax) {
                    notifyChat(2, null);
                }
            }
            // Notifications go out only for another user's new message and only when sendNtf is
            // true; handleUnreadMsgList passes false.
            if (sendNtf && !msg.isSelf && msg.type != 13) {
                String content = msg.conversationName + "：" + msg.content;
                NoticeUtils.showNotification(1, "聊天消息", content, msg.conversationName, content, "", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转推荐
     */
    public void handleJumpRecommend(JSONObject json, boolean sendNtf) {
        // Without sendNtf this message has no effect, since showing the notification is the whole
        // job.
        if (!sendNtf) {
            return;
        }
        try {
            long uid = json.getLong("des_uid");
            // A message addressed to another uid is ignored; a missing des_uid, content or jump
            // object throws JSONException, which the catch absorbs.
            if (uid != MyInfo.getUid()) {
                return;
            }
            String title = json.optString("title");
            if (TextUtils.isEmpty(title)) {
                title = AppNameProvider.getAppName();
            }
            String content = json.getString("content");
            JSONObject jump = json.getJSONObject("jump");
            NoticeUtils.showNotification(14, "跳转推荐", content, title, content, jump.toString(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Codes not listed are ignored. sendNtf is passed through unchanged, so the caller decides
     * whether notifications appear.
     */
    public void dispatchMsg(int msgCode, JSONObject data, boolean sendNtf) {
        switch (msgCode) {
            case 3301:
                handleChatMsg(data, sendNtf);
                break;
            case 3319:
                handleSysMsg(data, sendNtf);
                break;
            case 3313:
                handleJumpRecommend(data, sendNtf);
                break;
            case MessageParser.MSG_ROOM_PUSH:
                MessageParser.getInstance().onRoomMsg(data);
                break;
        }
    }

    /**
     * 未读消息
     */
    public void handleUnreadMsgList(JSONObject jsonObject) {
        try {
            long uid = jsonObject.getLong("des_uid");
            if (uid != MyInfo.getUid()) {
                return;
            }
            JSONArray msgListArray = jsonObject.getJSONArray("msg_list");
            int n = msgListArray.length();
            for (int i = 0; i < n; i++) {
                JSONObject item = msgListArray.getJSONObject(i);
                JSONObject data = item.optJSONObject("data");
                if (data != null) {
                    long msgId = data.optLong("msg_id");
                    long sContent = data.optLong("sid");
                    // Items that ConnectionManager.isDuplicateMsg reports for their msg_id and sid
                    // are skipped, and so are items without a data object.
                    boolean isDuplicate = ConnectionManager.isDuplicateMsg(msgId, sContent, true);
                    if (!isDuplicate) {
                        int msgCode = item.getInt("msg_code");
                        // Replayed with sendNtf false, so the list yields one summary notification
                        // below instead of one per message. A failing item, such as one without
                        // msg_code, throws and ends the loop, leaving the remaining items and the
                        // summary unhandled.
                        dispatchMsg(msgCode, data, false);
                    }
                }
            }
            // For a total of 5 the text reads 共5条; a total of 0 shows nothing.
            int total = ChatDbManager.getTotalNewsNum(-1);
            if (total > 0) {
                String unreadInfo = "共" + total + "条";
                NoticeUtils.showNotification(1000, "未读消息", unreadInfo, "未读消息", unreadInfo, "", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 系统消息
     */
    public void handleSysMsg(JSONObject json, boolean sendNtf) {
        try {
            long uid = json.getLong("des_uid");
            if (uid != MyInfo.getUid()) {
                //去除非法消息
                return;
            }
            // A missing or zero sid falls back to msg_id as the stored key.
            long sid = json.optLong("sid");
            if (sid == 0) {
                sid = json.optLong("msg_id");
            }
            long srcUid = json.getLong("src_uid");
            // Senders outside UserIdRange are logged and dropped before anything is stored.
            if (!UserIdRange.isInRange(srcUid)) {
                Logger2.debug("MsgLogic", "不支持的系统号 : " + srcUid);
                return;//存在问题的系统消息 丢弃
            }
            long tms = json.getLong("tms");
            String headUrl = json.getString("head");
            String name = json.getString("name");
            String content = json.optString("content");
            // A message without text is summarised as [图片] when it carries image_url, and
            // otherwise by its tail field, which may also be empty.
            if (TextUtils.isEmpty(content)) {
                String imageUrl = json.optString("image_url");
                if (!TextUtils.isEmpty(imageUrl)) {
                    content = "[图片]";
                } else {
                    content = json.optString("tail");
                }
            }
            DbMsgManager.saveSysMsg(sid, srcUid, tms, json.toString());
            RecordBean record = new RecordBean(srcUid, 1, tms, name, headUrl, content, 0, 0, "");
            // System conversations always add 1 to the stored unread count and always fire
            // notifyChat(2); they have no open-conversation check as user chats do.
            record.num = ChatDbManager.getConversationNum(srcUid);
            record.num += 1;
            ConversationManager.getInstance().insertRecord(record);
            notifyUidChanged(1, srcUid);
            notifyChat(2, null);
            if (sendNtf) {
                // The notification id is the sender uid narrowed to int.
                NoticeUtils.showNotification((int) srcUid, name, content, name, content, "", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 回复发送结果
     */
    public void handleReplyChat(int code, String msg, JSONObject json) {
        try {
            Logger2.debug("MsgLogic", "onReplyChat:" + code + json.toString());
            long cmId = json.getLong("cm_id");
            long msgId;
            String content;
            String prompt;
            // Codes 1 and -30106 both count as delivered: the message gets state 0 with the
            // server's msg_id and content, and -30106 replaces the prompt with a fixed text.
            if (code == 1 || code == -30106) {
                msgId = json.optLong("msg_id");
                content = json.optString("content");
                if (code == -30106) {
                    prompt = "你正在使用私聊免打扰特权，只有关注了TA，TA才能回复你哦";
                } else {
                    prompt = json.optString("prompt");
                }
                DbMsgManager.updateUserMsgState(msgId, cmId, 0, content, prompt);
                ConversationManager.getInstance().updateMessageState(cmId, 0, 0);
                // The store and the conversation are already updated, so a missing chatCallback
                // only skips the live screen update.
                if (chatCallback == null) {
                    return;
                }
            } else {
                msgId = 0;
                content = null;
                prompt = null;
                // Known failure codes map to fixed texts, and any other code maps to the server's
                // msg when that is non-empty; this text is only used for the toast.
                switch (code) {
                    case -30101:
                        prompt = "没有互相关注";
                        break;
                    case -30102:
                        prompt = "聊天超过次数";
                        break;
                    case -30103:
                        prompt = "你已被禁言";
                        break;
                    case -30104:
                        prompt = "对方把你拉黑了";
                        break;
                    case -30105:
                        prompt = "对方设置了私聊免打扰";
                        break;
                    default:
                        if (!TextUtils.isEmpty(msg)) {
                            prompt = msg;
                        }
                        break;
                }
                if (!TextUtils.isEmpty(prompt)) {
                    ToastUtil.show(prompt);
                }
                // The prompt stored and passed to onMessageFailed is the reply's prompt field, not
                // the toasted text. For -30101 the user sees 没有互相关注, while the callback gets
                // whatever prompt the reply carried.
                prompt = json.optString("prompt");
                // A failed message gets state -1 and msgId 0.
                DbMsgManager.updateUserMsgState(msgId, cmId, -1, content, prompt);
                ConversationManager.getInstance().updateMessageState(cmId, -1, 0);
                if (chatCallback == null) {
                    return;
                }
            }
            try {
                if (code != 1 && code != -30106) {
                    chatCallback.onMessageFailed(cmId, prompt);
                } else {
                    ChatMessage chatMsg = new ChatMessage(false);
                    chatMsg.msgId = msgId;
                    chatMsg.cmId = cmId;
                    chatMsg.content = content;
                    chatMsg.prompt = prompt;
                    chatCallback.onMessageSent(chatMsg, prompt);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ChatMessage parseChatMsg(JSONObject json) {
        try {
            ChatMessage msg = new ChatMessage(false);
            msg.msgId = json.getLong("msg_id");
            msg.cmId = json.optLong("cm_id");
            msg.id = json.optLong("id");
            msg.state = json.optInt("state");
            msg.look = (json.optInt("look") == 1);
            msg.time = json.getLong("tms");
            msg.type = json.getInt("type");
            long srcUid = json.getLong("src_uid");
            msg.isSelf = (srcUid == MyInfo.getUid());
            long conversationUid = json.optLong("conversation_uid");
            String conversationName = json.optString("conversation_name");
            String conversationHead = json.optString("conversation_head");
            // The explicit conversation fields are used only when all three are present; otherwise
            // the other party is derived from the sender and the receiver.
            if (conversationUid > 0 && !TextUtils.isEmpty(conversationName) && !TextUtils.isEmpty(conversationHead)) {
                msg.conversationUid = conversationUid;
                msg.conversationName = conversationName;
                msg.conversationHead = conversationHead;
            } else {
                long desUid = json.getLong("des_uid");
                if (msg.isSelf) {//自己的消息
                    // A message both from and to the signed-in user takes its conversation from
                    // the stored message: by id for type 13, by msgId otherwise, together with
                    // cmId. An owner of 0 or no stored conversation drops the message by returning
                    // null.
                    if (desUid == MyInfo.getUid()) {
                        if (msg.type == 13) {
                            conversationUid = DbMsgManager.getUserMsgOwner(msg.id, msg.cmId);
                        } else {
                            conversationUid = DbMsgManager.getUserMsgOwner(msg.msgId, msg.cmId);
                        }
                        msg.conversationUid = conversationUid;
                        if (conversationUid == 0) {
                            return null;
                        }
                        RecordBean recordBean = ChatDbManager.getConversation(conversationUid);
                        if (recordBean == null) {
                            return null;
                        }
                        msg.conversationName = recordBean.name;
                        msg.conversationHead = recordBean.headUrl;
                    } else {
                        msg.conversationUid = desUid;
                        msg.conversationName = json.optString("des_name");
                        msg.conversationHead = json.optString("des_head");
                    }
                } else {
                    // For another user's message, the conversation is the sender.
                    msg.conversationUid = srcUid;
                    msg.conversationName = json.optString("src_name");
                    msg.conversationHead = json.optString("src_head");
                }
            }
            msg.content = json.optString("content");
            msg.prompt = json.optString("prompt");
            // The content of a type 2 picture is its url, and of a type 6 voice its url, as the
            // chat screens and msg_user read them. Type 6 also keeps the form parsed by JumpNavigator.
            switch (msg.type) {
                case 2:
                    msg.picUrl = msg.content;
                    break;
                case 6:
                    msg.voiceUrl = msg.content;
                    msg.parsedContent = JumpNavigator.parse(msg.voiceUrl);
                    break;
            }
            return msg;
        } catch (Exception e) {
            // A missing required field (msg_id, tms, type, src_uid, or des_uid on the fallback
            // path) ends here with null, which handleChatMsg treats as a drop.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * msg_id and msg_time are required; if either is missing, null is returned.
     */
    public SysMsg parseSysMsg(long conversationUid, JSONObject json) {
        try {
            long sid = json.getLong("msg_id");
            long tms = json.getLong("msg_time");
            SysMsg msg = new SysMsg(sid, conversationUid, tms, json);
            return msg;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * 重置聊天状态
     */
    public void clearData() {
        // Both stores are reset so the message rows and the conversation rows agree.
        DbMsgManager.resetSendingMsgState();
        ChatDbManager.resetSendingState();
    }

    /**
     * synchronized only covers the store write and the scheduling; the retries run later on a pool
     * thread.
     */
    public synchronized void send(final ChatMessage message) {
        DbMsgManager.updateUserMsg(message);
        final long cmId = message.cmId;
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Up to 3 sends, each followed by a 10-second wait. After each wait the loop stops
                // if the connection is down, or if the stored state has left -2 (handleReplyChat
                // stores 0 or -1). Only when the third wait ends connected with the state still -2
                // is the message marked -1 and reported as failed; a disconnect leaves the state
                // as it was.
                for (int i = 0; i < 3; i++) {
                    ConnectionManager.sendChatMsg(message.cmId, message.conversationUid, message.type, message.getSendContent(), message.sendPrompt);
                    int checkIndex = i + 1;
                    Logger2.debug("MsgLogic", "sendMsg cmId:" + cmId + " count:" + checkIndex);
                    try {
                        Thread.sleep(10000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (ConnectionManager.isConnected()) {
                        int state = DbMsgManager.getUserMsgState(cmId);
                        if (state != -2) {
                            return;
                        }
                        if (checkIndex == 3) {
                            DbMsgManager.updateUserMsgState(0, cmId, -1, null, null);
                            ConversationManager.getInstance().updateMessageState(cmId, -1, 0);
                            if (chatCallback != null) {
                                try {
                                    chatCallback.onMessageFailed(cmId, null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {
                        return;
                    }
                }
            }
        });
    }

    /**
     * Listener exceptions are swallowed here and in the two methods below, so a failing screen
     * cannot abort the message handling that called it.
     */
    public void notifySystem(int code, Object param) {
        if (systemListener != null) {
            try {
                systemListener.onResult(code, param);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void notifyChat(int code, Object param) {
        if (notifyListener != null) {
            try {
                notifyListener.onResult(code, param);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void notifyUidChanged(int lastMsgType, long uid) {
        if (uidListener != null) {
            try {
                // Both listeners receive the same pair: 0 for a user chat or 1 for a system
                // conversation, and the conversation uid.
                uidListener.onResult(lastMsgType, uid);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (cmIdListener != null) {
            try {
                cmIdListener.onResult(lastMsgType, uid);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
