/*
 * A process-wide singleton that tracks the one room being listened to, sends join, leave and chat
 * frames over the long connection, and turns pushed JSON into ChatMessage objects. register and
 * release change roomId and listener under the instance lock. onRoomMsg reads both under the same
 * lock, then parses and dispatches outside it. parse is static and also handles history messages.
 * Any nested JSON error makes it return null instead of a half-filled message.
 */
package unnamed;

import com.qk.live.bean.LiveGiftEffectBean;
import com.qk.live.room.LiveModeView;
import com.qk.live.room.msg.LiveEffectMsg;
import com.qk.live.room.pk.LivePkBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 直播间消息：走长连接（ConnectionManager）。进入房间时 register 发送 3400 {room_id}，离开时
 * release 发送 3401；发言 sendMessage 为 3402 {room_id, type, content}；服务器把房间里的每条消息以
 * 3403 推给房间里的所有人（包括发送者），由 MessageLogic 交到 onRoomMsg。room_id 为主播 uid。
 */
public class MessageParser {
    public static final int MSG_ROOM_JOIN = 3400;
    public static final int MSG_ROOM_LEAVE = 3401;
    public static final int MSG_ROOM_SEND = 3402;
    public static final int MSG_ROOM_PUSH = 3403;

    /**
     * Created lazily in the synchronized getInstance, so the process has only one MessageParser.
     */
    private static MessageParser instance;

    public long roomId;
    public LiveModeView listener;

    public static synchronized MessageParser getInstance() {
        if (instance == null) {
            instance = new MessageParser();
        }
        return instance;
    }

    /**
     * 收听 roomId 的消息，之前的房间不再收听
     */
    public synchronized void register(long roomId, LiveModeView listener) {
        // The old room is left only when switching rooms. Registering the same roomId again just
        // re-sends join and swaps the listener. Example: in room 100, register(200) sends 3401 for
        // 100 and then 3400 for 200.
        if (this.roomId > 0 && this.roomId != roomId) {
            write(MSG_ROOM_LEAVE, this.roomId, null);
        }
        this.roomId = roomId;
        this.listener = listener;
        write(MSG_ROOM_JOIN, roomId, null);
    }

    /**
     * 在 roomId 发言；未连接时返回 false
     */
    public boolean sendMessage(long roomId, String text) {
        // Uses the roomId argument as given rather than this.roomId, and takes no lock.
        return write(MSG_ROOM_SEND, roomId, text);
    }

    public synchronized void release() {
        // Leave is sent only while a room is set, so a second release sends nothing.
        if (roomId > 0) {
            write(MSG_ROOM_LEAVE, roomId, null);
        }
        roomId = 0;
        listener = null;
    }

    final boolean write(int msgCode, long room, String content) {
        JSONObject data = new JSONObject();
        try {
            data.put("room_id", room);
            // Chat frames add type 1 and content; join and leave frames carry only room_id.
            if (content != null) {
                data.put("type", 1);
                data.put("content", content);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ConnectionManager.write(ConnectionManager.channel, msgCode, data);
    }

    /**
     * 3403 推送：属于当前房间的消息在主线程交给房间
     */
    public void onRoomMsg(JSONObject data) {
        final LiveModeView view;
        // listener and roomId are read together under the lock so a concurrent register or release
        // cannot change one between the two reads. A push with no room_id reads as 0 and never
        // matches a registered room.
        synchronized (this) {
            view = listener;
            if (view == null || data.optLong("room_id") != roomId) {
                return;
            }
        }
        // Parsing happens outside the lock, and a message that fails to parse is dropped without
        // notice.
        final ChatMessage msg = parse(data, false);
        if (msg == null) {
            return;
        }
        // The Runnable uses the captured view, so it reaches the room that passed the check even
        // if register swaps listener before it runs.
        view.runOnUi(new Runnable() {
            @Override
            public void run() {
                // Exceptions from the room's handler are caught and printed, so one bad message
                // does not escape the Runnable.
                try {
                    view.onRoomMsg(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 读一条直播间消息；history 为 true 时是历史消息（不带特效）
     */
    public static ChatMessage parse(JSONObject jo, boolean history) {
        // Missing keys fall back to the opt defaults: 0, false or the empty string.
        if (jo == null) {
            return null;
        }
        ChatMessage msg = new ChatMessage();
        msg.msgId = jo.optLong("msg_id");
        msg.time = jo.optLong("tms");
        msg.roomId = jo.optLong("room_id");
        msg.type = jo.optInt("type");
        msg.subType = jo.optInt("sub_type");
        msg.uid = jo.optLong("uid");
        msg.nickname = jo.optString("name");
        msg.head = jo.optString("head");
        msg.level = jo.optInt("level");
        msg.accountLevel = jo.optInt("account_level");
        msg.role = jo.optInt("role");
        msg.targetUid = jo.optLong("target_uid");
        msg.content = jo.optString("content");
        msg.countdown = jo.optLong("countdown");
        msg.state = jo.optInt("state");
        msg.challengeLeft = jo.optInt("challenge_left");
        msg.seatFlag = jo.optInt("seat_flag");
        msg.performTime = jo.optLong("perform_time");
        msg.performWillMode = jo.optInt("perform_will_mode");
        msg.comingBgUrl = jo.optString("coming_bg");
        msg.comingBgSvga = jo.optString("coming_bg_svga");
        msg.comingPrefix = jo.optString("coming_prefix");
        msg.comingSuffix = jo.optString("coming_suffix");
        msg.enterEffectId = jo.optInt("effect");
        JSONObject effectSvga = jo.optJSONObject("effect_svga");
        if (effectSvga != null) {
            msg.enterEffectSvgaUrl = effectSvga.optString("svga_url");
            msg.enterEffectSvgaFillType = effectSvga.optInt("fill_type");
        }
        try {
            // History messages skip effects, so msg.effects stays null. An absent or empty array
            // also leaves it null.
            if (!history) {
                JSONArray effects = jo.optJSONArray("effects");
                if (effects != null && effects.length() > 0) {
                    msg.effects = new ArrayList<>();
                    for (int i = 0; i < effects.length(); i++) {
                        // getJSONObject throws if an entry is not an object, and that makes the
                        // whole parse return null.
                        msg.effects.add(LiveEffectMsg.parse(effects.getJSONObject(i)));
                    }
                }
            }
            JSONObject giftEffect = jo.optJSONObject("gift_effect");
            if (giftEffect != null) {
                msg.giftEffect = new LiveGiftEffectBean();
                msg.giftEffect.id = giftEffect.optInt("id");
                msg.giftEffect.rewardTime = giftEffect.optLong("reward_time");
            }
            JSONObject game = jo.optJSONObject("game");
            if (game != null) {
                msg.game = new ChatMessage.GameInfo();
                msg.game.status = game.optInt("status");
                msg.game.isEnd = game.optBoolean("is_end");
            }
            msg.pkBean = readPk(jo, "pk");
            msg.pkStartBean = readPk(jo, "pk_start");
            msg.pkRankBean = readPk(jo, "pk_rank");
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return msg;
    }

    /**
     * Returns null when the key is absent or does not hold an object; otherwise
     * LivePkBean.readJson fills a new bean.
     */
    static LivePkBean readPk(JSONObject jo, String key) throws JSONException {
        JSONObject pk = jo.optJSONObject(key);
        if (pk == null) {
            return null;
        }
        LivePkBean bean = new LivePkBean();
        bean.readJson(pk);
        return bean;
    }
}
