/*
 * Edits the user's nickname. The current name arrives as the "name" intent extra, is shown for
 * editing, and the trimmed input is checked before being sent. submitName posts {"name": ...}
 * through UserProfileManager.readTimestamp on a ThreadPool thread and treats a positive timestamp
 * as success. On success it updates MyInfo's profile and returns the name and tms to the caller as
 * the activity result. onResume chooses the tip text according to FansManager's loaded flag.
 */
package com.qk.flag.module.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qk.flag.R;
import com.qk.flag.main.account.MyInfo;
import com.qk.flag.main.activity.MyActivity;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseLoader;
import unnamed.ChatNavigator2;
import unnamed.FansManager;
import unnamed.ThreadPool;
import unnamed.ToastUtil;
import unnamed.UserProfileManager;

/**
 * 修改昵称
 */
public class ProfileNameActivity extends MyActivity {

    public EditText nameInput;
    public TextView tipView;

    public String originalName;
    
    @Override
    public boolean checkIntent(Intent intent) {
	// Used to prefill the input and to reject a submission that leaves the name unchanged; it is
	// null when the extra is absent.
	originalName = intent.getStringExtra("name");
	return super.checkIntent(intent);
    }
    
    @Override
    public void onInitViews() {
	showTitleWithData("昵称", "保存");
	
	tipView = (TextView)findViewById(R.id.tip);
	nameInput = (EditText)findViewById(R.id.nameinput);
	nameInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
	    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Enter key events are reported as handled; every other editor action returns false and
		// gets the default handling.
		if ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
		    return true;
		}
		return false;
	    }
	});
    }

    @Override
    public void onInitData() {
	nameInput.setText(originalName);
	nameInput.requestFocus();
	ChatNavigator2.showSoftInputDelayed(nameInput, 500L);
    }

    @Override
    public void onClickBack(boolean isKey) {	
	ChatNavigator2.hideSoftInput(self);
	finish();
    }

    public void onClickClean(View v) {
	nameInput.setText("");
	nameInput.requestFocus();
	ChatNavigator2.showSoftInput(nameInput);
    }

    @Override
    public void onClickTopRight(View v) {
	// Checks run in order: empty, unchanged, then length. The length counts UTF-16 chars, so eight
	// Chinese characters pass and a ninth is rejected.
	final String name = ChatNavigator2.trimText(nameInput.getText().toString());

	if (name.length() == 0) {
	    ToastUtil.show("昵称不能为空");
	    return;
	}

	if (name.equals(originalName)) {
	    ToastUtil.show("昵称没有更改，请更改后提交");
	    return;
	}

	if (name.length() > 8) {
	    ToastUtil.show("昵称长度不能超过8个字");
	    return;
	}

	ChatNavigator2.hideSoftInput(self);

	// 请求服务器修改
	submitName(name, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	initActivityWithLayout(R.layout.aty_profile_name);
    }

    @Override
    public void onResume() {
	super.onResume();	
	// When FansManager has loaded, a fixed tip is shown. Otherwise the text comes from
	// UserProfileManager.getProfileText through a BaseLoader, and loadOK casts it to String.
	if(FansManager.getInstance().loaded) {
	    tipView.setText("新注册未设置昵称的用户，可免费设置一次昵称");
	} else {
	    new BaseLoader(self, false) {
		@Override
		public Object loadData() {
		    return UserProfileManager.getInstance().getProfileText();
		}

		@Override
		public void loadOK(View v, Object data) {
		    String text = (String)data;
		    tipView.setText(text);
		}
	    };
	}
    }

    /**
     * 请求服务器修改昵称
     */
    public final void submitName(final String name, final boolean finish) {
	showProgressDialogText("正在提交更新，请稍候...");
	ThreadPool.execute(new Runnable() {
	    @Override
	    public void run() {
		// The request body holds only the name. finish is passed to readTimestamp unchanged, and
		// onClickTopRight always passes false.
		JSONObject userJson = new JSONObject();
		try {		    
		    userJson.put("name", name);
		} catch (JSONException e) {
		    e.printStackTrace();
		}
		// 请求服务器
		long tms = UserProfileManager.getInstance().readTimestamp(userJson, finish);
		// A timestamp of 0 or less counts as failure: only the dialog is hidden, and the screen
		// stays open with the input as typed.
		if (tms > 0) {
		    hideProgressDialog();

		    // 成功！
		    MyInfo.getProfile().name = name;
		    // The new tms is stored alongside the name, and both go back through the result intent
		    // under "name" and "tms".
		    MyInfo.getProfile().tms = tms;
		    ToastUtil.show("昵称设置成功，审核通过后显示");
		    Intent intent = new Intent();
		    intent.putExtra("name", name);
		    intent.putExtra("tms", tms);
		    setResult(Activity.RESULT_OK, intent);
		    finish();
		    
		} else {
		    hideProgressDialog();
		}
	    }
	});
    }
}
