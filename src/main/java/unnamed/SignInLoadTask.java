/*
 * Runs the sign-in request started by SignInClickListener and switches the dialog to its reward
 * view. loadData fetches a DailySignInfo from DailySignManager. loadOK acts only when the result
 * code is 1: it reports success through the callback, then either shows up to two rewards with an
 * enter-room button, or closes the dialog with a toast when no rewards came back.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qk.flag.R;
import com.qk.flag.module.action.DailySignInfo;
import com.qk.lib.common.base.BaseActivity;

import java.util.List;

public class SignInLoadTask extends BaseLoader {
    public final SignInClickListener clickListener;

    public SignInLoadTask(SignInClickListener clickListener, BaseActivity activity, String s) {
        this.clickListener = clickListener;
        // 字段赋值后才开始加载，loadData 要用到它们
        loading(activity, 0, true, null, s, true, null);
    }

    @Override
    public Object loadData() {
        return DailySignManager.getInstance().getDailySignInfo();
    }

    @Override
    public void loadOK(View view, Object data) {
        DailySignInfo signInfo = (DailySignInfo) data;
        // Any other result code changes nothing: the dialog stays on the sign-in view and the
        // callback is not called.
        if (signInfo.getRC() == 1) {
            if (clickListener.callback != null) {
                clickListener.callback.onResult(true);
            }
            List<DailySignInfo.DailySignRewardInfo> rewardList = signInfo.rewardList;
            // A non-empty list sets the shared flag and swaps the day grid for the reward layout.
            if (rewardList != null && rewardList.size() > 0) {
                clickListener.haveTakeRedPacket[0] = true;
                clickListener.signContent.setVisibility(View.GONE);
                clickListener.layoutReward.setVisibility(View.VISIBLE);
                if (signInfo.rewardList != null) {
                    for (int i = 0; i < signInfo.rewardList.size(); i++) {
                        // Only two reward slots exist, so entries past the second are skipped.
                        // Example: three rewards fill slots 0 and 1, while one reward leaves slot
                        // 1 in its layout state.
                        if (i < 2) {
                            DailySignInfo.DailySignRewardInfo info = signInfo.rewardList.get(i);
                            clickListener.rewardViews[i].setVisibility(View.VISIBLE);
                            TextView textView = clickListener.rewardViews[i].findViewById(R.id.txt_sign_in_num);
                            ImageView imageView = clickListener.rewardViews[i].findViewById(R.id.iv_head);
                            TextView textName = clickListener.rewardViews[i].findViewById(R.id.tv_title);
                            // Rounds the icon corners by a radius of 8dp converted to pixels.
                            ImageLoader.loadRounded(imageView, info.iconUrl, DensityUtil.dp2px(8.0f), 0);
                            textView.setText("x" + info.num);
                            textName.setText(info.name);
                        }
                    }
                }
                // The listener gets this task so it can reach the dialog and activity, and it gets
                // the new signInfo for its anchor id.
                clickListener.dialog.findViewById(R.id.tv_enter_live_room).setOnClickListener(new SignInEnterRoomListener(this, signInfo));
            } else {
                clickListener.dialog.cancel();
                ToastUtil.show("签到成功，奖励已领取");
            }
        }
    }
}
