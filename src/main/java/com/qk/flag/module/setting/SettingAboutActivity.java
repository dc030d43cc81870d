/*
 * Builds the About screen, showing the app name, the version and fixed legal and contact text. Its
 * tap handlers open policy pages in a web page, each built from a relative path through
 * HttpManager.resolveUrl. Taps on the logo count towards a hidden unlock. Once it is unlocked,
 * each further tap shows the version code, version name and build info in a toast.
 */
package com.qk.flag.module.setting;

import android.os.Bundle;
import android.view.View;

import com.qk.flag.R;
import com.qk.flag.databinding.ActivitySettingAboutBinding;
import com.qk.flag.main.activity.MyActivity;

import unnamed.AppNameProvider;
import unnamed.DebugConfig;
import unnamed.DeviceInfo;
import unnamed.HttpManager;
import unnamed.ImageLoader;
import unnamed.ToastUtil;
import unnamed.WebPageLauncher;

public class SettingAboutActivity extends MyActivity {

    public ActivitySettingAboutBinding binding;
    /**
     * The three-second window is measured from when the activity object is created, not from the
     * first logo tap.
     */
    public long startTime = System.currentTimeMillis();
    public int logoClickCount;
    public boolean debugUnlocked;

    @Override
    public void onInitViews() {
        showTitle("关于" + AppNameProvider.getAppName());
        ImageLoader.loadResource(binding.logoImage, R.drawable.contact_img);
        // Debug builds show a lowercase "v" before the version name, release builds an uppercase
        // "V".
        binding.contactText.setText((DebugConfig.debug ? "v" : "V") + DeviceInfo.appVersionName);
        binding.titleText.setText("浙网文（2020）3014-136号");
        binding.policyText.setText("违法和不良信息公开举报电话：0000-12345678/12345679\n" +
                "举报中心: www.zjjubao.com\n" +
                "举报邮箱: feedback@mail.example");
        binding.versionText.setText("示例公司版权所有@2021");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be assigned here before anything reads it, because onInitViews uses its
        // views.
        binding = ActivitySettingAboutBinding.inflate(getLayoutInflater());
        initActivityWithBinding(binding);
    }

    public void onClickAgreement(View view) {
        WebPageLauncher.getInstance().openUrlWithTitle(self, HttpManager.resolveUrl("flagapp/qk_protocol/user_protocol.html"), "用户协议");
    }

    public void onClickContentRule(View view) {
        WebPageLauncher.getInstance().openUrlWithTitle(self, HttpManager.resolveUrl("flagapp/qk_fresh/content_complaint.html"), "内容规范条例及投诉细则");
    }

    public void onClickConvention(View view) {
        WebPageLauncher.getInstance().openUrlWithTitle(self, HttpManager.resolveUrl("flagapp/qk_fresh/convention.html"), "文明公约");
    }

    public void onClickCopyright(View view) {
        WebPageLauncher.getInstance().openUrlWithTitle(self, HttpManager.resolveUrl("flagapp/qk_fresh/copyright_statement.html"), "版权说明");
    }

    // Ten taps on the logo within three seconds unlock the build info toast
    public void onClickLogo(View view) {
        logoClickCount++;
        // The time is checked only on exactly the tenth tap; if the tenth tap comes 2.5 s after
        // creation the screen unlocks, but if 3 s have already passed the count goes past 10 and
        // can never match again until the activity is recreated.
        if (logoClickCount == 10 && System.currentTimeMillis() - startTime < 3000) {
            debugUnlocked = true;
        }
        // Once unlocked, the tenth tap and every later one shows the toast.
        if (debugUnlocked) {
            ToastUtil.show(DeviceInfo.appVersionCode + " " + DeviceInfo.appVersionName + " " + DebugConfig.getBuildInfo());
        }
    }

    public void onClickPrivacyPolicy(View view) {
        WebPageLauncher.getInstance().openUrlWithTitle(self, HttpManager.resolveUrl("flagapp/qk_protocol/yinsi.html"), "隐私政策");
    }

    public void onClickSupervise(View view) {
        // This page opens through openUrl, with no title, and passes this instead of self.
        WebPageLauncher.getInstance().openUrl(this, HttpManager.resolveUrl("flagapp/qk_protocol/parental_control_instructions.html"));
    }
}
