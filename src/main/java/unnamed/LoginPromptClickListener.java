/*
 * Confirm action for the login error dialog. It runs the caller's listener, logs a visitor-login
 * analytics event when the message equals that string resource, then opens LoginActivity and
 * dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.qk.flag.R;
import com.qk.flag.module.login.LoginActivity;

public class LoginPromptClickListener implements View.OnClickListener {

    public final LoginErrorTask task;
    public final Dialog dialog;

    public LoginPromptClickListener(LoginErrorTask task, Dialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        View.OnClickListener listener = task.listener;
        if (listener != null) {
            listener.onClick(v);
        }
        // task.message is non-null here, because LoginErrorTask builds this dialog only for a
        // non-empty message.
        if (task.message.equals(task.activity.getResources().getString(R.string.live_visitor_login))) {
            Analytics.onEvent("live_room_click_visitor_sign_btn",
                "room_id", String.valueOf(LiveRoomManager.getInstance().getRoomId()));
        }
        LoginActivity.loginCheckDone = true;
        task.activity.openActivity(LoginActivity.class);
        task.activity.overridePendingTransition(R.anim.login_in, 0);
        dialog.dismiss();
    }

}
