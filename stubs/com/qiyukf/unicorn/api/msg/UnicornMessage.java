// Stand-in for the NetEase Qiyu customer-service SDK (com.qiyukf.unicorn; not served by the registry):
// one message of a service session.
package com.qiyukf.unicorn.api.msg;

public class UnicornMessage {
    public final String sessionId;
    public final String content;

    public UnicornMessage(String sessionId, String content) {
        this.sessionId = sessionId;
        this.content = content;
    }
}
