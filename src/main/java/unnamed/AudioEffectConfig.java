/*
 * Three parallel constant tables describe eight sound effects: the same index in effectNames,
 * effectFiles and effectIcons gives one effect's label, audio file name and drawable icon.
 */
package unnamed;

import com.qk.live.R;

/**
 * All three arrays hold eight entries in matching order, so adding or reordering an effect means
 * changing every array at the same index.
 */
public class AudioEffectConfig {
    // 音效名称
    public static final String[] effectNames = {
            "鼓掌", "大笑", "婴儿笑", "亲亲", "尴尬", "乌鸦叫", "嘘声", "火车"
    };

    // 音效文件
    public static final String[] effectFiles = {
            "live_audio_effect_1.mp3", "live_audio_effect_2.mp3",
            "live_audio_effect_3.mp3", "live_audio_effect_4.mp3",
            "live_audio_effect_5.mp3", "live_audio_effect_6.mp3",
            "live_audio_effect_7.mp3", "live_audio_effect_8.mp3"
    };

    // 音效图标
    public static final int[] effectIcons = {
            R.drawable.live_ic_music_audio_effect_1,
            R.drawable.live_ic_music_audio_effect_2,
            R.drawable.live_ic_music_audio_effect_3,
            R.drawable.live_ic_music_audio_effect_4,
            R.drawable.live_ic_music_audio_effect_5,
            R.drawable.live_ic_music_audio_effect_6,
            R.drawable.live_ic_music_audio_effect_7,
            R.drawable.live_ic_music_audio_effect_8
    };
}
