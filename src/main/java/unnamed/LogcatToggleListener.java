/*
 * Starts or stops logcat capture when a checkbox changes, and colours the box by state. While
 * BaseApplication.isDebug() is true and Logger2.logcatUnlocked is not set, it first shows a prompt
 * and hands the pending change to LogcatConfirmClickListener.
 */
package unnamed;

import android.widget.CompoundButton;

import com.qk.flag.main.activity.MyActivity;
import com.qk.lib.common.BaseApplication;

public final class LogcatToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final MyActivity activity;

    public LogcatToggleListener(MyActivity activity) {
        this.activity = activity;
    }

    public static void applyCheckedChange(LogcatToggleListener toggle, CompoundButton buttonView, boolean isChecked) {
        toggle.updateLogcatState(buttonView, isChecked);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The change is deferred only when both conditions hold; otherwise it is applied at once.
        if (BaseApplication.isDebug() && !Logger2.logcatUnlocked) {
            new PromptDialog(activity, true, null,
                    "DEBUG模式下禁用了Logcat功能，如需使用请在QKConfig中设置\nIS_DEBUG_LOGCAT = true",
                    "本次解禁", new LogcatConfirmClickListener(this, buttonView, isChecked), "知道了", null, true).show();
        }
        else {
            updateLogcatState(buttonView, isChecked);
        }
    }

    public final void updateLogcatState(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // As ARGB colour ints, -65536 is opaque red and -1 is opaque white.
            buttonView.setTextColor(-65536);
            LogManager.startLogcat(BaseApplication.appContext);
        }
        else {
            buttonView.setTextColor(-1);
            LogManager.stopLogcat();
        }
    }

}
