/*
 * Plays a bundled intro video, then leaves for the main or login screen. Skip, playback completion
 * and playback error all call enterApp, which does its work only once and finishes this activity.
 */
package com.qk.flag.main;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.qk.flag.R;
import com.qk.flag.main.activity.MyActivity;
import com.qk.flag.module.login.LoginActivity;
import com.qk.flag.view.CustomVideoView;

import unnamed.ChatNavigator;

/**
 * 新版本介绍视频（每个版本启动时放一次）：放完、出错或点"跳过"后按登录状态进入首页或登录页
 */
public class VersionIntroVideoActivity extends MyActivity {
    public CustomVideoView videoView;
    public boolean entered;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the value is already in place while the base class's
        // onCreate runs.
        mode = 1;
        super.onCreate(savedInstanceState);
        initActivityWithLayout(R.layout.activity_version_intro_video);
    }

    @Override
    public void onInitViews() {
        videoView = findViewById(R.id.video_view);
        findViewById(R.id.tv_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterApp();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                enterApp();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                enterApp();
                return true;
            }
        });
    }

    @Override
    public void onInitData() {
        // The URI names the raw resource version_intro inside this app's own package.
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/raw/version_intro"));
        videoView.start();
    }

    public final void enterApp() {
        // More than one trigger can fire, e.g. skip tapped just as the video ends. entered makes
        // the second call return before it opens a second screen.
        if (entered) {
            return;
        }
        entered = true;
        videoView.stopPlayback();
        openActivity(ChatNavigator.isLoggedIn() ? MainActivity.class : LoginActivity.class);
        finish();
    }

    /**
     * Overridden with an empty body, so the base class's back handling is not run on this screen.
     */
    @Override
    public void onClickBack(boolean isKeyEvent) {
    }
}
