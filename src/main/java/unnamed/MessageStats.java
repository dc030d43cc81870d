/*
 * Counts messages by type in a static map, and each method here holds the class lock.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * 直播间消息统计：按消息类型计数
 */
public class MessageStats {
    public static final Map<Integer, Integer> counts = new HashMap<>();

    public static synchronized void record(ChatMessage msg) {
        if (msg == null) {
            return;
        }
        Integer count = counts.get(msg.type);
        // The first message of a type stores 1 and each later one adds 1, so three type-5 messages
        // make count(5) return 3.
        counts.put(msg.type, count == null ? 1 : count + 1);
    }

    public static synchronized int count(int type) {
        Integer count = counts.get(type);
        return count == null ? 0 : count;
    }

    public static synchronized void clear() {
        counts.clear();
    }
}
