/*
 * Holds everything the sign-in flow needs after the button is clicked, and starts SignInLoadTask
 * with a progress message unless today is already signed. SignInLoadTask and
 * SignInEnterRoomListener read these public fields through this object, so it carries the shared
 * state of one sign-in dialog.
 */
package unnamed;

import android.view.View;

import com.qk.flag.module.action.DailySignInfo;
import com.qk.lib.common.base.BaseActivity;

public final class SignInClickListener implements View.OnClickListener {
    public final BoolCallback callback;
    public final BaseDialog dialog;
    public final DailySignInfo signInfo;
    public final boolean[] haveTakeRedPacket;
    public final View signContent;
    public final View layoutReward;
    public final BaseActivity activity;
    public final View[] rewardViews;

    public SignInClickListener(DailySignInfo signInfo, BaseActivity activity, BoolCallback callback, boolean[] haveTakeRedPacket, View signContent, View layoutReward, View[] rewardViews, BaseDialog dialog) {
        this.signInfo = signInfo;
        this.activity = activity;
        this.callback = callback;
        this.haveTakeRedPacket = haveTakeRedPacket;
        this.signContent = signContent;
        this.layoutReward = layoutReward;
        this.rewardViews = rewardViews;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // DialogHelper sets isTodaySigh while building the dialog. When it is set, a click does
        // nothing, not even the analytics event.
        if (signInfo.isTodaySigh) {
            return;
        }
        Analytics.onEvent("sign_in_click_btn");
        new SignInLoadTask(this, activity, "正在签到...");
    }
}
