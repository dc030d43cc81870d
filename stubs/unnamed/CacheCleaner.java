// Stand-in for the voice/RTC engine of the live room (the native SDK behind CacheCleaner; the
// registry serves none of it).
// There is no audio device or media server here, so no sound is captured or played; the engine
// keeps the state the room reads back: joining the room (answered on a worker thread with
// onEnterRoom(true), as the SDK's own thread would), the mic switch, publishing and the speaking
// levels (0: no voice reaches this engine). Calls that need the room answer false or do
// nothing before the join.
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

public class CacheCleaner {

    /** Set once the engine has joined the room. */
    public static volatile boolean connected;

    private static LiveSdkListener listener;
    private static long roomId;
    private static boolean micOpen;
    private static boolean publishing;

    /**
     * Joins the room with the settings of StreamConfig.engineType (RtcEngineConfig for type 3,
     * StreamEngineConfig for type 4).
     */
    public static void init(Context context, LiveSdkListener eventListener, ViewGroup container, long liveRoomId) {
        synchronized (CacheCleaner.class) {
            connected = false;
            micOpen = false;
            publishing = false;
            listener = eventListener;
            roomId = liveRoomId;
        }
        Thread join = new Thread(new Runnable() {
            @Override
            public void run() {
                LiveSdkListener target;
                synchronized (CacheCleaner.class) {
                    if (listener != eventListener || roomId != liveRoomId) {
                        return;
                    }
                    connected = true;
                    target = listener;
                }
                target.onEnterRoom(true, "");
            }
        }, "voice-engine-join");
        join.setDaemon(true);
        join.start();
    }

    public static synchronized boolean openMic() {
        if (!connected) {
            return false;
        }
        micOpen = true;
        return true;
    }

    public static synchronized boolean closeMic() {
        if (!connected) {
            return false;
        }
        micOpen = false;
        return true;
    }

    public static synchronized boolean isMicOpen() {
        return micOpen;
    }

    /**
     * Silent mode plays the room without telling of mic changes; this engine never enters it.
     */
    public static boolean isSilent() {
        return false;
    }

    /**
     * The speaking level (0 to 100) of the speaker with this qid: no voice reaches this engine.
     */
    public static int getVolume(String qid, boolean callMic) {
        return 0;
    }

    public static void setMicList(List<String> qids) {
    }

    /**
     * Starts sending this user's audio (to StreamConfig.pushUrlList when StreamConfig.isPush).
     */
    public static void startPublish() {
        LiveSdkListener target;
        synchronized (CacheCleaner.class) {
            if (!connected) {
                return;
            }
            publishing = true;
            target = listener;
        }
        if (target != null) {
            target.onSwitchRole(true, "");
        }
    }

    public static synchronized boolean isPublishing() {
        return publishing;
    }

    /**
     * Joins the same room again after a drop.
     */
    public static void reconnect() {
        LiveSdkListener target;
        synchronized (CacheCleaner.class) {
            if (listener == null) {
                return;
            }
            connected = true;
            target = listener;
        }
        target.onReconnect(true, "");
    }

    /**
     * Leaves the room.
     */
    public static void clean() {
        clean(true);
    }

    /**
     * With leaveRoom stops publishing, closes the mic and leaves the room (telling onLeaveRoom).
     */
    public static void clean(boolean leaveRoom) {
        LiveSdkListener target = null;
        synchronized (CacheCleaner.class) {
            if (leaveRoom) {
                boolean wasConnected = connected;
                connected = false;
                micOpen = false;
                publishing = false;
                roomId = 0;
                if (wasConnected) {
                    target = listener;
                }
                listener = null;
            }
        }
        if (target != null) {
            target.onLeaveRoom(true, "");
        }
    }
}
