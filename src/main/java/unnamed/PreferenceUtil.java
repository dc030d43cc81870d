/*
 * Static wrappers over one SharedPreferences file named "qk_preferences", opened in multi-process
 * mode on each call. Plain methods use the key as given; the User variants prefix it with the
 * current uid so each account keeps its own values.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.qk.flag.main.account.MyInfo;
import com.qk.lib.common.BaseApplication;

public class PreferenceUtil {

    public static long getLong2(String key, long defValue) {
        return getPreferences().getLong(key, defValue);
    }

    public static int getUserInt(String key, int defValue) {
        // The prefix is plain concatenation: uid 1001 with key "level" reads "1001level".
        return getPreferences().getInt(MyInfo.getUid() + key, defValue);
    }

    public static boolean getUserBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(MyInfo.getUid() + key, defValue);
    }

    public static void putLong2(String key, long value) {
        // commit writes synchronously; its success result is dropped.
        getPreferences().edit().putLong(key, value).commit();
    }

    public static void putUserInt(String key, int value) {
        getPreferences().edit().putInt(MyInfo.getUid() + key, value).commit();
    }

    public static void putUserBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(MyInfo.getUid() + key, value).commit();
    }

    public static String getString(String key) {
        // Returns an empty string when the key is absent, so unset and empty values look the same.
        return getPreferences().getString(key, "");
    }

    public static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).commit();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).commit();
    }

    public static int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).commit();
    }

    public static SharedPreferences getPreferences() {
        // MODE_MULTI_PROCESS asks the platform to re-check the file on each request, so writes
        // from another process can be seen.
        return BaseApplication.b
                .getSharedPreferences("qk_preferences", Context.MODE_MULTI_PROCESS);
    }
}
