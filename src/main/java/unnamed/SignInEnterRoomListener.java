/*
 * Handles the enter-live-room button shown after a sign-in that returned rewards. It logs two
 * events, cancels the sign-in dialog, then opens the room of the anchor from the fresh sign-in
 * info. The dialog and activity are reached through the task's click listener.
 */
package unnamed;

import android.view.View;

import com.qk.flag.module.action.DailySignInfo;

public class SignInEnterRoomListener implements View.OnClickListener {
    public final DailySignInfo info;
    public final SignInLoadTask loadTask;

    public SignInEnterRoomListener(SignInLoadTask loadTask, DailySignInfo info) {
        this.loadTask = loadTask;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Analytics.onEvent("sign_in_enter_live_room_btn");
        Analytics.onEvent("sign_in_get_enter_live_room_btn");
        loadTask.clickListener.dialog.cancel();
        LiveRoomRouter.enterRoom(loadTask.clickListener.activity, info.anchorId, false, false, 0, 1, "8", null);
    }
}
