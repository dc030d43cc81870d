/*
 * Handles clicks on the medal dialog's action button. It logs the button's current label as an
 * analytics parameter, then starts a MedalWearTask that reads this listener's fields.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.qk.flag.module.profile.AchvInfo;
import com.qk.lib.common.base.BaseActivity;

public final class MedalClickListener implements View.OnClickListener {
    public final BoolCallback callback;
    public final Dialog dialog;
    public final AchvInfo info;
    /**
     * The state captured when the dialog was built; the task sends this value, not info.state.
     */
    public final int state;
    public final BaseActivity activity;
    public final TextView textView;

    public MedalClickListener(TextView textView, BaseActivity activity, AchvInfo info, int state, Dialog dialog, BoolCallback callback) {
        this.textView = textView;
        this.activity = activity;
        this.info = info;
        this.state = state;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        Analytics.onEventWithParam("click_my_medal_popup_button", "state", this.textView.getText().toString());
        new MedalWearTask(this, this.activity);
    }
}
