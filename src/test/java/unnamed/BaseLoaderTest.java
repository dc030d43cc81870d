/*
 * Checks that a BaseLoader starts working as soon as it is constructed. loadData's result goes to
 * loadOK, and a null result goes to loadFail once the retries are used up. Both callbacks must run
 * on the main thread. The test waits by polling the shared call list while idling the main looper,
 * so that callbacks queued there get to run. A loader built with a hint shows a progress dialog
 * that must be gone once loadOK has run.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.qk.lib.common.BaseApplication;
import com.qk.lib.common.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BaseLoaderTest {

    private static boolean onMain() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Polls at most 500 times with 10 ms sleeps, about five seconds. It returns quietly on timeout
     * and leaves the size checks to fail.
     */
    private static void waitFor(List<String> calls, int count) throws InterruptedException {
        for (int i = 0; i < 500 && calls.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void dataGoesToLoadOkAndNullToLoadFailOnTheUiThread() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        final List<String> calls = new CopyOnWriteArrayList<>();
        new BaseLoader(activity, false) {
            @Override
            public Object loadData() {
                return "data";
            }

            @Override
            public void loadOK(View view, Object data) {
                calls.add("ok " + data + " " + onMain());
            }
        };
        // two extra attempts: null, null, then a result
        final int[] attempts = {0};
        // A retry count of 2 allows three calls of loadData: two null results, then "third".
        // loadOK therefore runs once with "third".
        new BaseLoader(activity, 2, false) {
            @Override
            public Object loadData() {
                return ++attempts[0] < 3 ? null : "third";
            }

            @Override
            public void loadOK(View view, Object data) {
                calls.add("ok " + data + " " + onMain());
            }
        };
        // loadOK is overridden here too, so the exact total of 3 also proves that it is skipped
        // when the result is null.
        new BaseLoader(activity, false) {
            @Override
            public Object loadData() {
                return null;
            }

            @Override
            public void loadOK(View view, Object data) {
                calls.add("ok " + data);
            }

            @Override
            public void loadFail(View view) {
                calls.add("fail " + onMain());
            }
        };
        waitFor(calls, 3);
        assertEquals(3, calls.size());
        assertEquals(true, calls.contains("ok data true"));
        assertEquals(true, calls.contains("ok third true"));
        assertEquals(true, calls.contains("fail true"));
    }

    @Test
    public void progressDialogClosesAfterTheLoad() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        final List<String> calls = new CopyOnWriteArrayList<>();
        new BaseLoader(activity, "请稍候...") {
            @Override
            public Object loadData() {
                return "data";
            }

            @Override
            public void loadOK(View view, Object data) {
                calls.add("ok");
            }
        };
        waitFor(calls, 1);
        // An extra idle so that any work queued after loadOK runs before the dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(1, calls.size());
        // Passes if no dialog was made, or if the latest one is closed.
        assertFalse(dialog != null && dialog.isShowing());
    }
}
