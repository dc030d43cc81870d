/*
 * Sets up and opens a phone-number authorization page through the PhoneNumberAuthHelper held by
 * AuthManager. configAuthPage shows a progress dialog, clears earlier custom views and registers
 * an optional skip button, a title and a carrier label. It then applies the page's colours, texts
 * and offsets, starts a background download of the registered avatar, and installs a click
 * listener that only records agreement clicks. requestLoginToken asks the same helper for a token
 * with a 5000 ms timeout. Both methods act on that shared helper, so the custom views and UI
 * config exist on it only after configAuthPage has run.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.qk.flag.R;
import com.qk.flag.main.activity.MyActivity;

public class OneKeyBindHelper {

    /**
     * Host activity; it supplies the context for every view and is the target of enterHome.
     */
    public MyActivity activity;

    /**
     * Not created here but taken from AuthManager for this activity, so every change made through
     * it lands on the helper AuthManager holds.
     */
    public PhoneNumberAuthHelper authHelper;

    public OneKeyBindHelper(MyActivity activity) {
        Logger2.log("mActivity", "" + this.activity);
        this.activity = activity;
        authHelper = AuthManager.getInstance(activity).authHelper;
    }

    @SuppressLint("WrongConstant")

    public void configAuthPage() {
        // The dialog is opened here, and nothing in this class dismisses it.
        activity.showProgressDialogText("正在打开...");
        //自定义控件之前先清除之前的自定义控件
        authHelper.removeAuthRegisterViewConfig();
        // 添加自定义控件

        if (AuthManager.getInstance(activity).showSkip) {
            // Added only when AuthManager's showSkip is set. The skip text is drawn in a
            // transparent colour, so it can't be seen but still takes clicks over its area.
            TextView tvJump = new TextView(activity);
            RelativeLayout.LayoutParams layoutParamsJump = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            //设置跳过按钮居右
            layoutParamsJump.addRule(RelativeLayout.ALIGN_PARENT_END, -1);
            //上、右、是边距
            layoutParamsJump.setMargins(0, DensityUtil.dp2px(18), DensityUtil.dp2px(18), 0);
            tvJump.setText("跳过");
            tvJump.setGravity(Gravity.CENTER);
            tvJump.setTextColor(Color.TRANSPARENT);
            tvJump.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvJump.setLayoutParams(layoutParamsJump);
            // Registered under "tv_jump"; a click first enters home, then hides the loading state
            // and closes the auth page.
            authHelper.addAuthRegistViewConfig("tv_jump", new AuthRegisterViewConfig.Builder()
                    .setView(tvJump).setRootViewId(1)
                    .setCustomInterface(new CustomInterface() {
                        @Override
                        public void onClick(Context context) {
                            LoginManager.getInstance().enterHome(activity);
                            authHelper.hideLoginLoading();
                            authHelper.quitLoginPage();
                        }
                    }).build());
        }


        // Title placed top-left, 24 dp from the left and 4 dp from the top, with each margin
        // converted to pixels by DensityUtil.dp2px.
        TextView tv_other_bind = new TextView(activity);
        RelativeLayout.LayoutParams layoutParams_other_bind = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams_other_bind.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        //上、左是边距
        layoutParams_other_bind.setMargins(DensityUtil.dp2px(24), DensityUtil.dp2px(4), 0, 0);
        tv_other_bind.setText("手机账号绑定");
        tv_other_bind.setGravity(Gravity.CENTER);
        tv_other_bind.setTextColor(Color.WHITE);
        tv_other_bind.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        tv_other_bind.setLayoutParams(layoutParams_other_bind);
        // Its click handler is empty, so tapping the title does nothing.
        authHelper.addAuthRegistViewConfig("other_bind", new AuthRegisterViewConfig.Builder()
                .setView(tv_other_bind).setRootViewId(0)
                .setCustomInterface(new CustomInterface() {
                    @Override
                    public void onClick(Context context) {

                    }
                }).build());

        TextView tv_auth = new TextView(activity);
        // Fixed 50 dp height, centred horizontally and placed 215 dp from the top.
        RelativeLayout.LayoutParams layoutParams_auth = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dp2px(50));
        //居中
        layoutParams_auth.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        //上边距
        layoutParams_auth.setMargins(0, DensityUtil.dp2px(215), 0, 0);
        // The label depends on the carrier name string: two values are matched exactly, and any
        // other value gets the third text.
        if (authHelper.getCurrentCarrierName().equals("CUCC")) {
            tv_auth.setText("中国联通认证");
        } else if (authHelper.getCurrentCarrierName().equals("CMCC")) {
            tv_auth.setText("中国移动认证");
        } else {
            tv_auth.setText("中国电信认证");
        }
        tv_auth.setTextColor(0xff999999);
        tv_auth.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv_auth.setGravity(Gravity.CENTER);
        tv_auth.setLayoutParams(layoutParams_auth);

        // Registered without a CustomInterface, so the label has no click action.
        authHelper.addAuthRegistViewConfig("tv_auth", new AuthRegisterViewConfig.Builder()
                .setView(tv_auth).setRootViewId(0)
                .build());

        // The offsets and sizes here are plain numbers handed to the builder. A logo height and
        // width of 0 leave the logo with no size, setCheckboxHidden(true) hides the privacy
        // checkbox, and both privacy links are built with HttpManager.resolveUrl.
        authHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                //总背景
                .setPageBackgroundPath("shape_12121a")
                //手机号码字体颜色
                .setNumberColor(Color.WHITE)
                //手机号码字体大小
                .setNumberSize(32)
                // 状态栏背景色
                .setStatusBarColor(0xff12121a)
                .setLightColor(false)
                .setWebViewStatusBarColor(Color.TRANSPARENT)
                // 设置根布局view的systemUiVisibility属性
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)


                // 返回按钮缩放类型
                .setNavReturnScaleType(ImageView.ScaleType.FIT_XY)
                // 设置导航栏标题文字
                .setNavText("")
                // 设置导航栏颜色
                .setNavColor(Color.TRANSPARENT)
                // 设置导航栏图片
                .setNavReturnImgPath("common_ic_back_white_n")
                // 设置导航栏自定义图片的宽高
                .setNavReturnImgWidth(24)
                .setNavReturnImgHeight(24)
                .setNavHidden(false)
                .setWebNavTextColor(0xFF333333)
                .setWebNavColor(Color.WHITE)
                .setWebNavReturnImgPath("common_ic_back")

                // 设置logo图标缩放类型，必须是ScaleType类型
                .setLogoScaleType(ImageView.ScaleType.FIT_CENTER)
                // 设置logo高度
                .setLogoHeight(0)
                // 设置logo宽度
                .setLogoWidth(0)
                // 设置logo相对于手机屏幕顶部的偏移，单位dp
                .setLogoOffsetY(35)


                // 设置标语是否隐藏
                .setSloganHidden(true)
                .setNumFieldOffsetY(190)

                //登录按钮背景
                .setLogBtnBackgroundPath("common_shape_theme_gradient_round_n")
                //登录按钮文字颜色
                .setLogBtnTextColor(activity.getResources().getColor(R.color.white))
                // 改变登录按钮上的文字
                .setLogBtnText("一键绑定")
                // 设置登录按钮文字大小
                .setLogBtnTextSize(16)
                //登录按钮相对于屏幕左右的边距
                .setLogBtnMarginLeftAndRight(24)

                // 隐藏切换账号
                .setSwitchAccHidden(true)
                .setAppPrivacyOne("《用户协议》", HttpManager.resolveUrl("flagapp/qk_protocol/user_protocol.html"))
                .setAppPrivacyTwo("《隐私政策》", HttpManager.resolveUrl("flagapp/qk_protocol/yinsi.html"))
                .setAppPrivacyColor(0x40FFFFFF, activity.getResources().getColor(R.color.textsecond))
                .setPrivacyTextSize(12)
                .setPrivacyOffsetY(330)
                // 隐私单选框的显示与隐藏 true 隐藏
                .setCheckboxHidden(true)

                // 登录前提示内容
                .setPrivacyBefore("登录即同意")

                // 隐私条款运营商协议名称前缀
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                // 授权页屏幕方向
                .setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)

                .create());
        // Runs only when a registered avatar URL is present; the download and both saves happen on
        // ThreadPool, so configAuthPage returns without waiting for them.
        if (!TextUtils.isEmpty(AuthManager.getInstance(activity).registerInfo.avatarUrl)) {
            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // registerInfo is read again on the worker thread, so the value used is
                        // the one present when the task runs, not when it was scheduled.
                        Bitmap bitmap = ImageLoader.loadBitmap(AuthManager.getInstance(activity).registerInfo.avatarUrl);

                        if (bitmap != null) {
                            // Two images are kept: the original under "register_head" and a copy
                            // scaled with 350f by 350f under "register_head_crop"; any exception
                            // is only printed.
                            Bitmap crop = ImageLoader.scaleBitmap(bitmap, 350f, 350f);
                            ImageLoader.saveBitmap("register_head", bitmap);
                            ImageLoader.saveBitmap("register_head_crop", crop);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }


        // The listener only records analytics and never changes the page.
        authHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonObj) {
                Logger2.log("OnKeyBindHelper", code + jsonObj);
                try {
                    // Only code "700004" with a non-empty payload is examined. The keyword checks
                    // run in order, so a payload holding several keywords counts as the first
                    // match (type 1, then 2, then 3), and one holding none sends no event.
                    if ("700004".equals(code) && !TextUtils.isEmpty(jsonObj)) {
                        if (jsonObj.contains("条款")) {
                            Analytics.onEventValue("rl_bindingphone_click_aggrement", "type", "1");
                        } else if (jsonObj.contains("协议")) {
                            Analytics.onEventValue("rl_bindingphone_click_aggrement", "type", "2");
                        } else if (jsonObj.contains("政策")) {
                            Analytics.onEventValue("rl_bindingphone_click_aggrement", "type", "3");
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }


    /**
     * The token request is bounded by 5000 ms, passed as the second argument; the page event is
     * logged right after the call returns, whatever its outcome.
     */
    public void requestLoginToken() {
        // 5s超时
        authHelper.getLoginToken(activity, 5000);
        Analytics.onEvent("one_key_bind_activity_page");

    }
}
