// Stand-in for the voice/RTC engine of the live room (the native SDK behind CacheCleaner; the
// registry serves none of it): the settings of engine type 3, filled by LiveRoomManager from the enter-room
// reply (appid, my_qid or uid x 10, sig, token0, audio_level, the anchor uid as room id).
package unnamed;

public class RtcEngineConfig {
    public static String appId;
    public static int uid;
    public static String sig;
    public static String token;
    public static int audioLevel;
    public static String roomId;
}
