/*
 * Edits the personal signature. The current note comes from the "note" extra, and the
 * remaining-character count is refreshed on each edit. saveNote posts {"note": ...} through
 * UserProfileManager.readTimestamp inside a BaseLoader. A positive timestamp counts as success and
 * updates MyInfo's profile note and tms before returning RESULT_OK. Backing out with a changed,
 * non-empty note shows a prompt that either finishes without saving or calls saveNote.
 */
package com.qk.flag.module.profile;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import unnamed.PromptDialog;
import unnamed.ToastUtil;
import unnamed.UserProfileManager;

/**
 * 编辑个性签名
 */
public class ProfileNoteActivity extends MyActivity {
    
    public EditText noteInput;
    public TextView countView;

    public String originalNote;

    @Override
    public void onInitViews() {
	showTitleWithData("个性签名", "保存");

	countView = (TextView)findViewById(R.id.word_count);
	if (!TextUtils.isEmpty(originalNote)) {
	    countView.setText(Integer.toString(originalNote.length()));
	}

	noteInput = (EditText)findViewById(R.id.note_input);
	noteInput.addTextChangedListener(new TextWatcher() {	    
	    public void onTextChanged(CharSequence s, int start, int before, int count) {
	    }	    
	    public void beforeTextChanged(CharSequence s, int start, int count, int after) {		
	    }	    
	    public void afterTextChanged(Editable s) {
		// 显示剩余可输入字数
		countView.setText(Integer.toString(22 - s.length()));
	    }
	});	
    }

    @Override
    public void onInitData() {
	if (originalNote != null) {
	    noteInput.setText(originalNote);
	}
    }

    @Override
    public void onClickBack(boolean isKey) {
	ChatNavigator2.hideSoftInput(self);

	String note = noteInput.getText().toString();
	// An empty input, or one equal to originalNote, exits without asking, so a fully cleared note
	// also leaves without a prompt.
	if (TextUtils.isEmpty(note) || note.equals(originalNote)) {
	    finish();
	} else {
	    new PromptDialog(self, false, true, "提示", "小主，你的个性签名还没保存哟～", "下次吧",
		new View.OnClickListener() {		    
		    public void onClick(View v) {
			finish();
		    }
		}, "帮我存好",
		new View.OnClickListener() {		    
		    public void onClick(View v) {
			saveNote();
		    }
		}, true).show();
	}
    }

    @Override
    public void onClickTopRight(View v) { 
	ChatNavigator2.hideSoftInput(self);

	saveNote();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	
	Bundle bundle = getIntent().getExtras();
	if (bundle != null) {
	    // originalNote stays null when the intent has no extras; onInitData then leaves the input
	    // untouched, and onInitViews skips setting the initial count.
	    originalNote = bundle.getString("note");
	}
	initActivityWithLayout(R.layout.activity_profile_note);
    }
    
    public final void saveNote() {	
	new BaseLoader(self, "正在提交更新，请稍候...") {
	    @Override
	    public Object loadData() {
		JSONObject userJson = new JSONObject();
		try {
		    userJson.put("note", noteInput.getText().toString());
		}  catch (JSONException e) {
		    e.printStackTrace();
		}
		// 请求服务器
		return UserProfileManager.getInstance().readTimestamp(userJson, false);
	    }

	    @Override
	    public void loadOK(View v, Object data) {
		long tms = (Long)data;
		// A timestamp of 0 or less leaves the screen open and MyInfo unchanged; the note is read
		// again from the input for the profile update.
		if(tms > 0) {
		    MyInfo.getProfile().note = noteInput.getText().toString();
		    MyInfo.getProfile().tms = tms;
		    ToastUtil.show("更新成功");
		    setResult(Activity.RESULT_OK);
		    finish();
		}
	    }};
    }
}
