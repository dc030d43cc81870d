/*
 * Completion hook; implementers react once the effect has ended.
 */
package unnamed;

/**
 * 礼物大动画播放结束：success 为 false 表示没能播放
 */
public interface GiftEffectCallback {
    void onFinished(boolean success);
}
