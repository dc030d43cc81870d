/*
 * Shows the push, ring and vibration switches, all backed by PushSettings. Ring and vibration flip
 * and save on click, each logging the state it switches to. Tapping push opens
 * SettingMsgPushActivity instead, where push is switched. onResume refreshes the push status text
 * so a change made there appears on return.
 */
package com.qk.flag.module.setting;

import android.os.Bundle;
import android.view.View;

import com.qk.flag.R;
import com.qk.flag.databinding.ActivityMsgPushSetBinding;
import com.qk.flag.main.activity.MyActivity;

import unnamed.Analytics;
import unnamed.PushSettings;

public class SettingMsgPushSetActivity extends MyActivity {
    private ActivityMsgPushSetBinding binding;

    @Override
    public void onInitViews() {
        showTitle("推送设置");

        // newoffon marks a setting that is on and newalloff one that is off, the same drawables as
        // on the push screen.
        binding.ringToggle.setBackgroundResource(PushSettings.isRingEnabled() ?
                R.drawable.newoffon : R.drawable.newalloff);

        binding.vibrationToggle.setBackgroundResource(PushSettings.isVibrationEnabled() ?
                R.drawable.newoffon : R.drawable.newalloff);
        binding.pushStatusText.setText(PushSettings.isPushEnabled() ? "开启" : "关闭");
    }

    public void onClickPush(View view) {
        Analytics.logEvent("set_click_setting_message_push");
        openActivity(SettingMsgPushActivity.class);
    }

    public void onClickRing(View view) {
        // "1" is logged when switching on and "0" when switching off, since the current state is
        // read before the flip.
        Analytics.logEventWithParam("set_click_setting_ring", "status", PushSettings.isRingEnabled() ? "0" : "1");
        if (PushSettings.isRingEnabled()) {
            view.setBackgroundResource(R.drawable.newalloff);
            PushSettings.setRingEnabled(false);
        } else {
            view.setBackgroundResource(R.drawable.newoffon);
            PushSettings.setRingEnabled(true);
        }
    }

    public void onClickVibration(View view) {
        Analytics.logEventWithParam("set_click_setting_shake", "status", PushSettings.isVibrationEnabled() ? "0" : "1");
        if (PushSettings.isVibrationEnabled()) {
            view.setBackgroundResource(R.drawable.newalloff);
            PushSettings.setVibrationEnabled(false);
        } else {
            view.setBackgroundResource(R.drawable.newoffon);
            PushSettings.setVibrationEnabled(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the text set in onInitViews so it is current after returning from
        // SettingMsgPushActivity.
        binding.pushStatusText.setText(PushSettings.isPushEnabled() ? "开启" : "关闭");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = com.qk.flag.databinding.ActivityMsgPushSetBinding.inflate(getLayoutInflater());
        initActivityWithBinding(binding);
    }
}
