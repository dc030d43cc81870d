// Stand-in for the NetEase Qiyu customer-service SDK (com.qiyukf.unicorn; not served by the registry):
// sends messages in a service session. With no service here, sent messages are kept in order.
package com.qiyukf.unicorn.api.msg;

import java.util.ArrayList;
import java.util.List;

public class MessageService {

    private static final List<UnicornMessage> sent = new ArrayList<>();

    public static synchronized void sendMessage(UnicornMessage message) {
        sent.add(message);
    }

    public static synchronized List<UnicornMessage> getSentMessages() {
        return new ArrayList<>(sent);
    }
}
