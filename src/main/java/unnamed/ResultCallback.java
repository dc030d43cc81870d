/*
 * Callback with one method that receives a single string result.
 */
package unnamed;

/**
 * 返回一个字符串结果的回调
 */
public interface ResultCallback {
    void result(String result);
}
