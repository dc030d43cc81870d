/*
 * Singleton that fetches and stores profile and follow data for the signed-in account. Most
 * methods send a request through AccountApi with the current uid, check it with ResponseParser,
 * unwrap the data with HttpManager.parseData and map it into a bean or a ProfileInfo, returning
 * null, 0, false or an empty string on failure. updateProfile and getUserPageMore also refresh the
 * unread counters that hasUnread reads and reset clears. For privileged accounts, a long press on
 * a bound view runs ProfileDialogTask to fetch device details and show them in a prompt dialog.
 */
package unnamed;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.qk.flag.R;
import com.qk.flag.gson.ProfileUserPageMoreBean;
import com.qk.flag.main.account.MyInfo;
import com.qk.flag.module.profile.ProfileActivity;
import com.qk.flag.module.profile.ProfileEditBean;
import com.qk.flag.module.profile.ProfileInfo;
import com.qk.lib.common.base.BaseActivity;
import com.qk.lib.common.bean.ShareBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserProfileManager extends BaseManager {

    public static UserProfileManager instance;

    // 新增粉丝数
    public int fansIncr;
    // 新增访客数
    public int visitIncr;
    // 红点提醒
    public boolean hasDot;

    public UserProfileManager() {
        new HashMap<>();
        new HashMap<>();
    }

    /**
     * Synchronized on the class, so concurrent first calls still create a single instance.
     */
    public static synchronized UserProfileManager getInstance() {
        if (instance == null) {
            instance = new UserProfileManager();
        }
        return instance;
    }

    @Override
    public void reset() {
        // Clears only the in-memory unread state; nothing is sent to the server.
        fansIncr = 0;
        visitIncr = 0;
        hasDot = false;
    }

    public boolean hasUnread() {
        // True if any indicator is set, for example fansIncr 0, visitIncr 2 and no dot.
        return fansIncr > 0 || visitIncr > 0 || hasDot;
    }

    public ApiResult getCachedData(String name) {
        // The name goes to the name-validity request; the returned ApiResult is always a new
        // object, filled in by ResponseParser.parse even when the request failed.
        String json = AccountApi.checkNameValid(MyInfo.getUid(), name);
        ApiResult result = new ApiResult();
        ResponseParser.parse(result, json, false);
        return result;
    }

    public ProfileEditBean getProfileEdit() {
        String json = AccountApi.getEditProfile(MyInfo.getUid());
        ProfileEditBean bean = ResponseParser.parseBean(ProfileEditBean.class, json, true);
        // A missing or not-OK bean gives null, so callers must check before use.
        if (bean == null || !bean.isOK()) {
            return null;
        }
        return bean;
    }

    public int getUserState(long uid) {
        String json = AccountApi.getFollowState(MyInfo.getUid(), uid);
        if (ResponseParser.isSuccess(json, true)) {
            JSONObject root = HttpManager.parseData(json);
            try {
                // A failed request and a missing or unreadable "state" both end in 0, which cannot
                // be told apart from a real state of 0.
                return root.getInt("state");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public Map<Long, Integer> getUserStates(List<Long> uids) {
        // The uid list is sent as one JSON string; the reply's list maps each uid to its state,
        // and a repeated uid keeps its last state.
        String json = AccountApi.getFollowStateList(MyInfo.getUid(), JsonFieldUtils.toJsonString(uids));
        if (ResponseParser.isSuccess(json, true)) {
            JSONObject root = HttpManager.parseData(json);
            Map<Long, Integer> ret = new HashMap<>();
            try {
                JSONArray array = root.getJSONArray("list");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    ret.put(obj.getLong("uid"), obj.getInt("state"));
                }
                return ret;
            } catch (JSONException e) {
                // One malformed entry discards the whole map and the method returns null, as it
                // does for a failed request.
                e.printStackTrace();
            }
        }
        return null;
    }

    // 读取本地缓存的用户详情
    public ProfileInfo getProfileInfo(long uid) {
        // Reads only the local database; no request is made.
        return ChatDbManager.getProfile(uid);
    }

    public String getProfileText() {
        String json = AccountApi.getNameModifyText(MyInfo.getUid());
        if (ResponseParser.isSuccess(json, true)) {
            JSONObject root = HttpManager.parseData(json);
            try {
                return root.getString("text");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // An empty string rather than null signals failure.
        return "";
    }

    // 获取个人页更多信息，并更新红点状态
    public ProfileUserPageMoreBean getUserPageMore() {
        String json = AccountApi.getProfilePageMore(MyInfo.getUid());
        ProfileUserPageMoreBean bean = ResponseParser.parseBean(ProfileUserPageMoreBean.class, json, true);
        if (bean == null || !bean.isOK()) {
            return null;
        }
        // The dot flag changes only on a successful fetch; on failure the previous value stays.
        hasDot = bean.dot;
        return bean;
    }

    // 从网络获取到用户信息后，刷新到本地数据库
    public boolean updateProfile(long uid, ProfileInfo localInfo) {
        // The target record is the passed info, else the one stored for uid, else a new
        // ProfileInfo, so the method always has an object to fill.
        long oldTms;
        if (localInfo != null) {
            oldTms = localInfo.tms;
        } else {
            localInfo = ChatDbManager.getProfile(uid);
            if (localInfo == null) {
                localInfo = new ProfileInfo();
            } else {
                oldTms = localInfo.tms;
            }
        }
        String json = AccountApi.getProfilePage(MyInfo.getUid(), uid);
        if (ResponseParser.isSuccess(json, true)) {
            JSONObject root = HttpManager.parseData(json);
            try {
                // Follow, block and chat states are only read when uid is another user; for the
                // current account they keep their old values.
                if (uid != MyInfo.getUid()) {
                    localInfo.flwState = root.optInt("follow_state");
                    localInfo.blackState = root.optInt("black_state");
                    localInfo.isCanChat = root.optBoolean("can_chat");
                }
                localInfo.isUnregister = root.optBoolean("is_unregister");
                localInfo.violation = root.optString("violation");
                localInfo.isBan = root.optBoolean("is_ban");
                localInfo.liveUid = root.optInt("live_uid");
                localInfo.isAnchor = root.optBoolean("is_anchor");
                localInfo.isJoinFansClub = root.optBoolean("join_fans_club");
                localInfo.headFrame = root.optString("head_frame");
                localInfo.headDecorate = root.optString("head_decorate");
                localInfo.myFollowNum = root.optInt("follow_num");
                localInfo.followMeNum = root.optInt("fans_num");
                localInfo.visitNum = root.optInt("visit_num");
                localInfo.followIncr = root.optInt("follow_incr");
                localInfo.fansIncr = root.optInt("fans_incr");
                // The manager's unread counters copy these values on every successful fetch,
                // whichever uid was requested.
                fansIncr = localInfo.fansIncr;
                localInfo.visitIncr = root.optInt("visit_incr");
                visitIncr = localInfo.visitIncr;
                localInfo.gold = root.optLong("gold");
                localInfo.diamond = root.optInt("diamond");

                localInfo.voiceUrl1 = root.optString("voice_url");
                localInfo.voiceTime = root.optLong("voice_time");
                localInfo.voiceTone = root.optString("voice_tone");

                localInfo.noChatDes = root.optString("no_chat_des");
                localInfo.share = ShareBean.getInfo(root);
                // medal_list, mark_list and tags are each replaced by a new list, empty when the
                // key is absent, so no stale entries remain; a value that is not an array throws
                // and ends the method with false.
                if (root.has("medal_list")) {
                    JSONArray jsonArray = root.getJSONArray("medal_list");
                    int num = jsonArray.length();
                    localInfo.achvList = new ArrayList<>();
                    if (num > 0) {
                        for (int i = 0; i < num; i++) {
                            localInfo.achvList.add(jsonArray.getString(i));
                        }
                    }
                } else {
                    localInfo.achvList = new ArrayList<>();
                }
                if (root.has("mark_list")) {
                    JSONArray jsonArray = root.getJSONArray("mark_list");
                    int num = jsonArray.length();
                    localInfo.markList = new ArrayList<>();
                    if (num > 0) {
                        for (int i = 0; i < num; i++) {
                            localInfo.markList.add(jsonArray.getString(i));
                        }
                    }
                } else {
                    localInfo.markList = new ArrayList<>();
                }

                if (root.has("tags")) {
                    JSONArray jsonArray = root.getJSONArray("tags");
                    int num = jsonArray.length();
                    localInfo.tags = new ArrayList<>();
                    if (num > 0) {
                        for (int i = 0; i < num; i++) {
                            localInfo.tags.add(jsonArray.getString(i));
                        }
                    }
                } else {
                    localInfo.tags = new ArrayList<>();
                }
                // The boolean live flag is stored as 1 or 0.
                localInfo.liveState = root.optBoolean("live") ? 1 : 0;
                localInfo.signTypeUrl = root.optString("sign_type_url");
                localInfo.qkAuthDes = root.optString("qk_auth_des");
                localInfo.verifyIcon = root.optString("verify_icon");

                localInfo.activityMedal1 = root.optString("activity_medal_1");
                localInfo.activityMedal2 = root.optString("activity_medal_2");
                localInfo.activityMedal3 = root.optString("activity_medal_3");
                // Unlike the lists above, rankHeadList is replaced only when rank_top3 is a
                // non-empty array; otherwise the previous value is kept.
                JSONArray jsonArray = root.optJSONArray("rank_top3");
                if (jsonArray != null && jsonArray.length() > 0) {
                    localInfo.rankHeadList = new ArrayList<>();
                    int num = jsonArray.length();
                    for (int i = 0; i < num; i++) {
                        localInfo.rankHeadList.add(jsonArray.optString(i));
                    }
                }
                localInfo.fansClubNum = root.optInt("fans_team_num");
                // Passes root to the info's own getProfile before saveProfile stores the record.
                localInfo.getProfile(false, root);
                localInfo.saveProfile();
                return true;
            } catch (JSONException e) {
                // A JSON error leaves the fields already changed on localInfo but skips
                // saveProfile.
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

    // 超管或直播管理账号长按可查看用户设备信息
    public void bindLongClick(final BaseActivity activity, View view,
            final long uid, final String userName) {
        // The listener is attached only when MyInfo.checkSuper or checkLiveQK passes; otherwise
        // the view is left unchanged. Returning true consumes the long press.
        if (MyInfo.checkSuper() || MyInfo.checkLiveQK()) {
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showInfoDialog(UserProfileManager.this, activity, uid, userName);
                    return true;
                }
            });
        }
    }

    /**
     * Static forwarder the anonymous listener uses to reach showQueryDialog.
     */
    public static void showInfoDialog(UserProfileManager userProfileManager,
            BaseActivity activity, long uid, String userName) {
        userProfileManager.showQueryDialog(activity, uid, userName);
    }

    public final void showQueryDialog(BaseActivity activity, long uid, String userName) {
        // Creating the task starts it: its constructor calls loading, so no reference to the
        // object is kept.
        new ProfileDialogTask(this, activity, "正在查询...", false, uid, userName, activity);
    }

    public static String getInfoText(UserProfileManager userProfileManager, long uid) {
        return userProfileManager.buildDeviceInfo(uid);
    }

    /**
     * Builds one labelled line per device field, or returns null when the request fails.
     */
    public final String buildDeviceInfo(long uid) {
        String json = AccountApi.getMobileInfo(MyInfo.getUid(), uid);
        if (ResponseParser.isSuccess(json, true)) {
            JSONObject root = HttpManager.parseData(json);
            StringBuffer sb = new StringBuffer();
            sb.append("用户类型：" + root.optString("user") + "\n");
            String agent = root.optString("agent");
            // The agent line appears only for a non-empty value, while the app line below needs
            // only the key to be present.
            if (!TextUtils.isEmpty(agent)) {
                sb.append("经  纪  人：" + agent + "\n");
            }
            sb.append("操作系统：");
            int ct = root.optInt("ct");
            // ct 2 and 3 name the system, ct 1 adds nothing and any other value is printed as a
            // number; for ct 2 and os "10" the line ends in "Android 10".
            switch (ct) {
                case 1:
                    break;
                case 2:
                    sb.append("Android");
                    break;
                case 3:
                    sb.append("WinPhone");
                    break;
                default:
                    sb.append(ct);
                    break;
            }
            sb.append(" " + root.opt("os") + "\n");
            if (root.has("app")) {
                sb.append("应用名称：" + root.optString("app") + "\n");
            }
            sb.append("应用版本：" + root.optString("version") + "\n");
            sb.append("来源渠道：" + root.optString("channel") + "\n");
            sb.append("当前渠道：" + root.optString("cur_channel") + "\n");
            // live_ct 1 reports a PC with its pccv value; every other value, including a missing
            // one, reports a phone.
            if (root.optInt("live_ct") == 1) {
                sb.append("直播设备：PC " + root.optString("pccv") + "\n");
            } else {
                sb.append("直播设备：手机" + "\n");
            }
            sb.append("手机型号：" + root.optString("device") + "\n");
            sb.append("屏幕宽高：" + root.optString("screen") + "\n");
            sb.append("运营商名：" + root.optString("operator") + "\n");
            sb.append("网络模式：" + root.optString("net"));
            return sb.toString();
        }
        return null;
    }

    /**
     * Loader that fetches the device text for one user and shows it in a PromptDialog; its fields
     * hold what loadOK and the click listeners need later.
     */
    private class ProfileDialogTask extends BaseLoader {
        final UserProfileManager userProfileManager;
        public final long uid;
        public final BaseActivity activity;
        public final String userName;

        public ProfileDialogTask(UserProfileManager userProfileManager, BaseActivity activity,
                String tip, boolean full, long uid, String userName, BaseActivity baseActivity) {
            this.userProfileManager = userProfileManager;
            this.uid = uid;
            this.userName = userName;
            this.activity = baseActivity;
            // 字段赋值后才开始加载，loadData 要用到它们
            loading(activity, 0, true, null, tip, full, null);
        }

        @Override
        public Object loadData() {
            // Runs the request through the static forwarder, using the uid captured at
            // construction.
            return getInfoText(userProfileManager, uid);
        }

        @Override
        public void loadOK(View view, Object result) {
            String text = (String) result;
            // An empty user name falls back to a generic title.
            String title = TextUtils.isEmpty(userName) ? "用户详情" : userName;
            // Inside ProfileActivity the button reads "知道了" and gets no listener; elsewhere it
            // reads "查看资料" and opens that user's profile through OpenProfileListener.
            PromptDialog pd =
                    new PromptDialog(activity, true, title, text, activity instanceof ProfileActivity
                            ? "知道了" : "查看资料",
                            activity instanceof ProfileActivity ? null : new OpenProfileListener(this),
                            true);
            // The title click is bound only when there is a user name to hand to ChatNavigator2.
            if (!TextUtils.isEmpty(userName)) {
                pd.findViewById(R.id.title_lay).setOnClickListener(new TitleClickListener(this));
            }
            // Left gravity keeps the multi-line label text aligned.
            pd.setMessageGravity(Gravity.LEFT);
            pd.show();
        }
    }

    /**
     * Title click handler that forwards the task's activity and user name to ChatNavigator2.
     */
    private class TitleClickListener implements View.OnClickListener {
        final ProfileDialogTask dialogTask;

        public TitleClickListener(ProfileDialogTask profileDialogTask) {
            dialogTask = profileDialogTask;
        }

        @Override
        public void onClick(View v) {
            ChatNavigator2.navigate(dialogTask.activity, dialogTask.userName, true);
        }
    }

    /**
     * Button handler that opens the profile of the task's uid.
     */
    private class OpenProfileListener implements View.OnClickListener {
        final ProfileDialogTask dialogTask;

        public OpenProfileListener(ProfileDialogTask profileDialogTask) {
            dialogTask = profileDialogTask;
        }

        @Override
        public void onClick(View v) {
            RouteNavigator.openProfile(dialogTask.uid);
        }
    }

    // 提交资料修改，返回服务端时间戳
    public long readTimestamp(JSONObject params) {
        // The overloads fill every unspecified flag with false, so readTimestamp(p) equals
        // readTimestampFull(p, false, false, false, false).
        return readTimestamp(params, false);
    }

    public long readTimestamp(JSONObject params, boolean readProfit) {
        return readTimestamp(params, readProfit, false);
    }

    public long readTimestamp(JSONObject params, boolean readProfit, boolean readAnchor) {
        return readTimestampFull(params, readProfit, readAnchor, false, false);
    }

    /**
     * Sends the profile params with the four flags and returns the server's tms value, or 0 when
     * the request fails or tms is missing.
     */
    public long readTimestampFull(JSONObject params, boolean readProfit, boolean readAnchor,
            boolean readAchv, boolean readLive) {
        String json = AccountApi.updateProfile(MyInfo.getUid(), params, readProfit, readAnchor,
                readAchv, readLive);
        if (ResponseParser.isSuccess(json, true)) {
            JSONObject object = HttpManager.parseData(json);
            return object.optLong("tms");
        }
        return 0;
    }

    public boolean loadSvip(ProfileInfo info) {
        // Uses the uid inside info rather than the current account's.
        if (info == null) {
            return false;
        }
        String json = AccountApi.getSvipInfo(info.uid);
        if (ResponseParser.isSuccess(json, true)) {
            JSONObject result = HttpManager.parseData(json);
            try {
                // "type" is required, so a missing one fails the call, while a missing expire
                // becomes 0; the record is saved only after both are set.
                info.svipType = result.getInt("type");
                info.svipExpire = result.optLong("expire");
                info.saveProfile();
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
