/*
 * Holds a checkbox change that LogcatToggleListener deferred, and applies it once the user chooses
 * to unlock logcat.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

public class LogcatConfirmClickListener implements View.OnClickListener {

    public final CompoundButton button;
    public final boolean checked;

    public final LogcatToggleListener toggle;

    public LogcatConfirmClickListener(LogcatToggleListener toggle, CompoundButton button, boolean checked) {
        this.toggle = toggle;
        this.button = button;
        this.checked = checked;
    }

    @Override
    public void onClick(View v) {
        // The static flag is set before the change is applied, so later toggles skip the debug
        // prompt for the rest of the process.
        Logger2.logcatUnlocked = true;
        LogcatToggleListener.applyCheckedChange(toggle, button, checked);
    }

}
