/*
 * Used by QqShareHelper and ShareImageHelper. source is 1 or 2 for WeChat and 3 or 4 for QQ and
 * Qzone; msg is 1 or 0.
 */
package unnamed;

/**
 * 分享结果回调：source 分享平台，msg 结果
 */
public interface ShareCallback2 {
    void onShareResult(int source, int msg);
}
