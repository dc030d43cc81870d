/*
 * Password login screen: it takes an area code, phone number and password, enables the login
 * button only when they pass checks, and sends them to LoginManager. Two TextWatchers keep the
 * fields in shape. The phone watcher strips spaces and caps the digits at maxPhoneLength. The
 * password watcher drops every character outside a-z, A-Z and 0-9. Both then call
 * updateLoginButton. testMode, read from the intent in checkIntent, forces the button on. A login
 * result of 1 leads home or to a LoginJumpDialog, 2 leads to registration, and any other code
 * shows the result's error.
 */
package com.qk.flag.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qk.flag.MyApplication;
import com.qk.flag.R;
import com.qk.flag.databinding.ActivityLoginPwdBinding;
import com.qk.flag.gson.PhoneTypeBean;
import com.qk.flag.gson.PhoneTypeListBean;
import com.qk.flag.main.activity.MyActivity;
import com.qk.flag.module.setting.SettingBindMobileActivity;

import java.util.regex.Pattern;

import org.json.JSONObject;

import unnamed.ResponseParser;
import unnamed.ApiResult;
import unnamed.Analytics;
import unnamed.BaseDialog;
import unnamed.BaseLoader;
import unnamed.ChatNavigator2;
import unnamed.DensityUtil;
import unnamed.LoginJumpDialog;
import unnamed.LoginManager;
import unnamed.PhoneValidator;
import unnamed.RecyclerViewHelper;
import unnamed.ShareCallback;
import unnamed.ToastUtil;

public class LoginPwdActivity extends MyActivity {
    public BaseDialog areaCodeDialog;
    /**
     * When true the login button is always enabled, and in a test environment the password field
     * is prefilled.
     */
    public boolean testMode;
    public ActivityLoginPwdBinding binding;
    /**
     * Minimum password length the button requires; nothing in this class trims passwords to it.
     */
    public int maxPwdLength = 6;
    public int maxPhoneLength = 11;
    public boolean passwordVisible;
    public PhoneAreaCodeAdapter areaCodeAdapter;
    public TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Spaces are removed in this copy only; the field is rewritten just when the number
            // exceeds maxPhoneLength, e.g. 13 digits under the default cap of 11 keep the first
            // 11.
            String phone = s.toString().trim().replace(" ", "");
            if (phone.length() > maxPhoneLength) {
                phone = phone.substring(0, maxPhoneLength);
                // Detaching the watcher during setText keeps the change from re-entering this
                // method; the cursor then moves to the end.
                binding.etPhone.removeTextChangedListener(phoneTextWatcher);
                binding.etPhone.setText(phone);
                binding.etPhone.addTextChangedListener(phoneTextWatcher);
                binding.etPhone.setSelection(binding.etPhone.getText().toString().length());
            }
            // The clean icon shows only while the phone field has focus and holds text; the focus
            // listener below applies the same rule.
            binding.ivClean.setVisibility(binding.etPhone.hasFocus() && binding.etPhone.getText().toString().length() > 0 ? View.VISIBLE : View.GONE);
            String area = binding.tvArea.getText().toString().substring(1);
            updateLoginButton(area, phone);
        }
    };

    /**
     * Shows or hides the password, swaps the eye icon, and keeps the cursor at the end after the
     * input type changes.
     */
    public void switchPasswordVisible(boolean passwordVisible) {
        this.passwordVisible = passwordVisible;
        binding.ivEye.setImageResource(this.passwordVisible ? R.drawable.ic_gesture_eye : R.drawable.ic_gesture_eye_off);
        if (this.passwordVisible) {
            // without TYPE_CLASS_TEXT the password is shown as plain text
            binding.etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            binding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        binding.etPwd.setSelection(binding.etPwd.getText().length());
    }

    @Override
    public boolean checkIntent(Intent intent) {
        // A missing extra leaves testMode false.
        testMode = intent.getBooleanExtra("is_test_mode", false);
        return super.checkIntent(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mode = 2;
        super.onCreate(savedInstanceState);
        initActivityWithBinding(binding = ActivityLoginPwdBinding.inflate(getLayoutInflater()));
        Analytics.trackEvent("enter_login_password");


    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks on every resume so the button matches whatever the fields hold now.
        updateLoginButton(binding.tvArea.getText().toString().substring(1), binding.etPhone.getText().toString().trim().replace(" ", ""));
    }

    public final void updateLoginButton(String area, String phone) {
        // Outside test mode, password "abc12" (5 chars) keeps the button off regardless of the
        // phone; "abc123" enables it once PhoneValidator accepts the area and phone.
        if (testMode) {
            binding.btnLogin.setEnabled(true);
            return;
        }
        binding.btnLogin.setEnabled(binding.etPwd.getText().toString().length() >= maxPwdLength &&
                PhoneValidator.isValid(area, phone, false));
    }

    @Override
    public void onInitViews() {
        showTitle("");
        binding.ivEye.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Pressing or dragging on the eye shows the password and lifting hides it;
                // returning true consumes the gesture so the view keeps receiving the MOVE and UP
                // events.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        switchPasswordVisible(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        switchPasswordVisible(false);
                        break;
                }
                return true;
            }
        });
        binding.etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                binding.ivClean.setVisibility(hasFocus && binding.etPhone.getText().toString().length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        binding.etPhone.addTextChangedListener(phoneTextWatcher);
        // Starts hidden, the same state that switchPasswordVisible(false) sets.
        binding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.etPwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done on the keyboard runs the same login as the button, with a null view;
                // returning false lets the default editor handling continue.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    //软键盘收回
                    onClickLogin(null);
                }
                return false;
            }
        });
        binding.etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: "ab c#1" becomes "abc1". Rewriting the field re-fires this watcher, but
                // the second pass finds nothing to strip, so it stops.
                String filterStr = Pattern.compile("[^a-zA-Z0-9]").matcher(s).replaceAll("").trim();
                if (!binding.etPwd.getText().toString().equals(filterStr)) {
                    binding.etPwd.setText(filterStr);
                    binding.etPwd.setSelection(filterStr.length());
                }
                Editable newS = binding.etPwd.getText();
                // The eye icon appears only when there is a password to reveal.
                binding.ivEye.setVisibility(newS.length() > 0 ? View.VISIBLE : View.GONE);
                String area = binding.tvArea.getText().toString().substring(1);
                updateLoginButton(area, binding.etPhone.getText().toString().trim().replace(" ", ""));
            }
        });

        // In a test environment a spinner fills the phone field from a string array, and position
        // 0 leaves the field alone; elsewhere the spinner is hidden.
        if (ResponseParser.isTestEnv) {
            if (testMode) {
                binding.etPwd.setText("qqqqqq");
            }
            final String[] phoneNumbers = getResources().getStringArray(R.array.phone_numbers);
            binding.spPhone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position > 0) {
                        binding.etPhone.setText(phoneNumbers[position]);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        } else {
            binding.spPhone.setVisibility(View.GONE);
        }
        // Set once here for any text already present; afterwards the password watcher keeps it in
        // step.
        binding.ivEye.setVisibility(binding.etPwd.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onInitData() {
        // Focus goes to the first empty field, phone before password; if both are filled, no
        // keyboard is shown.
        if (binding.etPhone.getText().toString().length() <= 0) {
            ChatNavigator2.showKeyboard(binding.etPhone);
        } else {
            if (binding.etPwd.length() <= 0) {
                ChatNavigator2.showKeyboard(binding.etPwd);
            }
        }
    }

    public void onClickPhoneTypeSelect(View view) {
        try {
            // Any exception, including a tvArea text too short for substring(1), clears the cached
            // dialog so the next tap rebuilds it.
            showAreaCodeDialog(MyApplication.phoneTypeList, binding.tvArea.getText().toString().substring(1));
        } catch (Exception e) {
            areaCodeDialog = null;
        }
    }

    public final void showAreaCodeDialog(final PhoneTypeListBean phoneListBean, String area) {
        // Built once and reused: later calls ignore phoneListBean and only refresh the keyword and
        // show the dialog.
        if (areaCodeDialog == null) {
            areaCodeDialog = new BaseDialog(self, true, R.layout.dialog_phone_select_list);
            Window window = areaCodeDialog.getWindow();
            window.setGravity(Gravity.TOP | Gravity.LEFT);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = DensityUtil.dp2px(16);
            lp.y = DensityUtil.dp2px(170);
            areaCodeDialog.getWindow().setDimAmount(0.0f);
            areaCodeAdapter = new PhoneAreaCodeAdapter(self, new ShareCallback<PhoneTypeBean>() {
                @Override
                public void onResult(PhoneTypeBean bean) {
                    setAreaCode(bean.code, bean.length);
                    areaCodeDialog.dismiss();
                }
            });

            RecyclerView rv = areaCodeDialog.findViewById(R.id.recyclerView);
            RecyclerViewHelper.init(rv, false);
            rv.setAdapter(areaCodeAdapter);
            areaCodeAdapter.loadData(phoneListBean.phoneList);
        }
        areaCodeAdapter.setKeyword(area);
        areaCodeDialog.show();
    }

    public void setAreaCode(String code, int length) {
        // The new cap trims the number only on its next edit; the button is re-checked now.
        maxPhoneLength = length;
        binding.tvArea.setText("+" + code);
        updateLoginButton(binding.tvArea.getText().toString().substring(1), binding.etPhone.getText().toString().trim().replace(" ", ""));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Both the system back key and the title back action return to LoginActivity after the
        // base handling.
        openActivity(LoginActivity.class);
    }

    @Override
    public void onClickBack(boolean fromViewClicked) {
        super.onClickBack(fromViewClicked);
        openActivity(LoginActivity.class);
    }

    /**
     * 点击清除输入框
     */
    public void onClickClean(View view) {
        binding.etPhone.setText("");
        ChatNavigator2.hideKeyboard(binding.etPhone);
    }

    public void onClickFpwd(View view) {
        Analytics.trackEvent("rl_password_click_forget_password");
        startActivity(new Intent(this, SettingBindMobileActivity.class).putExtra("type", 3));
    }

    /**
     * 点击登录
     */
    public void onClickLogin(View view) {
        Analytics.trackEvent("rl_home_click_login_passwrod");
        ChatNavigator2.hideSoftInput(self);
        // The phone is sent without spaces; the password is sent as is, since its watcher already
        // keeps only letters and digits.
        final String phone = binding.etPhone.getText().toString().trim().replace(" ", "");
        final String password = binding.etPwd.getText().toString();
        // An empty phone is checked before an empty password, so only one message shows per tap.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入登录账号");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.show("请输入密码");
        } else {
            final String area = binding.tvArea.getText().toString().substring(1);
            // loadOK treats its data as an ApiResult and branches on getRC().
            new BaseLoader(self, "正在登录，请稍候...", false) {

                @Override
                public Object loadData() {
                    return LoginManager.getInstance().loginWithExtra(0, phone, password, null, area);
                }

                @Override
                public void loadOK(View view, Object data) {
                    ApiResult result = (ApiResult) data;
                    int rc = result.getRC();
                    switch (rc) {
                        // The default label comes first, but Java matches cases by value, so it
                        // only catches codes other than 1 and 2; each case ends with break.
                        default: {
                            Analytics.trackEvent("rl_password_click_next", "status", "0");
                            ToastUtil.show(result.getError());
                        }
                        break;
                        case 1: {
                            Analytics.trackEvent("rl_password_click_next", "status", "1");
                            JSONObject data1 = result.getData();
                            // optBoolean yields false for a missing key, so an absent phone_state
                            // leads to LoginJumpDialog rather than home.
                            boolean phone_state = data1.optBoolean("phone_state");
                            boolean is_jump = data1.optBoolean("is_jump");
                            if (phone_state) {
                                LoginManager.getInstance().enterHome(self);
                            } else {
                                new LoginJumpDialog(self, 0, is_jump, true);
                            }
                        }
                        break;
                        case 2: {//需要注册
                            Analytics.trackEvent("rl_password_click_next", "status", "1");
                            // The account, type 0 and the entered password are handed to
                            // RegisterInfoActivity.
                            Intent intent = new Intent(self, RegisterInfoActivity.class);
                            intent.putExtra("account", phone);
                            intent.putExtra("type", 0);
                            intent.putExtra("pwd", password);
                            startActivity(intent);
                        }
                        break;
                    }
                }
            };
        }
    }

    public void onClickCodeLogin(View view) {
        Analytics.trackEvent("rl_password_click_vcode_login");
        // Switches to code login.
        openActivity(LoginPhoneActivity.class);
    }

}
