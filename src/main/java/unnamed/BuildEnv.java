/*
 * Holds one mutable global flag, initialised from DebugConfig.isDebug when the class loads.
 */
package unnamed;

/**
 * 构建类型：debug 包为 true，未捕获的异常交回系统默认处理；release 包为 false，CrashHandler 记下崩溃后结束进程。
 * 默认随 DebugConfig（本工程为 release）；测试构建按 debug 包运行时置为 true
 */
public class BuildEnv {
    public static boolean isDebug = DebugConfig.isDebug;
}
