/*
 * Plays one preview track at a time, creating a new MediaPlayer for each call. play first stops
 * and releases the current track and tells the listener which list position lost playback. It then
 * prepares the new source synchronously, seeks and starts. On completion the player is released
 * and the finish is reported. All entry points are synchronized on the manager. playingPath and
 * playingPosition describe the current track, or are null and -1 when idle.
 */
package com.qk.live.addaudio;

import unnamed.ToastUtil;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * 伴奏试听：一次播一首，play 从 ms 毫秒处开始；换一首时通知上一首的位置（onProgress）停止，
 * 播完通知 onPlayFinish
 */
public class LiveMediaPlayerManager {

    public interface Listener {
        void onPlayFinish(boolean success, String path);

        /**
         * 停止播放的那一首（数据下标）
         */
        void onProgress(int position);
    }

    public final Context context;
    public MediaPlayer player;
    public Listener listener;
    public String playingPath;
    /**
     * -1 means idle; any other value is the list index passed to play.
     */
    public int playingPosition = -1;

    public LiveMediaPlayerManager(Context context) {
        this.context = context;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public synchronized boolean play(final String path, int ms, int position) {
        // Saved before stop() resets it to -1.
        int lastPosition = playingPosition;
        stop();
        // Replaying the same position sends no onProgress, since that row stays the playing one.
        if (lastPosition >= 0 && lastPosition != position && listener != null) {
            listener.onProgress(lastPosition);
        }
        try {
            player = new MediaPlayer();
            player.setDataSource(path);
            // prepare blocks the calling thread until the source is ready, and for a remote url
            // that includes reading from the network.
            player.prepare();
            // An ms of 0 or less starts from the beginning.
            if (ms > 0) {
                player.seekTo(ms);
            }
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Releasing before the callback means isPlaying already returns false when
                    // onPlayFinish runs.
                    stop();
                    if (listener != null) {
                        listener.onPlayFinish(true, path);
                    }
                }
            });
            player.start();
            // Set only after start succeeds, so a failure leaves the manager idle.
            playingPath = path;
            playingPosition = position;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            stop();
            ToastUtil.show("播放失败");
            return false;
        }
    }

    public synchronized void stop() {
        if (player != null) {
            try {
                // MediaPlayer.stop throws in states such as before prepare has finished; the
                // player is released either way.
                player.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            player.release();
            player = null;
        }
        playingPath = null;
        playingPosition = -1;
    }

    public synchronized boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * 当前播放位置（毫秒），没有播放时为 0
     */
    public synchronized int getProgress() {
        try {
            // getCurrentPosition can throw in some player states, and that case is reported as 0.
            return player == null ? 0 : player.getCurrentPosition();
        } catch (Exception e) {
            return 0;
        }
    }
}
