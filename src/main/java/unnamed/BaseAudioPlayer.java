/*
 * One abstract hook that lets callers stop any concrete player.
 */
package unnamed;

/**
 * 音频播放器：停止播放并回到初始状态
 */
public abstract class BaseAudioPlayer {

    public abstract void stopAndReset();
}
