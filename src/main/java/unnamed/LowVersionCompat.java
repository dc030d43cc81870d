/*
 * One static switch that stays false until something sets it.
 */
package unnamed;

/**
 * 低版本系统的兼容处理开关；IS_CLOSE 为 true 时关闭（QKConfig 设置）
 */
public class LowVersionCompat {
    public static boolean IS_CLOSE;
}
