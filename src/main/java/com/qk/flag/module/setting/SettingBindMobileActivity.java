/*
 * Lets the user enter a phone number with a selectable area code, then sends one of three server
 * requests chosen by the integer "type" extra before opening SettingVerifyPhoneCodeActivity. The
 * phone watcher and setAreaCode both feed updateSubmitState, so btnNext stays enabled only while
 * PhoneValidator accepts the current area code and number. The area code exists only as the
 * "+code" text of tvAreaCode, and every reader strips the plus with substring(1).
 * showAreaCodeDialog builds its dialog once and reuses it; picking a row calls setAreaCode, which
 * also changes the digit limit the watcher enforces. Back navigation opens LoginActivity when no
 * user is logged in.
 */
package com.qk.flag.module.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.qk.flag.MyApplication;
import com.qk.flag.R;
import com.qk.flag.databinding.ActivityBindMobileBinding;
import com.qk.flag.gson.PhoneTypeBean;
import com.qk.flag.gson.PhoneTypeListBean;
import com.qk.flag.main.account.MyInfo;
import com.qk.flag.main.activity.MyActivity;
import com.qk.flag.module.login.LoginActivity;
import com.qk.flag.module.login.PhoneAreaCodeAdapter;

import unnamed.ChatNavigator;
import unnamed.ApiResult;
import unnamed.Analytics;
import unnamed.BaseDialog;
import unnamed.BaseLoader;
import unnamed.ChatNavigator2;
import unnamed.DensityUtil;
import unnamed.PhoneValidator;
import unnamed.PreferenceUtil;
import unnamed.RecyclerViewHelper;
import unnamed.ServerReporter;
import unnamed.ShareCallback;

public class SettingBindMobileActivity extends MyActivity {
    private ActivityBindMobileBinding binding;
    /**
     * Digit limit the watcher cuts the number to; it starts at 11 and is replaced by the length of
     * the area code picked in the dialog.
     */
    private int maxPhoneLength = 11;
    private int type;
    /**
     * Last number sent in the type 3 flow; submitPhoneNumber compares against it to skip a
     * repeated request.
     */
    private String lastSubmittedPhone;
    /**
     * Read from the intent and, together with sourceType, forwarded to the code screen only in the
     * type 1 flow.
     */
    private boolean isFirstBind;
    private int sourceType;
    private BaseDialog areaCodeDialog;
    private PhoneAreaCodeAdapter areaCodeAdapter;
    private TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Spaces are removed before measuring, so with the limit of 11 the input "138 1234
            // 56789" becomes the 12-digit "138123456789" and is cut to "13812345678".
            String phone = s.toString().trim().replace(" ", "");
            if (phone.length() > maxPhoneLength) {
                phone = phone.substring(0, maxPhoneLength);
                // The watcher is detached while the cut text is written back; otherwise setText
                // would call afterTextChanged again from inside itself.
                binding.etPhone.removeTextChangedListener(phoneTextWatcher);
                binding.etPhone.setText(phone);
                binding.etPhone.addTextChangedListener(phoneTextWatcher);
                // Places the cursor after the last character of the rewritten text so typing
                // continues at the end.
                binding.etPhone.setSelection(binding.etPhone.getText().toString().length());
            }
            // Runs on every edit, so the button follows the text; substring(1) drops the leading
            // plus written by setAreaCode.
            updateSubmitState(binding.tvAreaCode.getText().toString().substring(1), phone);
        }
    };

    /** 0 原手机号， 1修改手机号 3忘记密码，重置登录密码*/
    @Override
    public boolean checkIntent(Intent intent) {
        // Missing extras give type 0, isFirstBind false and sourceType -1.
        type = getIntent().getIntExtra("type", 0);
        isFirstBind = getIntent().getBooleanExtra("is_first_bind",false);
        sourceType = getIntent().getIntExtra("source_type",-1);
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mode = 7;
        binding = ActivityBindMobileBinding.inflate(getLayoutInflater());
        initActivityWithBinding(binding);
    }

    // 更新提交按钮的状态
    private void updateSubmitState(String areaCode, String phone) {
        // PhoneValidator gets the area code without its plus and the space-stripped number; every
        // call in this file passes false as the third argument.
        binding.btnNext.setEnabled(PhoneValidator.isValid(areaCode, phone, false));
    }

    public void setAreaCode(String areaCode, int length) {
        // The new limit applies from the next edit, because changing tvAreaCode does not fire the
        // phone watcher; text already longer than the limit stays until the field changes.
        maxPhoneLength = length;
        binding.tvAreaCode.setText("+" + areaCode);
        String phone = binding.etPhone.getText().toString().trim().replace(" ", "");
        // Rereads the field so the button reflects the new area code without waiting for typing.
        updateSubmitState(binding.tvAreaCode.getText().toString().substring(1), phone);
    }

    // 保存验证时间
    private void saveVerifyTime() {
        // Stores the current time in milliseconds; each flow calls this only after a successful
        // request and before opening the code screen.
        PreferenceUtil.putLong2("VERIFY_PHONE_CODE_TIME", System.currentTimeMillis());
    }

    @Override
    public void onInitViews() {
        // Any type other than 1 or 3, including 0, gets the original-number title.
        if (type == 1) {
            showTitle("输入手机号");
        } else if(type == 3){//忘记密码
            showTitle("");
        } else {
            showTitle("输入原手机号");
        }
        // The watcher is attached only here, so the digit limit and button state apply from this
        // point on.
        binding.etPhone.addTextChangedListener(phoneTextWatcher);
        ChatNavigator2.showSoftInput(binding.etPhone);
        binding.btnNext.setOnClickListener(view -> submitPhoneNumber(view));
    }

    private void submitPhoneNumber(View view) {
        // Validity is checked again on click instead of trusting the button state.
        String phone = binding.etPhone.getText().toString().trim().replace(" ", "");
        if (!PhoneValidator.isValid(binding.tvAreaCode.getText().toString().substring(1), phone, false)) {
            return;
        }
        // Each branch runs its request through a BaseLoader: loadData returns the request result
        // and loadOK casts the data it receives to ApiResult. Types other than 0, 1 and 3 do
        // nothing on submit.
        if (type == 0) {
            new BaseLoader(this, false) {

                @Override
                public Object loadData() {
                    return ServerReporter.getInstance().sendRequest(phone, 11,
                            MyInfo.getUid(), true,binding.tvAreaCode.getText().toString().substring(1));
                }

                @Override
                public void loadOK(View readyView, Object data) {
                    ApiResult apiResult = (ApiResult) data;
                    // On a failed result nothing happens and the user stays on this screen.
                    if (apiResult.isOK()) {
                        saveVerifyTime();
                        // The phone extra is the field text as it stands, which can still hold
                        // spaces, while the request used the stripped number.
                        startActivity(new Intent(SettingBindMobileActivity.this,
                                SettingVerifyPhoneCodeActivity.class).
                                putExtra("type", type).
                                putExtra("phone", binding.etPhone.getText().toString()).
                                putExtra("area",  binding.tvAreaCode.getText().toString().substring(1)));
                    }
                }
            };
        } else if (type == 1) {
            new BaseLoader(this, false) {

                @Override
                public Object loadData() {
                    return ServerReporter.getInstance().sendSimpleRequest(phone,
                            4,true,binding.tvAreaCode.getText().toString().substring(1));
                }

                @Override
                public void loadOK(View readyView, Object data) {
                    ApiResult apiResult = (ApiResult) data;
                    if (apiResult.isOK()) {
                        saveVerifyTime();
                        // Only this flow forwards is_first_bind and source_type to the code
                        // screen.
                        startActivity(new Intent(SettingBindMobileActivity.this,
                                SettingVerifyPhoneCodeActivity.class).
                                putExtra("type", type).putExtra("is_first_bind",isFirstBind).
                                putExtra("source_type",sourceType).
                                putExtra("phone", binding.etPhone.getText().toString()).
                                putExtra("area",  binding.tvAreaCode.getText().toString().substring(1)));
                    }
                }
            };
        } else if (type == 3) {
            Analytics.logEvent("rl_find_password_next");
            // Submitting the same number again opens the code page at once, and no new request is
            // sent.
            if (phone.equals(lastSubmittedPhone)) {
                startActivity(new Intent(SettingBindMobileActivity.this,
                        SettingVerifyPhoneCodeActivity.class).
                        putExtra("type", type).
                        putExtra("phone", binding.etPhone.getText().toString()).
                        putExtra("area",  binding.tvAreaCode.getText().toString().substring(1)));
                return;
            }
            // Recorded before the request, so the number counts as submitted even if the request
            // then fails.
            lastSubmittedPhone = phone;
            new BaseLoader(this, false) {

                @Override
                public Object loadData() {
                    return ServerReporter.getInstance().sendSimpleRequest(phone,
                            3,true,binding.tvAreaCode.getText().toString().substring(1));
                }

                @Override
                public void loadOK(View readyView, Object data) {
                    ApiResult apiResult = (ApiResult) data;
                    if (apiResult.isOK()) {
                        saveVerifyTime();
                        startActivity(new Intent(SettingBindMobileActivity.this,
                                SettingVerifyPhoneCodeActivity.class).
                                putExtra("type", type).
                                putExtra("phone", binding.etPhone.getText().toString()).
                                putExtra("area",  binding.tvAreaCode.getText().toString().substring(1)));
                    }
                }
            };
        }

    }

    private void showAreaCodeDialog(PhoneTypeListBean phoneType, String areaCode) {
        // Built only once; later calls just refresh the keyword and show the same dialog.
        if (areaCodeDialog == null) {
            areaCodeDialog = new BaseDialog(self, true, R.layout.dialog_phone_type_select);
            Window window = areaCodeDialog.getWindow();
            // The dialog is anchored at the top-left, offset 16dp across and 170dp down, with no
            // background dim.
            window.setGravity(Gravity.TOP | Gravity.LEFT);
            WindowManager.LayoutParams attr = window.getAttributes();
            attr.x = DensityUtil.dp2px(16.0F);
            attr.y = DensityUtil.dp2px(170.0F);
            areaCodeDialog.getWindow().setDimAmount(0);//设置昏暗度为0
            areaCodeAdapter = new PhoneAreaCodeAdapter(self,
                    new ShareCallback<PhoneTypeBean>() {
                        @Override
                        public void onResult(PhoneTypeBean obj) {
                            // Choosing a row sets both the code and its digit limit, then closes
                            // the dialog.
                            setAreaCode(obj.code, obj.length);
                            areaCodeDialog.dismiss();
                        }
                    });
            RecyclerView recyclerView = areaCodeDialog.findViewById(R.id.rv_list);
            RecyclerViewHelper.init(recyclerView, false);
            recyclerView.setAdapter(areaCodeAdapter);
            // The list is loaded only when the dialog is first built; later calls do not reload
            // it.
            areaCodeAdapter.loadData(phoneType.phoneList);
        }
        // The keyword is the current area code without its plus.
        areaCodeAdapter.setKeyword(areaCode);
        areaCodeDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Leaving by the system back key finishes this screen and then, when logged out, opens
        // LoginActivity.
        super.onBackPressed();
        if (!ChatNavigator.isLoggedIn()) openActivity(LoginActivity.class);
    }

    @Override
    public void onClickBack(boolean checkUnsaved) {
        super.onClickBack(checkUnsaved);
        // Applies the same login check as the system back key.
        if (!ChatNavigator.isLoggedIn()) openActivity(LoginActivity.class);
    }

    public void onClickBack(View view) {
        // This overload logs the cancel event only for type 3 and finishes without the
        // LoginActivity check.
        if (type==3)
        Analytics.logEvent("rl_find_password_cancel");
        finish();
    }

    public void onClickPhoneTypeSelect(View view) {

        try {
            // Any exception while building or showing the dialog is swallowed and the reference
            // cleared, so the next tap builds the dialog again.
            showAreaCodeDialog(MyApplication.phoneTypeList, binding.tvAreaCode.getText().toString().substring(1));
        } catch (Exception e) {
            areaCodeDialog = null;
        }
    }

}
