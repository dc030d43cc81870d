// Stand-in for the NetEase Qiyu customer-service SDK (com.qiyukf.unicorn; not served by the registry).
// There is no service here: the user record is kept, opening the service screen is recorded (the
// SDK's own screen does not exist), and no unread messages ever arrive.
package com.qiyukf.unicorn.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Unicorn {

    private static final List<UnreadCountChangeListener> unreadListeners = new ArrayList<>();
    private static YSFUserInfo userInfo;
    private static String openedTitle;
    private static ConsultSource openedSource;

    /**
     * The callback's onSuccess runs at once on the calling thread with null, and nothing is sent
     * anywhere, unlike the SDK, which reports the result only after its service answers.
     */
    public static synchronized void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
        if (add) {
            if (!unreadListeners.contains(listener)) {
                unreadListeners.add(listener);
            }
        } else {
            unreadListeners.remove(listener);
        }
    }

    public static void setUserInfo(YSFUserInfo info, RequestCallback<Void> callback) {
        synchronized (Unicorn.class) {
            userInfo = info;
        }
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    /**
     * The context is not used because no screen is started, unlike the SDK, which opens its
     * service activity with it. Each call starts a new session through UnicornSessions.open, so
     * the id that UnicornMessageBuilder.getSessionId gives changes with every call.
     */
    public static synchronized void openServiceActivity(Context context, String title, ConsultSource source) {
        openedTitle = title;
        openedSource = source;
        UnicornSessions.open();
    }

    public static synchronized YSFUserInfo getUserInfo() {
        return userInfo;
    }

    public static synchronized String getOpenedTitle() {
        return openedTitle;
    }

    public static synchronized ConsultSource getOpenedSource() {
        return openedSource;
    }
}
