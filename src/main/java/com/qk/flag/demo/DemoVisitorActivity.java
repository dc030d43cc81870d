/*
 * Demonstrates login-state handling: the activity subscribes to the event bus in onCreate, and
 * both view setup and each received event call isVisitorMode again, so the screen is rechecked
 * whenever an event arrives.
 */
package com.qk.flag.demo;

import android.os.Bundle;
import android.view.View;

import com.qk.flag.R;
import com.qk.flag.main.activity.MyActivity;

/**
 * 功能演示：登录状态相关处理
 */
public class DemoVisitorActivity extends MyActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        attachEventBus();
        initActivityWithLayout(R.layout.activity_demo_visitor);
    }


    @Override
    public void onResultReceived(Object event) {
        isVisitorMode();
    }

    @Override
    public void onVisitorMode() {
    }

    @Override
    public void onInitViews() {
        isVisitorMode();
    }

    /**
     * 只需要将接口的调用 放在requireLoginSimple()里
     */
    public void onClickFollow(View view) {
        // Returns early unless requireLoginSimple returns true, so any follow request added below
        // runs only after that check passes.
        if (!requireLoginSimple(view, null)) {
            return;
        }
    }
}
