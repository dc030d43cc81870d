/*
 * Shared singleton whose methods each call an AccountApi endpoint with the current user's uid from
 * MyInfo, parse the reply into a bean through ResponseParser, and return it. Except for
 * getRecommendAnchor, the bean getters return null both when parsing gives nothing and when the
 * bean is not OK, so a non-null result from them is always a successful one.
 */
package unnamed;

import com.google.gson.Gson;
import com.qk.flag.gson.VoiceCardBean;
import com.qk.flag.gson.VoiceSeaBean;
import com.qk.flag.gson.VoiceThawTipBean;
import com.qk.flag.main.account.MyInfo;
import com.qk.flag.module.home.FollowLiveBean;
import com.qk.flag.module.home.HomeFindPageBean;
import com.qk.lib.common.base.BaseList;
import com.qk.live.bean.LiveAnchorBean;

import java.util.List;

import org.json.JSONArray;

/**
 * 主播相关请求：发现页、推荐主播、关注的直播、声音卡片
 */
public class LiveAnchorManager extends BaseManager {

    /**
     * The field is public and set lazily by getInstance, so reading it directly can give null
     * before the first getInstance call.
     */
    public static LiveAnchorManager instance;

    public static synchronized LiveAnchorManager getInstance() {
        if (instance == null) {
            instance = new LiveAnchorManager();
        }
        return instance;
    }

    /**
     * tms 为上一页最后一项的 tms，首页为 0；失败时返回 null
     */
    public HomeFindPageBean getHomeFindPage(long tms) {
        HomeFindPageBean bean = ResponseParser.parseBean(HomeFindPageBean.class,
                AccountApi.getHomeFindPage(MyInfo.getUid(), tms), true);
        return bean != null && bean.isOK() ? bean : null;
    }

    /**
     * 调用方自己判断 isOK 和 uid
     */
    public LiveAnchorBean getRecommendAnchor() {
        // Returned exactly as parsed, so the result may be null as well as not OK.
        return ResponseParser.parseBean(LiveAnchorBean.class, AccountApi.getRecommendAnchor(MyInfo.getUid()), true);
    }

    /**
     * uids 为上一页的 uid_list，刷新时为 null；list 由 data 的 list 逐项读出
     */
    public FollowLiveBean loadFollowList(List<Long> uids, int type) {
        FollowLiveBean bean = ResponseParser.parseBean(FollowLiveBean.class,
                AccountApi.getFollowLiveList(MyInfo.getUid(), type, uids), true);
        if (bean == null || !bean.isOK()) {
            return null;
        }
        // The list is built fresh from data.list, replacing whatever the parser put in bean.list,
        // with one Gson-converted LiveAnchorBean per element in order.
        bean.list = new BaseList<>();
        JSONArray array = bean.getData().optJSONArray("list");
        if (array != null) {
            Gson gson = new Gson();
            for (int i = 0; i < array.length(); i++) {
                bean.list.add(gson.fromJson(array.optJSONObject(i).toString(), LiveAnchorBean.class));
            }
        }
        // An empty or missing list marks the bean as having no data.
        bean.setNoDate(bean.list.isEmpty());
        return bean;
    }

    public VoiceSeaBean getVoiceSea() {
        VoiceSeaBean bean = ResponseParser.parseBean(VoiceSeaBean.class, AccountApi.getVoiceSea(MyInfo.getUid()), true);
        return bean != null && bean.isOK() ? bean : null;
    }

    public VoiceCardBean getVoiceCard(long uid) {
        VoiceCardBean bean = ResponseParser.parseBean(VoiceCardBean.class,
                AccountApi.getVoiceCard(MyInfo.getUid(), uid), true);
        return bean != null && bean.isOK() ? bean : null;
    }

    public VoiceThawTipBean fetchThawTip(long uid, int type) {
        // Unlike the other calls, this one passes false as parseBean's last argument.
        VoiceThawTipBean bean = ResponseParser.parseBean(VoiceThawTipBean.class,
                AccountApi.getThawTip(MyInfo.getUid(), uid, type), false);
        return bean != null && bean.isOK() ? bean : null;
    }

    /**
     * 提交录好的声音（上传后的地址和时长）
     */
    public boolean submitVoice(String url, int duration) {
        // True only when ResponseParser judges the reply a success.
        return ResponseParser.isSuccess(AccountApi.submitVoice(MyInfo.getUid(), url, duration), true);
    }
}
