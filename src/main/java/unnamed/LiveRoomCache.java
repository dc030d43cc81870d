/*
 * Keeps the last entered room and two tip timestamps in preferences, all through static calls.
 * saveRecent writes uid, head and title together. clearRecent resets only the uid to 0, and that
 * is enough because getLiveRoom treats a uid of 0 or below as no room and never reads the old head
 * and title.
 */
package unnamed;

import android.text.TextUtils;

import com.qk.live.bean.LiveRoomBean;

/**
 * 直播间的本地记录：最近进入的直播间（首页小窗恢复用）和两个提示的上次显示时间
 */
public class LiveRoomCache {
    private static final String KEY_RECENT_UID = "live_recent_uid";
    private static final String KEY_RECENT_HEAD = "live_recent_head";
    private static final String KEY_RECENT_TITLE = "live_recent_title";
    private static final String KEY_FANS_TIP = "live_fans_tip_time";
    private static final String KEY_HEAT_TIP = "live_heat_tip_time";

    public static void saveRecent(long uid, String head, String title) {
        PreferenceUtil.putLong2(KEY_RECENT_UID, uid);
        PreferenceUtil.putString(KEY_RECENT_HEAD, head);
        PreferenceUtil.putString(KEY_RECENT_TITLE, title);
    }

    public static void clearRecent() {
        PreferenceUtil.putLong2(KEY_RECENT_UID, 0);
    }

    /**
     * 仍在进行的直播间：最近进入且还没离开（LiveRoomManager 有房间）时返回，否则 null
     */
    public static LiveRoomBean getLiveRoom() {
        long uid = PreferenceUtil.getLong2(KEY_RECENT_UID, 0);
        // Both sources must agree: a positive stored uid still yields null once LiveRoomManager no
        // longer has a room.
        if (uid <= 0 || !LiveRoomManager.getInstance().hasRoom()) {
            return null;
        }
        LiveRoomBean bean = new LiveRoomBean();
        bean.uid = uid;
        bean.head = PreferenceUtil.getString(KEY_RECENT_HEAD);
        String title = PreferenceUtil.getString(KEY_RECENT_TITLE);
        // A missing or empty title becomes "", while head is passed on as read.
        bean.title = TextUtils.isEmpty(title) ? "" : title;
        return bean;
    }

    public static long getFansTipTime() {
        return PreferenceUtil.getLong2(KEY_FANS_TIP, 0);
    }

    public static void setFansTipTime(long tms) {
        PreferenceUtil.putLong2(KEY_FANS_TIP, tms);
    }

    public static long getHeatTipTime() {
        return PreferenceUtil.getLong2(KEY_HEAT_TIP, 0);
    }

    public static void setHeatTipTime(long tms) {
        PreferenceUtil.putLong2(KEY_HEAT_TIP, tms);
    }
}
