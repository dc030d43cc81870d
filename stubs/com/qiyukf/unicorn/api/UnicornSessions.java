// Stand-in for the NetEase Qiyu customer-service SDK (com.qiyukf.unicorn; not served by the
// registry): the current service session, which openServiceActivity opens and messages go to.
package com.qiyukf.unicorn.api;

public final class UnicornSessions {
    private static int count;
    private static String sessionId;

    static synchronized void open() {
        count++;
        sessionId = "ysf_session_" + count;
    }

    public static synchronized String currentId() {
        return sessionId;
    }
}
