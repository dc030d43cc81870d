/*
 * Lets the user report another user by choosing one reason and adding an optional description.
 * checkIntent copies the extras and accepts only a positive uid. onInitViews adds one radio button
 * per entry of REASONS. submit sends the reason, description and the context extras through a
 * background loader. A true result toasts and closes the page; any other result leaves the form
 * open for another try.
 */
package com.qk.flag.module.report;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qk.flag.R;
import com.qk.flag.main.activity.MyActivity;

import org.json.JSONArray;

import unnamed.BaseLoader;
import unnamed.DailySignManager;
import unnamed.ToastUtil;

/**
 * 举报用户 uid：选一个原因，填写说明后提交。scene 为举报场景，name 为被举报人名字，video_path 为随举报
 * 带上的录像或截图地址，anchor_uid 为所在直播间的主播，action 为原举报类型（is_super 为超管入口）
 */
@Route(path = "/activity/report_user")
public class ReportUserActivity extends MyActivity {
    /**
     * Order matters: an entry's position plus one is the type id that gets submitted, so inserting
     * an entry in the middle shifts the ids of every later reason.
     */
    public static final String[] REASONS = {"色情低俗", "政治敏感", "广告骚扰", "辱骂攻击", "诈骗", "其他"};

    public long uid;
    public int scene;
    public String name;
    public String videoPath;
    public long anchorUid;
    public boolean isSuper;
    public int action;
    public RadioGroup reasonGroup;
    public EditText descView;

    @Override
    public boolean checkIntent(Intent intent) {
        uid = intent.getLongExtra("uid", 0);
        scene = intent.getIntExtra("scene", 0);
        name = intent.getStringExtra("name");
        videoPath = intent.getStringExtra("video_path");
        anchorUid = intent.getLongExtra("anchor_uid", 0);
        isSuper = intent.getBooleanExtra("is_super", false);
        action = intent.getIntExtra("action", 0);
        return uid > 0;
    }

    @Override
    public void onInitViews() {
        showTitle("举报");
        ((TextView) findViewById(R.id.tv_name)).setText(TextUtils.isEmpty(name) ? String.valueOf(uid) : name);
        reasonGroup = findViewById(R.id.rg_report_reason);
        for (int i = 0; i < REASONS.length; i++) {
            RadioButton button = new RadioButton(this);
            // Gives each code-built button its own id so that getCheckedRadioButtonId and
            // findViewById in submit can locate the checked one.
            button.setId(View.generateViewId());
            // The tag carries the reason number starting at 1, and submit turns it back into both
            // the type id and the label.
            button.setTag(i + 1);
            button.setText(REASONS[i]);
            reasonGroup.addView(button);
        }
        descView = findViewById(R.id.et_report_desc);
        findViewById(R.id.tv_report_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    public void submit() {
        // With nothing checked, the id is -1, the lookup returns null, and the user is asked to
        // pick a reason.
        View checked = reasonGroup.findViewById(reasonGroup.getCheckedRadioButtonId());
        if (checked == null) {
            ToastUtil.show("请选择举报原因");
            return;
        }
        final int typeId = (Integer) checked.getTag();
        final String desc = descView.getText().toString().trim();
        // For example, tag 3 gives typeId 3 and the label REASONS[2], the fourth entry being tag
        // 4.
        final JSONArray labels = new JSONArray().put(REASONS[typeId - 1]);
        new BaseLoader(this, "正在提交...") {
            @Override
            public Object loadData() {
                // desc may be empty because only a reason is required; scene and action are passed
                // through unchanged from the intent.
                return DailySignManager.getInstance().submitTaskRecord(uid, anchorUid, typeId, videoPath, "", desc, labels,
                        scene, action);
            }

            @Override
            public void loadOK(View view, Object data) {
                if (Boolean.TRUE.equals(data)) {
                    ToastUtil.show("举报成功，我们会尽快处理");
                    finish();
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivityWithLayout(R.layout.activity_report_user);
    }
}
