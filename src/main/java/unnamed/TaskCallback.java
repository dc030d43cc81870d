/*
 * Single-method callback that receives a result together with an int type tag.
 */
package unnamed;

/**
 * LiveRoomTask 在主线程回调的结果
 */
public interface TaskCallback {
    void onResult(int type, ApiResult result);
}
