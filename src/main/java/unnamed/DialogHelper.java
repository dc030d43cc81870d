/*
 * Builds the app's popup dialogs: a seven-day sign-in dialog, a medal (achievement) dialog, a
 * yes/no confirm dialog and a share dialog. The sign-in and medal dialogs pass their button clicks
 * to SignInClickListener and MedalClickListener. Those listeners start SignInLoadTask and
 * MedalWearTask, which update the same dialog and report the outcome through the BoolCallback. The
 * sign-in flow keeps its shared state in the DailySignInfo object and a one-element boolean array,
 * and both are handed to the click listener so the later task can read and change them.
 */
package unnamed;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qk.flag.R;
import com.qk.flag.module.action.DailySignInfo;
import com.qk.flag.module.profile.AchvInfo;
import com.qk.flag.view.dialog.ShareMoreBean;
import com.qk.lib.common.base.BaseActivity;
import com.qk.lib.common.bean.ShareBean;

import java.util.List;

public class DialogHelper {

    /**
     * A null signInfo returns the dialog with nothing filled in and no button handler. Otherwise
     * the method fills the day cells, restyles the button if today is already signed, and wires
     * the button to SignInClickListener.
     */
    public static BaseDialog showSignInDialog(final BaseActivity activity, DailySignInfo signInfo, final BoolCallback callback) {
        final BaseDialog dialog = new BaseDialog(activity, false, R.layout.dialog_sign_in);
        if (signInfo == null) {
            return dialog;
        }
        // A one-element array lets the click listener and the task it starts share one mutable
        // flag; SignInLoadTask sets it to true once rewards are shown.
        final boolean[] haveTakeRedPacket = {false};
        // Holds seven cells in day order, and index i matches rewardList index i in the loop
        // below.
        final View[] dayViews = new View[]{dialog.findViewById(R.id.day_1), dialog.findViewById(R.id.day_2), dialog.findViewById(R.id.day_3),
                dialog.findViewById(R.id.day_4), dialog.findViewById(R.id.day_5), dialog.findViewById(R.id.day_6), dialog.findViewById(R.id.day_7)};

        // The two reward slots used by the post-sign-in layout; SignInLoadTask fills at most these
        // two.
        View[] rewardViews = new View[]{dialog.findViewById(R.id.rl_reward_0), dialog.findViewById(R.id.rl_reward_1)};
        View signContent = dialog.findViewById(R.id.ll_sign_content);
        View layoutReward = dialog.findViewById(R.id.ll_sign_reward_0);
        List<DailySignInfo.DailySignRewardInfo> rewardList = signInfo.rewardList;
        // Cells are filled only when exactly seven rewards arrive, which keeps dayViews[i] in
        // range. Any other count leaves the layout's default cells and leaves isTodaySigh
        // unchanged.
        if (rewardList != null && 7 == rewardList.size()) {
            for (int i = 0; i < signInfo.rewardList.size(); i++) {
                DailySignInfo.DailySignRewardInfo info = signInfo.rewardList.get(i);
                TextView textNum = dayViews[i].findViewById(R.id.tv_num);
                TextView textName = dayViews[i].findViewById(R.id.tv_name);
                SimpleDraweeView imageBg = dayViews[i].findViewById(R.id.iv_bg);
                SimpleDraweeView imageIcon = dayViews[i].findViewById(R.id.iv_icon);
                textName.setText(info.name);
                // A signed day shows its background and icon in iv_bg and iv_icon, hides iv_signed
                // and dims the name. An unsigned day loads its icon into iv_icon_0 instead.
                if (info.isSign) {
                    imageBg.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(imageBg, info.iconBg);
                    imageIcon.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(imageIcon, info.iconUrl);
                    dayViews[i].findViewById(R.id.iv_signed).setVisibility(View.GONE);
                    textName.setTextColor(0xa6ffffff);
                } else {
                    ImageLoader.loadImage(dayViews[i].findViewById(R.id.iv_icon_0), info.iconUrl);
                }
                // Today's unsigned cell also gets the background and puts its count in
                // txt_num_today; every other cell uses tv_num. Example: num 5 is shown as "x5".
                if (info.isToday && !info.isSign) {
                    imageBg.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(imageBg, info.iconBg);
                    TextView txtNumToady = dayViews[i].findViewById(R.id.txt_num_today);
                    txtNumToady.setText("x" + info.num);
                } else {
                    textNum.setText("x" + info.num);
                }

                // Marks the shared info as signed when today's entry is signed. The button style
                // below depends on this flag, and it makes SignInClickListener ignore clicks.
                if (info.isToday && info.isSign) {
                    signInfo.isTodaySigh = true;
                }
            }
        }

        if (signInfo.isTodaySigh) {
            TextView textView = dialog.findViewById(R.id.tv_btn);
            textView.setTextColor(0x80ffffff);
            dialog.findViewById(R.id.tv_btn).setBackgroundResource(R.drawable.dialog_btn_signed);
        }
        // The listener receives every view and the flag array that it or its task needs later,
        // because SignInLoadTask reaches them only through it.
        dialog.findViewById(R.id.tv_btn).setOnClickListener(new SignInClickListener(signInfo, activity, callback, haveTakeRedPacket, signContent, layoutReward, rewardViews, dialog));
        dialog.setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }, true);
        return dialog;
    }

    /**
     * Shows the medal dialog right away; the close icon cancels it. The action button is set up
     * only when fromFlag is 1. State 0 disables the button, states 1 to 3 each get their own
     * label, and any other state keeps the layout's text but still gets the click listener.
     */
    public static void showAchievementDialog(BaseActivity activity, int fromFlag, AchvInfo info, final BoolCallback callback) {
        Dialog dialog = new Dialog(activity, R.style.WaitDialog);
        dialog.getWindow().setContentView(R.layout.dialog_achievement);
        dialog.setCancelable(true);
        ImageLoader.loadImage(dialog.findViewById(R.id.iv_pic), info.picUrl);

        ((TextView) dialog.findViewById(R.id.tv_title)).setText(info.name);
        ((TextView) dialog.findViewById(R.id.tv_msg)).setText(info.des);

        dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        TextView textView = (TextView) dialog.findViewById(R.id.tv_confirm);
        if (fromFlag == 1) {
            textView.setVisibility(View.VISIBLE);
            int state = info.state;
            if (state == 0) {
                textView.setEnabled(false);
                textView.setText("尚未激活");
            } else if (state == 1) {
                textView.setText("领取勋章");
            } else if (state == 2) {
                textView.setText("佩戴勋章");
            } else if (state == 3) {
                textView.setText("取消佩戴");
            }
            // The listener keeps the state read at this moment, and MedalWearTask sends that value
            // along with the medal id.
            textView.setOnClickListener(new MedalClickListener(textView, activity, info, info.state, dialog, callback));
        }

        dialog.show();
    }


    /**
     * The close icon cancels the dialog and then reports false; the confirm button dismisses it
     * and then reports true. A null callback is allowed. An empty text keeps the layout's default
     * message.
     */
    public static void showConfirmDialog(final BaseActivity activity, String text, final BoolCallback callback) {
        final Dialog dialog = new Dialog(activity, R.style.WaitDialog);
        dialog.getWindow().setContentView(R.layout.dialog_confirm);
        if (!TextUtils.isEmpty(text)) {
            ((TextView) dialog.findViewById(R.id.tv_msg)).setText(text);
        }
        dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (callback != null) {
                    callback.onResult(false);
                }
            }
        });

        dialog.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onResult(true);
                }
            }
        });

        dialog.show();
    }

    /**
     * Creates a ShareMoreDialog from activity, datas, shareBean, shareUid and callback, with the
     * trailing arguments fixed to 0 and an empty string.
     */
    public static ShareMoreDialog createShareDialog(BaseActivity activity, List<ShareMoreBean> datas, ShareCallback2 callback, int shareType, long shareUid, ShareBean shareBean) {
        return new ShareMoreDialog(activity, true, datas, shareBean, shareUid, callback, 0, "");
    }
}
