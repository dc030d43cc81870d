/*
 * Wraps each account, profile, relation, payment and message endpoint in a static method. Each
 * method packs its arguments into a JSON object, posts it and returns the raw response string.
 * buildParams turns alternating key/value arguments into that object. post sends it through
 * HttpManager.postWithSession, while login and register call HttpManager.postSecure directly. Only
 * getShortUrl reads its own response; every other method leaves parsing to the caller.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号、资料、关系、消息等业务接口
 * <p>
 * 每个方法对应一个接口，参数按键名放进请求，经 HttpManager 签名加密后发送，返回原始结果由调用方解析。<br/>
 * 登录、注册在取得 session 之前发送，不带 session（postSecure）；其余带 session（postWithSession）。
 */
public class AccountApi {

    /**
     * 测试环境下走 mock 服务器的接口
     */
    public static final String[] EMPTY = {};

    /**
     * keyValues 为键、值交替；值为 null 的键不发送
     */
    public static JSONObject buildParams(Object... keyValues) {
        JSONObject json = new JSONObject();
        try {
            // Reads the arguments two at a time, so a trailing key with no value is dropped.
            // Example: ("a", 1, "b") gives {"a":1}.
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                Object value = keyValues[i + 1];
                // Any Collection, such as a List<Long> of uids, is sent as a JSON array. A
                // JSONArray or JSONObject value is nested as it is, and a String that holds JSON
                // stays a string.
                if (value instanceof Collection) {
                    value = new JSONArray((Collection) value);
                }
                // Keys must be Strings, because the cast throws for anything else. Primitive
                // arguments are boxed, so a uid of 0 or a false flag is still sent.
                json.put((String) keyValues[i], value);
            }
        } catch (JSONException e) {
            // On a JSONException, the pairs added so far are still returned.
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Every method here except login and register goes through this one. Its keyValues must follow
     * buildParams' alternating key/value order.
     */
    public static String post(String uri, Object... keyValues) {
        return HttpManager.postWithSession(uri, buildParams(keyValues));
    }

    /* ---------------- 登录、注册 ---------------- */

    /**
     * type 0 账号密码、7 手机验证码、1/2/3 第三方；自动登录时 isAuto 为 true，pwd 为保存的凭证。
     * 手机登录时 unionid 位置传区号。
     */
    public static String login(int type, long uid, String account, String pwd, String token, boolean isAuto, String unionid) {
        // Booleans and numbers are sent as JSON values, not strings. So is_auto arrives as true or
        // false, and uid arrives as a number even when it is 0.
        return HttpManager.postSecure("login/login", buildParams("type", type, "uid", uid, "account", account,
                "pwd", pwd, "token", token, "is_auto", isAuto, "unionid", unionid));
    }

    /**
     * 参数位置按调用方（LoginManager.doRegister 的调用者）的实际含义命名
     */
    public static String register(int type, long uid, String account, String pwd, String token, String nick,
                                  String head, String area, String phone, String smsCode, String birth, int gender,
                                  String emailCode, String typesJson, int relation, String newToken) {
        // typesJson is a String, so the server receives it as a quoted string rather than a nested
        // array. Any field passed as null, such as an unused email code, is left out.
        return HttpManager.postSecure("login/register", buildParams("type", type, "uid", uid, "account", account,
                "pwd", pwd, "token", token, "nick", nick, "head", head, "area", area, "phone", phone,
                "sms_code", smsCode, "birth", birth, "gender", gender, "email_code", emailCode,
                "types", typesJson, "relation", relation, "new_token", newToken));
    }

    public static String syncUid(long uid) {
        // Sends with the session, so this call belongs after login has produced one.
        return post("login/sync_uid", "uid", uid);
    }

    /**
     * 找回密码：手机号、验证码、新密码
     */
    public static String submitNewPassword(String account, String phoneCode, String pwd) {
        return post("login/new_password", "account", account, "code", phoneCode, "pwd", pwd);
    }

    /**
     * 发送短信验证码：phone 手机号，scene 场景（1 登录、4 绑定、11 更换手机…），area 区号
     */
    public static String getVerificationCode(String phone, int scene, long uid, int rtype, String area) {
        return post("login/send_code", "phone", phone, "scene", scene, "uid", uid, "rtype", rtype, "area", area);
    }

    /**
     * 校验短信验证码，scene 与发送时相同
     */
    public static String checkVerificationCode(String phone, String code, int scene) {
        return post("login/check_code", "phone", phone, "code", code, "scene", scene);
    }

    public static String getPhoneTypeList() {
        // With no keyValues, buildParams returns an empty object, so the body is just {}.
        return post("login/phone_types");
    }

    /**
     * 按性别取随机头像
     */
    public static String getDictHead(int gender) {
        return post("login/dict_head", "gender", gender);
    }

    /**
     * 按性别取随机昵称
     */
    public static String getDictNick(int gender) {
        return post("login/dict_nick", "gender", gender);
    }

    /* ---------------- 绑定、密码 ---------------- */

    public static String bindMobile(long uid, String mobileNum, String mobileCode, String email, String emailCode, String phoneCode) {
        // The mobile and email fields travel in one request. Whichever ones are passed as null are
        // left out.
        return post("bind/mobile", "uid", uid, "mobile_num", mobileNum, "mobile_code", mobileCode, "email", email,
                "email_code", emailCode, "phone_code", phoneCode);
    }

    public static String bindThirdAccount(int type, String editSession, String code, String pwd) {
        // editSession is a plain field in the body, separate from the session that post attaches.
        return post("bind/third", "type", type, "edit_session", editSession, "code", code, "pwd", pwd);
    }

    public static String bindThirdAccountWithName(int type, String qqid, String openid, String nickname, String gender) {
        // gender is a String here, so it is sent as a quoted string, unlike the int gender in
        // register.
        return post("bind/third_name", "type", type, "qqid", qqid, "openid", openid, "nickname", nickname, "gender", gender);
    }

    public static String getAccountBindInfo(long uid) {
        return post("bind/info", "uid", uid);
    }

    public static String getMyMobile(long uid) {
        return post("bind/my_mobile", "uid", uid);
    }

    public static String getMyEmail(String vRad) {
        return post("bind/my_email", "v_rad", vRad);
    }

    public static String sendEmailCode(String email, int type) {
        return post("bind/send_email_code", "email", email, "type", type);
    }

    public static String checkEmailCode(String email, String code, int type) {
        return post("bind/check_email_code", "email", email, "code", code, "type", type);
    }

    public static String updatePassword(long uid, int type, String code, String pwd) {
        return post("bind/update_password", "uid", uid, "type", type, "code", code, "pwd", pwd);
    }

    public static String submitRealNameAuth(long uid, String idNumber, String realName, int type) {
        return post("auth/real_name", "uid", uid, "id_number", idNumber, "real_name", realName, "type", type);
    }

    public static String getAliFaceToken(String realName, String certNo, String returnUrl, int certifyMode, boolean skipCertifyH5) {
        // skipCertifyH5 is sent as a JSON boolean and certifyMode as a number. aliFaceBack sends
        // the same two values in the same way.
        return post("auth/face_token", "real_name", realName, "cert_no", certNo, "return_url", returnUrl,
                "certify_mode", certifyMode, "skip_certify_h5", skipCertifyH5);
    }

    public static String aliFaceBack(String certifyId, boolean skipCertifyH5, int certifyMode) {
        return post("auth/face_back", "certify_id", certifyId, "skip_certify_h5", skipCertifyH5, "certify_mode", certifyMode);
    }

    public static String getAlipayAuthInfo() {
        return post("auth/alipay_info");
    }

    public static String getAuthOverPage() {
        return post("auth/over_page");
    }

    /* ---------------- 资料 ---------------- */

    public static String checkNameValid(long uid, String name) {
        return post("user/check_name", "uid", uid, "name", name);
    }

    public static String getEditProfile(long uid) {
        return post("user/edit_profile", "uid", uid);
    }

    public static String getNameModifyText(long uid) {
        return post("user/name_modify_text", "uid", uid);
    }

    public static String getProfilePage(long uid, long touid) {
        return post("user/profile", "uid", uid, "touid", touid);
    }

    public static String getProfilePageMore(long uid) {
        return post("user/profile_more", "uid", uid);
    }

    public static String getMobileInfo(long uid, long touid) {
        return post("user/mobile_info", "uid", uid, "touid", touid);
    }

    /**
     * params 中为要修改的资料项；read* 要求返回对应的附加信息
     */
    public static String updateProfile(long uid, JSONObject params, boolean readProfit, boolean readAnchor,
                                       boolean readAchv, boolean readLive) {
        // params is nested whole under the profile key rather than merged into the top level. Each
        // read_* flag is always sent as true or false.
        return post("user/update_profile", "uid", uid, "profile", params, "read_profit", readProfit,
                "read_anchor", readAnchor, "read_achv", readAchv, "read_live", readLive);
    }

    public static String getSvipInfo(long uid) {
        return post("user/svip", "uid", uid);
    }

    public static String getSimpleUserInfo(long uid) {
        return post("user/simple_info", "uid", uid);
    }

    public static String getVisitorRecordList(long uid, long lastId) {
        return post("user/visitors", "uid", uid, "last_id", lastId);
    }

    public static String getWallet(long uid) {
        return post("user/wallet", "uid", uid);
    }

    public static String getCouponList(long uid, int couponType, long lastCouponId) {
        // lastCouponId is sent as last_id, the same key that getVisitorRecordList uses for its
        // lastId.
        return post("user/coupons", "uid", uid, "coupon_type", couponType, "last_id", lastCouponId);
    }

    public static String acceptChargeGift(long uid, long skinTemplateId, String phoneNumber) {
        return post("user/charge_gift", "uid", uid, "skin_template_id", skinTemplateId, "phone", phoneNumber);
    }

    /* ---------------- 标签、勋章 ---------------- */

    public static String getCustomerTagList() {
        return post("tag/list");
    }

    public static String updateCustomerTags(JSONArray tags) {
        // tags is nested as a JSON array under the key tags.
        return post("tag/update", "tags", tags);
    }

    public static String getHonorMedalInfo(long uid) {
        return post("medal/info", "uid", uid);
    }

    /**
     * 佩戴（2）或取下勋章
     */
    public static String honorMedalAction(long uid, long medalId, int state) {
        return post("medal/action", "uid", uid, "id", medalId, "state", state);
    }

    /* ---------------- 关注、粉丝、黑名单 ---------------- */

    public static String getFollowState(long uid, long touid) {
        return post("follow/state", "uid", uid, "touid", touid);
    }

    /**
     * uids 为 uid 数组的 JSON 串
     */
    public static String getFollowStateList(long uid, String uids) {
        // Unlike the List parameters elsewhere, uids here is a String, so it is sent as a string
        // and not converted to a JSON array.
        return post("follow/state_list", "uid", uid, "uids", uids);
    }

    /**
     * action 3 关注、4 取消关注
     */
    public static String followOrLike(long uid, long touid, String source, int action, int scoreTag) {
        return post("follow/action", "uid", uid, "touid", touid, "source", source, "action", action, "score_tag", scoreTag);
    }

    public static String getFollowList(long uid, int type, long tms) {
        // tms is a primitive, so it is always sent as a number, and a value of 0 is not dropped.
        return post("follow/list", "uid", uid, "type", type, "tms", tms);
    }

    /**
     * fansType 0 全部、1 新粉丝、2 铁粉
     */
    public static String getFansList(long uid, long anchorId, long touid, int fansType, long tms) {
        // fansType is sent under the key type. anchorId and touid are both always sent as numbers,
        // including 0.
        return post("follow/fans", "uid", uid, "anchor_id", anchorId, "touid", touid, "type", fansType, "tms", tms);
    }

    public static String getBlackList(long uid, long touid) {
        return post("black/list", "uid", uid, "touid", touid);
    }

    /**
     * count 1 拉黑、0 取消
     */
    public static String blackUser(long uid, long touid, int count) {
        return post("black/action", "uid", uid, "touid", touid, "count", count);
    }

    /* ---------------- 支付 ---------------- */

    public static String getChargeList(long uid) {
        return post("pay/charge_list", "uid", uid);
    }

    /**
     * type 1 充值、2 SVIP；返回订单号 order_id 与支付控件用的 tn
     */
    public static String createOrder(long uid, int type, long productId, long anchorUid) {
        return post("pay/create_order", "uid", uid, "type", type, "product_id", productId, "anchor_uid", anchorUid);
    }

    /**
     * 支付控件返回后确认订单，payResult 为控件的 pay_result
     */
    public static String confirmOrder(long uid, long orderId, String payResult) {
        return post("pay/confirm_order", "uid", uid, "order_id", orderId, "pay_result", payResult);
    }

    public static String getDhfanBuyPage(long uid, long anchorUid) {
        return post("fans/dhfan_buy_page", "uid", uid, "anchor_uid", anchorUid);
    }

    /**
     * 用金币开通粉丝团，id 为时长档位；金币不足时 rc 为 -40001
     */
    public static String buyDhfan(long uid, long anchorUid, long id, long roomId) {
        // roomId is a primitive, so room_id is always present, including when it is 0.
        return post("fans/buy_dhfan", "uid", uid, "anchor_uid", anchorUid, "id", id, "room_id", roomId);
    }

    /* ---------------- 粉丝团 ---------------- */

    public static String getMyDhfan(long anchorId) {
        return post("fans/my_dhfan", "anchor_id", anchorId);
    }

    public static String openDhfan(long anchorId) {
        return post("fans/open_dhfan", "anchor_id", anchorId);
    }

    public static String setFansName(long anchorId, String name) {
        return post("fans/set_name", "anchor_id", anchorId, "name", name);
    }

    public static String getMyFansClub(long uid, int showType) {
        return post("fans/my_club", "uid", uid, "show_type", showType);
    }

    public static String getJoinFansClubList(long uid) {
        return post("fans/join_list", "uid", uid);
    }

    /* ---------------- 消息 ---------------- */

    public static String getConversationList(long uid, long tms) {
        return post("msg/conversations", "uid", uid, "tms", tms);
    }

    public static String getUserChatList(long uid, long touid, long tms) {
        return post("msg/chat_list", "uid", uid, "touid", touid, "tms", tms);
    }

    public static String recallMessage(long uid, long sender, long receiver) {
        return post("msg/recall", "uid", uid, "sender", sender, "receiver", receiver);
    }

    public static String deleteMessage(long uid, long touid, long tms) {
        return post("msg/delete", "uid", uid, "touid", touid, "tms", tms);
    }

    public static String reportMessageLook(long uid, long touid, long tms) {
        return post("msg/look", "uid", uid, "touid", touid, "tms", tms);
    }

    public static String sayHi(long uid, long touid, int msgType, int msgSubType, int msgFlag, String content) {
        // The message is described by three numbers plus content. A null content is left out,
        // while the numbers are always sent.
        return post("msg/send", "uid", uid, "touid", touid, "msg_type", msgType, "msg_sub_type", msgSubType,
                "msg_flag", msgFlag, "content", content);
    }

    public static String deleteConversation(long uid, long touid) {
        return post("msg/delete_conversation", "uid", uid, "touid", touid);
    }

    public static String setLiveMsgSwitch(long uid, long touid, boolean close) {
        // close is a JSON boolean, so false is sent rather than left out. setConversationTop
        // handles top the same way.
        return post("msg/live_switch", "uid", uid, "touid", touid, "close", close);
    }

    public static String setConversationTop(long uid, long touid, boolean top) {
        return post("msg/top", "uid", uid, "touid", touid, "top", top);
    }

    public static String updateRecordFlag(long uid, long touid) {
        return post("msg/read", "uid", uid, "touid", touid);
    }

    public static String reportSysMsg(long uid, int type) {
        return post("msg/report_sys", "uid", uid, "type", type);
    }

    /* ---------------- 签到、举报、配置 ---------------- */

    public static String signIn(long uid) {
        return post("sign/sign_in", "uid", uid);
    }

    public static String getSignList(long uid, boolean isTrans) {
        return post("sign/list", "uid", uid, "is_trans", isTrans);
    }

    public static String reportUser(long uid, long touid, long fid, int typeId, String videoUrl, String picUrl,
                                    String desc, JSONArray labels, int tag, int code) {
        // labels is nested as a JSON array. videoUrl, picUrl and desc are left out when null,
        // while the numeric ids and codes are always present.
        return post("report/user", "uid", uid, "touid", touid, "fid", fid, "type_id", typeId, "video_url", videoUrl,
                "pic_url", picUrl, "desc", desc, "labels", labels, "tag", tag, "code", code);
    }

    public static String getReportUserStatus(long uid) {
        return post("report/status", "uid", uid);
    }

    public static String superAction(long uid, long touid, int act, int type, String content, int amount, long sell) {
        // amount is an int and sell is a long, and both are always sent as numbers.
        return post("report/super_action", "uid", uid, "touid", touid, "act", act, "type", type, "content", content,
                "amount", amount, "sell", sell);
    }

    public static String reportWebAction(long uid, JSONObject action) {
        // action is nested as an object under the key action.
        return post("report/web_action", "uid", uid, "action", action);
    }

    public static String reportUserActive(long uid) {
        return post("report/active", "uid", uid);
    }

    public static String syncConfig(long uid) {
        return post("config/sync", "uid", uid);
    }

    public static String requestUpdate() {
        // Sends only the app version from DeviceInfo.appVersionName, so this call carries no uid.
        return post("config/update", "version", DeviceInfo.appVersionName);
    }

    public static String getActivePopup() {
        return post("config/active_popup");
    }

    public static String getSophixInfo(Context context) {
        // The context supplies only the package name. The same version value that requestUpdate
        // uses goes with it.
        return post("config/device", "package", context.getPackageName(), "version", DeviceInfo.appVersionName);
    }

    /**
     * 返回短链接，请求失败时返回原链接
     */
    public static String getShortUrl(String url) {
        // The short link replaces url only when the call succeeds and its data holds a non-empty
        // url. A failed call or a blank field returns the input unchanged. Example: a failed
        // request returns url itself, and a null url comes back as null.
        String result = post("config/short_url", "url", url);
        if (ResponseParser.isSuccess(result, false)) {
            String shortUrl = HttpManager.parseData(result).optString("url");
            if (!TextUtils.isEmpty(shortUrl)) {
                return shortUrl;
            }
        }
        return url;
    }

    /* ---------------- 首页、声音卡片、搜索、足迹 ---------------- */

    public static String getHomeFindPage(long uid, long tms) {
        return post("live/find_page", "uid", uid, "tms", tms);
    }

    public static String getRecommendAnchor(long uid) {
        return post("live/recommend_anchor", "uid", uid);
    }

    /**
     * 关注的主播（type 1）或派对（type 2）正在直播的列表；uids 为上一页返回的 uid_list，首页为 null
     */
    public static String getFollowLiveList(long uid, int type, List<Long> uids) {
        // A List of uids becomes a JSON array, and passing null leaves the key out of the request.
        return post("live/follow_live", "uid", uid, "type", type, "uids", uids);
    }

    /**
     * 通讯录：type 1 互相关注、2 关注、3 粉丝、4 铁粉；touid 为 0 时为自己
     */
    public static String getContactList(long uid, long touid, int type, long tms, List<Long> uids) {
        // tms is sent as a number, and uids is sent as a JSON array or left out when null.
        return post("follow/contacts", "uid", uid, "touid", touid, "type", type, "tms", tms, "uids", uids);
    }

    public static String getVoiceCard(long uid, long touid) {
        return post("voice/card", "uid", uid, "touid", touid);
    }

    public static String getVoiceSea(long uid) {
        return post("voice/sea", "uid", uid);
    }

    public static String submitVoice(long uid, String url, int duration) {
        // duration is sent as a number alongside url.
        return post("voice/submit", "uid", uid, "url", url, "duration", duration);
    }

    public static String getThawTip(long uid, long touid, int type) {
        return post("voice/thaw_tip", "uid", uid, "touid", touid, "type", type);
    }

    public static String search(long uid, String keyword, int type, int page) {
        // Paging here uses a plain page number rather than a tms or last_id value.
        return post("search/search", "uid", uid, "keyword", keyword, "type", type, "page", page);
    }

    public static String reportSearchClick(long uid, int action, long touid) {
        return post("search/click", "uid", uid, "action", action, "touid", touid);
    }

    public static String getFootprints(long uid) {
        return post("footprint/list", "uid", uid);
    }

    /* ---------------- 活跃、协议、分享、注销 ---------------- */

    public static String reportActive(long uid, int type, long id) {
        return post("active/report", "uid", uid, "type", type, "id", id);
    }

    /**
     * items 为曝光项数组
     */
    public static String reportExposure(long uid, JSONArray items) {
        // The items array is sent under the key list, not items.
        return post("active/exposure", "uid", uid, "list", items);
    }

    public static String reportShare(long uid, int type, String contentId, int target) {
        // contentId is a String, so the id is sent as text here.
        return post("active/share", "uid", uid, "type", type, "content_id", contentId, "target", target);
    }

    public static String getAgreementUpdate(long uid) {
        return post("config/agreement", "uid", uid);
    }

    public static String agreeAgreementUpdate(long uid) {
        return post("config/agreement_agree", "uid", uid);
    }

    public static String unregister(long uid, String code) {
        return post("unregister/apply", "uid", uid, "code", code);
    }
}
