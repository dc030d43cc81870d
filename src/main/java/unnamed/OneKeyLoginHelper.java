/*
 * Sets up and starts the carrier one-tap login page for LoginActivity. Both methods act on the
 * shared authHelper from AuthManager: initAuthPage replaces the custom views with a carrier label,
 * sets the page look and privacy links and installs a tap listener for analytics; startOneKeyLogin
 * asks for a login token.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.qk.flag.R;
import com.qk.flag.module.login.LoginActivity;

public class OneKeyLoginHelper {
   public LoginActivity activity;
   public PhoneNumberAuthHelper authHelper;

   public OneKeyLoginHelper(LoginActivity loginActivity) {
      Logger2.info("mActivity", "" + this.activity);
      this.activity = loginActivity;
      this.authHelper = AuthManager.getInstance(loginActivity).authHelper;
   }

   @SuppressLint({"WrongConstant"})
   public void initAuthPage() {
      this.activity.showProgressDialogText("正在打开...");
      // Both remove calls clear earlier registrations, so calling this again does not add a second
      // label.
      this.authHelper.removeAuthRegisterViewConfig();
      this.authHelper.removeAuthRegisterXmlConfig();
      TextView authView = new TextView(this.activity);
      // -2 is WRAP_CONTENT width and height is 50dp; rule 14 with -1 is CENTER_HORIZONTAL set to
      // TRUE, and the top margin places the label 218dp down.
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, DensityUtil.dp2px(50.0F));
      params.addRule(14, -1);
      params.setMargins(0, DensityUtil.dp2px(218.0F), 0, 0);
      // CUCC and CMCC get their own labels; any other carrier name, including an unrecognised one,
      // gets the third.
      if (this.authHelper.getCurrentCarrierName().equals("CUCC")) {
         authView.setText("中国联通认证");
      } else if (this.authHelper.getCurrentCarrierName().equals("CMCC")) {
         authView.setText("中国移动认证");
      } else {
         authView.setText("中国电信认证");
      }

      authView.setTextColor(1090519039);
      // Unit 2 is TypedValue.COMPLEX_UNIT_SP and gravity 17 is Gravity.CENTER.
      authView.setTextSize(2, 16.0F);
      authView.setGravity(17);
      authView.setLayoutParams(params);
      this.authHelper.addAuthRegistViewConfig("tv_auth", (new AuthRegisterViewConfig.Builder()).setView(authView).setRootViewId(0).build());
      // Status bar flag 8192 is View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and orientation 7 is
      // ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT; both agreement links are resolved through
      // HttpManager.resolveUrl and the checkbox is hidden.
      this.authHelper.setAuthUIConfig((new AuthUIConfig.Builder()).setPageBackgroundPath("shape_12121a").setStatusBarColor(-15592934).setLightColor(false).setNumberColor(-1).setNumberSize(32).setWebViewStatusBarColor(0).setStatusBarUIFlag(8192).setNavReturnScaleType(ImageView.ScaleType.FIT_XY).setNavText("").setNavColor(0).setNavReturnImgPath("common_ic_back_white_n").setNavReturnImgWidth(24).setNavReturnImgHeight(24).setNavHidden(false).setWebNavTextColor(-13421773).setWebNavColor(-1).setWebNavReturnImgPath("common_ic_back").setLogoImgPath("ic_login_top").setLogoScaleType(ImageView.ScaleType.FIT_CENTER).setLogoHeight(132).setLogoWidth(132).setLogoOffsetY(35).setSloganHidden(true).setNumFieldOffsetY(190).setLogBtnBackgroundPath("common_shape_theme_gradient_round_n").setLogBtnTextColor(this.activity.getResources().getColor(R.color.white)).setLogBtnTextSize(16).setLogBtnMarginLeftAndRight(24).setSwitchAccHidden(true).setAppPrivacyOne("《用户协议》", HttpManager.resolveUrl("flagapp/qk_protocol/user_protocol.html")).setAppPrivacyTwo("《隐私政策》", HttpManager.resolveUrl("flagapp/qk_protocol/yinsi.html")).setAppPrivacyColor(1090519039, this.activity.getResources().getColor(R.color.textsecond)).setPrivacyTextSize(12).setPrivacyOffsetY(330).setCheckboxHidden(true).setPrivacyBefore("登录即同意").setVendorPrivacyPrefix("《").setVendorPrivacySuffix("》").setScreenOrientation(7).create());
      this.authHelper.setUIClickListener(new AuthUIControlClickListener() {
         @Override
         public void onClick(String code, Context context, String jsonString) {
            Logger2.info("OnKeyLoginHelper", code + jsonString);

            try {
               // Only code 700004 with a non-empty payload counts; the payload is checked for 条款,
               // then 协议, then 政策, giving type 1, 2 or 3, so the first match wins, text with none
               // sends no event, and any exception is swallowed.
               if (code.equals("700004") && !TextUtils.isEmpty(jsonString)) {
                  if (jsonString.contains("条款")) {
                     Analytics.onEventWithParam("rl_onekey_login_click_aggrement", "type", "1");
                  } else if (jsonString.contains("协议")) {
                     Analytics.onEventWithParam("rl_onekey_login_click_aggrement", "type", "2");
                  } else if (jsonString.contains("政策")) {
                     Analytics.onEventWithParam("rl_onekey_login_click_aggrement", "type", "3");
                  }
               }
            } catch (Exception e) {
            }

         }
      });
   }

   public void startOneKeyLogin() {
      // 5000 is the timeout in milliseconds; the analytics event is logged right after the request
      // is made, not on its result.
      this.authHelper.getLoginToken(this.activity, 5000);
      Analytics.onEvent("one_key_login_activity_page");
   }
}
