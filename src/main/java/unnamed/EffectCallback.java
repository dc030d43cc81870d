/*
 * Called once a live room effect ends. effectShown tells whether the effect was actually
 * displayed.
 */
package unnamed;

/**
 * 直播间特效播放结束
 */
public interface EffectCallback {
    void onFinish(boolean effectShown);
}
