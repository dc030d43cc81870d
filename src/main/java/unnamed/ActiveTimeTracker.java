/*
 * Only a shared static timestamp with no logic of its own; it stays 0 until first written.
 */
package unnamed;

/**
 * 应用最后活跃（页面离开前台）的时间，由 BaseActivity.onPause 记下；
 * AppHooks.launcherHooks.onPageShow 据此判断闲置超时后重新打开启动页
 */
public class ActiveTimeTracker {

    public static long lastActiveTime;
}
