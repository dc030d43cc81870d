// Stand-in for the voice/RTC engine of the live room (the native SDK behind CacheCleaner; the
// registry serves none of it): what the engine tells the room. LiveModeView gets these through
// com.qk.live.room.LiveEventListener, which extends this interface.
package unnamed;

public interface LiveSdkListener {
    void onEnterRoom(boolean success, String msg);

    void onLeaveRoom(boolean success, String msg);

    void onReconnect(boolean success, String msg);

    void onRecoverLive();

    void onSwitchRole(boolean success, String msg);
}
