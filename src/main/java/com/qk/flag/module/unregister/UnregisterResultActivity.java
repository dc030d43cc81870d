/*
 * Shows the outcome of an account-deletion request, which arrives as a serializable extra under
 * "unregister". The screen shows a success or failure icon and title, plus the content text
 * carried in the result. A successful deletion also clears the HTTP session id. Both the next
 * button and back navigation go through navigateAfterResult. onInitViews and navigateAfterResult
 * both rely on the bean that checkIntent stored in unregisterResult.
 */
package com.qk.flag.module.unregister;

import android.content.Intent;
import android.os.Bundle;

import com.qk.flag.R;
import com.qk.flag.bean.UnregisterResultBean;
import com.qk.flag.databinding.ActivityUnregisterResultBinding;
import com.qk.flag.main.activity.MyActivity;

import unnamed.ActivityStack;
import unnamed.ChatNavigator;
import unnamed.HttpManager;

public class UnregisterResultActivity extends MyActivity {
	public ActivityUnregisterResultBinding binding;
	public UnregisterResultBean unregisterResult;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityUnregisterResultBinding.inflate(getLayoutInflater());
		initActivityWithBinding(binding);
	}
	@Override
	public boolean checkIntent(Intent intent) {
		// The extra is read from the activity's own intent rather than the intent parameter, and
		// the check passes in every case.
		unregisterResult = (UnregisterResultBean) getIntent().getSerializableExtra("unregister");
		return true;
	}

	@Override
	public void onInitViews() {
		showTitle("账号注销");

		if (unregisterResult.is_unregister) {
			binding.ivResult.setImageResource(R.drawable.ic_unregister_success);
			binding.tvResultTitle.setText("注销完成");

			// An empty session id is set only when deletion succeeded, so the deleted account's
			// session is dropped.
			HttpManager.setSessionId("");
		}else {
			binding.ivResult.setImageResource(R.drawable.ic_unregister_fail);
			binding.tvResultTitle.setText("抱歉，无法注销");
		}
		binding.tvResultContent.setText(unregisterResult.content);

		binding.tvNext.setOnClickListener(v -> navigateAfterResult());
	}

	@Override
	public void onClickBack(boolean showConsult) {
		navigateAfterResult();
	}

	/**
	 * After a successful deletion the user is sent home. After a refusal every activity in the
	 * stack is finished.
	 */
	public final void navigateAfterResult() {
		if (unregisterResult.is_unregister){
			ChatNavigator.navigateHome(self);
		}else {
			ActivityStack.finishAll();
		}
	}

}
