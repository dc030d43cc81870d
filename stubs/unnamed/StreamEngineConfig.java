// Stand-in for the voice/RTC engine of the live room (the native SDK behind CacheCleaner; the
// registry serves none of it): the settings of engine type 4, filled by LiveRoomManager from the enter-room
// reply (appid, user id, sig, stream id, audio level and the AGC/ANS/AEC switches, room id).
package unnamed;

public class StreamEngineConfig {
    public static String appId;
    public static String userId;
    public static String sig;
    public static String streamId;
    public static int audioLevel;
    public static int audioAgc;
    public static int audioAns;
    public static int audioAec;
    public static String roomId;
}
