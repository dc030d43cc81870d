/*
 * Gets the chosen index from the gender list dialog and asks for confirmation before saving, since
 * the prompt says gender cannot be changed again. Cancel only logs type 0, and confirm passes the
 * gender code to SexConfirmListener.
 */
package com.qk.flag.module.profile;

import android.view.View;

import com.qk.flag.main.activity.MyActivity;

import unnamed.Analytics;
import unnamed.PromptDialog;
import unnamed.SizeListener;

public class SexPickCallback implements SizeListener {
	public final ProfileEditActivity activity;

	public SexPickCallback(ProfileEditActivity profileEditActivity) {
		activity = profileEditActivity;
	}

	@Override
	public void onSizeChanged(int position, int size) {
		// The activity's self reference is the prompt dialog's owner.
		MyActivity owner = ProfileEditActivity.getSexPickerActivity(activity);
		View.OnClickListener cancelListener = new View.OnClickListener() {
			@Override
            public void onClick(View v) {
	            Analytics.onEventWithParam("profile_edit_sex_choose_affirm_popup", "type", "0");
            }
		};

		// the second argument is the chosen list index; gender codes start at 1
		SexConfirmListener confirmListener = new SexConfirmListener(this, size + 1);
		new PromptDialog(owner, true, null, "性别修改后，将不能再次修改，是否确认修改性别？", "取消", cancelListener, "确定", confirmListener, true).show();
	}
}
