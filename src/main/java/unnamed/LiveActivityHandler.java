/*
 * Takes the result of the add-audio page and passes the songs in
 * LiveAddAudioActivity.selectedMusics to the room's music controller.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.qk.live.addaudio.LiveAddAudioActivity;
import com.qk.live.room.LiveModeView;

/**
 * 直播间打开的页面的返回（请求码 103）：添加伴奏后加入播放列表并开始播放
 */
public class LiveActivityHandler {
    public final LiveModeView liveModeView;

    public LiveActivityHandler(LiveModeView liveModeView) {
        this.liveModeView = liveModeView;
    }

    /**
     * Any result other than RESULT_OK, or an empty selection, leaves the playlist and playback
     * untouched.
     */
    public void onActivityResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (!LiveAddAudioActivity.selectedMusics.isEmpty()) {
            liveModeView.controller.addMusics(LiveAddAudioActivity.selectedMusics);
            liveModeView.playMusic();
        }
    }
}
