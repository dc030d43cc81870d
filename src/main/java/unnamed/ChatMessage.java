/*
 * Carries both a private chat message and a live-room message in one class; each kind uses its own
 * group of fields and leaves the rest at their defaults. New outgoing messages get a local id from
 * newCmId. getSummary, getSendContent and prepare derive display or sending text from the type and
 * content.
 */
package unnamed;

import android.text.TextUtils;

import com.qk.flag.module.jump.JumpInfo;

/**
 * 私聊消息
 * <p>
 * One row of msg_user&lt;uid&gt;: msgId is the server id (column sid), cmId the local id (column
 * cid), conversationUid the other party (column uid). Types: 1 text, 2 picture, 6 voice, 13 a
 * state change of the message whose msgId is id.
 */
public class ChatMessage {

    /**
     * The last id handed out. It is shared across the process and guarded by newCmId's class lock.
     */
    public static long lastCmId;

    public long msgId;
    public long cmId;
    /**
     * Type 13: msgId of the message whose state changes.
     */
    public long id;
    public long conversationUid;
    public String conversationName;
    public String conversationHead;
    /**
     * -2 sending, -1 failed, 0 sent, 1 changed by a type 13 message.
     */
    public int state;
    public boolean look;
    public long time;
    public int type;
    public boolean isSelf;
    public String content;
    public String prompt;
    public String picUrl;
    public String webUrl;
    public String voiceUrl;
    public int voiceTime;
    public String info;
    public int srcType;

    /**
     * Display text built by prepare().
     */
    public String textContent;
    public JumpInfo parsedContent;
    public String sendPrompt;

    /**
     * Forces the time header in ChatAdapter even within five minutes of the previous message.
     */
    public boolean showTime;
    /**
     * Hides the unread dot on a received voice message.
     */
    public boolean played;

    /*
     * 直播间消息（MessageParser.parse 读入，LiveModeView 处理）。type：1 聊天，2 分享，3 送礼，
     * 4 系统提示，5 进场，6 关注，7 身份变更，8 麦位变化，12 抖一抖，13 挂播提醒，20 PK 开始，
     * 21 排位赛开始，22 PK 状态，23 插话大师结果，24 公演变更，25 房间关闭
     */
    public long roomId;
    public int subType;
    public long uid;
    public String nickname;
    public String head;
    public int level;
    public int accountLevel;
    public int role;
    public long targetUid;
    public long countdown;
    public String comingBgUrl;
    public String comingBgSvga;
    public String comingPrefix;
    public String comingSuffix;
    public int enterEffectId;
    public String enterEffectSvgaUrl;
    public int enterEffectSvgaFillType;
    public java.util.List<com.qk.live.room.msg.LiveEffectMsg> effects;
    public com.qk.live.bean.LiveGiftEffectBean giftEffect;
    public boolean handled;
    public GameInfo game;
    public int challengeLeft;
    public int seatFlag;
    public com.qk.live.room.pk.LivePkBean pkBean;
    public com.qk.live.room.pk.LivePkBean pkStartBean;
    public com.qk.live.room.pk.LivePkBean pkRankBean;
    public long performTime;
    public int performWillMode;

    /**
     * 插话大师游戏状态；历史消息里的游戏都已结束
     */
    public static class GameInfo {
        public int status;
        public boolean isEnd;
    }

    public ChatMessage() {
    }

    /**
     * A new message written here gets its local cmId; a parsed or stored one takes its ids from
     * the data.
     */
    public ChatMessage(boolean isNew) {
        if (isNew) {
            cmId = newCmId();
        }
    }

    /**
     * Uses the current time but never repeats or goes backwards. Two calls in the same millisecond
     * 1000 return 1000 and then 1001, and a clock set back still gets lastCmId + 1.
     */
    public static synchronized long newCmId() {
        long cmId = System.currentTimeMillis();
        if (cmId <= lastCmId) {
            cmId = lastCmId + 1;
        }
        lastCmId = cmId;
        return cmId;
    }

    /**
     * 会话列表里显示的内容
     */
    public String getSummary() {
        switch (type) {
            case 2:
                return "[图片]";
            case 6:
                return "[语音]";
            default:
                return content;
        }
    }

    /**
     * A picture is sent as its uploaded url, every other type as its content.
     */
    public String getSendContent() {
        if (type == 2) {
            // The picture's address is sent in place of content.
            return picUrl;
        }
        return content;
    }

    /**
     * 直播间消息：身份变更
     */
    public boolean isRoleChange() {
        return type == 7;
    }

    /**
     * 直播间消息：整理列表里显示的文字（昵称、内容为空时显示空串）
     */
    public void prepare() {
        if (nickname == null) {
            nickname = "";
        }
        if (content == null) {
            content = "";
        }
        // Example: nickname A and content hi give A：hi, while an empty nickname leaves just the
        // content. Nulls are replaced first so the text never contains the word null.
        textContent = TextUtils.isEmpty(nickname) ? content : nickname + "：" + content;
    }

    @Override
    public String toString() {
        return "ChatMessage{msgId=" + msgId + ", cmId=" + cmId + ", uid=" + conversationUid + ", type=" + type + ", state=" + state + ", time=" + time + ", content=" + content + "}";
    }
}
