/*
 * Wires the music and play buttons found in LiveModeView's layout for one room. Either view may be
 * missing from the layout, so every use is null-checked, and the room info is kept alongside for
 * callers.
 */
package unnamed;

import android.view.View;

import com.qk.live.R;
import com.qk.live.bean.LiveRoomBean;
import com.qk.live.room.LiveModeView;
import com.qk.live.room.LiveRoomActivity;

/**
 * 底部菜单：玩法（主播模式；派对模式由 LiveModeView 设置）、伴奏（只有主播可见，播放中显示）
 */
public class LiveBottomMenu {
    public final LiveRoomActivity activity;
    public final LiveModeView liveModeView;
    public final LiveRoomBean roomInfo;
    public final View musicView;

    public LiveBottomMenu(final LiveRoomActivity activity, final LiveModeView liveModeView, LiveRoomBean roomInfo) {
        this.activity = activity;
        this.liveModeView = liveModeView;
        this.roomInfo = roomInfo;
        // The music button starts hidden and appears only through setMusicVisibility.
        musicView = liveModeView.findViewById(R.id.v_music);
        if (musicView != null) {
            musicView.setVisibility(View.GONE);
            musicView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click toggles on the view's current musicPlaying flag, so one button
                    // both stops and starts playback.
                    if (liveModeView.musicPlaying) {
                        liveModeView.stopMusic();
                    } else {
                        liveModeView.playMusic();
                    }
                }
            });
        }
        View amusement = liveModeView.findViewById(R.id.v_amusement);
        // The mode is checked once, at construction, so a later mode switch does not add or remove
        // this listener.
        if (amusement != null && !liveModeView.isPartyMode) {
            amusement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap builds a new AmusementDialog for this room.
                    new AmusementDialog(activity, liveModeView, true).show();
                }
            });
        }
    }

    public void setMusicVisibility(int visibility) {
        if (musicView != null) {
            musicView.setVisibility(visibility);
        }
    }
}
