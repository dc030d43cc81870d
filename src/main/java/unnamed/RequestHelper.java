/*
 * Sends a crash report through AccountApi.post to report/crash and returns the raw response text.
 */
package unnamed;

/**
 * 不属于具体业务的上报接口
 */
public class RequestHelper {

    /**
     * 上报崩溃信息，content 形如 "Android_<uid>_<堆栈>"
     */
    public static String getCrashReportApi(long uid, String content) {
        return AccountApi.post("report/crash", "uid", uid, "content", content);
    }
}
