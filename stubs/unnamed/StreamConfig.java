// Stand-in for the voice/RTC engine of the live room (the native SDK behind CacheCleaner; the
// registry serves none of it): which engine the room uses (type 3 or 4), whether this user pushes and to which
// URLs, and the qid each anchor speaks under.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StreamConfig {
    public static int engineType;
    public static boolean useRtcEngine;
    public static boolean useStreamEngine;
    public static boolean isPush;
    public static List<String> pushUrlList = new ArrayList<>();

    private static final Map<Long, String> anchorQids = new HashMap<>();

    public static synchronized void setAnchorQid(long anchorUid, String qid) {
        anchorQids.put(anchorUid, qid);
    }

    public static synchronized String getAnchorQid(long anchorUid) {
        return anchorQids.get(anchorUid);
    }
}
