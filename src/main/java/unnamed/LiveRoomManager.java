/*
 * Lazily created shared instance that holds the state of the live room the user is in and wraps
 * most room-related server calls. Nearly every method builds a request through ApiUrls, hands the
 * returned string to ResponseParser, and copies fields from the JSON data into a bean. When a
 * target id is zero or negative, many methods fall back to liveUid. Room entry runs in two stages,
 * and either can be preloaded on another thread: willEnterRoom picks the stream engine and stores
 * mode, title, price and isPay, while enterLive builds the full LiveRoomBean. Each stage passes
 * its preloaded result to the consumer through a uid field and a result field, and the consumer
 * polls the result field. Room state changes go to a MainPageListener, and reset clears the
 * per-room fields.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.qk.lib.common.base.BaseActivity;
import com.qk.lib.common.base.BaseList;
import com.qk.lib.common.bean.CouponBean;
import com.qk.lib.common.bean.ShareBean;
import com.qk.live.addaudio.LiveBgmAudioBean;
import com.qk.flag.main.account.MyInfo;
import com.qk.live.bean.LiveAnchorBean;
import com.qk.live.bean.LiveAuthBean;
import com.qk.live.bean.LiveCallStateBean;
import com.qk.live.bean.LiveCouponActionBean;
import com.qk.live.bean.LiveCreateLiveBean;
import com.qk.live.bean.LiveDanmakuBean;
import com.qk.live.bean.LiveDiamondRecommendBean;
import com.qk.live.bean.LiveFansClubPageBean;
import com.qk.live.bean.LiveForgingBean;
import com.qk.live.bean.LiveGameDataBean;
import com.qk.live.bean.LiveGiftAwardBean;
import com.qk.live.bean.LiveGiveResultBean;
import com.qk.live.bean.LiveGrabRedPacketBean;
import com.qk.live.bean.LiveHeartBean;
import com.qk.live.bean.LiveHeartRankBean;
import com.qk.live.bean.LiveHotMoreBean;
import com.qk.live.bean.LiveHourBean;
import com.qk.live.bean.LiveListBean;
import com.qk.live.bean.LiveListenRewardBean;
import com.qk.live.bean.LiveMoreBean;
import com.qk.live.bean.LiveOnlineBean;
import com.qk.live.bean.LivePageBackpackBean;
import com.qk.live.bean.LivePageBoxBean;
import com.qk.live.bean.LivePageGiftBean;
import com.qk.live.bean.LivePartyRankBean;
import com.qk.live.bean.LivePerformGuestsBean;
import com.qk.live.bean.LivePrepareH5EnterBean;
import com.qk.live.bean.LivePrepareTagTypeBean;
import com.qk.live.bean.LiveProfitBean;
import com.qk.live.bean.LiveProgramBean;
import com.qk.live.bean.LiveRedPacketBean;
import com.qk.live.bean.LiveRedPacketRecordBean;
import com.qk.live.bean.LiveRedPacketSkinBean;
import com.qk.live.bean.LiveRedPacketTypeBean;
import com.qk.live.bean.LiveRoomBean;
import com.qk.live.bean.LiveRoomRecommendBean;
import com.qk.live.bean.LiveRoomSeatBean;
import com.qk.live.bean.LiveUserBean;
import com.qk.live.bean.LiveWorkshopDetailBean;
import com.qk.live.bean.QualifyingRecordBean;
import com.qk.live.livemanager.LiveManagerBean;
import com.qk.live.prepare.LiveHonorBean;
import com.qk.live.prepare.LivePrepareBean;
import com.qk.live.room.LiveRoomActivity;
import com.qk.live.room.box.LiveBoxResultBean;
import com.qk.live.room.chatpop.LiveChatPopBean;
import com.qk.live.room.coverdecorate.LiveCoverDecorateBean;
import com.qk.live.room.headframe.LiveHeadFrameBean;
import com.qk.live.room.luckydraw.LiveLuckyAwardBean;
import com.qk.live.room.luckydraw.LiveLuckyAwardExchangeInfoBean;
import com.qk.live.room.luckydraw.LiveLuckyAwardProgressBean;
import com.qk.live.room.luckydraw.LiveLuckyAwardRecordBean;
import com.qk.live.room.more.LiveActivePlayBean;
import com.qk.live.room.over.LiveOverBean;
import com.qk.live.room.pk.LivePkActionBean;
import com.qk.live.room.pk.LivePkBean;
import com.qk.live.room.skin.LiveSkinBean;
import com.qk.live.room.task.LiveTaskBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides reset from BaseManager; every other method here either reads the per-room fields below
 * or calls the server with them.
 */
public class LiveRoomManager extends BaseManager {
    /**
     * Public and non-final, but within this class only getInstance assigns it.
     */
    public static LiveRoomManager instance;
    /**
     * Guards the preload handoff (preloadUid, preloadInfo) between the preload worker and
     * willEnterRoom. It also guards the block in willEnterRoom that compares requestSeq and writes
     * the parsed entry data.
     */
    public static final Object lock = new Object();
    /**
     * Set from cur_skin each time getSkinList parses a successful response, before the skin
     * entries themselves are read.
     */
    public int curSkin;
    /**
     * Only reaches callers through getSessionId, which hides it whenever liveUid is not positive.
     */
    public String sessionId;

    /**
     * Both are written by getPrepareInfo on the manager rather than on the returned bean, and are
     * set to null when the response has no honor data.
     */
    public List<LiveHonorBean> honorList;
    public LiveHonorBean oldHonor;

    /**
     * The method is synchronized, so two threads calling at once cannot each create their own
     * instance.
     */
    public synchronized static LiveRoomManager getInstance() {
        if (instance == null) {
            instance = new LiveRoomManager();
        }
        return instance;
    }

    /**
     * Receives mini-room notifications from setRoomState and notifyRoomEntered; reset sets it to
     * null, after which no notifications are sent.
     */
    public MainPageListener listener;
    /**
     * reset sets it to 0 and notifyRoomEntered sets it to 1; any other value arrives through
     * setRoomState.
     */
    public int roomState;

    /**
     * Uid of the anchor whose room is current; hasRoom treats any positive value as being in a
     * room. willEnterRoom may replace it with the live_uid the server returns. Most endpoints send
     * it as the room target.
     */
    public long liveUid;
    /**
     * mode is written by willEnterRoom, which accepts only 0, 2, 3 or 4, and it is sent along with
     * several room requests. pages holds the page count from the last getLuckyAwardRecords
     * response.
     */
    public int mode, pages;
    /**
     * title, price and isPay are filled in by willEnterRoom from the entry response, inside the
     * locked block.
     */
    public String title;
    public int price;
    public boolean isPay;//是否需要支付
    /**
     * getRoomId, getLiveId and getRoomIdString read from this bean; each returns zero (or "0")
     * while it is null.
     */
    public LiveRoomBean roomBean;

    /**
     * willEnterRoom captures requestSeq at its start; if the value has changed by the time the
     * response is parsed, the response is returned without being applied. requestUid is the target
     * when willEnterRoom is called with isSlide true.
     */
    public long requestSeq;
    public long requestUid;

    /**
     * Handoff for the willEnterRoom preload. preloadUid names the room being fetched. preloadInfo
     * stays null while the request runs, receives the response text on success, and receives "" if
     * the request throws.
     */
    public long preloadUid;
    public String preloadInfo;
    /**
     * Same handoff for enterLive: enterUid names the room and preloadRoom receives the parsed
     * bean. A null preloadRoom means the preload is still running.
     */
    public LiveRoomBean preloadRoom;
    public long enterUid;

    /**
     * Within this class only reset writes it, setting it back to false.
     */
    public boolean inRoom;

    /**
     * Work runs on ThreadPool; the activity, type, uid, value and callback are all passed to a new
     * LiveRoomTask.
     */
    public static void runRoomTask(BaseActivity activity, int type, long uid, String value, TaskCallback callback) {
        ThreadPool.execute(new LiveRoomTask(type, activity, callback, uid, value));
    }

    public long getLiveUid() {
        return liveUid;
    }

    /**
     * A room counts as present only while liveUid is positive, so reset (which zeroes liveUid)
     * also makes getSessionId return null.
     */
    public boolean hasRoom() {
        return liveUid > 0;
    }

    public void setRoomListener(MainPageListener l) {
        listener = l;
    }

    /**
     * The listener is called only when the state actually changes, so repeating the same state is
     * a no-op. Exceptions thrown by the listener are printed and swallowed, so the new state is
     * kept even if the callback fails.
     */
    public void setRoomState(int state) {
        if (roomState != state) {
            roomState = state;
            if (listener != null) {
                try {
                    listener.updateMiniState(state);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Unlike setRoomState, a listener failure here leaves roomState at 1 as well; the exception is
     * printed and dropped.
     */
    public void notifyRoomEntered(long liveUid, String head) {
        // Sets state 1 directly, without going through the change check, so showMiniLive fires on
        // every call.
        roomState = 1;
        if (listener != null) {
            try {
                listener.showMiniLive(liveUid, head);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears the listener, state, room flag, anchor uid and room bean only. The preload fields,
     * mode, title, price, sessionId and honor data are left as they were.
     */
    @Override
    public void reset() {
        listener = null;
        roomState = 0;
        inRoom = false;
        liveUid = 0;
        roomBean = null;
    }

    /**
     * Returns the roomId of the current roomBean, or 0 when there is no bean.
     */
    public long getRoomId() {
        try {
            if (roomBean != null) {
                return roomBean.roomId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns roomBean.id, or 0 without a bean. Several endpoints send this as their live id.
     */
    public long getLiveId() {
        try {
            if (roomBean != null) {
                return roomBean.id;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Converts roomBean.id (the same value as getLiveId), not roomId, and returns "0" when no bean
     * is set.
     */
    public String getRoomIdString() {
        try {
            if (roomBean != null) {
                return Long.toString(roomBean.id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }

    /**
     * 获取房间信息
     */
    public LiveRoomBean getRoomInfo(long touid) {
        // A touid of zero or below queries the current room. For example, touid 0 with liveUid 500
        // sends 500.
        String url = ApiUrls.roomInfo(touid <= 0 ? liveUid : touid, AccountSession.getUid());
        LiveRoomBean bean = new LiveRoomBean();
        // Three server keys are renamed into bean fields: notice becomes bulletin and release_time
        // becomes overTime. A failed parse returns null rather than the empty bean.
        if (ResponseParser.parse(bean, url, false)) {
            JSONObject joData = bean.getData();
            bean.title = joData.optString("title");
            bean.bulletin = joData.optString("notice");
            bean.overTime = joData.optLong("release_time");
            return bean;
        }
        return null;
    }

    /**
     * Returns 0 both when the request fails and when the state key is missing, so callers cannot
     * tell those cases from a real state of 0.
     */
    public int getUserState(long uid) {
        String url = ApiUrls.userState(AccountSession.getUid(), uid);
        if (ResponseParser.isSuccess(url, true)) {
            JSONObject joData = HttpManager.parseData(url);
            try {
                return joData.getInt("state");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * 获取用户信息
     */
    public LiveUserBean getUserInfo(long uid, boolean alert) {
        // uid, name and head are required through get calls, so a response missing any of them
        // returns null; gender, birthday and is_anchor default to 0, "" and false.
        String url = ApiUrls.userInfo(uid);
        if (ResponseParser.isSuccess(url, alert)) {
            JSONObject joData = HttpManager.parseData(url);
            LiveUserBean bean = new LiveUserBean();
            try {
                bean.uid = joData.getLong("uid");
                bean.name = joData.getString("name");
                bean.head = joData.getString("head");
                bean.sex = joData.optInt("gender");
                bean.birthday = joData.optString("birthday");
                bean.is_anchor = joData.optBoolean("is_anchor");
                return bean;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取关注状态
     */
    public LiveUserBean getUserFollowState(long touid, List<String> batch, boolean alert) {
        // Only uid is required here; every other field, including follow_state, falls back to its
        // default when absent.
        String url = ApiUrls.followState(AccountSession.getUid(), touid, batch);
        if (ResponseParser.isSuccess(url, alert)) {
            JSONObject joData = HttpManager.parseData(url);
            LiveUserBean bean = new LiveUserBean();
            try {
                bean.uid = joData.getLong("uid");
                bean.name = joData.optString("name");
                bean.head = joData.optString("head");
                bean.sex = joData.optInt("gender");
                bean.is_anchor = joData.optBoolean("is_anchor");
                bean.flwState = joData.optInt("follow_state");
                return bean;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 拼接用户的设备信息
     */
    public final String getUserDeviceInfo(long touid) {
        // Builds a multi-line, human-readable report with one "label：value" line per field. The
        // last line has no trailing newline. Returns null if the request fails.
        String url = ApiUrls.userDeviceInfo(AccountSession.getUid(), touid);
        if (ResponseParser.isSuccess(url, true)) {
            JSONObject joData = HttpManager.parseData(url);
            StringBuffer buffer = new StringBuffer();
            buffer.append("用户类型：" + joData.optString("user") + "\n");
            String agent = joData.optString("agent");
            if (!TextUtils.isEmpty(agent)) {
                buffer.append("经  纪  人：" + agent + "\n");
            }
            buffer.append("操作系统：");
            // The ct value chooses the OS label: 2 gives "Android", 3 gives "WinPhone", 1 adds no
            // label before the os value, and any other number is printed as it is. For example, ct
            // 7 gives "操作系统：7 " followed by the os value.
            int ct = joData.optInt("ct");
            if (ct != 1) {
                if (ct != 2) {
                    if (ct != 3) {
                        buffer.append(ct);
                    } else {
                        buffer.append("WinPhone");
                    }
                } else {
                    buffer.append("Android");
                }
            }
            buffer.append(" " + joData.opt("os") + "\n");
            // The app line appears only when the key is present, while version, channel and
            // cur_channel lines are always written, even if empty.
            if (joData.has("app")) {
                buffer.append("应用名称：" + joData.optString("app") + "\n");
            }
            buffer.append("应用版本：" + joData.optString("version") + "\n");
            buffer.append("来源渠道：" + joData.optString("channel") + "\n");
            buffer.append("当前渠道：" + joData.optString("cur_channel") + "\n");
            // live_ct 1 reports a PC device plus its pccv value; every other value, including a
            // missing key, reports a phone.
            if (joData.optInt("live_ct") == 1) {
                buffer.append("直播设备：PC " + joData.optString("pccv") + "\n");
            } else {
                buffer.append("直播设备：手机\n");
            }
            return buffer.append("手机型号：" + joData.optString("device") + "\n")
                    .append("屏幕宽高：" + joData.optString("screen") + "\n")
                    .append("运营商名：" + joData.optString("operator") + "\n")
                    .append("网络模式：" + joData.optString("net")).toString();
        }
        return null;
    }

    /**
     * Sends the lock value for liveUid; the boolean is the parser's success result.
     */
    public boolean updateRoomLock(int value) {
        String url = ApiUrls.roomLock(liveUid, AccountSession.getUid(), value);
        return ResponseParser.isSuccess(url, true);
    }

    /**
     * Keeps the locally cached package list in step with the server for the current room and mode.
     * It returns true on any successful parse, whether or not the cache changed.
     */
    public boolean syncPkgList() {
        ApiResult result = new ApiResult();
        String url = ApiUrls.pkgList(liveUid, AccountSession.getUid(), mode);
        if (ResponseParser.parse(result, url, false)) {
            JSONObject joData = result.getData();
            JSONArray jaPkgList = joData.optJSONArray("pkg_list");
            // A missing pkg_list is stored as "", so a previously cached list is overwritten with
            // an empty string.
            String newPkgList = jaPkgList == null ? "" : jaPkgList.toString();
            String localPkgList = PkgCache.get();
            // Writes only when the text differs, which avoids rewriting an unchanged cache.
            // PkgCache.get must return a non-null string because equals is called on it.
            if (!localPkgList.equals(newPkgList)) {
                PkgCache.save(newPkgList);
            }
            return true;
        }
        return false;
    }

    /**
     * 获取BGM列表
     */
    public BaseList<LiveBgmAudioBean> getBgmList(int version) {
        // The returned list is a new object built by LiveBgmAudioBean.getBgmList from the "list"
        // key, not the BaseList that was parsed.
        String url = ApiUrls.bgmList(AccountSession.getUid(), version);
        BaseList<LiveBgmAudioBean> bean = new BaseList<>();
        if (ResponseParser.parse(bean, url, true)) {
            return LiveBgmAudioBean.getBgmList(bean.getData(), "list");
        }
        return null;
    }

    /**
     * 是否有直播间权限
     */
    public boolean hasPermission(int type) {
        // Checks permission against the current room by passing 0, which checkRoomAuth replaces
        // with liveUid.
        return checkRoomAuth(type, 0);
    }

    /**
     * Sends liveUid, the muted uid, the caller's uid and the duration; the result is only success
     * or failure.
     */
    public boolean setUserMuted(long muteUid, int muteTime) {
        String url = ApiUrls.muteUser(liveUid, muteUid, AccountSession.getUid(), muteTime);
        return ResponseParser.isSuccess(url, true);
    }

    /**
     * 踢出房间
     */
    public boolean kickUser(long kickUId) {
        // Also sends getRoomId, so it targets roomBean's room id, or 0 when no room bean is
        // loaded.
        String url = ApiUrls.kickUser(liveUid, AccountSession.getUid(), getRoomId(), kickUId);
        return ResponseParser.isSuccess(url, true);
    }

    /**
     * 禁言
     */
    public boolean setUserForbidden(long forbiddenUid, int forbiddenTime) {
        // Same argument layout as setUserMuted, but sent to the forbid endpoint.
        String url = ApiUrls.forbidUser(liveUid, forbiddenUid, AccountSession.getUid(), forbiddenTime);
        return ResponseParser.isSuccess(url, true);
    }

    /**
     * 获取送礼页面信息
     */
    public LivePageGiftBean getPageGift(long id, long toUId, long partyId) {
        // Returns null both when parseBean gives null and when the bean is not OK, so callers
        // check a single value.
        String url = ApiUrls.pageGift(id, AccountSession.getUid(), toUId, partyId);
        LivePageGiftBean bean = ResponseParser.parseBean(LivePageGiftBean.class, url, true);
        if (bean != null && bean.isOK()) {
            return bean;
        }
        return null;
    }

    /**
     * Checks the current room's status; the alert flag is fixed at true.
     */
    public boolean checkRoomStatus() {
        String url = ApiUrls.roomStatus(liveUid, AccountSession.getUid());
        return ResponseParser.isSuccess(url, true);
    }

    /**
     * 获取房间礼物包裹道具信息
     *
     * @return null：系统错误   否则成功
     */
    public LivePageBackpackBean getBackpack(long uid) {
        // Stores the three arrays as one string in which each array's text follows the previous
        // one. For example, gifts "[g]", no coupons and props "[p]" give "[g][p]".
        String url = ApiUrls.backpack(uid, AccountSession.getUid());
        LivePageBackpackBean bean = ResponseParser.parseBean(LivePageBackpackBean.class, url, true);
        if (bean != null && bean.isOK()) {
            JSONArray giftJSONArray = bean.getData().optJSONArray("gift_list");
            JSONArray couponJSONArray = bean.getData().optJSONArray("discount_list");
            JSONArray propsJSONArray = bean.getData().optJSONArray("prop_list");

            // Starts from "" so that a missing gift array still lets the coupon and prop arrays be
            // appended.
            String backpackJson = "";
            if (giftJSONArray != null) {
                backpackJson = giftJSONArray.toString();
            }

            if (couponJSONArray != null) {
                backpackJson += couponJSONArray.toString();
            }

            if (propsJSONArray != null) {
                backpackJson += propsJSONArray.toString();
            }

            bean.setDataStr(backpackJson);

            return bean;
        }
        return null;
    }

    /**
     * 获取房间实时在线用户列表
     */
    public BaseList<LiveUserBean> getRoomUserList() {
        // Lists the users in liveUid's room. Each entry is read through LiveUserBean.readJson.
        String url = ApiUrls.roomUsers(liveUid, AccountSession.getUid());
        BaseList<LiveUserBean> d = new BaseList<>();
        if (ResponseParser.parseList(d, url, true)) {
            try {
                JSONArray jaData = d.getData().getJSONArray("list");
                int size = jaData.length();
                JSONObject jo;
                LiveUserBean b;
                for (int i = 0; i < size; i++) {
                    jo = jaData.getJSONObject(i);
                    b = new LiveUserBean();
                    b.readJson(jo);
                    d.add(b);
                }
                return d;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Returns the bean only if both the parse and readData succeed; otherwise it returns null.
     */
    public LiveAuthBean getAuthInfo() {
        String url = ApiUrls.authInfo(AccountSession.getUid());
        LiveAuthBean auth = new LiveAuthBean();
        if (ResponseParser.parse(auth, url, true)) {
            try {
                auth.readData();
                return auth;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public LivePageBoxBean getPageBox(long uid) {
        String url;
        // A uid of zero or below is replaced with the current room's anchor before the url is
        // built.
        if (uid <= 0) {
            uid = liveUid;
        }
        url = ApiUrls.pageBox(uid, AccountSession.getUid(), mode);

        LivePageBoxBean bean = ResponseParser.parseBean(LivePageBoxBean.class, url, true);
        if (bean != null && bean.isOK()) {
            try {
                // The list array is re-serialized into the bean's data string; a missing list
                // makes the whole call return null.
                String json = bean.getData().getJSONArray("list").toString();
                bean.setDataStr(json);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            return bean;
        }
        return null;
    }

    /**
     * The generic seat operation on the current room. opt selects the operation, and value and
     * extra are forwarded without changes.
     */
    public boolean updateSeat(long touid, int opt, String value, long extra) {
        String url = ApiUrls.seat(liveUid, AccountSession.getUid(), touid, opt, value, extra);
        return ResponseParser.isSuccess(url, true);
    }

    public boolean updateRoomVoice(int opt) {
        String url = ApiUrls.roomVoice(liveUid, AccountSession.getUid(), opt);
        return ResponseParser.isSuccess(url, true);
    }

    /**
     * Returns the server's result code instead of a boolean, so callers can tell failure reasons
     * apart. The numeric value slot is fixed at 0 and the extra slot at 0.
     */
    public int updateRoomSetting(long touid, int opt, long liveType, String value) {
        String url = ApiUrls.roomSetting(liveUid, AccountSession.getUid(), touid, opt, 0, value, liveType, 0);
        return ResponseParser.getResultCode(url, true);
    }

    /**
     * Uses the same room-setting endpoint as updateRoomSetting but passes extra through. The bean
     * is returned even when parsing fails, so callers must check it themselves.
     */
    public LiveDiamondRecommendBean sendDiamondRecommend(long touid, int opt, long liveType, long extra, String value) {
        String url = ApiUrls.roomSetting(liveUid, AccountSession.getUid(), touid, opt, 0, value, liveType, extra);
        LiveDiamondRecommendBean bean = new LiveDiamondRecommendBean();
        if (ResponseParser.parse(bean, url, true)) {
            JSONObject data = bean.getData();
            try {
                // isDiamondRecommend becomes true only when the diamond_recommend object is
                // present; tms and des are read only when is_success is false.
                JSONObject recommend = data.optJSONObject("diamond_recommend");
                if (recommend != null) {
                    bean.isDiamondRecommend = true;
                    bean.is_success = recommend.optBoolean("is_success");
                    if (!bean.is_success) {
                        bean.tms = recommend.optLong("tms");
                        bean.des = recommend.optString("des");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bean;
    }

    /**
     * Unlike updateRoomSetting, this sends an int value and leaves liveType and extra at 0.
     */
    public boolean updateRoomOption(long touid, int opt, int value, String text) {
        String url = ApiUrls.roomSetting(liveUid, AccountSession.getUid(), touid, opt, value, text, 0L, 0L);
        return ResponseParser.isSuccess(url, true);
    }

    /**
     * 房间管理
     */
    public boolean updateManager(int opt, long touid) {
        // opt chooses the manager action applied to touid in the current room.
        String url = ApiUrls.manager(liveUid, AccountSession.getUid(), opt, touid);
        return ResponseParser.isSuccess(url, true);
    }

    /**
     * On success the caller's gold and diamond balances in AccountSession are replaced with the
     * values in the response, and the bean then reads them back. If either key is missing, optInt
     * stores 0 as the balance.
     */
    public LiveGiveResultBean giveGift(long giftId, int giftNum, int num, boolean barrage, boolean look, long toUid, String seqId) {
        String url = ApiUrls.giveGift(liveUid, AccountSession.getUid(), giftId, giftNum, num, barrage, look, toUid, seqId);
        LiveGiveResultBean bean = new LiveGiveResultBean();
        if (ResponseParser.parse(bean, url, true)) {
            JSONObject result = bean.getData();
            try {
                //金币
                AccountSession.setGold(result.optInt("gold"));
                //钻石
                AccountSession.setDiamond(result.optInt("diamond"));
                bean.gold = AccountSession.getGold();
                bean.diamond = AccountSession.getDiamond();
                bean.num = result.optInt("num");
                // The coupon list stays null when the response has no coupon_list, and becomes a
                // possibly empty list when it does.
                JSONArray couponList = result.optJSONArray("coupon_list");
                if (couponList != null) {
                    bean.couponList = new ArrayList<>();
                    for (int j = 0; j < couponList.length(); j++) {
                        JSONObject item = couponList.getJSONObject(j);
                        CouponBean couponBean = new CouponBean(item);
                        bean.couponList.add(couponBean);
                    }
                }
                return bean;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The bean is returned on every path, including parse failures and JSON errors, so callers
        // must check its status.
        return bean;
    }

    public ApiResult requestRoomData(long touid, int opt, long liveType, String value) {
        String url = ApiUrls.roomSetting(liveUid, AccountSession.getUid(), touid, opt, 0, value, liveType, 0);
        ApiResult result = new ApiResult();
        // opt values 1 and 21 parse with the boolean flag off; every other opt parses with it on.
        // The result object is returned either way.
        if (opt == 1 || opt == 21) {
            ResponseParser.parse(result, url, false);
        } else {
            ResponseParser.parse(result, url, true);
        }
        return result;
    }

    /**
     * Sends roomBean's room id from getRoomId together with the switch option.
     */
    public boolean updateRoomSwitch(int opt) {
        String url = ApiUrls.roomSwitch(liveUid, AccountSession.getUid(), getRoomId(), opt);
        return ResponseParser.isSuccess(url, true);
    }

    /**
     * A touid of zero or below falls back to the current room's anchor.
     */
    public boolean submitRoomAction(long touid, String value, String type, int opt) {
        return ResponseParser.isSuccess(ApiUrls.roomAction(touid <= 0 ? liveUid : touid, AccountSession.getUid(), value, type, opt), true);
    }

    /**
     * Sends a key and value pair as room configuration for liveUid.
     */
    public boolean updateRoomConfig(String key, String value) {
        String url = ApiUrls.roomConfig(liveUid, AccountSession.getUid(), key, value);
        return ResponseParser.isSuccess(url, true);
    }

    /**
     * Sends a single int flag for the current room.
     */
    public boolean updateRoomFlag(int value) {
        String url = ApiUrls.roomFlag(liveUid, AccountSession.getUid(), value);
        return ResponseParser.isSuccess(url, true);
    }

    /**
     * 设置房间欢迎语
     */
    public boolean setRoomWelcome(String text) {
        // Like updateRoomSwitch, this sends getRoomId, which is 0 without a loaded room bean.
        String url = ApiUrls.roomWelcome(liveUid, AccountSession.getUid(), getRoomId(), text);
        return ResponseParser.isSuccess(url, true);
    }

    /**
     * type is forwarded alongside the tag value for the current room.
     */
    public boolean setRoomTag(String value, int type) {
        String url = ApiUrls.roomTag(liveUid, AccountSession.getUid(), value, type);
        return ResponseParser.isSuccess(url, true);
    }

    /**
     * Despite its name, liveType is used here as the target id, and zero or below means liveUid.
     * The flag is off, and only the success flag is returned.
     */
    public boolean checkRoomAuth(int type, long liveType) {
        String url = ApiUrls.roomAuth(liveType <= 0 ? liveUid : liveType, AccountSession.getUid(), type);
        return ResponseParser.isSuccess(url, false);
    }

    /**
     * The returned ApiResult comes straight from parseBean and may be null.
     */
    public ApiResult requestNextRoom(int id, int index, long rotateId, int liveType, int index2) {
        String url = ApiUrls.nextRoom(liveUid, AccountSession.getUid(), id, index, rotateId, liveType, index2);
        return ResponseParser.parseBean(ApiResult.class, url, true);
    }

    /**
     * True when the signed-in user is the anchor of the current room; with no room, liveUid is 0,
     * which matches only a uid of 0.
     */
    public boolean isSelfRoom() {
        return liveUid == AccountSession.getUid();
    }

    /**
     * Calls getCountByType with 0 in the liveId slot.
     */
    public int getRemainCount(int id, int index) {
        return getCountByType(id, index, 0);
    }

    /**
     * Returns -1 on a failed request or a missing num key, so -1 and a real count of 0 can be told
     * apart.
     */
    public int getPendingNum() {
        String url = ApiUrls.pendingNum(liveUid, AccountSession.getUid());
        if (ResponseParser.isSuccess(url, true)) {
            JSONObject jo = HttpManager.parseData(url);
            try {
                return jo.getInt("num");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Returns whatever parseBean yields, including null; the flag is off.
     */
    public LiveLuckyAwardProgressBean getLuckyProgress(int count, long goId) {
        return ResponseParser.parseBean(LiveLuckyAwardProgressBean.class, ApiUrls.luckyProgress(count, goId), false);
    }

    /**
     * The same url is parsed twice: once into the typed bean and once into an ApiResult, only to
     * pull result_list. Errors while reading result_list are ignored and leave that field as it
     * was.
     */
    public LiveLuckyAwardBean getLuckyAwardData() {
        String url = ApiUrls.luckyAward();
        LiveLuckyAwardBean bean = ResponseParser.parseBean(LiveLuckyAwardBean.class, url, true);
        ApiResult result = new ApiResult();
        if (ResponseParser.parse(result, url, true)) {
            JSONObject data = result.getData();
            try {
                bean.result_list = JsonFieldUtils.getList(data, "result_list");
            } catch (Exception e) {
            }
        }
        // Rebuilds allAwardList from award_list, then inserts luck_award at index 2 and inserts an
        // empty award at index 2 after it. For example, [A,B,C,D] becomes [A,B,empty,luck,C,D].
        // award_list must hold at least two entries for index 2 to be valid.
        bean.allAwardList.clear();
        bean.allAwardList.addAll(bean.award_list);
        bean.allAwardList.add(2, bean.luck_award);
        bean.allAwardList.add(2, new LiveGiftAwardBean());
        return bean;
    }

    public LiveLuckyAwardExchangeInfoBean getLuckyExchangeInfo() {
        return ResponseParser.parseBean(LiveLuckyAwardExchangeInfoBean.class, ApiUrls.luckyExchangeInfo(), true);
    }

    /**
     * Flattens each draw record into one row per award. The record's tms and count go only on the
     * row for its first award, so the remaining rows of that draw carry no time or count.
     */
    public BaseList<LiveLuckyAwardRecordBean> getLuckyAwardRecords(int page) {
        ApiResult result = new ApiResult();
        if (ResponseParser.parse(result, ApiUrls.luckyAwardRecords(page), true)) {
            BaseList<LiveLuckyAwardRecordBean> beanList = new BaseList<>();
            // The list is assembled by hand rather than parsed, so its no-data flag and result
            // code are set directly.
            beanList.setNoDate(false);
            beanList.setRC(1);
            JSONObject data = result.getData();
            try {
                // The pages field on the manager is updated before the rows are read, so it
                // changes even if a later JSON error makes the method return null.
                pages = data.getInt("pages");
                JSONArray list = data.getJSONArray("list");
                for (int index = 0; index < list.length(); index++) {
                    JSONObject item = list.getJSONObject(index);
                    int count = item.getInt("count");
                    long tms = item.getLong("tms");
                    JSONArray award_list = item.getJSONArray("award_list");
                    for (int i = 0; i < award_list.length(); i++) {
                        LiveLuckyAwardRecordBean bean = new LiveLuckyAwardRecordBean();
                        bean.readJson(award_list.getJSONObject(i));
                        if (i == 0) {
                            bean.tms = tms;
                            bean.count = count;
                        }
                        beanList.add(bean);
                    }
                }
                return beanList;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取房间管理列表
     *
     * @return null：系统错误   否则正确
     */
    public List<LiveManagerBean> getManagerList() {
        // uid, name and head are required for each manager; a single incomplete entry makes the
        // whole call return null.
        String url = ApiUrls.managerList(AccountSession.getUid());
        ApiResult result = new ApiResult();
        if (ResponseParser.parse(result, url, true)) {
            try {
                JSONArray list = result.getData().getJSONArray("list");
                List<LiveManagerBean> mList = new ArrayList<>();
                int size = list.length();
                JSONObject jo;
                LiveManagerBean b;
                for (int i = 0; i < size; i++) {
                    jo = list.getJSONObject(i);
                    b = new LiveManagerBean();
                    b.uid = jo.getLong("uid");
                    b.name = jo.getString("name");
                    b.head = jo.getString("head");
                    mList.add(b);
                }
                return mList;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * A hostId of zero or below opens the box of the current anchor. The request also sends the
     * room's mode.
     */
    public BaseList<LiveBoxResultBean> getBoxResult(long hostId, int id, int index) {
        String url = ApiUrls.openBox(liveUid, AccountSession.getUid(), hostId <= 0 ? liveUid : hostId, id, index, mode);
        BaseList<LiveBoxResultBean> bean = new BaseList<>();
        if (ResponseParser.parse(bean, url, true)) {
            JSONObject d = bean.getData();
            try {
                // The caller's gold balance is updated from the response before the rewards are
                // read. A JSON error while reading keeps any rewards already added.
                AccountSession.setGold(d.getInt("gold"));
                JSONArray list = d.getJSONArray("reward_list");
                for (int i = 0; i < list.length(); i++) {
                    LiveBoxResultBean b = new LiveBoxResultBean();
                    b.readJson(list.getJSONObject(i));
                    bean.add(b);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The list is returned even when the parse fails, so an empty list can mean either no
        // rewards or a failed request.
        return bean;
    }

    /**
     * 获取贡献榜列表
     *
     * @return null：系统错误   否则正确
     */
    public LiveHeartRankBean getHeartRank() {
        // Returns null unless the parsed bean exists and reports OK.
        String url = ApiUrls.heartRank(liveUid, AccountSession.getUid());
        LiveHeartRankBean bean = ResponseParser.parseBean(LiveHeartRankBean.class, url, true);
        if (bean != null && bean.isOK()) {
            return bean;
        }
        return null;
    }

    /**
     * These three rank calls return parseBean's result as it is, without the isOK filter used by
     * getPartyRankByType.
     */
    public LivePartyRankBean getPartyRankList() {
        String url = ApiUrls.partyRankList(liveUid, AccountSession.getUid());
        return ResponseParser.parseBean(LivePartyRankBean.class, url, true);
    }

    /**
     * Unlike the list and today ranks, history also sends getRoomId.
     */
    public LivePartyRankBean getPartyRankHistory() {
        String url = ApiUrls.partyRankHistory(liveUid, AccountSession.getUid(), getRoomId());
        return ResponseParser.parseBean(LivePartyRankBean.class, url, true);
    }

    public LivePartyRankBean getPartyRankToday() {
        String url = ApiUrls.partyRankToday(liveUid, AccountSession.getUid());
        return ResponseParser.parseBean(LivePartyRankBean.class, url, true);
    }

    /**
     * type chooses the guest list; the request is tied to roomBean's room id.
     */
    public LivePerformGuestsBean getPerformGuestsByType(int type) {
        String url = ApiUrls.performGuestsByType(liveUid, AccountSession.getUid(), type, getRoomId());
        return ResponseParser.parseBean(LivePerformGuestsBean.class, url, true);
    }

    /**
     * Only an OK bean is returned; a failed or non-OK parse gives null.
     */
    public LivePartyRankBean getPartyRankByType(long touid, int type) {
        String url = ApiUrls.partyRankByType(liveUid, touid, AccountSession.getUid(), type);
        LivePartyRankBean bean = ResponseParser.parseBean(LivePartyRankBean.class, url, true);
        if (bean != null && bean.isOK()) {
            return bean;
        }
        return null;
    }

    /**
     * id is the target mode; liveId is forwarded unchanged.
     */
    public boolean updateRoomMode(int id, long liveId) {
        String url = ApiUrls.roomMode(liveUid, AccountSession.getUid(), id, liveId);
        return ResponseParser.isSuccess(url, true);
    }

    /**
     * Sends getLiveId along with the requested day span and start time.
     */
    public LiveProfitBean getProfit(int day, long startTime) {
        String url = ApiUrls.profit(liveUid, AccountSession.getUid(), day, startTime, getLiveId());
        LiveProfitBean bean = ResponseParser.parseBean(LiveProfitBean.class, url, true);
        if (bean != null && bean.isOK()) {
            return bean;
        }
        return null;
    }

    /**
     * Returns null when readData throws, unlike getCoverDecorate, which keeps the bean.
     */
    public LiveMoreBean getRoomMoreInfo() {
        String url = ApiUrls.roomMoreInfo(AccountSession.getUid(), liveUid, getLiveId());
        LiveMoreBean bean = new LiveMoreBean();
        if (ResponseParser.parse(bean, url, true)) {
            try {
                bean.readData();
                return bean;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns parseBean's result as it is, which may be null.
     */
    public LiveGameDataBean getGameData() {
        String url = ApiUrls.gameData(liveUid, AccountSession.getUid());
        LiveGameDataBean bean = ResponseParser.parseBean(LiveGameDataBean.class, url, true);
        return bean;
    }

    /**
     * 关注（opt 1）或取消关注（opt 2）房间，同 setRoomAdmin
     */
    public Boolean updateRoomAdmin(long roomId, int opt) {
        // Pure delegate; the boxed Boolean is always non-null because setRoomAdmin returns a
        // primitive.
        return setRoomAdmin(roomId, opt);
    }

    /**
     * opt is applied by the server to touid on behalf of the caller; no room id is sent.
     */
    public boolean setRoomAdmin(long touid, int opt) {
        String url = ApiUrls.roomAdmin(AccountSession.getUid(), touid, opt);
        return ResponseParser.isSuccess(url, true);
    }

    /**
     * Returns parseBean's result without an isOK check.
     */
    public LiveHotMoreBean getHotMore() {
        String url = ApiUrls.hotMore(liveUid, AccountSession.getUid());
        LiveHotMoreBean bean = ResponseParser.parseBean(LiveHotMoreBean.class, url, true);
        return bean;
    }

    /**
     * state and time are required, so a response missing either gives null, while mute defaults to
     * false.
     */
    public LiveCallStateBean getCallState(long uid, boolean flwState) {
        String url = ApiUrls.callState(liveUid, AccountSession.getUid(), uid, flwState);
        LiveCallStateBean bean = new LiveCallStateBean();
        if (ResponseParser.parse(bean, url, false)) {
            JSONObject d = bean.getData();
            try {
                bean.state = d.getInt("state");
                bean.isMute = d.optBoolean("mute");
                bean.time = d.getInt("time");
                return bean;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Sets touid's level inside the current room.
     */
    public boolean setUserLevel(long touid, int level) {
        String url = ApiUrls.userLevel(liveUid, AccountSession.getUid(), touid, level);
        return ResponseParser.isSuccess(url, true);
    }

    /**
     * The bean is returned whether or not parsing or readData succeeds, so its status must be
     * checked.
     */
    public LiveHeartBean getHeartInfo(long token, long liveType) {
        String url = ApiUrls.heartInfo(AccountSession.getUid(), token, liveType);
        LiveHeartBean bean = new LiveHeartBean();
        if (ResponseParser.parse(bean, url, false)) {
            try {
                bean.readData();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return bean;
    }

    /**
     * Uses getLiveId, so the request carries 0 when no room bean is loaded.
     */
    public LiveOnlineBean getOnlineInfo(long userId) {
        String url = ApiUrls.onlineInfo(getLiveId(), AccountSession.getUid(), userId);
        LiveOnlineBean bean = ResponseParser.parseBean(LiveOnlineBean.class, url, true);
        if (bean != null && bean.isOK()) {
            return bean;
        }
        return null;
    }

    /**
     * Sends the room mode along with the anchor and the caller.
     */
    public LiveWorkshopDetailBean getWorkshopDetail() {
        String url = ApiUrls.workshopDetail(liveUid, AccountSession.getUid(), mode);
        LiveWorkshopDetailBean bean = ResponseParser.parseBean(LiveWorkshopDetailBean.class, url, true);
        if (bean != null && bean.isOK()) {
            return bean;
        }
        return null;
    }

    /**
     * Uploads the file and reads the url key from the response. On any failure, including an empty
     * url, a toast is shown and "" is returned, so callers should test for an empty string rather
     * than null.
     */
    public String uploadCover(File f) {
        String url = FileUploader.upload(10, f, "live.jpg");
        ApiResult result = new ApiResult();
        if (ResponseParser.parse(result, url, false)) {
            JSONObject d = result.getData();
            String path = d.optString("url");
            if (!TextUtils.isEmpty(path)) {
                return path;
            }
        }
        ToastUtil.show("图片上传失败，请重新提交");
        return "";
    }

    /**
     * On a successful parse, curSkin is updated first, so a later JSON error returns null but
     * still leaves curSkin changed.
     */
    public BaseList<LiveSkinBean> getSkinList() {
        String url = ApiUrls.skinList(AccountSession.getUid());
        BaseList<LiveSkinBean> list = new BaseList<>();
        if (ResponseParser.parse(list, url, true)) {
            try {
                JSONObject data = list.getData();
                curSkin = data.getInt("cur_skin");
                JSONArray joList = data.getJSONArray("list");
                int size = joList.length();
                if (size > 0) {
                    JSONObject jo;
                    LiveSkinBean skinBean;
                    for (int i = 0; i < size; i++) {
                        jo = joList.getJSONObject(i);
                        skinBean = new LiveSkinBean();
                        skinBean.readJson(jo);
                        list.add(skinBean);
                    }
                }
                return list;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Marks every reward entry with the index of the first entry whose state is 0 or 1, or -1 if
     * there is none. For example, states [2,1,0] give curIndex 1 on all three entries.
     */
    public LiveListenRewardBean getListenReward() {
        String url = ApiUrls.listenReward(liveUid, AccountSession.getUid());
        LiveListenRewardBean bean = ResponseParser.parseBean(LiveListenRewardBean.class, url, true);
        if (bean != null && bean.listen_reward_list != null) {
            int choose = -1;
            for (int i = 0; i < bean.listen_reward_list.size(); i++) {
                if (bean.listen_reward_list.get(i).state == 1
                        || bean.listen_reward_list.get(i).state == 0) {
                    choose = i;
                    break;
                }
            }
            for (int i = 0; i < bean.listen_reward_list.size(); i++) {
                bean.listen_reward_list.get(i).curIndex = choose;
            }
        }
        // Copies img_url into bannerImageUrl on each activity so the entries carry their image
        // under bannerImageUrl.
        if (bean != null && bean.h5_activity_list != null) {
            for (int i = 0; i < bean.h5_activity_list.size(); i++) {
                bean.h5_activity_list.get(i).bannerImageUrl = bean.h5_activity_list.get(i).img_url;
            }
        }
        return bean;
    }

    /**
     * Returns parseBean's result as it is; no OK check is made.
     */
    public LiveGrabRedPacketBean getGrabRedPacket(long packetId) {
        String url = ApiUrls.grabRedPacket(liveUid, AccountSession.getUid(), packetId);
        LiveGrabRedPacketBean bean = ResponseParser.parseBean(LiveGrabRedPacketBean.class, url, true);
        return bean;
    }

    public LiveRedPacketRecordBean getRedPacketRecord(long recordId) {
        String url = ApiUrls.redPacketRecord(liveUid, AccountSession.getUid(), recordId);
        LiveRedPacketRecordBean bean = ResponseParser.parseBean(LiveRedPacketRecordBean.class, url, true);
        return bean;
    }

    /**
     * Sends the room mode together with the caller's uid.
     */
    public LiveRedPacketTypeBean getRedPacketType() {
        String url = ApiUrls.redPacketType(AccountSession.getUid(), mode);
        LiveRedPacketTypeBean bean = ResponseParser.parseBean(LiveRedPacketTypeBean.class, url, true);
        return bean;
    }

    public LiveRedPacketSkinBean getRedPacketSkin() {
        String url = ApiUrls.redPacketSkin(AccountSession.getUid());
        LiveRedPacketSkinBean bean = ResponseParser.parseBean(LiveRedPacketSkinBean.class, url, true);
        return bean;
    }

    /**
     * type chooses the seat data set, and the result may be null.
     */
    public ApiResult getSeatData(int type) {
        String url = ApiUrls.seatData(liveUid, AccountSession.getUid(), type);
        return ResponseParser.parseBean(ApiResult.class, url, true);
    }

    /**
     * type 1 always asks about the caller's own uid. Any other type uses touid, with only exactly
     * 0 replaced by liveUid, so negative ids are sent as they are.
     */
    public String getWatchword(int type, long touid) {
        if (type == 1) {
            touid = AccountSession.getUid();
        } else if (touid == 0) {
            touid = liveUid;
        }
        String url = ApiUrls.watchword(touid, AccountSession.getUid(), type);
        if (ResponseParser.isSuccess(url, true)) {
            JSONObject joData = HttpManager.parseData(url);
            try {
                // The watchword key is required; if it is missing, the method returns null.
                String text = joData.getString("watchword");
                return text;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Each entry is mapped to LiveRedPacketBean with a new Gson instance; a JSON error discards
     * the whole list and returns null.
     */
    public BaseList<LiveRedPacketBean> getRedPacketList() {
        String url = ApiUrls.redPacketList(AccountSession.getUid(), liveUid, getLiveId());
        BaseList<LiveRedPacketBean> list = new BaseList<>();
        if (ResponseParser.parseList(list, url, true)) {
            try {
                JSONObject data = list.getData();
                JSONArray joList = data.getJSONArray("list");
                int size = joList.length();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        list.add(new Gson().fromJson(joList.get(i).toString(), LiveRedPacketBean.class));
                    }
                }
                return list;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns the server's result code as the count, so the meaning of a negative or error code
     * depends on the server.
     */
    public int getRedPacketCount(int id, int opt) {
        String url = ApiUrls.redPacketCount(liveUid, AccountSession.getUid(), id, opt);
        return ResponseParser.getResultCode(url, true);
    }

    /**
     * Reuses the room-setting endpoint with the caller's uid as both actor and target. index goes
     * into the liveType slot, liveId into the extra slot, and the result code serves as the count.
     */
    public int getCountByType(int id, int index, int liveId) {
        String url = ApiUrls.roomSetting(liveUid, AccountSession.getUid(), AccountSession.getUid(), id, 0, null, index, liveId);
        return ResponseParser.getResultCode(url, true);
    }

    /**
     * 获取房间消息历史记录
     */
    public List<ChatMessage> getRoomMsgHistory(long liveType) {
        // liveType is the only input to the history url; liveUid is not used.
        String url = ApiUrls.msgHistory(liveType);
        ApiResult response = new ApiResult();
        if (ResponseParser.parse(response, url, false)) {
            JSONObject joData = response.getData();
            JSONArray joArray = joData.optJSONArray("msg_history");
            // Returns null both on a failed parse and on an empty or missing msg_history, never an
            // empty list.
            if (joArray != null && joArray.length() > 0) {
                int size0 = joArray.length();
                List<ChatMessage> msgList = new ArrayList<>();
                for (int i0 = 0; i0 < size0; i0++) {
                    try {
                        JSONObject msgJson = joArray.getJSONObject(i0);
                        // An entry with data_list yields several messages and takes precedence
                        // over data, which yields one. Entries with neither key are skipped.
                        if (msgJson.has("data_list")) {
                            JSONArray dataArray = msgJson.getJSONArray("data_list");
                            for (int i1 = 0; i1 < dataArray.length(); i1++) {
                                ChatMessage msg = MessageParser.parse(dataArray.getJSONObject(i1), true);
                                if (msg != null) {
                                    // Game messages loaded from history are marked finished before
                                    // prepare runs, so they appear as ended games.
                                    if (msg.game != null) {
                                        msg.game.isEnd = true;
                                    }
                                    msg.prepare();
                                    msgList.add(msg);
                                }
                            }
                        } else if (msgJson.has("data")) {
                            ChatMessage msg = MessageParser.parse(msgJson.getJSONObject("data"), true);
                            if (msg != null) {
                                if (msg.game != null) {
                                    msg.game.isEnd = true;
                                }
                                msg.prepare();
                                msgList.add(msg);
                            }
                        }
                    } catch (JSONException e) {
                        // A JSON error skips only the current entry, and the loop goes on to the
                        // next one.
                        e.printStackTrace();
                    }
                }

                return msgList;
            }
        }
        return null;
    }

    /**
     * Same parsing as getRoomMoreInfo against a different endpoint; readData failures give null.
     */
    public LiveMoreBean getRoomExtra() {
        String url = ApiUrls.roomExtra(AccountSession.getUid(), liveUid, getLiveId());
        LiveMoreBean bean = new LiveMoreBean();
        if (ResponseParser.parse(bean, url, true)) {
            try {
                bean.readData();
                return bean;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * After a successful parse the bean is returned even if readData throws.
     */
    public LiveCoverDecorateBean getCoverDecorate() {
        String url = ApiUrls.coverDecorate(liveUid, AccountSession.getUid());
        LiveCoverDecorateBean bean = new LiveCoverDecorateBean();
        if (ResponseParser.parse(bean, url, true)) {
            try {
                bean.readData();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return bean;
        }
        return null;
    }

    /**
     * The requested isAuth is stored on the bean as type. An anchor_type outside 0 to 3 is forced
     * to 1; for example, 5 becomes 1, while 0 and 3 are kept.
     */
    public LiveHourBean getHourInfo(int isAuth) {
        String url = ApiUrls.hourInfo(liveUid, AccountSession.getUid(), isAuth);
        LiveHourBean bean = ResponseParser.parseBean(LiveHourBean.class, url, true);
        if (bean != null) {
            bean.type = isAuth;
            if (bean.anchor_type < 0 || bean.anchor_type > 3) {
                bean.anchor_type = 1;
            }
        }
        return bean;
    }

    /**
     * Returns null for a failed parse, a JSON error or an empty list, so callers never receive an
     * empty list.
     */
    public List<String> getStringList(int type) {
        String url = ApiUrls.textList(type);
        ApiResult bean = new ApiResult();
        if (ResponseParser.parse(bean, url, true)) {
            try {
                JSONObject data = bean.getData();
                JSONArray list = data.getJSONArray("list");
                int size = list.length();
                if (size > 0) {
                    List<String> b = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        b.add(list.getString(i));
                    }
                    return b;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * The id and getLiveId are both sent; the boolean is only the request's success.
     */
    public boolean getRoomBlockInfo(long id) {
        String url = ApiUrls.roomBlock(AccountSession.getUid(), id, getLiveId());
        return ResponseParser.isSuccess(url, true);
    }

    /**
     * Returns the bean only if readData succeeds.
     */
    public LiveDanmakuBean getDanmakuConfig() {
        String url = ApiUrls.danmakuConfig(liveUid, AccountSession.getUid());
        LiveDanmakuBean bean = new LiveDanmakuBean();
        if (ResponseParser.parse(bean, url, true)) {
            try {
                bean.readData();
                return bean;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Always returns the bean. Any error while reading the optional pk, talk or qualifying blocks
     * is swallowed, leaving the fields read before it in place.
     */
    public LiveRoomBean getRoomDetail(long touid) {
        String url = ApiUrls.roomDetail(liveUid, AccountSession.getUid(), touid);
        LiveRoomBean bean = new LiveRoomBean();
        if (ResponseParser.parse(bean, url, false)) {
            try {
                JSONObject data = bean.getData();
                bean.talkSyncTms = data.optLong("syn_tms");
                // Each block gets a new LivePkBean only when its key is present; otherwise the
                // field stays as the constructor left it.
                if (data.has("talk_pk")) {
                    bean.pkInfo = new LivePkBean();
                    JSONObject jo = data.getJSONObject("talk_pk");
                    bean.pkInfo.readJson(jo);
                }
                if (data.has("talk")) {
                    JSONObject jo = data.getJSONObject("talk");
                    bean.talkInfo = new LivePkBean();
                    bean.talkInfo.readJson(data.getJSONObject("talk"));
                }
                if (data.has("qualifying")) {
                    JSONObject jo = data.getJSONObject("qualifying");
                    bean.qualifyingInfo = new LivePkBean();
                    bean.qualifyingInfo.readJson(jo);
                }
                bean.isQualifyingOpen = data.optBoolean("is_qualifying_open");
            } catch (Exception e) {
            }
        }
        return bean;
    }

    /**
     * The bean is returned whatever the outcome. A JSON error stops reading partway, so later
     * sections stay unset.
     */
    public LivePkActionBean getPkWaitInfo(int mode, long timeout, long uidTo, long time, String cover) {
        String url = ApiUrls.pkWait(liveUid, AccountSession.getUid(), mode, timeout, uidTo, time, cover);
        LivePkActionBean bean = new LivePkActionBean();
        if (ResponseParser.parse(bean, url, true)) {
            JSONObject data = bean.getData();
            try {
                // Only mode 1 reads the config block. timeList is set to a new list whenever
                // config exists, even when time_list is empty.
                if (mode == 1) {
                    if (data.has("config")) {
                        JSONObject jo = data.optJSONObject("config");
                        bean.timeList = new ArrayList<>();
                        JSONArray timelist = jo.optJSONArray("time_list");
                        if (timelist != null && timelist.length() > 0) {
                            int size = timelist.length();
                            for (int i = 0; i < size; i++) {
                                bean.timeList.add(new TimeItem(timelist.getJSONObject(i).optLong("time"), timelist.getJSONObject(i).optBoolean("is_checked")));
                            }
                        }
                        bean.isMute = jo.optBoolean("mute");
                    }
                }
                // All five pk_wait fields are required; a missing one throws before user_list is
                // read, so userList also stays unset.
                if (data.has("pk_wait")) {
                    JSONObject jo = data.getJSONObject("pk_wait");
                    bean.rule = jo.getInt("match_rule");
                    bean.reward = jo.getInt("reward");
                    bean.time = jo.getInt("time");
                    bean.pkId = jo.getLong("pk_id");
                    bean.endTms = jo.getLong("end_tms");
                }
                // userList is assigned only when the array has entries, so an empty array leaves
                // it as it was.
                if (data.has("user_list")) {
                    JSONArray jaData = data.getJSONArray("user_list");
                    int size = jaData.length();
                    if (size > 0) {
                        bean.userList = new ArrayList<>();
                        JSONObject jo;
                        LiveUserBean b;
                        for (int i = 0; i < size; i++) {
                            jo = jaData.getJSONObject(i);
                            b = new LiveUserBean();
                            b.readJson(jo);
                            bean.userList.add(b);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return bean;
    }

    /**
     * The bean is returned on every path; the fields after the user list are all optional and
     * default when absent.
     */
    public LivePkActionBean getPkQualifying(int mode, long uidTo, long time) {
        String url = ApiUrls.pkQualifying(liveUid, AccountSession.getUid(), uidTo, mode, time);
        LivePkActionBean bean = new LivePkActionBean();
        if (ResponseParser.parse(bean, url, true)) {
            JSONObject data = bean.getData();
            try {
                if (data.has("user_list")) {
                    JSONArray jaData = data.getJSONArray("user_list");
                    int size = jaData.length();
                    if (size > 0) {
                        bean.userList = new ArrayList<>();
                        JSONObject jo;
                        LiveUserBean b;
                        for (int i = 0; i < size; i++) {
                            jo = jaData.getJSONObject(i);
                            b = new LiveUserBean();
                            b.readJson(jo);
                            bean.userList.add(b);
                        }
                    }
                }
                bean.endTms = data.optLong("end_tms");
                bean.qualifyingCover = data.optString("qualifying_cover");
                bean.qualifyingEndTms = data.optLong("qualifying_end_tms");
                bean.segmentPoint = data.optInt("segment_point");
                bean.segmentLevel = data.optInt("segment_level");
                bean.segmentName = data.optString("segment_name");
                bean.segmentUrl = data.optString("segment_url");
                bean.winningNum = data.optInt("winning_num");
                bean.winningChance = data.optString("winning_chance");
                bean.validNum = data.optInt("valid_num");
                bean.qualifyingSwitch = data.optInt("qualifying_switch");
                bean.qualifySeason = data.optString("qualify_season");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return bean;
    }

    /**
     * Reads the user list first. A JSON error there stops reading, so the match fields after it
     * keep their defaults.
     */
    public LivePkActionBean getPkMatchInfo(int pkId, long liveId, int pattern, boolean closeMic, String cover) {
        String url = ApiUrls.pkMatch(liveUid, AccountSession.getUid(), pkId, liveId, pattern, closeMic, cover);
        LivePkActionBean bean = new LivePkActionBean();
        if (ResponseParser.parse(bean, url, true)) {
            JSONObject data = bean.getData();
            try {
                if (data.has("user_list")) {
                    JSONArray jaData = data.getJSONArray("user_list");
                    int size = jaData.length();
                    if (size > 0) {
                        bean.userList = new ArrayList<>();
                        JSONObject jo;
                        LiveUserBean b;
                        for (int i = 0; i < size; i++) {
                            jo = jaData.getJSONObject(i);
                            b = new LiveUserBean();
                            b.readJson(jo);
                            bean.userList.add(b);
                        }
                    }
                }
                bean.isCanTalk = data.optBoolean("is_can_talk");
                bean.endTms = data.optLong("end_tms");
                bean.matchRule = data.optInt("match_rule");
                bean.uid = data.optLong("uid");
                bean.name = data.optString("name");
                bean.head = data.optString("head");
                bean.anchorLevel = data.optInt("anchor_level");
                bean.gender = data.optInt("gender");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return bean;
    }

    /**
     * type chooses the coupon action on couponId. A null result means either the request or
     * readData failed.
     */
    public LiveCouponActionBean doCouponAction(int type, String couponId) {
        String url = ApiUrls.couponAction(AccountSession.getUid(), type, couponId);
        LiveCouponActionBean bean = new LiveCouponActionBean();
        if (ResponseParser.parse(bean, url, true)) {
            try {
                bean.readData();
                return bean;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Global check with no room or user ids in the request.
     */
    public boolean isLiveEnabled() {
        return ResponseParser.isSuccess(ApiUrls.liveEnabled(), true);
    }

    /**
     * value is sent with the current room and caller; the boolean is the request's success.
     */
    public boolean isGiftEnabled(int value) {
        return ResponseParser.isSuccess(ApiUrls.giftSwitch(liveUid, AccountSession.getUid(), value), true);
    }

    /**
     * type is applied to the link between the caller and touid in the current room.
     */
    public boolean updateLinkState(long touid, int type) {
        String url = ApiUrls.linkState(AccountSession.getUid(), liveUid, touid, type);
        return ResponseParser.isSuccess(url, true);
    }

    /**
     * Only an OK bean is returned.
     */
    public QualifyingRecordBean getQualifyingRecord() {
        String url = ApiUrls.qualifyingRecord(liveUid, AccountSession.getUid());
        QualifyingRecordBean bean = ResponseParser.parseBean(QualifyingRecordBean.class, url, true);
        if (bean != null && bean.isOK()) {
            return bean;
        }
        return null;
    }

    /**
     * As with getCoverDecorate, a readData error still returns the bean after a successful parse.
     */
    public LiveHeadFrameBean getHeadFrame() {
        String url = ApiUrls.headFrame(liveUid, AccountSession.getUid());
        LiveHeadFrameBean bean = new LiveHeadFrameBean();
        if (ResponseParser.parse(bean, url, true)) {
            try {
                bean.readData();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return bean;
        }
        return null;
    }

    /**
     * Returns parseBean's result, which may be null.
     */
    public ApiResult getUserData(long uid) {
        String url = ApiUrls.userData(AccountSession.getUid(), uid);
        return ResponseParser.parseBean(ApiResult.class, url, true);
    }

    /**
     * The ApiResult is returned whether or not the parse succeeded; a touid of zero or below means
     * the current anchor.
     */
    public ApiResult getRoomShareInfo(long touid) {
        String url = ApiUrls.roomShareInfo(touid <= 0 ? liveUid : touid, AccountSession.getUid());
        ApiResult bean = new ApiResult();
        ResponseParser.parse(bean, url, true);
        return bean;
    }

    /**
     * Same fallback and same always-returned result as getRoomShareInfo, with opt added.
     */
    public ApiResult getRoomCheckInfo(long touid, int opt) {
        String url = ApiUrls.roomCheckInfo(touid <= 0 ? liveUid : touid, AccountSession.getUid(), opt);
        ApiResult bean = new ApiResult();
        ResponseParser.parse(bean, url, true);
        return bean;
    }

    /**
     * The flag is off and the result is returned whatever the parse outcome.
     */
    public ApiResult requestUserInfo(long liveType) {
        String url = ApiUrls.requestUser(AccountSession.getUid(), liveType);
        ApiResult bean = new ApiResult();
        ResponseParser.parse(bean, url, false);
        return bean;
    }

    /**
     * 关闭全部直播间
     */
    public void closeLiveRooms() {
        // Goes through the shared activity stack and closes every LiveRoomActivity. For each one
        // found while liveUid is positive, it first starts a background quit request.
        List<BaseActivity> actList = ActivityStack.activityList;
        if (actList == null) {
            return;
        }
        LiveRoomActivity liveRoomAct;
        for (Activity act : actList) {
            if (act != null && act instanceof LiveRoomActivity) {
                if (liveUid > 0) {
                    // liveUid is copied into a final local so the background quit uses the value
                    // at this moment, even if reset zeroes the field before the task runs.
                    final long kickUid = liveUid;
                    ThreadPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            quitRoom(kickUid, false);
                        }
                    });
                }
                liveRoomAct = (LiveRoomActivity) act;
                // closeRoom runs on the calling thread right after the quit task is queued,
                // without waiting for it to finish.
                liveRoomAct.closeRoom(null, false);
            }
        }
    }

    /**
     * 退出房间接口
     */
    public boolean quitRoom(long toUid, boolean alert) {
        // A plain quit is a kick with reason 0.
        return kickRoomUser(toUid, alert, 0);
    }

    /**
     * The caller's uid and reason are sent for toUid, and the alert flag is passed through.
     */
    public boolean kickRoomUser(long toUid, boolean alert, int reason) {
        String url = ApiUrls.quitRoom(AccountSession.getUid(), toUid, reason);
        return ResponseParser.isSuccess(url, alert);
    }

    /**
     * The whole data object is read through LiveUserBean.readJson; a JSON error gives null.
     */
    public LiveUserBean getRoomUserInfo(long touid, long roomUid) {
        String url = ApiUrls.roomUserInfo(AccountSession.getUid(), touid, roomUid);
        if (ResponseParser.isSuccess(url, true)) {
            JSONObject joData = HttpManager.parseData(url);
            try {
                LiveUserBean bean = new LiveUserBean();
                bean.readJson(joData);
                return bean;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Constructing the task is the whole call; the activity is passed twice, and the instance is
     * not kept.
     */
    public void queryUserInfo(BaseActivity activity, long uid, String name) {
        new UserInfoQueryTask(this, activity, "正在查询...", false, uid, name, activity);
    }

    public String getSessionId() {
        if (hasRoom()) {
            return sessionId;
        } else {
            return null;
        }
    }

    /**
     * A uid of zero or below uses the current anchor. The result is returned without an isOK
     * check, unlike getFansClubSummary.
     */
    public LiveFansClubPageBean getFansClubDetail(long uid) {
        long id = uid <= 0 ? liveUid : uid;
        String url = ApiUrls.fansClubDetail(id, AccountSession.getUid());
        LiveFansClubPageBean bean = ResponseParser.parseBean(LiveFansClubPageBean.class, url, true);
        return bean;
    }

    /**
     * Same fallback as getFansClubDetail, but only an OK bean is returned.
     */
    public LiveFansClubPageBean getFansClubSummary(long uid) {
        long id = uid <= 0 ? liveUid : uid;
        String url = ApiUrls.fansClubSummary(id, AccountSession.getUid());
        LiveFansClubPageBean bean = ResponseParser.parseBean(LiveFansClubPageBean.class, url, true);
        if (bean != null && bean.isOK()) {
            return bean;
        }
        return null;
    }

    /**
     * 获取房间更多信息
     *
     * @return null：系统错误   否则正确
     */
    public LiveMoreBean getRoomAttachInfo() {
        // Same parsing and null-on-failure rule as getRoomMoreInfo, against the attach-info
        // endpoint.
        String url = ApiUrls.roomAttachInfo(AccountSession.getUid(), liveUid, getLiveId());
        LiveMoreBean bean = new LiveMoreBean();
        if (ResponseParser.parse(bean, url, true)) {
            try {
                bean.readData();
                return bean;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * The parameter hides the field, so this.liveUid is the fallback when the argument is zero or
     * below.
     */
    public LiveFansClubPageBean getFansClubPage(long liveUid) {
        long id = liveUid <= 0 ? this.liveUid : liveUid;
        String url = ApiUrls.fansClubPage(id, AccountSession.getUid());
        LiveFansClubPageBean bean = ResponseParser.parseBean(LiveFansClubPageBean.class, url, true);
        if (bean != null && bean.isOK()) {
            return bean;
        }
        return null;
    }

    /**
     * Each tag group is mapped with Gson. A JSON error returns null, while a missing tag list
     * still returns the bean with no groups.
     */
    public LivePrepareBean getPrepareTags() {
        String url = ApiUrls.prepareTags(liveUid, AccountSession.getUid());
        LivePrepareBean bean = new LivePrepareBean();
        if (ResponseParser.parse(bean, url, true)) {
            JSONObject data = bean.getData();
            try {
                JSONArray tagList = data.optJSONArray("new_tag_list");
                if (tagList != null && tagList.length() > 0) {
                    bean.tagTypeList = new ArrayList<>();
                    int size = tagList.length();
                    JSONObject jo;
                    LivePrepareTagTypeBean tagBean;
                    for (int i = 0; i < size; i++) {
                        jo = tagList.getJSONObject(i);
                        tagBean = new Gson().fromJson(jo.toString(), LivePrepareTagTypeBean.class);
                        bean.tagTypeList.add(tagBean);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            return bean;
        }
        return null;
    }

    /**
     * Calls the entry endpoint in its non-slide form with zero index and source, and uses only its
     * success.
     */
    public boolean checkCallable(long id, boolean alert) {
        String url = ApiUrls.willEnterRoom(AccountSession.getUid(), id, false, 0, 0);
        return ResponseParser.isSuccess(url, alert);
    }

    /**
     * 开播准备界面
     */
    public LivePrepareBean getPrepareInfo() {
        // If live_uid is positive, the bean is returned with just that field, and the rest of the
        // response, including the honor data on the manager, is not read.
        String url = ApiUrls.prepareInfo(AccountSession.getUid());
        LivePrepareBean bean = new LivePrepareBean();
        if (ResponseParser.parse(bean, url, true)) {
            JSONObject data = bean.getData();
            try {
                bean.liveUid = data.optLong("live_uid");

                if (bean.liveUid > 0) {
                    return bean;
                }

                bean.isQK = data.optBoolean("is_qk");
                bean.mode = data.optInt("mode");
                bean.head = data.optString("cover1");
                bean.title = data.optString("title");
                bean.cover2 = data.optString("cover2");
                bean.title2 = data.optString("title2");
                bean.notice = data.optString("notice");
                bean.anchorLevel = data.optInt("anchor_level_360");
                bean.isNewAnchor = data.optBoolean("new_anchor");
                bean.isParty = data.optBoolean("is_party");
                bean.realName = data.optString("real_name");
                bean.idNumber = data.optString("id_number");
                bean.phone = data.optString("phone");
                bean.needRpReason = data.optString("need_rp_reason");
                bean.shareHeatText = data.optString("share_heart_text");

                // enterList is created only when enter_list has entries; each entry is mapped with
                // Gson.
                JSONArray enterArray = data.optJSONArray("enter_list");
                if (enterArray != null && enterArray.length() > 0) {
                    bean.enterList = new ArrayList<>();
                    int size = enterArray.length();
                    JSONObject jo;
                    LivePrepareH5EnterBean enterBean;
                    for (int i = 0; i < size; i++) {
                        jo = enterArray.getJSONObject(i);
                        enterBean = new Gson().fromJson(jo.toString(), LivePrepareH5EnterBean.class);
                        bean.enterList.add(enterBean);
                    }
                }

                JSONArray tagList = data.optJSONArray("new_tag_list");
                if (tagList != null && tagList.length() > 0) {
                    bean.tagTypeList = new ArrayList<>();
                    int size = tagList.length();
                    JSONObject jo;
                    LivePrepareTagTypeBean tagBean;
                    for (int i = 0; i < size; i++) {
                        jo = tagList.getJSONObject(i);
                        tagBean = new Gson().fromJson(jo.toString(), LivePrepareTagTypeBean.class);
                        bean.tagTypeList.add(tagBean);
                        // After each group is added, every tag in every group collected so far
                        // gets its group's name as type, so once the loop ends every tag carries
                        // the name of its own group.
                        for (LivePrepareTagTypeBean tagTypeBean : bean.tagTypeList) {
                            for (LivePrepareTagTypeBean.LivePrepareTag bb : tagTypeBean.list) {
                                bb.type = tagTypeBean.name;
                            }
                        }
                    }
                }

                // The honor data is stored on the manager, not the bean, and is reset to null when
                // absent, so stale honors do not survive a new response.
                JSONObject oldHonor = data.optJSONObject("old_honor");
                if (oldHonor != null) {
                    this.oldHonor = new LiveHonorBean();
                    this.oldHonor.type = oldHonor.optInt("type");
                    this.oldHonor.name = oldHonor.optString("name");
                    this.oldHonor.des = oldHonor.optString("des");
                } else {
                    this.oldHonor = null;
                }

                JSONArray honorArray = data.optJSONArray("honor_list");
                if (honorArray != null && honorArray.length() > 0) {
                    honorList = new ArrayList<>();
                    int size = honorArray.length();
                    JSONObject jo;
                    LiveHonorBean honorBean;
                    for (int i = 0; i < size; i++) {
                        jo = honorArray.getJSONObject(i);
                        honorBean = new LiveHonorBean();
                        honorBean.type = jo.optInt("type");
                        honorBean.name = jo.optString("name");
                        honorBean.des = jo.optString("des");
                        honorList.add(honorBean);
                    }
                } else {
                    honorList = null;
                }

                // When a price list exists, 0 is put at its front and old_price is read. For
                // example, [10,20] becomes [0,10,20]. Without a list, price keeps its default.
                bean.priceList = JsonFieldUtils.getIntList(data, "price_list");
                if (bean.priceList != null && bean.priceList.size() > 0) {
                    bean.priceList.add(0, 0);
                    bean.price = data.optInt("old_price");
                }

                bean.cover3 = data.optString("cover3");
                bean.normal_des = data.optString("normal_des");
                bean.party_des = data.optString("party_des");

                // live_method is read only when present, through readJson on a new
                // LivePrepareH5EnterBean.
                if (data.has("live_method")) {
                    bean.live_method = new LivePrepareH5EnterBean();
                    bean.live_method.readJson(data.getJSONObject("live_method"));
                }
                bean.shareBean = ShareBean.getInfo(data);
                bean.shareType = data.optInt("share_type");

            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            return bean;
        }
        return null;
    }

    /**
     * Builds the list from the "list" array; any JSON error gives null rather than a partial list.
     */
    public BaseList<LiveUserBean> getUserList(boolean alert) {
        BaseList<LiveUserBean> d = new BaseList<>();
        if (ResponseParser.parse(d, ApiUrls.userList(AccountSession.getUid()), alert)) {
            try {
                JSONArray jaData = d.getData().getJSONArray("list");
                LiveUserBean b;
                for (int i = 0; i < jaData.length(); i++) {
                    b = new LiveUserBean();
                    b.readJson(jaData.getJSONObject(i));
                    d.add(b);
                }
                return d;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * The target uid and the current room are both sent.
     */
    public LivePerformGuestsBean getPerformGuests(long uid) {
        String url = ApiUrls.performGuests(AccountSession.getUid(), uid, liveUid);
        return ResponseParser.parseBean(LivePerformGuestsBean.class, url, true);
    }

    public LivePerformGuestsBean getPerformGuestList() {
        String url = ApiUrls.performGuestList(liveUid, AccountSession.getUid(), mode);
        return ResponseParser.parseBean(LivePerformGuestsBean.class, url, true);
    }

    /**
     * Sends the room mode, target uid, gift id and enable flag; only an OK bean is returned.
     */
    public LiveForgingBean getForgingInfo(long uid, int giftId, boolean enable) {
        String url = ApiUrls.forging(liveUid, AccountSession.getUid(), mode, uid, giftId, enable);
        LiveForgingBean bean = ResponseParser.parseBean(LiveForgingBean.class, url, true);
        if (bean != null && bean.isOK()) {
            return bean;
        }
        return null;
    }

    /**
     * value 1 parses with the flag off and other values with it on; the ApiResult is returned in
     * either case.
     */
    public ApiResult getSeatInfo(long id, int value, String info, long value2) {
        String url = ApiUrls.seat(liveUid, AccountSession.getUid(), id, value, info, value2);
        ApiResult result = new ApiResult();
        if (value == 1) {
            ResponseParser.parse(result, url, false);
        } else {
            ResponseParser.parse(result, url, true);
        }
        return result;
    }

    /**
     * Fills the passed bean, or a new one, with the end-of-live summary. The incoming bean's id (0
     * when null) identifies which live to summarize, and the bean is returned even if the parse
     * fails.
     */
    public LiveOverBean fillOverInfo(LiveOverBean bean) {
        long id = 0;
        if (bean != null) {
            id = bean.id;
        }
        String url = ApiUrls.liveOver(liveUid, AccountSession.getUid(), id);
        if (bean == null) {
            bean = new LiveOverBean();
        }
        if (ResponseParser.parse(bean, url, false)) {
            JSONObject jo = bean.getData();
            JSONArray ja;
            bean.isQK = jo.optBoolean("is_qk");
            bean.title = jo.optString("title");
            bean.uid = jo.optLong("uid");
            bean.head = jo.optString("head");
            bean.isFollow = jo.optBoolean("is_follow");
            bean.start = jo.optLong("start_tms");
            bean.end = jo.optLong("end_tms");
            bean.userNum = jo.optInt("user_num");
            bean.fansNum = jo.optInt("new_fans_num");
            bean.points = jo.optLong("live_point");
            bean.roomId = jo.optLong("room_id");
            // Each paying user needs a uid. An entry without one is skipped while the rest are
            // kept, because the catch sits inside the loop.
            ja = jo.optJSONArray("new_pay_users");
            if (ja != null && ja.length() > 0) {
                bean.userList = new ArrayList<>();
                int size = ja.length();
                for (int i = 0; i < size; i++) {
                    try {
                        JSONObject joUser = ja.getJSONObject(i);
                        LiveUserBean b = new LiveUserBean();
                        b.uid = joUser.getLong("uid");
                        b.name = joUser.optString("name");
                        b.head = joUser.optString("head");
                        bean.userList.add(b);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // A non-empty followed list is shown under the following label; otherwise the hot list
            // is used under the other-popular label.
            ja = jo.optJSONArray("list_follow");
            if (ja != null && ja.length() > 0) {
                bean.liveListTag = "我的关注";
                bean.liveList = LiveListBean.getList(jo, "list_follow");
            } else {
                bean.liveListTag = "其他热门";
                bean.liveList = LiveListBean.getList(jo, "list_hot");
            }
            // recommendLastTms takes the tms of the last recommendation so the next page can be
            // requested through getOverRecommend. For example, a list ending with tms 1700 stores
            // 1700.
            bean.recommendJsonArray = jo.optJSONArray("recommend_list");
            if (bean.recommendJsonArray != null && bean.recommendJsonArray.length() > 0) {
                try {
                    JSONObject j = bean.recommendJsonArray.getJSONObject(bean.recommendJsonArray.length() - 1);
                    bean.recommendLastTms = j.optLong("tms");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // closeReason is overwritten only when reason is non-empty, so a value already on the
            // bean survives an empty reason.
            String a = jo.optString("reason");
            if (!TextUtils.isEmpty(a)) {
                bean.closeReason = a;
            }
            bean.name = jo.optString("name");
            bean.anchorLevel = jo.optInt("anchor_level");
            bean.note = jo.optString("note");
            bean.bills = jo.optString("bills");
            bean.topHeat = jo.optString("top_heat");
            bean.interactiveNum = jo.optInt("interactive_num");
            bean.payNum = jo.optInt("pay_num");
            bean.liveExp = jo.optInt("live_exp");
            bean.curExp = jo.optInt("cur_exp");
            bean.totalExp = jo.optInt("total_exp");
            bean.liveNum = jo.optInt("live_num");
            // giftUser is built only when the key exists; the bean's other fields are all read
            // with defaults.
            if (jo.has("gift_user")) {
                bean.giftUser = new LiveAnchorBean(jo.optJSONObject("gift_user"));
            }
            bean.bannerList = BannerUtil.parseList(jo, "banner_list");
            bean.shareNote = jo.optString("share_note");
            bean.share = ShareBean.getInfo(jo);
            bean.share_num = jo.optString("share_num");
            bean.share_des = jo.optString("share_des");
            bean.visitor_num = jo.optString("visitor_num");
            bean.visitor_des = jo.optString("visitor_des");
        }
        return bean;
    }

    /**
     * Fetches the next page of recommendations after tms. As in fillOverInfo, the last item's tms
     * becomes the cursor for the following call.
     */
    public LiveOverBean getOverRecommend(long recommendId, long tms) {
        String url = ApiUrls.overRecommend(liveUid, AccountSession.getUid(), recommendId, tms);
        LiveOverBean bean = new LiveOverBean();
        if (ResponseParser.parse(bean, url, false)) {
            JSONObject jo = bean.getData();
            bean.recommendJsonArray = jo.optJSONArray("list");
            if (bean.recommendJsonArray != null && bean.recommendJsonArray.length() > 0) {
                try {
                    JSONObject j = bean.recommendJsonArray.getJSONObject(bean.recommendJsonArray.length() - 1);
                    bean.recommendLastTms = j.optLong("tms");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return bean;
    }

    /**
     * The target, the caller and the perform values are sent; no room id from this manager is
     * used.
     */
    public boolean updatePerformState(long touid, long ulu, int value, long toTms) {
        String url = ApiUrls.performState(touid, AccountSession.getUid(), ulu, value, toTms);
        return ResponseParser.isSuccess(url, true);
    }

    /**
     * oldUid is sent as the room target in place of liveUid.
     */
    public boolean updateRoomPk(long oldUid, long token, int type, long userId, String userLat, int opt, int val) {
        String url = ApiUrls.roomPk(oldUid, AccountSession.getUid(), token, type, userId, userLat, opt, val);
        return ResponseParser.isSuccess(url, true);
    }

    /**
     * All arguments go into the request in order; the parsed bean may be null.
     */
    public LiveCreateLiveBean createLive(int opt, String title, String des,
                                         String url, long liveType, int type, int toUid, long liveId, int value) {
        String url2 = ApiUrls.createLive(opt, AccountSession.getUid(), title, des, url, liveType, type, toUid, liveId, value);
        return ResponseParser.parseBean(LiveCreateLiveBean.class, url2, true);
    }

    /**
     * text, url and id go into the request with the caller's uid, and parseBean's result is
     * returned as it is.
     */
    public LiveCreateLiveBean createLiveWithCover(String text, String url, int id) {
        String url2 = ApiUrls.createLiveWithCover(AccountSession.getUid(), text, url, id);
        return ResponseParser.parseBean(LiveCreateLiveBean.class, url2, true);
    }

    /**
     * Returns the bean after a successful parse even when readData throws, and null otherwise.
     */
    public LiveTaskBean getTaskInfo() {
        String url = ApiUrls.taskInfo(liveUid, AccountSession.getUid());
        LiveTaskBean bean = new LiveTaskBean();
        if (ResponseParser.parse(bean, url, true)) {
            try {
                bean.readData();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return bean;
        }
        return null;
    }

    /**
     * Same rule as getTaskInfo: a parse failure gives null, while a readData failure keeps the
     * bean.
     */
    public LiveChatPopBean getChatPopInfo() {
        String url = ApiUrls.chatPop(liveUid, AccountSession.getUid());
        LiveChatPopBean bean = new LiveChatPopBean();
        if (ResponseParser.parse(bean, url, true)) {
            try {
                bean.readData();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return bean;
        }
        return null;
    }

    /**
     * The bean is returned in all cases. The recommend object is required, and a missing one is
     * only printed.
     */
    public LiveRoomRecommendBean getRoomRecommend() {
        String url = ApiUrls.roomRecommend(AccountSession.getUid(), liveUid);
        LiveRoomRecommendBean bean = new LiveRoomRecommendBean();
        if (ResponseParser.parse(bean, url, true)) {
            JSONObject data = bean.getData();
            try {
                bean.readData(data.getJSONObject("recommend"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return bean;
    }

    /**
     * Sends type, mode, roomBean's room id and the page; only an OK bean is returned.
     */
    public LivePartyRankBean getPartyRank(int type, int page) {
        String url = ApiUrls.partyRank(liveUid, type, mode, AccountSession.getUid(), getRoomId(), page);
        LivePartyRankBean bean = ResponseParser.parseBean(LivePartyRankBean.class, url, true);
        if (bean != null && bean.isOK()) {
            return bean;
        }
        return null;
    }

    /**
     * Returns an empty list, not null, when the server list is empty. uid, name, head, title and
     * time are required, so one incomplete entry gives null.
     */
    public List<LiveProgramBean> getProgramList() {
        String url = ApiUrls.programList(liveUid);
        ApiResult result = new ApiResult();
        if (ResponseParser.parse(result, url, true)) {
            try {
                JSONArray list = result.getData().getJSONArray("list");
                List<LiveProgramBean> ld = new ArrayList<>();
                int size = list.length();
                if (size > 0) {
                    LiveProgramBean b;
                    JSONObject o;
                    for (int i = 0; i < size; i++) {
                        o = list.getJSONObject(i);
                        b = new LiveProgramBean();
                        b.uid = o.getLong("uid");
                        b.name = o.getString("name");
                        b.head = o.getString("head");
                        b.title = o.getString("title");
                        b.time = o.getLong("time");
                        b.isLive = o.optBoolean("is_live");
                        ld.add(b);
                    }
                }
                return ld;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Sends the request on ThreadPool and ignores its result, so callers cannot tell whether it
     * succeeded.
     */
    public void sendRoomTask(final int value, final long touid) {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                ResponseParser.isSuccess(ApiUrls.roomTask(AccountSession.getUid(), value, touid), true);
            }
        });
    }

    /**
     * Shorthand that sends the task request with a touid of 0.
     */
    public void sendRoomRequest(final int requestType) {
        sendRoomTask(requestType, 0);
    }

    /**
     * Copies img_url into bannerImageUrl on each entry so the entries carry their image under
     * bannerImageUrl; the bean may be null.
     */
    public LiveActivePlayBean getActivePlayList() {
        LiveActivePlayBean bean = ResponseParser.parseBean(LiveActivePlayBean.class, ApiUrls.activePlayList(AccountSession.getUid()), true);
        if (bean != null && bean.list != null) {
            for (int i = 0; i < bean.list.size(); i++) {
                bean.list.get(i).bannerImageUrl = bean.list.get(i).img_url;
            }
        }
        return bean;
    }

    /**
     * Starts fetching entry data for uid in the background, so that a later willEnterRoom for the
     * same room can reuse it. It returns right away.
     */
    public void preloadWillEnterRoomInfo(final long uid, final int from) {
        LiveLog.log("房间", "加载房间 preloadWillEnterRoomInfo uid " + uid + " 预加载-请求开始");
        // Setting the target and clearing the old result together under the lock means a consumer
        // never pairs the new uid with an earlier response.
        synchronized (lock) {
            preloadUid = uid;
            preloadInfo = null;
        }
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // The start time is taken only in debug builds, where it is used to log how long
                // the request took.
                long startTime = DebugConfig.isDebug ? System.currentTimeMillis() : 0L;
                try {
                    String info = ApiUrls.willEnterRoom(AccountSession.getUid(), uid, false, 0, from);
                    // The response is stored only if no newer preload has replaced preloadUid;
                    // otherwise it is discarded.
                    synchronized (lock) {
                        if (preloadUid == uid) {
                            preloadInfo = info;
                        }
                    }
                    if (DebugConfig.isDebug) {
                        LiveLog.log("房间", "加载房间 preloadWillEnterRoomInfo uid " + uid
                                + " 预加载-请求结束 请求耗时：" + (System.currentTimeMillis() - startTime));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // On an exception, "" is stored instead of leaving null, so a willEnterRoom
                    // waiting for this uid stops polling and makes its own request.
                    synchronized (lock) {
                        if (preloadUid == uid) {
                            preloadInfo = "";
                        }
                    }
                    LiveLog.log("房间", "加载房间 preloadWillEnterRoomInfo uid " + uid + " 预加载-请求异常");
                }
            }
        });
    }

    /**
     * First stage of room entry. It uses a matching preload or makes its own request, then, inside
     * the lock, picks the stream engine from type, sets push state, gold and mode, and stores
     * isPay, title and price. An unsupported type or mode turns the result into a failure with an
     * upgrade message.
     */
    public ApiResult willEnterRoom(boolean isSlide, int slideIndex, int from) {
        LiveLog.log("房间", "加载房间 willEnterRoom slideIndex " + slideIndex + " 请求开始");
        // Snapshot compared under the lock after the response arrives; a change in between means
        // the room was switched and nothing is applied.
        long seq = requestSeq;
        // A preloadUid of 0 means no preload was started, and the method goes straight to its own
        // request.
        long uid = preloadUid;
        String response = null;
        if (uid > 0L) {
            // The preload is used only if it was started for the current liveUid; a preload for
            // any other room is dropped.
            if (uid == liveUid) {
                if (preloadInfo == null) {
                    LiveLog.log("房间", "加载房间 willEnterRoom slideIndex " + slideIndex + " 预加载-等待中");
                }
                // 等待预加载请求返回
                while (true) {
                    // Polls every 10 ms until the preload thread stores either a response or ""
                    // after an exception.
                    response = preloadInfo;
                    if (response != null) {
                        break;
                    }
                    try {
                        Thread.sleep(10L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The preload target can change while waiting, for example when a new preload
                // starts for another room; the waited-for text is then stale and is discarded.
                if (preloadUid != liveUid) {
                    LiveLog.log("房间", "加载房间 willEnterRoom slideIndex " + slideIndex + " 预加载-等待中-过时");
                    response = null;
                }
            } else {
                LiveLog.log("房间", "加载房间 willEnterRoom slideIndex " + slideIndex + " 预加载-过时");
                response = null;
            }
            // Both handoff fields are cleared whether or not the preload was used, so a consumed
            // or stale preload is never picked up by a later entry.
            preloadUid = 0L;
            preloadInfo = null;
        }
        // isEmpty covers both null (no usable preload) and "" (failed preload), and both lead to a
        // direct request.
        if (!TextUtils.isEmpty(response)) {
            LiveLog.log("房间", "加载房间 willEnterRoom slideIndex " + slideIndex + " 预加载-成功");
        } else {
            long startTime = DebugConfig.isDebug ? System.currentTimeMillis() : 0L;
            // A slide entry targets requestUid; otherwise the current liveUid is used.
            response = ApiUrls.willEnterRoom(AccountSession.getUid(), isSlide ? requestUid : liveUid, isSlide, slideIndex, from);
            if (DebugConfig.isDebug) {
                LiveLog.log("房间", "加载房间 willEnterRoom slideIndex " + slideIndex + " 请求耗时："
                        + (System.currentTimeMillis() - startTime));
            }
        }
        ApiResult result = new ApiResult();
        if (ResponseParser.parse(result, response, false)) {
            try {
                synchronized (lock) {
                    // 请求期间已切换房间则丢弃结果
                    if (seq != requestSeq) {
                        return result;
                    }
                    JSONObject data = result.getData();
                    // A positive live_uid that differs replaces liveUid, so the engine room id and
                    // anchor qid below use the server's anchor.
                    long anchorUid = data.optLong("live_uid");
                    if (anchorUid > 0L && anchorUid != liveUid) {
                        liveUid = anchorUid;
                    }
                    // type is required. A missing key throws JSONException, which the outer catch
                    // turns into a failed result with code 0.
                    int type = data.getInt("type");
                    String appId = data.optString("appid");
                    String myQid = data.optString("my_qid");
                    String sig = data.optString("sig");
                    int audioLevel = data.optInt("audio_level");
                    String streamId = data.optString("stream_id");
                    // Type 3 configures RtcEngineConfig, type 4 configures StreamEngineConfig, and
                    // any other type fails the entry before any engine setting or mode is touched.
                    if (type != 3) {
                        if (type != 4) {
                            result.setRC(0);
                            if (DebugConfig.isDebug) {
                                result.setError("请升级新版本 type " + type);
                            } else {
                                result.setError("请升级新版本");
                            }
                            return result;
                        }
                        StreamEngineConfig.appId = appId;
                        // An empty my_qid falls back to the caller's uid as text.
                        StreamEngineConfig.userId = TextUtils.isEmpty(myQid) ? String.valueOf(AccountSession.getUid()) : myQid;
                        StreamEngineConfig.sig = sig;
                        StreamEngineConfig.streamId = streamId;
                        StreamEngineConfig.audioLevel = audioLevel;
                        StreamEngineConfig.audioAgc = data.optInt("audio_agc");
                        StreamEngineConfig.audioAns = data.optInt("audio_ans");
                        StreamEngineConfig.audioAec = data.optInt("audio_aec");
                        if (liveUid > 0L) {
                            StreamEngineConfig.roomId = String.valueOf(liveUid);
                        }
                    } else {
                        RtcEngineConfig.appId = appId;
                        // With no my_qid, the cast applies before the multiply. For example, uid
                        // 12345 becomes the int 123450. Otherwise my_qid is parsed as an int.
                        RtcEngineConfig.uid = TextUtils.isEmpty(myQid) ? (int) AccountSession.getUid() * 10 : Integer.parseInt(myQid);
                        RtcEngineConfig.sig = sig;
                        RtcEngineConfig.token = data.optString("token0");
                        RtcEngineConfig.audioLevel = audioLevel;
                        if (liveUid > 0L) {
                            RtcEngineConfig.roomId = String.valueOf(liveUid);
                        }
                    }
                    // The engine flags are rewritten only when the type changes, and at most one
                    // of the two can be true.
                    if (StreamConfig.engineType != type) {
                        StreamConfig.engineType = type;
                        StreamConfig.useRtcEngine = type == 3;
                        StreamConfig.useStreamEngine = type == 4;
                    }
                    // Recorded for every accepted type, and after the liveUid update above.
                    StreamConfig.setAnchorQid(liveUid, data.optString("qid"));
                    // The push flag is both assigned and tested here. pushUrlList is replaced only
                    // when the array has entries, so an empty or missing list keeps the previous
                    // URLs.
                    if (StreamConfig.isPush = data.optBoolean("push")) {
                        JSONArray pushUrls = data.optJSONArray("push_url_list");
                        if (pushUrls != null && pushUrls.length() > 0) {
                            StreamConfig.pushUrlList = new ArrayList<>();
                            for (int i = 0; i < pushUrls.length(); i++) {
                                StreamConfig.pushUrlList.add(pushUrls.getString(i));
                            }
                        }
                    }
                    // The caller's gold is updated only when the response carries it.
                    if (data.has("gold")) {
                        AccountSession.setGold(data.getInt("gold"));
                    }
                    int roomMode = data.optInt("mode");
                    // The field is assigned before the check, so a rejected mode is still stored
                    // in mode.
                    mode = roomMode;
                    // Only modes 0, 2, 3 and 4 are accepted; for example, mode 1 fails with the
                    // upgrade message.
                    if (roomMode != 0 && roomMode != 2 && roomMode != 3 && roomMode != 4) {
                        result.setRC(0);
                        if (DebugConfig.isDebug) {
                            result.setError("请升级新版本 mode " + mode);
                        } else {
                            result.setError("请升级新版本");
                        }
                        return result;
                    }
                    // These three fields are reached only for an accepted type and mode on the
                    // current request sequence.
                    isPay = data.optBoolean("ispay");
                    title = data.optString("title");
                    price = data.optInt("price");
                }
            } catch (JSONException e) {
                // A parse error marks the result as failed; only debug builds attach the exception
                // text.
                e.printStackTrace();
                result.setRC(0);
                if (DebugConfig.isDebug) {
                    result.setError("解析异常 " + e.toString());
                }
            }
        }
        return result;
    }

    /**
     * Plain, non-preload entry with index 0 and no extra value.
     */
    public LiveRoomBean enterLive(long uid, boolean enterFlag, boolean alert, boolean extraFlag, int source) {
        return enterLive(false, uid, enterFlag, alert, extraFlag, source, 0, null);
    }

    /**
     * 进入房间，preload 为 true 时只做预加载
     */
    public LiveRoomBean enterLive(boolean preload, long uid, boolean enterFlag, boolean alert, boolean extraFlag,
                                  int source, int index, String extra) {
        // Preload mode records the target and clears any earlier room. It then runs the same
        // request below and stores the bean in preloadRoom for a later non-preload call.
        if (preload) {
            LiveLog.log("房间", "加载房间 enterLive uid " + uid + " 预加载-请求开始");
            enterUid = uid;
            preloadRoom = null;
        } else {
            // A non-preload call first tries the preloaded bean: it waits when the uids match and
            // drops a preload made for another room.
            if (enterUid > 0L) {
                LiveRoomBean room;
                if (enterUid == uid) {
                    if (preloadRoom == null) {
                        LiveLog.log("房间", "加载房间 enterLive uid " + uid + " 预加载-等待中");
                    }
                    // 等待预加载请求返回
                    while (true) {
                        // Polls every 10 ms. The preload branch stores its bean even when parsing
                        // fails, so the wait ends once that request returns.
                        room = preloadRoom;
                        if (room != null) {
                            break;
                        }
                        try {
                            Thread.sleep(10L);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The target may change while waiting because another preload started; the
                    // bean is then ignored.
                    if (enterUid != uid) {
                        LiveLog.log("房间", "加载房间 enterLive uid " + uid + " 预加载-等待中-过时");
                        room = null;
                    }
                } else {
                    LiveLog.log("房间", "加载房间 enterLive uid " + uid + " 预加载-过时");
                    room = null;
                }
                // The handoff is cleared before the bean is used, so a preload is consumed at most
                // once.
                enterUid = 0L;
                preloadRoom = null;
                // A preloaded bean that is not OK is only logged, and the code goes on to a fresh
                // request below.
                if (room != null) {
                    if (room.isOK()) {
                        LiveLog.log("房间", "加载房间 enterLive uid " + uid + " 预加载-成功");
                        return room;
                    }
                    LiveLog.log("房间", "加载房间 enterLive uid " + uid + " 预加载-异常 " + room.getError());
                }
            }
        }
        // In debug builds the enter request is timed and the time is logged.
        long startTime = DebugConfig.isDebug ? System.currentTimeMillis() : 0L;
        String url = ApiUrls.enterLive(AccountSession.getUid(), uid, enterFlag, extraFlag, source, index, extra);
        if (DebugConfig.isDebug) {
            LiveLog.log("房间", "加载房间 enterLive uid " + uid + " 请求耗时：" + (System.currentTimeMillis() - startTime));
        }
        LiveRoomBean bean = new LiveRoomBean();
        if (ResponseParser.parse(bean, url, alert)) {
            try {
                JSONObject data = bean.getData();
                // id is required, as anchor_uid is further down; if either is missing, the catch
                // marks the bean failed.
                bean.id = data.getLong("id");
                bean.isQK = data.optBoolean("is_qk");
                bean.mode = data.optInt("mode");
                bean.title = data.optString("title");
                bean.coverUrl = data.optString("cover");
                bean.start = data.optLong("live_time");
                bean.msgAnchor = data.optString("msg_anchor");
                bean.msgUser = data.optString("msg_user");
                bean.hotSpeak = data.optString("hot_speak");
                // The caller's cached name and head are replaced only with non-empty values from
                // the response.
                String myName = data.optString("my_name");
                if (!TextUtils.isEmpty(myName)) {
                    AccountSession.setName(myName);
                }
                String myHead = data.optString("my_head");
                if (!TextUtils.isEmpty(myHead)) {
                    AccountSession.setHead(myHead);
                }
                bean.role = data.optInt("role");
                bean.performTime = data.optLong("perform_time");
                bean.performUid = data.optLong("perform_uid");
                bean.performWillMode = data.optInt("perform_will_mode");
                bean.shareUrl = data.optString("share_url");
                bean.showGuide = data.optInt("show_guide");
                // The caller's level is updated only when the response carries a level.
                if (data.has("level")) {
                    AccountSession.setLevel(data.getInt("level"));
                }
                bean.isInvisible = data.optBoolean("invisible");
                bean.comingBgUrl = data.optString("coming_bg");
                bean.comingBgSvga = data.optString("coming_bg_svga");
                bean.comingPrefix = data.optString("coming_prefix");
                bean.comingSuffix = data.optString("coming_suffix");
                bean.enterEffectId = data.optInt("effect");
                // Effect animation details are read only when effect_svga is an object.
                JSONObject effect = data.optJSONObject("effect_svga");
                if (effect != null) {
                    bean.enterEffectSvgaUrl = effect.optString("svga_url");
                    bean.enterEffectSvgaFillType = effect.optInt("fill_type");
                }
                bean.uid = data.getLong("anchor_uid");
                bean.qid = data.optString("anchor_qid");
                // Records the anchor's qid for streaming, just as willEnterRoom does from its own
                // response.
                StreamConfig.setAnchorQid(bean.uid, bean.qid);
                bean.name = data.optString("anchor_name");
                bean.head = data.optString("anchor_head");
                bean.anchorUserLevel = data.optInt("anchor_user_level");
                bean.headFrame = data.optString("anchor_head_frame");
                bean.headDecorate = data.optString("anchor_head_decorate");
                bean.sex = data.optInt("anchor_gender");
                bean.isAnchorPassMute = data.optBoolean("is_anchor_pass_mute");
                bean.followState = data.optInt("follow_state");
                bean.callApplyCount = data.optInt("apply_hot_num");
                bean.bulletin = data.optString("notice");
                bean.isShowBulletin = data.optBoolean("is_show_notice");
                int roomMode = bean.mode;
                // The mode chooses which extra fields are read: 2 reads the next-performance
                // fields, 3 reads party points, PK state and seats, and every other mode reads the
                // call list.
                if (roomMode == 2) {
                    bean.performNextTime = data.optLong("perform_next_time");
                    bean.performMyVote = data.optInt("perform_my_vote");
                    bean.performHeartthrob = data.optString("perform_heartthrob");
                    bean.performNextName = data.optString("perform_next_name");
                    bean.performNextHead = data.optString("perform_next_head");
                } else if (roomMode == 3) {
                    bean.points = data.optInt("points");
                    bean.isHost = data.optBoolean("is_host");
                    bean.anchorBusy = data.optBoolean("anchor_busy");
                    bean.partyNoticeTitle = data.optString("party_notice_title");
                    bean.isPartyPkOpen = data.optBoolean("is_party_pk_open");
                    if (data.has("party_pk_info")) {
                        JSONObject jo = data.getJSONObject("party_pk_info");
                        bean.redCharm = jo.optInt("red_charm");
                        bean.redWeaponsLevel = jo.optInt("red_weapons_level");
                        bean.redWeaponsLines = jo.optInt("red_weapons_lines");
                        bean.redWeaponsStyle = jo.optString("red_weapons_style");
                        bean.blueCharm = jo.optInt("blue_charm");
                        bean.blueWeaponsLevel = jo.optInt("blue_weapons_level");
                        bean.blueWeaponsLines = jo.optInt("blue_weapons_lines");
                        bean.blueWeaponsStyle = jo.optString("blue_weapons_style");
                        bean.overTime = jo.optLong("over_time");
                        bean.fixedTime = jo.optLong("fixed_time");
                        bean.punishes = jo.optString("punishes");
                        bean.bestUserUid = jo.optLong("best_user_uid");
                        bean.bestUserHead = jo.optString("best_user_head");
                        bean.bestUserName = jo.optString("best_user_name");
                        // A non-zero over_time marks the melee as begun; for example, over_time 0
                        // leaves it false.
                        bean.isPartyPKMeleeBegin = bean.overTime != 0L;
                    }
                    bean.roomId = data.optLong("room_id");
                    // seat_list is required and must have at least 8 entries. With 6 entries,
                    // reading index 6 throws, and the bean is marked failed.
                    JSONArray seatArray = data.getJSONArray("seat_list");
                    bean.seat = new LiveRoomSeatBean[8];
                    for (int i = 0; i < 8; i++) {
                        JSONObject joSeat = seatArray.getJSONObject(i);
                        LiveRoomSeatBean seatBean = new LiveRoomSeatBean(i);
                        seatBean.readJson(joSeat);
                        bean.seat[i] = seatBean;
                    }
                } else {
                    // For modes other than 2 and 3, callList is always a list, empty when
                    // call_list is absent.
                    bean.callList = new ArrayList<>();
                    if (data.has("call_list")) {
                        JSONArray ja = data.getJSONArray("call_list");
                        int size = ja.length();
                        for (int i = 0; i < size; i++) {
                            JSONObject jo = ja.getJSONObject(i);
                            LiveUserBean b = new LiveUserBean();
                            b.readJson(jo);
                            bean.callList.add(b);
                        }
                    }
                }
                // Each pk, talk and qualifying block becomes a new LivePkBean only when its key
                // exists.
                if (data.has("talk_pk")) {
                    JSONObject jo = data.getJSONObject("talk_pk");
                    bean.pkInfo = new LivePkBean();
                    bean.pkInfo.readJson(jo);
                }
                if (data.has("talk")) {
                    JSONObject jo = data.getJSONObject("talk");
                    bean.talkInfo = new LivePkBean();
                    bean.talkInfo.readJson(jo);
                }
                if (data.has("qualifying")) {
                    JSONObject jo = data.getJSONObject("qualifying");
                    bean.qualifyingInfo = new LivePkBean();
                    bean.qualifyingInfo.readJson(jo);
                }
                // Activity fields are filled only when activity_info is present; otherwise they
                // keep the bean's defaults.
                if (data.has("activity_info")) {
                    JSONObject jo = data.getJSONObject("activity_info");
                    bean.activeTitle = jo.optString("title");
                    bean.activeUrl = jo.optString("url");
                    bean.activePic = jo.optString("pic");
                    bean.activeUrlTitle = jo.optString("url_title");
                }
                bean.fansName = data.optString("fans_name");
                bean.isNoBox = data.optBoolean("no_box");
                bean.noLuck = data.optBoolean("no_luck_new");
                bean.isRedPacketOpen = data.optBoolean("red_packet_open");
                bean.isTaskOpen = data.optBoolean("task_button_open");
                bean.promptContent = data.optString("prompt_content");
                bean.promptStyle = data.optInt("prompt_style");
                bean.isShowGame = data.optBoolean("show_stickpin");
                bean.gameStatus = data.optInt("game_status");
                bean.gameUserUid = data.optLong("game_user_uid");
                bean.gameUserHead = data.optString("game_user_head");
                bean.gameApplyStatus = data.optInt("game_apply_status");
                bean.gameApplyNum = data.optInt("game_apply_num");
            } catch (JSONException e) {
                e.printStackTrace();
                // A parse error marks the bean failed but still returns it. In preload mode it is
                // still stored, so a waiting consumer stops polling and rejects it through isOK.
                bean.setRC(0);
            }
        }
        // The bean is stored whatever its outcome, because a null preloadRoom would leave the
        // consumer in enterLive polling.
        if (preload) {
            preloadRoom = bean;
            LiveLog.log("房间", "加载房间 enterLive uid " + uid + " 预加载-请求结束");
        }
        return bean;
    }

    /**
     * Installs the wrapped listener only for admins and inspectors; the return value tells whether
     * it was installed.
     */
    public boolean bindLongClick(View anchor, final View.OnLongClickListener l) {
        if (AccountSession.isAdmin() || AccountSession.isInspector()) {
            anchor.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The wrapper returns false whatever the inner listener returns, so the long
                    // press is never reported as consumed.
                    l.onLongClick(v);
                    return false;
                }
            });
            return true;
        }
        return false;
    }

    /**
     * For admins and inspectors only, a long press queries the given user's info; returns whether
     * the listener was installed.
     */
    public boolean bindUserInfoLongClick(final BaseActivity activity, View anchor, final long uid, final String name) {
        if (AccountSession.isAdmin() || AccountSession.isInspector()) {
            anchor.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    queryUserInfo(activity, uid, name);
                    // Returning true reports the long press as consumed, unlike the wrapper in
                    // bindLongClick.
                    return true;
                }
            });
            return true;
        }
        return false;
    }
}
