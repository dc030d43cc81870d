/*
 * Takes a 6-digit code sent to the mailbox from the intent and submits it along with the type. On
 * success it branches on type. Type 0 saves the mailbox as the account email, shows a toast,
 * closes this screen and posts 7 to ActivityStack. Type 1 opens SettingNewPwdActivity, and type 2
 * opens SettingBindMobileActivity with type 1.
 */
package com.qk.flag.module.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.qk.flag.databinding.ActivityVerifyMailboxCodeBinding;
import com.qk.flag.main.activity.MyActivity;
import com.qk.flag.view.VerificationCodeView;

import unnamed.AccountApi2;
import unnamed.AccountPrefs;
import unnamed.ActivityStack;
import unnamed.BaseLoader;
import unnamed.ToastUtil;

public class SettingVerifyMailBoxCodeActivity extends MyActivity {
    public String mailbox;
    /**
     * Chooses the tip text, is sent with the code, and selects what happens after a successful
     * check (0, 1 or 2; other values do nothing).
     */
    public int type;
    public String phone;

    public ActivityVerifyMailboxCodeBinding binding;
    @Override
    public boolean checkIntent(Intent intent) {
        // Always returns true, so missing extras leave null strings and type 0.
        mailbox =getIntent().getStringExtra("mailbox");
        type =getIntent().getIntExtra("type",0);
        phone =getIntent().getStringExtra("phone");
        return true;
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onInitViews() {
        showTitle("验证邮箱");
        if (type==0) {
            binding.tvSendTip.setText("邮箱绑定码已发送至"+mailbox);
        }else{
            binding.tvSendTip.setText("邮箱验证码已发送至"+mailbox);
        }
        binding.codeView.startInput();
        binding.codeView.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(String code) {
                // A code of any other length is ignored, with no request and no message.
                if (code.length()==6) {
                    new BaseLoader(SettingVerifyMailBoxCodeActivity.this, false) {
                        @Override
                        public Object loadData() {
                            return AccountApi2.getInstance().submitVerification(mailbox, code,type);
                        }

                        @Override
                        public void loadOK(View view, Object o) {
                            if ((Boolean) o) {
                                if(type==0){
                                    AccountPrefs.setEmail(mailbox);
                                    ToastUtil.show("绑定邮箱成功");
                                    SettingVerifyMailBoxCodeActivity.this.finish();
                                    ActivityStack.post(null,7);
                                }else if(type==1){
                                    // Passes the entered code under the "mailbox" key along with
                                    // the phone and adds no "type" extra, so SettingNewPwdActivity
                                    // reads type 0 and takes its bind path.
                                    SettingVerifyMailBoxCodeActivity.this.startActivity(new Intent(SettingVerifyMailBoxCodeActivity.this,SettingNewPwdActivity.class)
                                            .putExtra("phone",phone).putExtra("mailbox",code));
                                }else if(type==2){
                                    SettingVerifyMailBoxCodeActivity.this.startActivity(new Intent(SettingVerifyMailBoxCodeActivity.this,SettingBindMobileActivity.class).putExtra("type",1));
                                }
                            }
                        }
                    };
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        mode=7;
        super.onCreate(savedInstanceState);
        binding = ActivityVerifyMailboxCodeBinding.inflate(getLayoutInflater());
        initActivityWithBinding(binding);
    }
}
