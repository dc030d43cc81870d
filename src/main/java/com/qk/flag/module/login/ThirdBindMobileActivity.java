/*
 * Takes the phone number to bind after a third-party login and enables the next button only when
 * PhoneValidator accepts the number for the chosen area code. It then requests a verification code
 * and opens ThirdBindCodeActivity with the identity extras read in checkIntent. The phone field's
 * watcher strips spaces, caps the length at maxPhoneLength, toggles the clear button and
 * revalidates. setAreaCode, called from the area code dialog, changes that cap and revalidates
 * too. pendingPhone and lastSendTime remember the last successful request, so a repeat within 30
 * seconds skips the network call.
 */
package com.qk.flag.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qk.flag.MyApplication;
import com.qk.flag.R;
import com.qk.flag.gson.PhoneTypeBean;
import com.qk.flag.gson.PhoneTypeListBean;
import com.qk.flag.main.activity.MyActivity;

import unnamed.ActivityStack;
import unnamed.Analytics;
import unnamed.ApiResult;
import unnamed.BaseDialog;
import unnamed.BaseLoader;
import unnamed.ChatNavigator;
import unnamed.ChatNavigator2;
import unnamed.DensityUtil;
import unnamed.LoginManager;
import unnamed.PaymentRouter;
import unnamed.PhoneValidator;
import unnamed.PreferenceUtil;
import unnamed.RecyclerViewHelper;
import unnamed.ServerReporter;
import unnamed.ShareCallback;
import unnamed.ToastUtil;

public class ThirdBindMobileActivity extends MyActivity {
    private PhoneAreaCodeAdapter areaCodeAdapter;
    private BaseDialog areaCodeDialog;
    private TextView areaCodeText;
    private String headUrl;
    /**
     * Time of the last successful code request, compared in requestPhoneCode against a 30,000 ms
     * window.
     */
    private long lastSendTime;
    private String name;
    private TextView nextButton;
    private EditText phoneInput;
    private String pwd;
    private int type;
    private String account;
    private String unionId;
    private int sex;
    /**
     * Raw field text, spaces included, of the last number a code was sent to; null until a request
     * succeeds.
     */
    private String pendingPhone;
    /**
     * Digit cap applied by the watcher; it is 11 until an area code is chosen, after which
     * setAreaCode replaces it with the chosen entry's length.
     */
    private int maxPhoneLength = 11;

    @Override
    public boolean checkIntent(Intent intent) {
        this.type = getIntent().getIntExtra("type", 0);
        // The token extra is read under accessToken and forwarded under the same key to
        // ThirdBindCodeActivity.
        this.pwd = getIntent().getStringExtra("accessToken");
        this.account = getIntent().getStringExtra("account");
        this.unionId = getIntent().getStringExtra("unionId");
        this.name = getIntent().getStringExtra("name");
        this.headUrl = getIntent().getStringExtra("head");
        this.sex = getIntent().getIntExtra("sex", 0);
        getIntent().getBooleanExtra("is_jump", false);
        return true;
    }

    @Override
    public void onInitViews() {
        showTitle("");
        this.phoneInput = (EditText) findViewById(R.id.phone_input);
        this.nextButton = (TextView) findViewById(R.id.submit_text);
        this.areaCodeText = (TextView) findViewById(R.id.area_code_text);
        // The clear button is VISIBLE (0) only when the field has text, otherwise GONE (8).
        findViewById(R.id.clean_phone_iv).setVisibility(this.phoneInput.getText().toString().length() > 0 ? 0 : 8);
        this.phoneInput.addTextChangedListener(this.phoneTextWatcher);
    }

    @Override
    public void onInitData() {
        ChatNavigator2.showSoftInputDelayed(this.phoneInput);
    }

    public void setAreaCode(String str, int i) {
        // Only the cap changes here; text already longer than the new cap is trimmed the next time
        // the watcher runs.
        this.maxPhoneLength = i;
        this.areaCodeText.setText("+" + str);
        // substring(1) drops the '+' just added, so picking 86 validates the stripped field text
        // against "86".
        updateNextButton(this.areaCodeText.getText().toString().substring(1), this.phoneInput.getText().toString().trim().replace(" ", ""));
    }

    public void saveSendTime() {
        // Same key that ThirdBindCodeActivity reads for its 60-second countdown, so the timer
        // there starts from this send.
        PreferenceUtil.putLong2("BIND_PHONE_CODE_TIME", System.currentTimeMillis());
    }

    private void showAreaCodeDialog(PhoneTypeListBean phoneTypeListBean, String str) {
        // The dialog and adapter are built once and reused. Later calls only update the keyword
        // and show the dialog again, so the list loaded here is not reloaded.
        if (this.areaCodeDialog == null) {
            this.areaCodeDialog = new BaseDialog(this.self, true, R.layout.dialog_phone_area_code);
            Window window = this.areaCodeDialog.getWindow();
            // Anchor the popup at the top-left, below the area code field
            window.setGravity(51);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.x = DensityUtil.dp2px(16.0f);
            attributes.y = DensityUtil.dp2px(170.0f);
            this.areaCodeDialog.getWindow().setDimAmount(0.0f);
            this.areaCodeAdapter = new PhoneAreaCodeAdapter(this.self, new ShareCallback<PhoneTypeBean>() {
                @Override
                public void onResult(PhoneTypeBean phoneTypeBean) {
                    // Selecting an entry applies its code and length, which revalidates the field,
                    // and closes the dialog.
                    ThirdBindMobileActivity.this.setAreaCode(phoneTypeBean.code, phoneTypeBean.length);
                    ThirdBindMobileActivity.this.areaCodeDialog.dismiss();
                }
            });
            RecyclerView recyclerView = (RecyclerView) this.areaCodeDialog.findViewById(R.id.rv_area_codes);
            RecyclerViewHelper.init(recyclerView, false);
            recyclerView.setAdapter(this.areaCodeAdapter);
            this.areaCodeAdapter.loadData(phoneTypeListBean.phoneList);
        }
        // The keyword is the current area code without '+'.
        this.areaCodeAdapter.setKeyword(str);
        this.areaCodeDialog.show();
    }

    private TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Spaces are removed before measuring, e.g. "123 4567" counts as 7 digits.
            String replace = editable.toString().trim().replace(" ", "");
            // Truncate to the selected region's phone length without re-triggering this watcher
            if (replace.length() > ThirdBindMobileActivity.this.maxPhoneLength) {
                // With a cap of 11, pasting 13 digits keeps the first 11, rewrites the field
                // without spaces and moves the cursor to the end. Below the cap the field keeps
                // its spaces and only the stripped copy is validated.
                replace = replace.substring(0, ThirdBindMobileActivity.this.maxPhoneLength);
                ThirdBindMobileActivity.this.phoneInput.removeTextChangedListener(ThirdBindMobileActivity.this.phoneTextWatcher);
                ThirdBindMobileActivity.this.phoneInput.setText(replace);
                ThirdBindMobileActivity.this.phoneInput.addTextChangedListener(ThirdBindMobileActivity.this.phoneTextWatcher);
                ThirdBindMobileActivity.this.phoneInput.setSelection(ThirdBindMobileActivity.this.phoneInput.getText().toString().length());
            }
            ThirdBindMobileActivity.this.findViewById(R.id.clean_phone_iv).setVisibility(replace.length() > 0 ? 0 : 8);
            ThirdBindMobileActivity.this.updateNextButton(ThirdBindMobileActivity.this.areaCodeText.getText().toString().substring(1), replace);
        }
    };

    private synchronized void requestPhoneCode() {
        Analytics.logEvent("rl_binding_phone_click_get_vcode");
        // A code was sent to this same number less than 30 seconds ago: go straight to the code screen
        if (this.pendingPhone != null && this.pendingPhone.equals(this.phoneInput.getText().toString()) && System.currentTimeMillis() - this.lastSendTime < 30000) {
            Intent intent = new Intent(this.self, ThirdBindCodeActivity.class);
            intent.putExtra("phone", this.pendingPhone);
            intent.putExtra("type", this.type);
            intent.putExtra("account", this.account);
            intent.putExtra("accessToken", this.pwd);
            intent.putExtra("name", this.name);
            intent.putExtra("head", this.headUrl);
            intent.putExtra("sex", this.sex);
            intent.putExtra("unionId", this.unionId);
            // The area extra is the label text without '+'.
            intent.putExtra("area", this.areaCodeText.getText().toString().substring(1));
            startActivity(intent);
            return;
        }
        new BaseLoader(this.self, false) {
            @Override
            public Object loadData() {
                // The request sends the stripped number, while pendingPhone and the phone extra
                // keep the raw text; ThirdBindCodeActivity strips the spaces itself.
                return ServerReporter.getInstance().sendRequestWithParams(ThirdBindMobileActivity.this.phoneInput.getText().toString().trim().replace(" ", ""), 4, 0L, ThirdBindMobileActivity.this.type, true, ThirdBindMobileActivity.this.areaCodeText.getText().toString().substring(1));
            }

            @Override
            public void loadOK(View view, Object obj) {
                ApiResult apiResult = (ApiResult) obj;
                if (apiResult.isOK()) {
                    // Recorded only on success, so after a failed request the next tap asks the
                    // server again.
                    ThirdBindMobileActivity.this.pendingPhone = ThirdBindMobileActivity.this.phoneInput.getText().toString();
                    ThirdBindMobileActivity.this.lastSendTime = System.currentTimeMillis();
                    ThirdBindMobileActivity.this.saveSendTime();
                    Intent intent2 = new Intent(ThirdBindMobileActivity.this.self, ThirdBindCodeActivity.class);
                    intent2.putExtra("phone", ThirdBindMobileActivity.this.pendingPhone);
                    intent2.putExtra("type", ThirdBindMobileActivity.this.type);
                    intent2.putExtra("account", ThirdBindMobileActivity.this.account);
                    intent2.putExtra("accessToken", ThirdBindMobileActivity.this.pwd);
                    intent2.putExtra("name", ThirdBindMobileActivity.this.name);
                    intent2.putExtra("head", ThirdBindMobileActivity.this.headUrl);
                    intent2.putExtra("sex", ThirdBindMobileActivity.this.sex);
                    intent2.putExtra("unionId", ThirdBindMobileActivity.this.unionId);
                    intent2.putExtra("area", ThirdBindMobileActivity.this.areaCodeText.getText().toString().substring(1));
                    ThirdBindMobileActivity.this.startActivity(intent2);
                    return;
                }
                // On failure the server error is shown and the user stays on this screen.
                ToastUtil.show(apiResult.getError());
            }
        };
    }

    public void updateNextButton(String str, String str2) {
        // Enabled only when PhoneValidator accepts the number for the area code.
        this.nextButton.setEnabled(PhoneValidator.isValid(str, str2, false));
    }

    public synchronized void onClickSubmit(View view) {
        // The analytics event carries the raw field text, spaces included.
        Analytics.logEventWithParam("rl_bindingphone_click_next", "phone", this.phoneInput.getText().toString());
        requestPhoneCode();
    }

    public void onClickClean(View view) {
        // Setting empty text runs the watcher, which hides the clear button and revalidates with
        // an empty number.
        this.phoneInput.setText("");
        this.phoneInput.requestFocus();
        ChatNavigator2.showSoftInput(this.phoneInput);
    }

    public void onClickPhoneTypeSelect(View view) {
        try {
            // Any exception while opening the dialog drops the dialog so the next open builds it
            // again, and no dialog appears. This covers, for instance, a null
            // MyApplication.phoneTypeList on first open.
            showAreaCodeDialog(MyApplication.phoneTypeList, this.areaCodeText.getText().toString().substring(1));
        } catch (Exception unused) {
            this.areaCodeDialog = null;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        this.mode = 7;
        super.onCreate(bundle);
        initActivityWithLayout(R.layout.activity_bind_mobile_register);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The type extra is logged as the source parameter of the enter event.
        Analytics.logEventWithParam("enter_bindingphone", "上一级页面来源", String.valueOf(this.type));
    }

    @Override
    public void onClickBack(boolean z) {
        // Signed-in non-guest users are navigated by ChatNavigator and signed-in guests finish. In
        // every case the screen also finishes when ActivityStack reports no previous activity.
        if (PaymentRouter.isLoggedIn()) {
            if (!PaymentRouter.isGuest()) {
                ChatNavigator.navigate(this.self);
            } else {
                finish();
            }
        }
        if (!ActivityStack.hasPrevious()) {
            finish();
        }
    }

    @Override
    public void onClickTopRight(View view) {
        // Skips binding and enters home directly.
        LoginManager.getInstance().enterHome(this.self);
    }
}
