/*
 * Persists login credentials, UI guide flags, network host settings and cached lists as key/value
 * entries in PrefsStore, each behind a static getter/setter pair keyed by a fixed string. Login
 * token, open id, union id, head URL, account and password go through CryptoUtil2.encrypt before
 * storage, and their getters run CryptoUtil2.decrypt on the stored text, so those keys should only
 * be written through these setters. Lists and maps are stored as JSON array text and parsed back
 * on read. Many getters pass a default that applies when the key was never written.
 */
package unnamed;

import android.text.TextUtils;

import com.qk.flag.bean.ConfigBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppConfig {
    /**
     * Written with putLong2; getLoginUid reads it back with the matching getLong2 and gets 0 when
     * absent.
     */
    public static void setLoginUid(long uid) {
        PrefsStore.putLong2("login_uid" , uid);
    }

    /**
     * Stores only a boolean flag under "is_pwd", not a password; isPwd returns false until it is
     * set.
     */
    public static void setPwd(boolean pswToken) {
        PrefsStore.putBoolean("is_pwd", pswToken);
    }

    public static boolean isPwd() {
        return PrefsStore.getBoolean("is_pwd", false);
    }

    /**
     * Stored as CryptoUtil2.encrypt output; getLoginToken decrypts it, so the two calls must stay
     * paired.
     */
    public static void setLoginToken(String token){
        PrefsStore.putString("login_token", CryptoUtil2.encrypt(token));
    }

    public static String getLoginToken(){
        return CryptoUtil2.decrypt(PrefsStore.getString("login_token"));
    }

    public static void setLoginOpenId(String openid){
        PrefsStore.putString("login_open_id", CryptoUtil2.encrypt(openid));
    }

    public static void setLoginUnionid(String unionid){
        PrefsStore.putString("login_unionid", CryptoUtil2.encrypt(unionid));
    }

    public static void setLoginHeadUrl(String value) {
        PrefsStore.putString("login_head_url", CryptoUtil2.encrypt(value));
    }

    public static void setLoginAccount(String account){
        PrefsStore.putString("login_account", CryptoUtil2.encrypt(account));
    }

    public static String getLoginAccount(){
        return CryptoUtil2.decrypt(PrefsStore.getString("login_account"));
    }

    public static void setLoginPwd(String pwd){
        PrefsStore.putString("login_pwd", CryptoUtil2.encrypt(pwd));
    }

    public static String getLoginPwd(){
        return CryptoUtil2.decrypt(PrefsStore.getString("login_pwd"));
    }

    public static void setLoginType(int loginType){
        PrefsStore.putInt("login_type", loginType);
    }

    /**
     * 0 when no login type was ever saved.
     */
    public static int getLoginType(){
        return PrefsStore.getInt("login_type", 0);
    }

    public static void setLoginArea(String area){
        PrefsStore.putString("login_area", area);
    }

    public static long getLoginUid(){
        return PrefsStore.getLong2("login_uid", 0L);
    }

    public static String getLoginArea(){
        String area = PrefsStore.getString("login_area");
        // Falls back to "86" when nothing or an empty string is stored, e.g. after
        // setLoginArea("").
        return TextUtils.isEmpty(area) ? "86" : area;
    }

    public static void setLoginAgree(boolean agree) {
        PrefsStore.putBoolean("login_agree" , agree);
    }

    public static boolean isLoginAgree() {
        return PrefsStore.getBoolean("login_agree" , false);
    }

    /**
     * Unlike login_pwd, this value is stored and returned without passing through CryptoUtil2.
     */
    public static String getYoungModePwd() {
        return PrefsStore.getString("young_mode_pwd");
    }

    public static void setYoungModePwd(String pwd) {
        PrefsStore.putString("young_mode_pwd" , pwd);
    }

    /**
     * A null or empty list writes an empty string, which getWebWxpayHosts turns into null.
     * Otherwise each entry becomes a {keyword, host} object in a JSON array; if building the array
     * throws, the exception is printed and the previously stored value stays unchanged.
     */
    public static void setWebWxpayHosts(List<ConfigBean.WebWXPay> webWXPays) {
        if (webWXPays == null || webWXPays.isEmpty()) {
            PrefsStore.putString("web_wxpay_host" , "");
        } else {
            JSONArray jsonArray = new JSONArray();
            try {
                for (ConfigBean.WebWXPay webWXPay : webWXPays) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("keyword" , webWXPay.keyword);
                    jsonObject.put("host" , webWXPay.host);
                    jsonArray.put(jsonObject);
                }
                PrefsStore.putString("web_wxpay_host" , jsonArray.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null for an empty entry, an array with no elements or a parse failure, never an
     * empty map. Each keyword maps to its host; with duplicate keywords the later element wins,
     * e.g. [{a,h1},{a,h2}] gives a to h2.
     */
    public static Map<String, String> getWebWxpayHosts() {
        String jsonStr = PrefsStore.getString("web_wxpay_host");
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONArray jsonArray = new JSONArray(jsonStr);
                if (jsonArray.length() > 0) {
                    Map<String , String> webWxpayHosts = new HashMap<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // A keyword or host that was null when saved leaves no key in its object,
                        // so getString throws and the whole map comes back null rather than
                        // partially filled.
                        webWxpayHosts.put(jsonObject.getString("keyword") , jsonObject.getString("host"));
                    }
                    return webWxpayHosts;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static void setSocketIp(String ip) {
        PrefsStore.putString("socket_ip" , ip);
    }

    public static String getSocketIp() {
        return PrefsStore.getString("socket_ip");
    }

    public static void setSocketPort(int port) {
        PrefsStore.putInt("socket_port" , port);
    }

    /**
     * -1 when no port was ever stored.
     */
    public static int getSocketPort() {
        return PrefsStore.getInt("socket_port" , -1);
    }

    public static void setSession(String value) {
        PrefsStore.putString("session", value);
    }

    public static String getSession() {
        return PrefsStore.getString("session");
    }

    public static void setLauncherInfo(String info) {
        PrefsStore.putString("launcher_info", info);
    }

    public static String getLauncherInfo() {
        return PrefsStore.getString("launcher_info");
    }

    public static void setSinaRedirectUrl(String value){
        PrefsStore.putString("sina_redirect_url", value);
    }

    public static String getSinaRedirectUrl(){
        return PrefsStore.getString("sina_redirect_url");
    }

    /**
     * CrashHandler.uncaughtException stores the full crash report text here.
     */
    public static void setCrashError(String value) {
        PrefsStore.putString("crash_error" , value);
    }

    public static String getCrashError() {
        return PrefsStore.getString("crash_error");
    }

    /**
     * Defaults to true, so the guide counts as pending until clearNeedShowSeaVoiceGuide stores
     * false.
     */
    public static boolean isNeedShowSeaVoiceGuide() {
        return PrefsStore.getBoolean("need_show_sea_voice_guide" , true);
    }

    public static void clearNeedShowSeaVoiceGuide() {
        PrefsStore.putBoolean("need_show_sea_voice_guide" , false);
    }

    public static void setNeedShowPublishPrompt(boolean value) {
        PrefsStore.putBoolean("need_show_publish_prompt" , value);
    }

    /**
     * This and the other mark methods only ever write true; nothing in this class writes false
     * back to these keys.
     */
    public static void markGuideMainMini() {
        PrefsStore.putBoolean("guide_main_mini" , true);
    }

    public static boolean isGuideMainMini() {
        return PrefsStore.getBoolean("guide_main_mini" , false);
    }

    public static void markGuidePrivacyPolicy() {
        PrefsStore.putBoolean("guide_privacy_policy" , true);
    }

    public static boolean isGuidePrivacyPolicy() {
        return PrefsStore.getBoolean("guide_privacy_policy" , false);
    }

    public static void markGuidePermission() {
        PrefsStore.putBoolean("guide_permission" , true);
    }

    public static boolean isGuidePermission() {
        return PrefsStore.getBoolean("guide_permission" , false);
    }

    public static String getGuideVersionName() {
        return PrefsStore.getString("guide_version_name");
    }

    public static void setGuideVersionName(String value) {
        PrefsStore.putString("guide_version_name" , value);
    }

    public static void setSearchHistory(List<String> searchKeys) {
        // Null and an empty list both store empty text.
        if (searchKeys == null || searchKeys.size() == 0) {
            PrefsStore.putString("search_history", "");
        } else {
            JSONArray jsonArray = new JSONArray();
            for (String searchKey : searchKeys) {
                jsonArray.put(searchKey);
            }
            PrefsStore.putString("search_history", jsonArray.toString());
        }
    }

    /**
     * Reads at most the first 10 entries even if more were saved, e.g. 15 stored keys yield 10. If
     * the stored text fails to parse, such as the empty text written for an empty history, the
     * exception is printed and the list is returned with whatever was added, which is nothing in
     * that case.
     */
    public static List<String> getSearchHistory() {
        List<String> searchKeys = new ArrayList<>();
        String jsonStr = PrefsStore.getString("search_history");
        try {
            JSONArray jsonArray = new JSONArray(jsonStr);
            int len = Math.min(jsonArray.length(), 10);
            for (int i = 0; i < len; i++) {
                searchKeys.add(jsonArray.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return searchKeys;
    }

    public static void markAppPermissionShown() {
        PrefsStore.putBoolean("app_permission_show", true);
    }

    public static boolean isAppPermissionShow() {
        return PrefsStore.getBoolean("app_permission_show", false);
    }

    public static boolean isHttpHostPreSwitch() {
        // When never set, follows HttpManager.secureMode.
        return PrefsStore.getBoolean("http_host_pre_switch", HttpManager.secureMode);
    }

    public static void setHttpHostPreSwitch(boolean value) {
        PrefsStore.putBoolean("http_host_pre_switch", value);
    }

    public static boolean isPushPromptClosed() {
        return PrefsStore.getBoolean("push_prompt_closed", false);
    }

    public static void markPushPromptClosed() {
        PrefsStore.putBoolean("push_prompt_closed", true);
    }

    public static String getHttpHostXs() {
        return PrefsStore.getString("http_host_xs");
    }

    public static void setHttpHostXs(String value) {
        PrefsStore.putString("http_host_xs", value);
    }

    public static String getHttpHostXx() {
        return PrefsStore.getString("http_host_xx");
    }

    public static void setHttpHostXx(String value) {
        PrefsStore.putString("http_host_xx", value);
    }

    public static int getHttpHostPreType() {
        // 0 when no type was ever stored.
        return PrefsStore.getInt("http_host_pre_type", 0);
    }

    public static void setHttpHostPreType(int value) {
        PrefsStore.putInt("http_host_pre_type", value);
    }

    public static void setHttpPlugXs(String value) {
        PrefsStore.putString("http_plug_xs", value);
    }

    public static String getHttpPlugXs() {
        return PrefsStore.getString("http_plug_xs");
    }

    public static void setHttpWebXs(String value) {
        PrefsStore.putString("http_web_xs", value);
    }

    public static String getHttpWebXs() {
        return PrefsStore.getString("http_web_xs");
    }

    /**
     * Three states: 0 when never set, 1 after setHttpXxMock(true), 2 after setHttpXxMock(false).
     */
    public static int getHttpXxMock() {
        return PrefsStore.getInt("http_xx_mock", 0);
    }

    public static void setHttpXxMock(boolean mock) {
        PrefsStore.putInt("http_xx_mock", mock ? 1 : 2);
    }
}
