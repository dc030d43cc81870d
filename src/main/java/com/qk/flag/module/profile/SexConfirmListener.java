/*
 * Confirm-button handler of the gender prompt: it logs the confirm event with type 1 and starts
 * saving the chosen gender code.
 */
package com.qk.flag.module.profile;

import android.view.View;

import unnamed.Analytics;

public class SexConfirmListener implements View.OnClickListener {
	public final SexPickCallback pickCallback;
	public final int gender;

	public SexConfirmListener(SexPickCallback sexPickCallback, int gender) {
		pickCallback = sexPickCallback;
		this.gender = gender;
	}

	@Override
	public void onClick(View v) {
		Analytics.onEventWithParam("profile_edit_sex_choose_affirm_popup", "type", "1");
        // Constructing SexSaveTask starts its loading, so no reference is kept.
        new SexSaveTask(this, ProfileEditActivity.getSexConfirmActivity(pickCallback.activity), false);
    }
}
