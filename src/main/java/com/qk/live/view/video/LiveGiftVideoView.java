/*
 * Wraps a full-size VideoView and relays its prepared, completion and error events to listeners
 * that can be set at any time. Both setVideo methods go through play, which posts setVideoURI and
 * start to the view's UI thread queue.
 */
package com.qk.live.view.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * 礼物视频：网络地址或本地 Uri，开始播放和播放完成通知 OnVideoSuccessListener，出错交给
 * MediaPlayer.OnErrorListener。可以在任意线程设置视频，播放在主线程开始。
 */
public class LiveGiftVideoView extends FrameLayout {

    public interface OnVideoSuccessListener {
        void onVideoStarted();

        void onVideoEnded();
    }

    public VideoView videoView;
    public OnVideoSuccessListener successListener;
    public MediaPlayer.OnErrorListener errorListener;

    public LiveGiftVideoView(Context context) {
        this(context, null);
    }

    public LiveGiftVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Reports the prepared event as started. Each callback reads the listener field when it
        // fires, so a listener set later hears only later events.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (successListener != null) {
                    successListener.onVideoStarted();
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (successListener != null) {
                    successListener.onVideoEnded();
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // true：错误已处理，不再走完成回调
                if (errorListener != null) {
                    errorListener.onError(mp, what, extra);
                }
                return true;
            }
        });
    }

    public void setOnVideoSuccessListener(OnVideoSuccessListener listener) {
        successListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    public void setVideoByUrl(String url) {
        // The string is parsed as it is, so a plain file path becomes a Uri with no scheme.
        play(Uri.parse(url));
    }

    public void setVideoByUri(Context context, Uri uri) {
        play(uri);
    }

    void play(final Uri uri) {
        // Posting lets a caller on any thread set a video, because the VideoView must be touched
        // on the UI thread. A new call replaces the current source.
        post(new Runnable() {
            @Override
            public void run() {
                videoView.setVideoURI(uri);
                videoView.start();
            }
        });
    }
}
