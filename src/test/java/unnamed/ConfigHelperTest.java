/*
 * Drives young mode through ConfigHelper's password dialog: entering a password, checking it,
 * leaving the mode, and the once-a-day prompt. enterPassword types into the latest alert dialog's
 * EditText and presses the positive button. It then idles the main looper so the click's work
 * finishes before anything is asserted.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.qk.flag.main.activity.MyActivity;
import com.qk.lib.common.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ConfigHelperTest {

    private static void enterPassword(String pwd) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText input = (EditText) shadowOf(dialog).getView();
        input.setText(pwd);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void youngModeOpensWithFourDigitsAndExitsOnlyWithThem() {
        MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        assertFalse(ConfigHelper.isYoungMode());

        ConfigHelper.openYoungMode(activity);
        // Three digits are refused: the mode stays off and the dialog stays open for another try.
        enterPassword("123");
        assertFalse(ConfigHelper.isYoungMode());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        enterPassword("2580");
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(ConfigHelper.isYoungMode());
        // Turning young mode on also switches the page into dark mode.
        assertTrue(activity.darkMode);

        assertFalse(ConfigHelper.checkPassword("0852"));
        assertTrue(ConfigHelper.checkPassword("2580"));
        ConfigHelper.exitYoungMode();
        assertFalse(ConfigHelper.isDarkMode());
        // After leaving the mode, even an empty password fails the check.
        assertFalse(ConfigHelper.checkPassword(""));
    }

    @Test
    public void youngPromptShowsOnceADayAndNeverInYoungMode() {
        assertTrue(ConfigHelper.shouldShowYoungDialog());
        assertFalse(ConfigHelper.shouldShowYoungDialog());

        // Zeroing the stored time would let the daily prompt return, so the false that follows
        // comes from the young-mode password now being set.
        PreferenceUtil.putLong2("YOUNG_DIALOG_TIME", 0L);
        AppConfig.setYoungModePwd("2580");
        assertFalse(ConfigHelper.shouldShowYoungDialog());
    }
}
