/*
 * Tracks live pages in a single ordered list so code without an Activity can find the top page,
 * test whether the home page is up, or close pages by mode group. Pages join with add and leave
 * with remove, and setCurrent marks the page being shown. Lookups prefer current, then scan the
 * list from the end and skip pages that are already finishing. The mutating and scanning methods
 * lock on the class, while current and foreground are plain static fields read without the lock.
 */
package unnamed;

import android.content.Intent;

import com.qk.lib.common.BaseApplication;
import com.qk.lib.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开中的页面栈。页面按 BaseActivity.mode 分组：1 启动页，2 登录，3 主页，5 网页，7 绑定手机
 */
public class ActivityStack {
    /**
     * 按打开顺序保存，最后一个在最上面；activities 与 activityList 是同一个列表
     */
    public static final List<BaseActivity> activities = new ArrayList<>();
    public static final List<BaseActivity> activityList = activities;

    public static BaseActivity current;
    /**
     * 应用是否在前台，由 MyApplication 的 ForegroundWatcher 更新
     */
    public static boolean foreground;

    public static synchronized void add(BaseActivity activity) {
        // Removing first keeps each page in the list only once and moves a re-added page to the
        // top.
        activities.remove(activity);
        activities.add(activity);
    }

    public static synchronized void remove(BaseActivity activity) {
        activities.remove(activity);
        // Clearing current stops getTopActivity from returning a page that has left the stack.
        if (current == activity) {
            current = null;
        }
    }

    public static void setCurrent(BaseActivity activity) {
        current = activity;
    }

    /**
     * 当前显示的页面；没有时取栈顶未关闭的页面
     */
    public static synchronized BaseActivity getTopActivity() {
        if (current != null && !current.isFinishing()) {
            return current;
        }
        for (int i = activities.size() - 1; i >= 0; i--) {
            BaseActivity activity = activities.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 主页（mode 3）已打开
     */
    public static synchronized boolean isAppRunning() {
        for (BaseActivity activity : activities) {
            if (activity.mode == 3 && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isForeground() {
        return foreground;
    }

    /**
     * 当前页面下面还有未关闭的页面
     */
    public static synchronized boolean hasPrevious() {
        int count = 0;
        for (BaseActivity activity : activities) {
            if (!activity.isFinishing()) {
                count++;
            }
        }
        // Counts every unfinished page, not just those below current, so the result is true
        // whenever two or more remain.
        return count > 1;
    }

    /**
     * 关闭 mode 组的全部页面，except 除外。mode 在调用时读取，页面可在 onCreate 之后才设置
     */
    public static synchronized void finishGroup(BaseActivity except, int mode) {
        // Iterating a copy keeps the loop valid if finish leads to remove and the list changes.
        for (BaseActivity activity : new ArrayList<>(activities)) {
            if (activity != except && activity.mode == mode) {
                activity.finish();
            }
        }
    }

    public static void finishActivities(BaseActivity except, int mode) {
        finishGroup(except, mode);
    }

    public static void post(BaseActivity except, int mode) {
        finishGroup(except, mode);
    }

    public static void finishAll(BaseActivity except, int mode) {
        finishGroup(except, mode);
    }

    /**
     * 从栈顶往下关闭 count 个 mode 组的页面，except 除外
     */
    public static synchronized void finishCount(BaseActivity except, int mode, int count) {
        // Walks down from the top and stops once count pages are closed or the list ends;
        // finishing pages are skipped and don't use up count. Example: for the list A(3), B(5),
        // C(5), D(5), mode 5 with count 2 closes D, then C, and leaves B open.
        for (int i = activities.size() - 1; i >= 0 && count > 0; i--) {
            BaseActivity activity = activities.get(i);
            if (activity != except && activity.mode == mode && !activity.isFinishing()) {
                activity.finish();
                count--;
            }
        }
    }

    public static synchronized void finishAll() {
        for (BaseActivity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /**
     * 打开主页后调用：关闭主页以外的页面（包括启动页）
     */
    public static synchronized void resetTask() {
        for (BaseActivity activity : new ArrayList<>(activities)) {
            if (activity.mode != 3) {
                activity.finish();
            }
        }
    }

    /**
     * 主页切换到第 tab 个标签（主页为 singleTask，已打开时由 onNewIntent 收到 tab）
     */
    public static void switchTab(int tab) {
        BaseActivity top = getTopActivity();
        Intent intent = new Intent().setClassName(BaseApplication.context, "com.qk.flag.main.MainActivity");
        intent.putExtra("tab", tab);
        // Uses the top page as context when there is one; starting from the application context
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (top != null) {
            top.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.context.startActivity(intent);
        }
    }

    /**
     * 最小化当前页面（直播间）：把它下面的页面移到前面
     */
    public static synchronized void onMinimize() {
        BaseActivity top = getTopActivity();
        // If top is null or not in the list, indexOf gives -1, the loop does not run and nothing
        // moves.
        int index = activities.indexOf(top);
        for (int i = index - 1; i >= 0; i--) {
            BaseActivity below = activities.get(i);
            if (!below.isFinishing()) {
                // Only the nearest unfinished page below is brought forward; REORDER_TO_FRONT
                // reuses that existing instance instead of creating a new one.
                top.startActivity(new Intent(top, below.getClass()).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                return;
            }
        }
    }
}
