/*
 * Logs each action event as one pipe-joined line and hands it to Analytics.prompt together with
 * the current prompt mode.
 */
package unnamed;

/**
 * 动作埋点（浏览、点击等页面动作）
 */
public class StatsConfig {
    /**
     * 动作埋点提示方式：0 关闭，1 Toast，2 弹框（调试菜单设置）
     */
    public static int actionPromptMode;
    /**
     * 当前页面名，由 BaseActivity.onResume 记录
     */
    public static String currentPage = "";
    public static String defaultParam = "";

    public static void report(String type, String action, String page, Object value, String extra, String param) {
        // Fields are joined in a fixed order and nulls print as "null". For example,
        // report("click", "tap", "home", 3, null, "") gives click|tap|home|3|null|.
        String text = type + "|" + action + "|" + page + "|" + value + "|" + extra + "|" + param;
        Logger2.d("StatsConfig", text);
        Analytics.prompt(actionPromptMode, "动作埋点", text);
    }
}
