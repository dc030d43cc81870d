// Stand-in for the NetEase Qiyu customer-service SDK (com.qiyukf.unicorn; not served by the registry):
// builds messages for the current service session.
package com.qiyukf.unicorn.api.msg;

import com.qiyukf.unicorn.api.UnicornSessions;

public class UnicornMessageBuilder {

    /**
     * The id of the session the last openServiceActivity opened, or null when none is open.
     */
    public static String getSessionId() {
        return UnicornSessions.currentId();
    }

    public static UnicornMessage buildTextMessage(String sessionId, String text) {
        return new UnicornMessage(sessionId, text);
    }
}
