/*
 * Lets the owner edit their room bulletin. onInitData loads the room info for the current uid and
 * puts any existing bulletin into the editor, a text watcher keeps the length counter current, and
 * save trims the text, checks its length and writes it as the notice room config, closing the
 * screen on success.
 */
package com.qk.live.room;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qk.lib.common.base.BaseActivity;
import com.qk.live.R;
import com.qk.live.bean.LiveRoomBean;

import unnamed.AccountSession;
import unnamed.BaseLoader;
import unnamed.LiveRoomManager;
import unnamed.ToastUtil;

/**
 * 编辑自己直播间的公告（最多 MAX_LENGTH 字）：打开时读出当前公告，保存后写回服务器
 */
public class LiveBulletinEditActivity extends BaseActivity {
    /**
     * Used both by the live counter and by the check in save.
     */
    public static final int MAX_LENGTH = 100;

    public EditText bulletinEdit;
    public TextView lengthView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivityWithLayout(R.layout.live_activity_bulletin_edit);
    }

    @Override
    public void onInitViews() {
        bulletinEdit = findViewById(R.id.et_bulletin);
        lengthView = findViewById(R.id.tv_bulletin_length);
        bulletinEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the untrimmed length, for example 42/100. The setText in onInitData also
                // fires this, so the counter matches the loaded bulletin.
                lengthView.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    @Override
    public void onInitData() {
        new BaseLoader(this, false) {
            @Override
            public Object loadData() {
                return LiveRoomManager.getInstance().getRoomInfo(AccountSession.getUid());
            }

            @Override
            public void loadOK(View view, Object data) {
                LiveRoomBean bean = (LiveRoomBean) data;
                if (!TextUtils.isEmpty(bean.bulletin)) {
                    bulletinEdit.setText(bean.bulletin);
                    // Moves the cursor to the end of the loaded text.
                    bulletinEdit.setSelection(bulletinEdit.length());
                }
            }
        };
    }

    public void save() {
        final String text = bulletinEdit.getText().toString().trim();
        // Length is measured after trim, so surrounding spaces do not count: 101 characters are
        // refused and exactly 100 pass. Empty text passes this check and is saved as it is.
        if (text.length() > MAX_LENGTH) {
            ToastUtil.show("公告最多" + MAX_LENGTH + "字");
            return;
        }
        new BaseLoader(this, "正在保存...") {
            @Override
            public Object loadData() {
                // Sent under the notice config key; the Boolean result decides whether the screen
                // closes.
                return LiveRoomManager.getInstance().updateRoomConfig("notice", text);
            }

            @Override
            public void loadOK(View view, Object data) {
                // On false the screen stays open with the text still in place.
                if ((Boolean) data) {
                    ToastUtil.show("公告已保存");
                    finish();
                }
            }
        };
    }
}
