/*
 * Holds build-type flags. getBuildInfo turns them into one label.
 */
package unnamed;

/**
 * 调试开关：debug、isDebug、b 是同一个开关；isInternal 为内测包，isPreview 为预发布包
 */
public class DebugConfig {
    // 调试包为 true；不作编译期常量，isDebug、b 取类加载时的值
    public static boolean debug = false;
    public static final boolean isDebug = debug;
    public static final boolean b = debug;
    public static final boolean isInternal = false;
    public static final boolean isPreview = false;

    public static String getBuildInfo() {
        // Checks run in order: debug first, then internal, then preview, else release.
        return debug ? "debug" : isInternal ? "internal" : isPreview ? "preview" : "release";
    }
}
