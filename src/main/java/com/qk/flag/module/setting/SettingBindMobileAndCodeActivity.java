/*
 * Changes the bound phone number in two passes of the same screen: with type 0 the old number and
 * its code are checked, and with type 1 the new number is bound. The code reads codeInput as the
 * phone number, mobileInput as the typed code, submitButton's text as the "+code" area code and
 * codeLabel as the send-code control, throughout. A successful send-code request posts MSG_VERIFY,
 * which drives a 60-second countdown measured from verifyTime; setSendCodeEnabled and
 * refreshSubmitState both consult that countdown. A type 0 success relaunches this activity with
 * type 1, and a type 1 success stores a masked number and opens SettingAccountBindActivity.
 */
package com.qk.flag.module.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.qk.flag.MyApplication;
import com.qk.flag.R;
import com.qk.flag.databinding.ActivitySettingBindMobileAndCodeBinding;
import com.qk.flag.gson.PhoneTypeBean;
import com.qk.flag.gson.PhoneTypeListBean;
import com.qk.flag.main.account.MyInfo;
import com.qk.flag.main.activity.MyActivity;
import com.qk.flag.module.login.PhoneAreaCodeAdapter;

import unnamed.AccountApi;
import unnamed.AccountApi2;
import unnamed.AccountPrefs;
import unnamed.BaseDialog;
import unnamed.BaseLoader;
import unnamed.ChatNavigator2;
import unnamed.ConsultHelper;
import unnamed.DensityUtil;
import unnamed.PhoneValidator;
import unnamed.RecyclerViewHelper;
import unnamed.ResponseParser;
import unnamed.ServerReporter;
import unnamed.ShareCallback;
import unnamed.ToastUtil;
import unnamed.ApiResult;

/** 绑定 手机号*/
public class  SettingBindMobileAndCodeActivity extends MyActivity {

    /**
     * Digit limit for the number field; 11 until an area code is picked in the dialog.
     */
    private int maxPhoneLength = 11;
    private BaseDialog areaCodeDialog;
    private PhoneAreaCodeAdapter areaCodeAdapter;
    private int type;
    /**
     * Time of the last send-code tap in milliseconds; while it is still 0 the elapsed time is
     * huge, so getRemainingSeconds returns 0 and sending is not blocked.
     */
    private long verifyTime;
    private ActivitySettingBindMobileAndCodeBinding binding;
    // type: 0 验证原手机号 1 绑定新手机号
    @Override
    public boolean checkIntent(Intent intent) {
        // Only type is kept, defaulting to 0 when the extra is missing.
        type = getIntent().getIntExtra("type",0);
        getIntent().getBooleanExtra("is_first_bind",false);
        getIntent().getIntExtra("source_type",0);
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingBindMobileAndCodeBinding.inflate(getLayoutInflater());
        initActivityWithBinding(binding);
    }
    TextWatcher phoneTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The space-stripped number is cut to maxPhoneLength; with the default limit a
            // 12-digit entry keeps its first 11 digits.
            String phone = s.toString().trim().replace(" ", "");
            if (phone.length() > maxPhoneLength) {
                phone = phone.substring(0, maxPhoneLength);
                // Detached during setText so the rewrite does not re-enter this watcher.
                binding.codeInput.removeTextChangedListener(phoneTextWatcher);
                binding.codeInput.setText(phone);
                binding.codeInput.addTextChangedListener(phoneTextWatcher);
                binding.codeInput.setSelection(binding.codeInput.getText().toString().length());
            }
            refreshSubmitState(binding.submitButton.getText().toString().substring(1), phone);
            // The clear icon shows only while the number field has focus and is not empty; the
            // focus listener applies the same rule when focus changes.
            binding.clearIcon.setVisibility((binding.codeInput.hasFocus() && binding.codeInput.getText().toString().length()>0) ? View.VISIBLE : View.GONE);
        }
    };
    /**
     * 刷新绑定按钮 按钮状态
     */
    private void refreshSubmitState(String areaCode, String phone) {
        // agreementText is enabled once mobileInput holds at least 6 characters and the number is
        // valid; the send-code control needs only a valid number, and setSendCodeEnabled still
        // holds it off during a countdown.
        binding.agreementText.setEnabled(binding.mobileInput.getText().toString().trim().length() >= 6 && PhoneValidator.isValid(areaCode, phone,false));
        setSendCodeEnabled(PhoneValidator.isValid(areaCode, phone,false));
    }

    @Override
    public void onInitViews() {
        showTitle("更换手机号");
        // Type 0 asks for the original number; any other type says verification succeeded and asks
        // for the new one.
        binding.helpText.setText("身份验证"+(type==0?"":"成功")+"，请输入"+(type==0?"原":"新")+"手机号");

        //type 0 第一步验证原手机号，显示客服入口；1 第二步直接改绑，不显示客服入口
        binding.mobileLabel.setVisibility(type==0?View.VISIBLE:View.GONE);
        binding.codeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                binding.clearIcon.setVisibility((hasFocus && binding.codeInput.getText().toString().length()>0) ? View.VISIBLE : View.GONE);
            }
        });
        binding.codeInput.addTextChangedListener(phoneTextWatcher);
        // Typing a code reruns the same check with the current number, so both fields decide the
        // submit state.
        binding.mobileInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshSubmitState(binding.submitButton.getText().toString().substring(1), binding.codeInput.getText().toString().trim().replace(" ", ""));
            }
        });
        binding.codeLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty number field ignores the tap; the number is not validated here, only
                // through the control's enabled state.
                if(TextUtils.isEmpty(binding.codeInput.getText().toString())){
                    return;
                }
                // Stamped before the request, so the 60-second window starts at the tap whether or
                // not the request succeeds; only success starts the visible countdown.
                verifyTime = System.currentTimeMillis();
                String phone = binding.codeInput.getText().toString().trim().replace(" ", "");
                // Type 0 and type 1 send different requests; any other type sends nothing.
                if (type == 0) {
                    new BaseLoader(self, false) {

                        @Override
                        public Object loadData() {
                            return ServerReporter.getInstance().sendRequest(phone, 11,
                                    MyInfo.getUid(), true,binding.submitButton.getText().toString().substring(1));
                        }

                        @Override
                        public void loadOK(View readyView, Object data) {
                            ApiResult apiResult = (ApiResult) data;
                            if (apiResult.isOK()) {
                                ToastUtil.show("验证码已发送");
                                // Starts the countdown loop handled in onHandleMessage.
                                handler.sendEmptyMessage(MSG_VERIFY);
                            } else {
                                // The server's error text is shown and no countdown starts.
                                ToastUtil.show(apiResult.getError());
                            }
                        }
                    };
                }else if(type == 1){
                    new BaseLoader(self, false) {

                        @Override
                        public Object loadData() {
                            return ServerReporter.getInstance().sendSimpleRequest(phone,
                                    4,true,binding.submitButton.getText().toString().substring(1));
                        }

                        @Override
                        public void loadOK(View readyView, Object data) {
                            ApiResult apiResult = (ApiResult) data;
                            if (apiResult.isOK()) {
                                ToastUtil.show("验证码已发送");
                                handler.sendEmptyMessage(MSG_VERIFY);
                            } else {
                                ToastUtil.show(apiResult.getError());
                            }
                        }
                    };
                }
            }
        });

        binding.mobileLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the consult entry, which onInitViews shows only for type 0.
                ConsultHelper.openConsult(self,null,"安卓-Flag客服");
            }
        });
    }

    private static final int MSG_VERIFY = 1;
    @Override
    public void onInitData() {

    }

    @Override
    public void onHandleMessage(Message msg) {
        if (msg.what == MSG_VERIFY) {
            // Each tick recomputes from verifyTime instead of counting down, so a late message
            // still shows the right value; 12.4 s after the tap gives 60 - 12 = 48 and the label
            // shows 48s.
            int remain = getRemainingSeconds();
            if (remain > 0) {
                binding.codeLabel.setText("重新发送(" + remain + "s)");
                setSendCodeEnabled(false);
                // Reposts itself every second until the remaining time reaches 0.
                handler.sendEmptyMessageDelayed(MSG_VERIFY, 1000);
            } else {
                binding.codeLabel.setText("获取验证码");
                // At zero the control is re-enabled whether or not the current number is valid.
                setSendCodeEnabled(true);
            }
        }
    }
    public void setAreaCode(String areaCode, int length) {
        // The new limit applies from the next edit, since changing the area-code text does not
        // fire the number watcher.
        maxPhoneLength = length;
        binding.submitButton.setText("+" + areaCode);
        String phone = binding.codeInput.getText().toString().trim().replace(" ", "");
        refreshSubmitState(binding.submitButton.getText().toString().substring(1),phone);
    }

    private void setSendCodeEnabled(boolean enabled) {
        // The countdown overrides any request to enable, so no caller can re-enable sending early;
        // the text colour follows the final state.
        if (getRemainingSeconds() > 0) {
            enabled = false;
        }
        binding.codeLabel.setEnabled(enabled);
        binding.codeLabel.setTextColor(enabled ? getResources().getColor(R.color.textsecond) : getResources().getColor(R.color.textdisabled));
    }

    private int getRemainingSeconds() {
        // Whole seconds left of a 60-second window from verifyTime, clamped at 0; 61.5 s after the
        // tap gives 60 - 61 = -1, returned as 0.
        int remain = 60 - (int) ((System.currentTimeMillis() - verifyTime) / 1000);
        return remain < 0 ? 0 : remain;
    }
    private void showAreaCodeDialog(PhoneTypeListBean phoneType, String areaCode) {
        // Built only once; later calls just refresh the keyword and show the same dialog.
        if (areaCodeDialog == null) {
            areaCodeDialog = new BaseDialog(self, true, R.layout.dialog_phone_type_select);
            Window window = areaCodeDialog.getWindow();
            window.setGravity(Gravity.TOP | Gravity.LEFT);
            WindowManager.LayoutParams attr = window.getAttributes();
            attr.x = DensityUtil.dp2px(16.0F);
            attr.y = DensityUtil.dp2px(170.0F);
            areaCodeDialog.getWindow().setDimAmount(0);//设置昏暗度为0
            areaCodeAdapter = new PhoneAreaCodeAdapter(self,
                    new ShareCallback<PhoneTypeBean>() {
                        @Override
                        public void onResult(PhoneTypeBean obj) {
                            setAreaCode(obj.code, obj.length);
                            areaCodeDialog.dismiss();
                        }
                    });
            RecyclerView recyclerView = areaCodeDialog.findViewById(R.id.rv_list);
            RecyclerViewHelper.init(recyclerView, false);
            recyclerView.setAdapter(areaCodeAdapter);
            areaCodeAdapter.loadData(phoneType.phoneList);
        }
        areaCodeAdapter.setKeyword(areaCode);
        areaCodeDialog.show();
    }


    public void onClickPhoneTypeSelect(View view) {

        try {
            // Any exception is swallowed and the dialog reference cleared, so the next tap builds
            // the dialog again.
            showAreaCodeDialog(MyApplication.phoneTypeList, binding.submitButton.getText().toString().substring(1));
        } catch (Exception e) {
            areaCodeDialog = null;
        }
    }

    /** 提交 */
    public void onClickSubmit(View view) {
        // Neither the number nor the code is checked again here before the request.
        ChatNavigator2.hideSoftInput(self);
        String phone = binding.codeInput.getText().toString().trim().replace(" ", "");
        String verifycode = binding.mobileInput.getText().toString().trim().replace(" ", "");
        if (type == 1) {//修改绑定的手机号
            new BaseLoader(self, false) {
                @Override
                public Object loadData() {
                    // The bind result is read in loadOK as a Boolean.
                    return AccountApi2.getInstance().bindAccount(MyInfo.getUid(), phone, verifycode, null, null,binding.submitButton.getText().toString().substring(1));
                }

                @Override
                public void loadOK(View readyView, Object data) {
                    boolean isBindSuccess = (Boolean) data;
                    if (isBindSuccess) {
                        // Masks the saved number, so 12345678901 is stored as 123****8901; this
                        // needs a number of at least 7 characters.
                        AccountPrefs.setPhone(phone.substring(0, 3) + "****" + phone.substring(7));
                        ToastUtil.show("更换成功");
                        // This screen finishes before the account-bind screen opens.
                        finish();
                        openActivity(SettingAccountBindActivity.class);
                    }
                }
            };
        } else {//第一步验证原手机号
            new BaseLoader(self, false) {
                @Override
                public Object loadData() {
                    // The code is checked together with the number and the value 11, the same
                    // value the type 0 send-code request passes.
                    String result = AccountApi.checkVerificationCode(phone,verifycode,11);
                    return ResponseParser.isSuccess(result,true);
                }

                @Override
                public void loadOK(View readyView, Object data) {
                    boolean isBindSuccess = (Boolean) data;
                    // On success a new instance opens with type 1 for the second step; this one is
                    // not finished.
                    if (isBindSuccess && type == 0) {
                        startActivity(new Intent(self,SettingBindMobileAndCodeActivity.class).putExtra("type",1));
                    }
                }
            };
        }

    }
}
