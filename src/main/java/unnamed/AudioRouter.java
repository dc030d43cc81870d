/*
 * Keeps one saved audio mode and speaker state in static fields shared by all callers;
 * saveAudioMode must run before setEarpieceMode(false), or that call restores the defaults
 * MODE_NORMAL and speaker off.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

/**
 * 聊天语音的外放/听筒切换：saveAudioMode 记下进入页面时的音频状态；
 * setEarpieceMode(true) 切到扬声器外放，false 还原记下的状态；resetAudioMode 切到听筒（贴近耳朵时）。
 */
public class AudioRouter {

    public static int savedMode = AudioManager.MODE_NORMAL;
    public static boolean savedSpeakerOn;

    public static AudioManager getManager(Context context) {
        return (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public static void saveAudioMode(Context context, boolean speakerOn) {
        AudioManager am = getManager(context);
        if (am == null) return;
        savedMode = am.getMode();
        // A caller passing true keeps the speaker on at restore even if it was off when saved.
        savedSpeakerOn = am.isSpeakerphoneOn() || speakerOn;
    }

    public static void setEarpieceMode(Context context, boolean speakerOn) {
        AudioManager am = getManager(context);
        if (am == null) return;
        if (speakerOn) {
            am.setMode(AudioManager.MODE_NORMAL);
            am.setSpeakerphoneOn(true);
        } else {
            am.setMode(savedMode);
            am.setSpeakerphoneOn(savedSpeakerOn);
        }
    }

    public static void resetAudioMode(Context context) {
        AudioManager am = getManager(context);
        if (am == null) return;
        // Communication mode with the speaker off sends sound to the earpiece.
        am.setMode(AudioManager.MODE_IN_COMMUNICATION);
        am.setSpeakerphoneOn(false);
    }
}
