/*
 * Extends the SDK callbacks; join and leave results report a success flag together with a message.
 */
package unnamed;

/**
 * 直播间事件：语音 SDK 的回调（LiveSdkListener）加上伴奏、麦位、消息头像和房间错误
 */
public interface LiveEventListener extends LiveSdkListener {
    void onMusicFinished();

    void onLeaveMic(boolean success, String msg);

    void onHeadClick(ChatMessage msg);

    void onJoinMic(boolean success, String msg);

    void onRoomError(int code, long value);
}
