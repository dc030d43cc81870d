/*
 * Shows a user's avatar and name and, when the name is tapped, one line about the first account in
 * that user's follow list. checkIntent fixes the uid, falling back to the signed-in user's id when
 * the intent has no "uid" extra, and both loads query the shared DataRepository with that uid.
 * onInitData fetches the profile through a BaseTask and keeps it in bean, while onClickName
 * fetches the follow list through a BaseLoader. The follow line starts hidden, and its visibility
 * tells onClickName whether the list has already been shown.
 */
package com.qk.flag.demo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qk.flag.R;
import com.qk.flag.gson.DemoMyBean;
import com.qk.flag.main.account.MyInfo;
import com.qk.flag.main.activity.MyActivity;
import com.qk.lib.common.base.BaseList;

import unnamed.BaseLoader;
import unnamed.BaseTask;
import unnamed.DataRepository;
import unnamed.ImageLoader;
import unnamed.PromptDialog;

/**
 * 演示简洁版2
 * 简单个人信息展示（带关注列表）
 */
public class DemoMyActivitySimple2 extends MyActivity {
    /**
     * Holds the profile object that the background fetch in onInitData returns.
     */
    private DemoMyBean bean;

    private DataRepository api = DataRepository.getInstance();
    private long uid;
    private SimpleDraweeView avatarView;
    private TextView nameView;
    private TextView followView;

    /**
     * 校验页面参数
     * return boolean 正确返回true 错误返回false
     */
    @Override
    public boolean checkIntent(Intent intent) {
        //没有uid就认为访问自己
        uid = intent.getLongExtra("uid", MyInfo.getUid());
        // requireUid alone decides whether the page opens: for a uid it rejects, checkIntent
        // returns false.
        if (requireUid(uid)) {
            return true;
        }
        return false;
    }

    @Override
    public void onInitViews() {
        showTitle("演示简洁版2");
        avatarView = findViewById(R.id.avatarView);
        nameView = findViewById(R.id.nameView);
        followView = findViewById(R.id.followView);
        // Hidden here so the first tap on the name loads the list; once loadOK makes it visible,
        // later taps only show the closing dialog.
        followView.setVisibility(View.GONE);
    }

    /**
     * 使用BaseTask 加载用户信息并缓存到bean
     */
    @Override
    public void onInitData() {
        new BaseTask(this, null) {
            @Override
            public Object doInBackground() {
                bean = api.getDemoInfo(uid);
                return bean;
            }

            @Override
            public void onPostExecute(Object ret) {
                // Casts the task's result back to the DemoMyBean returned by doInBackground.
                DemoMyBean myBean = (DemoMyBean) ret;
                ImageLoader.loadImage(avatarView, bean.head);
                nameView.setText(myBean.name);
            }
        };
    }

    /**
     * 使用BaseLoader 加载关注列表
     */
    public void onClickName(View v) {
        // A visible follow line means the list was already loaded, so the demo ends with a dialog
        // instead of loading again.
        if (followView.getVisibility() == View.VISIBLE) {
            new PromptDialog(self, true, null, "演示完毕", "好的").show();
            return;
        }
        new BaseLoader(DemoMyActivitySimple2.this) {
            @Override
            public Object loadData() {
                return api.getFollowList(uid);
            }

            @Override
            public void loadOK(View view, Object ret) {
                BaseList myBean = (BaseList) ret;
                // When isNoDate is true the empty-case text is shown; get(0) below relies on the
                // list having at least one entry otherwise.
                if (myBean.isNoDate()) {
                    followView.setText("未关注任何人");
                } else {
                    // Entries are cast to DemoMyFollowInfo, so an element of any other type throws
                    // ClassCastException here.
                    DemoMyFollowInfo followInfo = (DemoMyFollowInfo) myBean.get(0);
                    followView.setText("关注列表中第一位：" + followInfo.name);
                }
                followView.setVisibility(View.VISIBLE);
            }
        };
    }

    /**
     * 界面的入口
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivityWithLayout(R.layout.activity_demo_my_simple);
    }
}
