/*
 * Loader that sends the chosen gender code and, on a positive timestamp, writes gender and
 * timestamp into the edit screen's profile and into MyInfo's profile. It then saves the edit
 * screen's profile and sets RESULT_OK on that activity. It reaches the activity through
 * confirmListener.pickCallback.activity and ProfileEditActivity's static accessors. loadOK rebinds
 * the freshly fetched edit data with false, so the screen's original head is kept.
 */
package com.qk.flag.module.profile;

import android.app.Activity;
import android.view.View;

import com.qk.flag.main.account.MyInfo;
import com.qk.lib.common.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseLoader;
import unnamed.ToastUtil;
import unnamed.UserProfileManager;

public class SexSaveTask extends BaseLoader {
	public final SexConfirmListener confirmListener;

	public SexSaveTask(SexConfirmListener sexConfirmListener, BaseActivity activity, boolean showProgress) {
		confirmListener = sexConfirmListener;
		// 字段赋值后才开始加载，loadData 要用到它们
		loading(activity, 0, showProgress, null, null, true, null);
	}

	@Override
	public Object loadData() {
		JSONObject bodyObj = new JSONObject();

		try {
			// The gender here is the code SexPickCallback derived from the list index.
			bodyObj.put("gender", confirmListener.gender);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		long tms = ProfileEditActivity.getProfileManager(confirmListener.pickCallback.activity).readTimestamp(bodyObj);
		// A zero or negative timestamp returns null and leaves the profile and MyInfo untouched.
		if (tms > 0) {
			ProfileEditActivity.getProfile(confirmListener.pickCallback.activity).tms = tms;
			ProfileEditActivity.getProfile(confirmListener.pickCallback.activity).gender = confirmListener.gender;
			ProfileEditActivity.getProfile(confirmListener.pickCallback.activity).saveProfile();
			MyInfo.getProfile().tms = tms;
			MyInfo.getProfile().gender = confirmListener.gender;
			ToastUtil.show("更新成功");
			confirmListener.pickCallback.activity.setResult(Activity.RESULT_OK);
			return UserProfileManager.getInstance().getProfileEdit();
		}
		
		return null;
	}

	@Override
	public void loadOK(View view, Object result) {
		ProfileEditActivity.bindProfileFrom(confirmListener.pickCallback.activity, (ProfileEditBean) result, false);
	}
}
