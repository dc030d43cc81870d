/*
 * Wraps account and fan-club requests behind one lazily created shared instance. Each method
 * builds a request string with AccountApi and hands it to ResponseParser; on success, some methods
 * also pass it to HttpManager.parseData to get the JSON data object. Results come back as a bean,
 * list or flag, with null, false or an empty string on failure. Some calls also cache results in
 * public fields: fan lists and their paging cursors, the fan-club name and open flag, and the
 * contacts that loadMoreContacts pages from. reset clears only the three numeric cursors and
 * leaves cached lists and names in place.
 */
package unnamed;

import com.qk.flag.bean.VisitorBean;
import com.qk.flag.bean.WalletBean;
import com.qk.flag.gson.FansClubAnchorBean;
import com.qk.flag.gson.MeTagListBean;
import com.qk.flag.gson.MyFansNewBean;
import com.qk.flag.gson.MyJoinFansClubBean;
import com.qk.flag.main.account.MyInfo;
import com.qk.flag.module.contact.ContactBean;
import com.qk.flag.module.me.AuthSuccessBean;
import com.qk.flag.module.me.DHFanListInfo;
import com.qk.flag.module.me.HonorMedalInfo;
import com.qk.flag.module.me.MyAliFaceResult;
import com.qk.flag.module.me.QyUserInfo;
import com.qk.lib.common.base.BaseList;
import com.qk.lib.common.bean.CouponBean;
import com.qk.lib.common.bean.WebBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FansManager extends BaseManager {
    /**
     * Cached from loadFans for types 0 and 2; newFans is set on every successful loadFans call.
     */
    public List<MyFansNewBean.FansBean> fans;
    public List<MyFansNewBean.FansBean> newFans;
    public List<DHFanListInfo> dhFans;
    public String clubName;
    public boolean clubOpen;
    public List<ContactBean> contacts;
    public String nickname;
    /**
     * Paging cursors hold the tms of the last item of the latest page, or 0 for an empty page or
     * after reset.
     */
    public long fansCursor = 0;
    public long newFansCursor = 0;
    public long serverTime = 0;
    public boolean loaded;

    public static FansManager instance;

    /**
     * Synchronized so that concurrent first calls share one instance.
     */
    public synchronized static FansManager getInstance() {
        if (instance == null)
            instance = new FansManager();
        return instance;
    }

    @Override
    public void reset() {
        fansCursor = 0;
        serverTime = 0;
        newFansCursor = 0;
    }

    /**
     * Returns the ApiResult even when parsing reports failure, so callers must check its state
     * themselves.
     */
    public ApiResult requestAction(long skinTemplateId, final String phoneNumber) {
        String url = AccountApi.acceptChargeGift(MyInfo.getUid(), skinTemplateId, phoneNumber);
        ApiResult apiResult = new ApiResult();
        ResponseParser.parse(apiResult, url, true);
        return apiResult;
    }

    /**
     * Returns null when the call fails, when the data has no active_h5 key, or when reading it
     * throws a JSONException.
     */
    public WebBean getActiveH5() {
        String url = AccountApi.getActivePopup();
        if (ResponseParser.isSuccess(url, false)) {
            JSONObject data = HttpManager.parseData(url);
            try {
                if (data.has("active_h5"))
                    return WebBean.getInfo(data.getJSONObject("active_h5"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns the result only when both parsing and readData succeed; either failure yields null.
     */
    public MyAliFaceResult getFaceResult(final String ali_certify_id, final boolean skipCertifyH5, final int certifyMode) {
        String url = AccountApi.aliFaceBack(ali_certify_id, skipCertifyH5, certifyMode);
        MyAliFaceResult myAliFaceResult = new MyAliFaceResult();
        if (ResponseParser.parse(myAliFaceResult, url, true)) {
            try {
                myAliFaceResult.readData();
                return myAliFaceResult;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public ApiResult submitInfo(final String real_name, final String ali_face_cert_no, final String ali_return_url, final int certifyMode, final boolean skipCertifyH5) {
        String url = AccountApi.getAliFaceToken(real_name, ali_face_cert_no, ali_return_url, certifyMode, skipCertifyH5);
        ApiResult apiResult = new ApiResult();
        // Unlike requestAction, a failed parse returns null rather than the result object.
        if (ResponseParser.parse(apiResult, url, true))
            return apiResult;
        return null;
    }

    public String getAuthInfo() {
        String url = AccountApi.getAlipayAuthInfo();
        if (ResponseParser.isSuccess(url, false)) {
            JSONObject data = HttpManager.parseData(url);
            try {
                return data.getString("auth_info");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public AuthSuccessBean getAuthSuccess() {
        String url = AccountApi.getAuthOverPage();
        AuthSuccessBean authSuccessBean = new AuthSuccessBean();
        if (ResponseParser.parse(authSuccessBean, url, true)) {
            authSuccessBean.readJson(authSuccessBean.getData());
            return authSuccessBean;
        }
        return null;
    }

    /**
     * lastCouponId is the paging key passed through to the request. Any exception while reading
     * the list discards the partly filled list and returns null.
     */
    public BaseList<CouponBean> getCoupons(int couponType, long lastCouponId) {
        String url = AccountApi.getCouponList(MyInfo.getUid(), couponType, lastCouponId);
        BaseList<CouponBean> baseList = new BaseList<>();
        if (ResponseParser.parseList(baseList, url, true)) {
            JSONObject data = baseList.getData();
            try {
                JSONArray array = data.getJSONArray("list");
                for (int i = 0, len = array.length(); i < len; i++) {
                    JSONObject o = array.getJSONObject(i);
                    baseList.add(new CouponBean(o));
                }
                return baseList;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public MeTagListBean getMeTags() {
        String url = AccountApi.getCustomerTagList();
        MeTagListBean bean = ResponseParser.parseBean(MeTagListBean.class, url, true);
        if (bean != null && bean.isOK())
            return bean;
        return null;
    }

    /**
     * A readData failure is only printed; after a successful parse the bean is still returned.
     */
    public HonorMedalInfo getHonorMedal() {
        String url = AccountApi.getHonorMedalInfo(MyInfo.getUid());
        HonorMedalInfo honorMedalInfo = new HonorMedalInfo();
        if (ResponseParser.parse(honorMedalInfo, url, true)) {
            try {
                honorMedalInfo.readData();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return honorMedalInfo;
        }
        return null;
    }

    /**
     * On success, the cached dhFans and contacts are replaced by fresh lists before parsing. A
     * JSONException therefore leaves them partly filled while the method returns false. A missing
     * name key fails the whole call, whereas a missing open key defaults to false.
     */
    public boolean loadDhFans(final long anchorId) {
        final String url = AccountApi.getMyDhfan(anchorId);
        if (ResponseParser.isSuccess(url, true)) {
            dhFans = new ArrayList<>();
            contacts = new ArrayList<>();
            JSONObject data = HttpManager.parseData(url);
            try {
                clubOpen = data.optBoolean("open");
                clubName = data.getString("name");
                if (data.has("medal_list")) {
                    JSONArray array = data.getJSONArray("medal_list");
                    // Each medal entry must have uid, name, head, medal and day; one missing key
                    // aborts the rest of parsing.
                    for (int i = 0, len = array.length(); i < len; i++) {
                        JSONObject j = array.getJSONObject(i);
                        DHFanListInfo d = new DHFanListInfo();
                        d.uid = j.getLong("uid");
                        d.name = j.getString("name");
                        d.head = j.getString("head");
                        d.medal = j.getString("medal");
                        d.day = j.getInt("day");
                        dhFans.add(d);
                    }
                }
                if (data.has("dhfan_list")) {
                    JSONArray array = data.getJSONArray("dhfan_list");
                    for (int i = 0, len = array.length(); i < len; i++) {
                        JSONObject j = array.getJSONObject(i);
                        ContactBean c = new ContactBean();
                        // Entries that ContactBean.getInfo rejects are skipped rather than failing
                        // the call.
                        if (c.getInfo(j))
                            contacts.add(c);
                    }
                }
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * ts is the caller's paging cursor; the new cursor is stored in fansCursor or newFansCursor
     * for the next call.
     */
    public MyFansNewBean loadFans(final long uid, final long anchorId, final int fansType, final long ts) {
        final String url = AccountApi.getFansList(MyInfo.getUid(), anchorId, uid, fansType, ts);
        MyFansNewBean myFansNewBean = ResponseParser.parseBean(MyFansNewBean.class, url, false);
        if (myFansNewBean != null && myFansNewBean.isOK()) {
            newFans = myFansNewBean.new_list;
            // Types 0 and 2 refresh the main list, its cursor and serverTime. Type 1 only advances
            // newFansCursor, and any other type updates nothing but newFans. Example: a main list
            // whose last item has tms 5000 sets fansCursor to 5000, and an empty list resets it to
            // 0.
            if (fansType == 0 || fansType == 2) {
                fans = myFansNewBean.list;
                fansCursor = myFansNewBean.list.size() == 0 ? 0 : myFansNewBean.list.get(myFansNewBean.list.size() - 1).tms;
                serverTime = myFansNewBean.tms2;
            }
            if (fansType == 1) {
                newFansCursor = myFansNewBean.new_list.size() == 0 ? 0 : myFansNewBean.new_list.get(myFansNewBean.new_list.size() - 1).tms;
            }
            myFansNewBean.setNoDate(false);
            return myFansNewBean;
        }
        return null;
    }

    public FansClubAnchorBean getFansClubAnchor(int showType) {
        FansClubAnchorBean bean = ResponseParser.parseBean(FansClubAnchorBean.class, AccountApi.getMyFansClub(MyInfo.getUid(), showType), true);
        if (bean == null) return null;
        return bean.isOK() ? bean : null;
    }

    public MyJoinFansClubBean getJoinedFansClub() {
        MyJoinFansClubBean bean = ResponseParser.parseBean(MyJoinFansClubBean.class, AccountApi.getJoinFansClubList(MyInfo.getUid()), true);
        if (bean == null) return null;
        return bean.isOK() ? bean : null;
    }

    /**
     * Unlike most getters here, the wallet bean is returned without an isOK check. Each banner's
     * img_url is copied into bannerImageUrl.
     */
    public WalletBean getWallet() {
        WalletBean bean = ResponseParser.parseBean(WalletBean.class, AccountApi.getWallet(MyInfo.getUid()), true);
        if (bean != null && bean.banner_list != null) {
            for (int i = 0; i < bean.banner_list.size(); i++) {
                bean.banner_list.get(i).bannerImageUrl = bean.banner_list.get(i).img_url;
            }
        }
        return bean;
    }

    /**
     * Always returns a QyUserInfo; after a failed parse or readData it is simply left unfilled.
     */
    public QyUserInfo getQyUser() {
        final String url = AccountApi.getSimpleUserInfo(MyInfo.getUid());
        QyUserInfo qyUserInfo = new QyUserInfo();
        if (ResponseParser.parse(qyUserInfo, url, true))
            try {
                qyUserInfo.readData();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        return qyUserInfo;
    }

    public VisitorBean getVisitor(long id) {
        VisitorBean bean = ResponseParser.parseBean(VisitorBean.class, AccountApi.getVisitorRecordList(MyInfo.getUid(), id), true);
        if (bean != null && bean.isOK())
            return bean;
        return null;
    }

    /**
     * Pages from the tms of the last cached contact, so loadDhFans must have filled contacts
     * first; otherwise the method returns null. The request passes the fixed type value 4.
     */
    public List<ContactBean> loadMoreContacts() {
        if (contacts == null || contacts.size() == 0)
            return null;
        String url = AccountApi.getFollowList(MyInfo.getUid(), 4, contacts.get(contacts.size() - 1).tms);
        if (ResponseParser.isSuccess(url, true)) {
            JSONObject data = HttpManager.parseData(url);
            try {
                JSONArray array = data.getJSONArray("list");
                List<ContactBean> followList = new ArrayList<>();
                int length = array.length();
                // An empty page returns an empty list and keeps contacts as they were. Otherwise
                // the result is the old contacts followed by the accepted new ones, and it becomes
                // the new cache, so callers get the whole list rather than only the new page.
                if (length > 0) {
                    followList.addAll(contacts);
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        ContactBean bean = new ContactBean();
                        if (bean.getInfo(jsonObject)) {
                            followList.add(bean);
                        }
                    }
                    contacts = followList;
                }
                return followList;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * On success, caches the returned name and marks the club open; failure returns an empty
     * string and leaves the cache unchanged.
     */
    public String fetchClubName(final long anchorId) {
        String url = AccountApi.openDhfan(anchorId);
        if (ResponseParser.isSuccess(url, true)) {
            try {
                String str = HttpManager.parseData(url).getString("name");
                clubName = str;
                clubOpen = true;
                return str;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public boolean updateOpenState(final long anchorId, int showType) {
        String url = AccountApi.honorMedalAction(MyInfo.getUid(), anchorId, showType);
        return ResponseParser.isSuccess(url, true);
    }

    public boolean setClubName(final long anchorId, final String name) {
        String url = AccountApi.setFansName(anchorId, name);
        // Shows a success toast and updates the cached club name only when the request succeeds.
        if (ResponseParser.isSuccess(url, true)) {
            ToastUtil.show("设置成功");
            clubName = name;
            return true;
        }
        return false;
    }

    /**
     * Tags are sent as a JSON array in list order; an empty list sends an empty array.
     */
    public boolean submitTags(List<String> tags) {
        JSONArray tagsArray = new JSONArray();
        for (String tag : tags) tagsArray.put(tag);
        String url = AccountApi.updateCustomerTags(tagsArray);
        return ResponseParser.isSuccess(url, true);
    }
}
