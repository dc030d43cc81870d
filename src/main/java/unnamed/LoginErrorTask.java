/*
 * Runnable that LoginManager.showErrorDialog posts to the UI thread. With a non-empty message it
 * shows an error dialog: the confirm button hands off to LoginPromptClickListener and the cancel
 * button only dismisses. With an empty or null message it goes straight to LoginActivity.
 */
package unnamed;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.qk.flag.R;
import com.qk.flag.module.login.LoginActivity;
import com.qk.lib.common.base.BaseActivity;

public class LoginErrorTask implements Runnable {

    public final String message;
    public final BaseActivity activity;
    /**
     * Optional extra click action from the caller; LoginPromptClickListener checks it for null
     * before calling it.
     */
    public final View.OnClickListener listener;

    public LoginErrorTask(LoginManager manager, String message, BaseActivity activity, View.OnClickListener listener) {
        this.message = message;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {

            if (!TextUtils.isEmpty(message)) {
                Dialog dialogCommon = new BaseDialog(activity, false, R.layout.dialog_error_login);
                ((TextView) dialogCommon.findViewById(R.id.tv_content)).setText(message);
                dialogCommon.findViewById(R.id.tv_confirm).setOnClickListener(
                    new LoginPromptClickListener(this, dialogCommon));
                dialogCommon.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogCommon.dismiss();
                    }
                });
                dialogCommon.show();
            }
            else {
                // This is set before LoginActivity opens so that showErrorDialog drops any later
                // requests.
                LoginActivity.loginCheckDone = true;
                activity.openActivity(LoginActivity.class);
                activity.overridePendingTransition(R.anim.login_in, 0);
            }

        } catch (Exception e) {
            // Any exception while building or showing the dialog is only printed and does not
            // propagate.
            e.printStackTrace();
        }
    }

}
