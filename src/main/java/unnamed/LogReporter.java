/*
 * Two static logging flags that other code sets and reads; both start false.
 */
package unnamed;

/**
 * 日志开关（QKConfig 设置）：IS_LOG_JSON 打印接口 json，IS_FIRST 为首次启动的日志
 */
public class LogReporter {
    public static boolean IS_LOG_JSON;
    public static boolean IS_FIRST;
}
