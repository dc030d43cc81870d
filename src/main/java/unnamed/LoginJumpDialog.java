/*
 * A prompt dialog that is built and displayed inside its own constructor, so creating one is
 * enough to show it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.qk.flag.module.login.ThirdBindMobileActivity;
import com.qk.lib.common.base.BaseActivity;

/**
 * 登录后账号还没有绑定手机号时的提示（创建即弹出）："去绑定" 进入绑定手机号；
 * isJump 为 true 时可以"跳过"直接进入首页
 */
public class LoginJumpDialog extends PromptDialog {

    public LoginJumpDialog(final BaseActivity activity, final int type, final boolean isJump, boolean cancel) {
        super(activity, cancel, "绑定手机号", "为了您的账号安全，请先绑定手机号", isJump ? "跳过" : null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip leaves the account unbound and goes straight to the home screen through
                // LoginManager.
                LoginManager.getInstance().enterHome(activity);
            }
        }, "去绑定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bind screen gets the same type and isJump the dialog was built with.
                Intent intent = new Intent(activity, ThirdBindMobileActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("is_jump", isJump);
                activity.startActivity(intent);
            }
        }, true);
        // show runs last, after the PromptDialog constructor has set up both buttons and their
        // listeners.
        show();
    }
}
