/*
 * Reads and writes per-account values in the shared preferences returned by PreferenceUtil. Each
 * key is the current uid followed by a fixed name, so accounts on one device never overwrite each
 * other. Every write uses commit, so it is synchronous. Reads fall back to false, an empty string
 * or 0 when nothing is stored.
 */
package unnamed;

import android.content.SharedPreferences;

import com.qk.flag.main.account.MyInfo;

/**
 * 当前账号的本地数据（key 前加 uid，见 PreferenceUtil）
 */
public class AccountPrefs {

    private static SharedPreferences prefs() {
        return PreferenceUtil.getPreferences();
    }

    /**
     * The uid is read on every call, so values written before and after an account switch land
     * under different keys; for example uid 1001 turns "is_super" into "1001is_super".
     */
    private static String key(String name) {
        return MyInfo.getUid() + name;
    }

    private static void putString(String name, String value) {
        prefs().edit().putString(key(name), value).commit();
    }

    /**
     * 绑定的手机号（打码后的）
     */
    public static void setPhone(String phone) {
        putString("bind_phone", phone);
    }

    public static void setEmail(String email) {
        putString("bind_email", email);
    }

    public static void setWechat(String wechat) {
        putString("bind_wechat", wechat);
    }

    public static void setSina(String sina) {
        putString("bind_sina", sina);
    }

    public static void setQq(String qq) {
        putString("bind_qq", qq);
    }

    public static boolean isSuper() {
        return prefs().getBoolean(key("is_super"), false);
    }

    public static void setSuper(boolean isSuper) {
        prefs().edit().putBoolean(key("is_super"), isSuper).commit();
    }

    public static String getLocationJson() {
        return prefs().getString(key("location_json"), "");
    }

    public static void setLocationJson(String json) {
        putString("location_json", json);
    }

    /**
     * 会话列表同步位置
     */
    public static long getConversationTms() {
        return prefs().getLong(key("conversation_tms"), 0L);
    }

    public static void setConversationTms(long tms) {
        prefs().edit().putLong(key("conversation_tms"), tms).commit();
    }
}
