/*
 * Process-wide static flag; it defaults to false, which leaves compatibility handling on.
 */
package unnamed;

/**
 * 高版本系统的兼容处理开关；IS_CLOSE 为 true 时关闭（QKConfig 设置）
 */
public class HighVersionCompat {
    public static boolean IS_CLOSE;
}
