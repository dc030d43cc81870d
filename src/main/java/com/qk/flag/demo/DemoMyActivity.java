/*
 * Demo screen that shows a user's avatar and name from a DemoMyBean. checkIntent stores the uid,
 * getLoadData asks DataRepository for demo info for that uid, and onResultReceived fills the
 * views. onResultReceived also posts a message that onHandleMessage uses to set the name again.
 */
package com.qk.flag.demo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.qk.flag.databinding.ActivityDemoBinding;
import com.qk.flag.gson.DemoMyBean;
import com.qk.flag.main.account.MyInfo;
import com.qk.flag.main.activity.MyActivity;

import unnamed.DataRepository;
import unnamed.ImageLoader;

public class DemoMyActivity extends MyActivity {

    public ActivityDemoBinding binding;

    public long uid;

    public DemoMyBean bean;

    public DataRepository dataSource=DataRepository.getInstance();

    @Override
    public void playExitAnimation() {
        super.playExitAnimation();
    }

    @Override
    public void onResultReceived(Object loadData) {
        // The result must be a DemoMyBean; a null result fails at bean.head with a
        // NullPointerException.
        bean = (DemoMyBean) loadData;

        ImageLoader.loadImage(binding.avatarView, bean.head);

        binding.textView.setText(bean.name);

        // Message what 0 carries the name, and onHandleMessage acts only on what 0, so the name is
        // written twice: once here and once when the handler delivers it.
        Message message = new Message();
        message.obj = bean.name;
        message.what = 0;
        handler.sendMessage(message);
    }

    @Override
    public boolean checkIntent(Intent intent) {

        // A missing uid extra defaults to the current user's uid from MyInfo, and requireUid's
        // result becomes the outcome of this check.
        uid = intent.getLongExtra("uid", MyInfo.getUid());
        return requireUid(uid);
    }


    @Override
    public void onCleanup() {

    }

    @Override
    public void onHandleMessage(Message msg) {
        if (msg.what == 0) {
            binding.textView.setText((String) msg.obj);
        }
    }

    @Override
    public void onInitViews() {
        showTitle("这里是标题");
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onInitData() {
        loadData2(null);
    }

    @Override
    public Object getLoadData() {
        return dataSource.getDemoInfo(uid);
    }

    @Override
    public void onClickBack(boolean toHome) {
        super.onClickBack(toHome);
    }

    @Override
    public void onClickTopRight(View v) {
    }

    public void onClickName(View view) {

        openActivity(DemoMyActivitySimple1.class);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDemoBinding.inflate(getLayoutInflater());
        initActivityWithBinding(binding);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
