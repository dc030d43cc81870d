/*
 * Plays one video and closes when playback ends. checkIntent takes the path from the "video_path"
 * extra. onInitViews then attaches standard media controls, registers the completion listener and
 * starts playback.
 */
package com.qk.flag.module.action;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.qk.flag.R;
import com.qk.flag.main.activity.MyActivity;

public class ReportVideoActivity extends MyActivity {

    public VideoView videoView;
    public String videoPath;

    @Override
    public boolean checkIntent(Intent intent) {
        // The method accepts the intent even when the extra is absent, in which case videoPath is
        // null.
        videoPath = intent.getStringExtra("video_path");
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivityWithLayout(R.layout.activity_schedule);
    }

    @Override
    public void onInitViews() {
        videoView = findViewById(R.id.videoView);
        MediaController controller = new MediaController(this);
        videoView.setMediaController(controller);
        //设置播放结束监听
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                // Finishing on completion returns the user to the previous screen as soon as the
                // video ends.
                finish();
            }
        });

        // The listener is registered before the path is set and playback starts, so a very short
        // clip cannot end unobserved.
        videoView.setVideoPath(videoPath);
        videoView.start();
    }
}
