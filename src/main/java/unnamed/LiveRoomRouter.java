/*
 * Builds the intent that opens LiveRoomActivity. openLiveRoom and startLiveRoom are shortcuts that
 * fill in viewer defaults (not anchor, no new task, mode 0, no state source) and differ only in
 * presetId. enterRoom reports whether it started anything.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qk.live.room.LiveRoomActivity;

/**
 * 进入直播间：启动 LiveRoomActivity。extras：uid 主播 uid，source 入口来源，mode 房间模式，
 * preset_id 进房参数（关注列表 999991/999992，分类 101~104），state_source 统计来源，is_anchor 是否本人开播
 */
public class LiveRoomRouter {

    /**
     * 最近一次最小化直播间的时间
     */
    public static long minimizeTime;

    public static void openLiveRoom(Context context, long uid, String source) {
        enterRoom(context, uid, false, false, 0, 0, source, null);
    }

    /**
     * presetId 为进房参数，例如分类入口 101~104
     */
    public static void startLiveRoom(Context context, long uid, int presetId, String source) {
        enterRoom(context, uid, false, false, 0, presetId, source, null);
    }

    /**
     * uid 不大于 0 时不进入，返回 false
     */
    public static boolean enterRoom(Context context, long uid, boolean isAnchor, boolean newTask, int mode, int presetId,
                                    String source, String stateSource) {
        // A null context or a non-positive uid starts nothing and returns false, so callers can
        // rely on the return value.
        if (uid <= 0 || context == null) {
            return false;
        }
        Intent intent = new Intent(context, LiveRoomActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("source", source);
        intent.putExtra("mode", mode);
        intent.putExtra("preset_id", presetId);
        intent.putExtra("state_source", stateSource);
        intent.putExtra("is_anchor", isAnchor);
        // Starting an activity from a context that is not an Activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK, so the flag is added then as well as when newTask asks for
        // it.
        if (newTask || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
