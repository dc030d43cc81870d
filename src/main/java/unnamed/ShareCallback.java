/*
 * Callback with one method; T is whatever result type each user chooses.
 */
package unnamed;

/**
 * 返回一个结果的回调
 */
public interface ShareCallback<T> {
    void onResult(T data);
}
