/*
 * Chooses a context and task flags, then starts the given Activity class once.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qk.lib.common.BaseApplication;

/**
 * 不持有页面时打开一个页面：从栈顶页面打开，没有页面时从 Application 以新任务打开
 */
public class ActivityStarter {

    /**
     * @param newTask   以新任务打开
     * @param clearTask 清掉原有任务中的页面
     */
    public static void startActivity(Class<?> cls, boolean newTask, boolean clearTask) {
        Activity top = ActivityStack.getTopActivity();
        Context context = top != null ? top : BaseApplication.context;
        Intent intent = new Intent(context, cls);
        // Without a top page the application context is used, and starting an Activity from it
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (newTask || top == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (clearTask) {
            // CLEAR_TASK only takes effect together with NEW_TASK, so clearTask sets both even
            // when newTask is false.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(intent);
    }
}
