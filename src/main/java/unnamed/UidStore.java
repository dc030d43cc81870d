/*
 * Binds the push alias to the uid when it is positive, or otherwise to the device id stored
 * earlier by save.
 */
package unnamed;

import android.content.Context;

import com.igexin.sdk.PushManager;

/**
 * 推送别名：登录后绑定 uid，未登录时绑定设备 id
 */
public class UidStore {
    private static final String TAG = "UidStore";

    private static String did;

    public static void save(String deviceId) {
        did = deviceId;
    }

    public static void bindUid(Context context, long uid) {
        // A uid of 0 or below counts as not logged in; if save was never called, the alias is
        // null.
        String alias = uid > 0 ? String.valueOf(uid) : did;
        // initialize runs before every bind, so the push service is set up even when this is its
        // first use.
        PushManager.getInstance().initialize(context);
        boolean ok = PushManager.getInstance().bindAlias(context, alias);
        Logger2.debug(TAG, "bindAlias " + alias + " " + ok);
    }
}
