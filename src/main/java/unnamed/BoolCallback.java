/*
 * Callback with one method that receives a boolean outcome.
 */
package unnamed;

/**
 * 返回成功或失败的回调
 */
public interface BoolCallback {
    void onResult(boolean result);
}
