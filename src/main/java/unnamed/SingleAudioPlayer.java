/*
 * Plays one audio URL at a time through a single Android MediaPlayer, exposed as a lazily created
 * shared instance. play and togglePlayback choose between creating a player with prepareAsync,
 * starting it, pausing it or restarting it, based on the prepared, preparing and playing flags.
 * The MediaPlayer callbacks then advance those flags, and they ignore any callback whose player is
 * not the current one. Every state change goes through updatePlayState, which posts the new state
 * to each PlayListener on FollowApi.handler and runs a 200 ms progress timer while the state is 2.
 * Failures stop and release the player and report state -1.
 */
package unnamed;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import com.qk.lib.common.BaseApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SingleAudioPlayer extends BaseAudioPlayer implements
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {

    /**
     * Static monitor guarding the playback entry points and the MediaPlayer callbacks;
     * updatePlayState and updateProgressTimer synchronize on the instance instead.
     */
    public static final Object lock = new Object();

    public Timer progressTimer;

    public MediaPlayer player;
    /**
     * prepared means prepareAsync finished for the current player, preparing means start
     * automatically once preparation finishes, and playing means start succeeded with no pause,
     * stop or completion since.
     */
    public boolean prepared;
    public boolean preparing;
    public boolean playing;
    public String audioUrl;
    /**
     * Last state passed to updatePlayState: 1 while loading, 2 on start, 3 on pause, 4 on
     * completion, 0 on reset and -1 on failure; only a change of this value starts or stops the
     * progress timer.
     */
    public int playState;

    /**
     * When 1, onCompletion restarts playback through togglePlayback instead of reporting state 4.
     */
    public int playMode;

    /**
     * A synchronized list, so listeners can be added or removed from other threads while state and
     * progress are dispatched.
     */
    public List<PlayListener> listeners = Collections.synchronizedList(new ArrayList<PlayListener>());

    public static SingleAudioPlayer instance;

    /**
     * Creates the shared player on the first call; the method-level lock stops two threads from
     * each creating one.
     */
    public static synchronized SingleAudioPlayer getInstance() {
        if (instance == null) {
            instance = new SingleAudioPlayer();
        }
        return instance;
    }

    @Override
    public void stopAndReset() {
        // Unlike reset, this runs outside lock, announces no state and ends by dropping every
        // listener; the cancelled timer stays referenced and playState keeps its last value.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        stopPlayer();
        release();
        audioUrl = "";
        clearListeners();
    }

    public interface PlayListener {
        /**
         * 当前的播放状态
         *
         * @param state 播放状态
         */
        void onPlayStateChanged(int state);

        /**
         * 当前的播放进度
         */
        void onPlayProgress(long currentTime, long total);
    }

    public void addListener(PlayListener listener) {
        listeners.add(listener);
    }

    public boolean isSameUrl(String audioUrl) {
        // Needs a non-null argument; it is false whenever no player exists, so after a release
        // even the same URL counts as new.
        return player != null && audioUrl.equals(this.audioUrl);
    }

    public boolean isActive() {
        // True from createPlayer until playback starts, unless togglePlayback cancelled the
        // auto-start, and true while playing; a paused or completed player is inactive.
        return player != null && !TextUtils.isEmpty(audioUrl) && (preparing || playing);
    }

    public void reset() {
        synchronized (lock) {
            stopPlayer();
            release();
            audioUrl = "";
            // Listeners stay registered and receive state 0.
            updatePlayState(0);
        }
    }

    public final void createPlayer() {
        LiveLog.d("SingleAudioPlayer", "createPlay");
        // A leftover player is stopped and released quietly, and any later callback from it fails
        // the mp.equals(player) checks.
        if (player != null) {
            try {
                player.stop();
                player.release();
            } catch (Exception e) {
                // the old player may already be in an unusable state
            }
        }

        updatePlayState(1);
        try {
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnBufferingUpdateListener(this);
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
            player.setDataSource(BaseApplication.context, Uri.parse(audioUrl));
            // These are set before prepareAsync so that onPrepared finds preparing true and starts
            // playback at once.
            preparing = true;
            prepared = false;
            try {
                player.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
                LiveLog.e("SingleAudioPlayer", "createPlay prepareAsync e:" + e.getMessage());
                preparing = false;
                release();
                ChatNavigator2.checkNetwork(BaseApplication.context, true);
                updatePlayState(-1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LiveLog.e("SingleAudioPlayer", "createPlay e:" + e.getMessage());
            release();
            ChatNavigator2.checkNetwork(BaseApplication.context, true);
            updatePlayState(-1);
        }
    }

    public final void startPlayback() {
        LiveLog.d("SingleAudioPlayer", "doPlay");
        // stopPlayer clears prepared, so a new URL or a stopped player goes through createPlayer.
        if (prepared) {
            if (isActive()) {
                // A repeated tap on an active player only re-sends state 2.
                LiveLog.d("SingleAudioPlayer", "toPlay already playing");//防止重复点击
                updatePlayState(2);
            } else {
                LiveLog.d("SingleAudioPlayer", "toPlay start");
                startPlayer();
            }
        } else {
            createPlayer();
        }
    }

    public int getDuration() {
        try {
            // The duration is read only once the player is prepared; before that, or if the read
            // throws, 0 is returned.
            if (player == null || !prepared) {
                return 0;
            }
            return player.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
            LiveLog.e("SingleAudioPlayer", "getDuration e:" + e.getMessage());
        }
        return 0;
    }

    public int getPosition() {
        // Reads 0 whenever playing is false, including while paused.
        if (player == null || !playing) {
            return 0;
        }
        try {
            return player.getCurrentPosition();
        } catch (Exception e) {
            e.printStackTrace();
            LiveLog.e("SingleAudioPlayer", "getPosition e:" + e.getMessage());
        }
        return 0;
    }

    public final void pause() {
        if (player == null) {
            LiveLog.d("SingleAudioPlayer", "pause null");
            return;
        }
        LiveLog.d("SingleAudioPlayer", "pause");
        try {
            // If pause throws, the player is stopped and released and state -1 is reported; on
            // success, state 3 stops the progress timer.
            player.pause();
            playing = false;
            updatePlayState(3);
        } catch (Exception e) {
            e.printStackTrace();
            LiveLog.e("SingleAudioPlayer", "pause error:" + e.toString());
            stopPlayer();
            release();
            updatePlayState(-1);
        }
    }

    public boolean play(String audioUrl, boolean isFromBegin) {
        // A null or empty URL is refused with a toast and false; every other call returns true,
        // even if loading fails later.
        if (TextUtils.isEmpty(audioUrl)) {
            ToastUtil.show("音频地址为空");
            return false;
        }
        synchronized (lock) {
            // Same URL with a live player: rewind if asked, then start only when it is neither
            // preparing nor playing.
            if (isSameUrl(audioUrl)) {
                LiveLog.d("SingleAudioPlayer", "play same");
                if (isFromBegin) {
                    LiveLog.d("SingleAudioPlayer", "play isFromBegin");
                    try {
                        player.seekTo(0);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
                if (isActive()) {
                    LiveLog.d("SingleAudioPlayer", "play already playing");
                } else {
                    startPlayback();
                }
            } else {
                // A different URL first stops the current player, which clears prepared so
                // startPlayback builds a new one; createPlayer then releases the old instance.
                if (!TextUtils.isEmpty(this.audioUrl)) {
                    stopPlayer();
                }
                LiveLog.d("SingleAudioPlayer", "play new audioUrl " + audioUrl);
                this.audioUrl = audioUrl;
                startPlayback();
            }
            return true;
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        synchronized (lock) {
            // The buffering percent is not passed on to listeners.
            if (!mp.equals(player)) {
                return;
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        synchronized (lock) {
            // Callbacks from a replaced player are dropped, so only the current player can change
            // flags or state.
            if (!mp.equals(player)) {
                LiveLog.d("SingleAudioPlayer", "onCompletion old");
                return;
            }
            LiveLog.d("SingleAudioPlayer", "onCompletion");
            playing = false;
            preparing = false;
            // prepared is still true here, so togglePlayback reaches startPlayer and the same
            // player starts again.
            if (playMode == 1) {
                togglePlayback();
            } else {
                updatePlayState(4);
            }
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, final int what, final int extra) {
        synchronized (lock) {
            // Returning false leaves the error unhandled, so MediaPlayer then calls onCompletion,
            // which also drops the stale player.
            if (!mp.equals(player)) {
                LiveLog.d("SingleAudioPlayer", "onError old");
                return false;
            }
            LiveLog.d("SingleAudioPlayer", "onError what = " + what + " extra = " + extra);
            // The toast depends on the phase: a playback failure after preparation, or a load
            // failure during preparation, shown only when ChatNavigator2.checkNetwork returns
            // true.
            if (prepared) {
                ToastUtil.show("播放失败");
            } else if (preparing) {
                if (ChatNavigator2.checkNetwork(BaseApplication.context, true)) {
                    ToastUtil.show("加载失败");
                }
            }
            stopPlayer();
            release();
            updatePlayState(-1);

            // The report runs on ThreadPool outside the lock; audioUrl is read when the task runs,
            // so it may already name a later URL.
            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    CrashReporter.getInstance().report("SingleAudioPlayer onError audioUrl " + audioUrl + " error what " + what + " extra " + extra);
                }
            });
            // Returning true marks the error as handled, so MediaPlayer does not also call
            // onCompletion.
            return true;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        synchronized (lock) {
            // A stale player, or one that finishes preparing after reset cleared the URL, is
            // stopped and never started.
            if (!mp.equals(player) || TextUtils.isEmpty(audioUrl)) {
                mp.stop();
                LiveLog.d("SingleAudioPlayer", "onPrepared old");
                return;
            }
            LiveLog.d("SingleAudioPlayer", "onPrepared");
            prepared = true;
            // Listeners get the duration as soon as it is known, before playback starts.
            dispatchProgress(getPosition(), getDuration());
            // preparing is false here when togglePlayback paused during loading; the prepared
            // player then waits for the next toggle.
            if (preparing) {
                preparing = false;
                startPlayer();
            }
        }
    }

    public void togglePlayback() {
        synchronized (lock) {
            if (TextUtils.isEmpty(audioUrl)) {
                LiveLog.d("SingleAudioPlayer", "play null");
                return;
            }
            // A toggle during loading cancels the auto-start and reports 3.
            if (!prepared && preparing) {
                LiveLog.d("SingleAudioPlayer", "play preparing pause");
                preparing = false;
                updatePlayState(3);
                return;
            }
            if (player == null) {
                LiveLog.d("SingleAudioPlayer", "play doPlay");
                createPlayer();
                return;
            }
            // Loading was cancelled earlier and is still running; setting preparing again lets
            // onPrepared start playback when it arrives.
            if (!prepared) {
                preparing = true;
                LiveLog.d("SingleAudioPlayer", "play preparing start");
                updatePlayState(1);
                return;
            }
            if (playing) {
                LiveLog.d("SingleAudioPlayer", "play pause");
                pause();
            } else {
                LiveLog.d("SingleAudioPlayer", "play start");
                startPlayer();
            }
        }
    }

    /**
     * The reference is set to null only if release succeeds, and the playback flags are left for
     * stopPlayer to reset.
     */
    public final void release() {
        LiveLog.d("SingleAudioPlayer", "release");
        if (player != null) {
            try {
                player.release();
                player = null;
                LiveLog.d("SingleAudioPlayer", "release ok");
            } catch (Exception e) {
                e.printStackTrace();
                LiveLog.e("SingleAudioPlayer", "release e:" + e.getMessage());
            }
        }
    }

    public void clearListeners() {
        listeners.clear();
    }

    /**
     * 移除播放监听
     */
    public void removeListener(PlayListener listener) {
        listeners.remove(listener);
    }

    /**
     * updatePlayState passes true when the state changes to 2. Starting needs isActive and
     * replaces any existing timer. The new timer ticks at once and then every 200 ms, and each
     * tick posts progress only while the player is still active.
     */
    public final synchronized void updateProgressTimer(boolean isStart) {
        if (isStart) {
            if (!isActive()) {
                return;
            }
            if (progressTimer != null) {
                try {
                    progressTimer.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                progressTimer = new Timer();
                progressTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (isActive()) {
                            dispatchProgress(getPosition(), getDuration());
                        }
                    }
                }, 0, 200);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (progressTimer != null) {
                try {
                    progressTimer.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                progressTimer = null;
            }
        }
    }

    public final void startPlayer() {
        // With no player nothing starts and no state is sent.
        if (player == null) {
            LiveLog.d("SingleAudioPlayer", "start null");
            return;
        }
        LiveLog.d("SingleAudioPlayer", "start");
        try {
            player.start();
            playing = true;
            updatePlayState(2);
        } catch (Exception e) {
            e.printStackTrace();
            LiveLog.e("SingleAudioPlayer", "start e:" + e.toString());
            stopPlayer();
            release();
            ChatNavigator2.checkNetwork(BaseApplication.context, true);
            updatePlayState(-1);
        }
    }

    public final void stopPlayer() {
        LiveLog.d("SingleAudioPlayer", "stop");
        if (player != null) {
            try {
                player.stop();
                LiveLog.d("SingleAudioPlayer", "stop ok");
            } catch (Exception e) {
                e.printStackTrace();
                LiveLog.e("SingleAudioPlayer", "stop e:" + e.getMessage());
            }
        }
        // The flags are cleared even if stop threw, and the player object is kept for release.
        preparing = false;
        prepared = false;
        playing = false;
    }

    public final void dispatchProgress(final long currentTime, final long total) {
        LiveLog.d("SingleAudioPlayer", "updatePlayProgress position " + currentTime + " duration " + total);
        // Loops over a copy, so listeners added or removed in the meantime do not disturb the
        // loop; each callback runs on FollowApi.handler, and its exceptions are logged.
        for (final PlayListener listener : new ArrayList<PlayListener>(listeners)) {
            FollowApi.handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        listener.onPlayProgress(currentTime, total);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LiveLog.e("SingleAudioPlayer", "updatePlayState e:" + e.getMessage());
                    }
                }
            });
        }
    }

    public final synchronized void updatePlayState(final int state) {
        LiveLog.d("SingleAudioPlayer", "updatePlayState " + state);
        // The timer is touched only on a real change, but listeners are told every time, so
        // sending 2 again reaches them without restarting the timer.
        if (playState != state) {
            playState = state;
            updateProgressTimer(2 == state);
        }
        for (final PlayListener listener : listeners) {
            FollowApi.handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        listener.onPlayStateChanged(state);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LiveLog.e("SingleAudioPlayer", "updatePlayState e:" + e.getMessage());
                    }
                }
            });
        }
    }
}
