package unnamed;

import com.qk.flag.module.jump.JumpInfo;

/**
 * 私聊消息
 * <p>
 * One row of msg_user&lt;uid&gt;: msgId is the server id (column sid), cmId the local id (column
 * cid), conversationUid the other party (column uid). Types: 1 text, 2 picture, 6 voice, 13 a
 * state change of the message whose msgId is id.
 */
public class ChatMessage {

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

    public String textContent;
    public String rawContent;
    public JumpInfo parsedContent;
    public String sendPrompt;

    public boolean showTime;
    public boolean played;

    /**
     * A new message written here gets its local cmId; a parsed or stored one takes its ids from
     * the data.
     */
    public ChatMessage(boolean isNew) {
        if (isNew) {
            cmId = newCmId();
        }
    }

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
            return picUrl;
        }
        return content;
    }

    @Override
    public String toString() {
        return "ChatMessage{msgId=" + msgId + ", cmId=" + cmId + ", uid=" + conversationUid + ", type=" + type + ", state=" + state + ", time=" + time + ", content=" + content + "}";
    }
}
