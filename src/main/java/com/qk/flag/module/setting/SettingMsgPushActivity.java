/*
 * Lets the user switch push on or off and set a do-not-disturb window, given as a start hour and a
 * length in hours and stored through PushSettings. onInitData loads the stored values into the
 * fields and the two seek bars. Each seek bar change updates its field and rebuilds the labels.
 * The window is written back only in onClickBack, and only when either value differs from storage;
 * that path also shows a toast and logs an analytics event. The push switch, by contrast, is saved
 * at once on each click.
 */
package com.qk.flag.module.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import com.qk.flag.R;
import com.qk.flag.databinding.ActivityMsgPushBinding;
import com.qk.flag.main.activity.MyActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.AccountApi2;
import unnamed.Analytics;
import unnamed.PushSettings;
import unnamed.ToastUtil;

public class SettingMsgPushActivity extends MyActivity {
    private ActivityMsgPushBinding binding;
    private final AccountApi2 repository = AccountApi2.getInstance();
    private int startHour;
    private int duration;

    /**
     * Builds all three labels from startHour and duration, rolling past midnight. For example,
     * start 22 with duration 5 gives endTime 27, shown as 明天03, so the range reads
     * 今天22:00-明天03:00.
     */
    private void updateLabels() {
        String startDate = (startHour < 10 ? "今天0" : "今天") + startHour;
        int endTime = startHour + duration;
        // endTime can reach 47 (23 + 24); % 24 keeps the displayed hour within 0 to 23.
        int endHour = endTime % 24;
        String endDate = (endTime >= 24 ? "明天" : "今天") + (endHour < 10 ? "0" : "") + endHour;

        binding.timeRangeText.setText(startDate + ":00-" + endDate + ":00");

        String startTimeLabel = (startHour < 10 ? "开始时间 : 0" : "开始时间 : ") + startHour + ":00";
        binding.startTimeText.setText(startTimeLabel);

        String durationLabel = "持续时间 : " + duration + "小时";
        binding.durationText.setText(durationLabel);
    }

    @Override
    public void onInitViews() {
        showTitle("消息推送");
        binding.startSeekBar.setMax(23);
        binding.startSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                startHour = progress;
                updateLabels();
            }
        });

        // Duration runs from 0 to 24; 24 ends at the start hour on the next day.
        binding.durationSeekBar.setMax(24);
        binding.durationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                duration = progress;
                updateLabels();
            }
        });
    }

    @Override
    public void onInitData() {
        try {
            binding.pushToggle.setBackgroundResource(PushSettings.isPushEnabled() ? R.drawable.newoffon : R.drawable.newalloff);

            startHour = PushSettings.getPushStartTime();
            duration = PushSettings.getNoPushDuration();
            binding.startSeekBar.setProgress(startHour);
            binding.durationSeekBar.setProgress(duration);

            updateLabels();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClickBack(boolean isDoubleTap) {
        // Storage is written only on a change, so leaving without moving either bar shows no toast
        // and logs nothing.
        if (startHour != PushSettings.getPushStartTime() || duration != PushSettings.getNoPushDuration()) {
            PushSettings.setPushStartTime(startHour);
            PushSettings.setNoPushDuration(duration);
            ToastUtil.show("勿扰时段设置成功");
            Map map = new HashMap<>();
            map.put("starttime", startHour + "");
            map.put("continuetime", duration + "");
            Analytics.logEventWithMap("set_click_setting_message_set_push", map);
        }
        finish();
    }

    public void onClickPush(View view) {
        // The logged status is the new state: "1" when switching on and "0" when switching off,
        // read before the flip.
        Analytics.logEventWithParam("set_click_setting_message_push_btn", "status", PushSettings.isPushEnabled() ? "0" : "1");
        if (PushSettings.isPushEnabled()) {
            // newalloff marks off and newoffon marks on, matching the drawables chosen in
            // onInitData.
            view.setBackgroundResource(R.drawable.newalloff);
            PushSettings.setPushEnabled(false);
        } else {
            view.setBackgroundResource(R.drawable.newoffon);
            PushSettings.setPushEnabled(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = com.qk.flag.databinding.ActivityMsgPushBinding.inflate(getLayoutInflater());
        initActivityWithBinding(binding);
    }
}
