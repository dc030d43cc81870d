/*
 * Tests LogManager and LogListAdapter together. Lines added to the LogManager singleton become
 * entries of level, tag and raw line joined by "####", and the adapter reads those entries to
 * build one TextView per row. setUp nulls LogManager.instance so each test starts from an empty
 * list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The logcat viewer: LogManager turns "-v time" lines into level####tag####line entries, and
 * LogListAdapter colours them by level and filters them by keyword.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogViewerTest {

    @Before
    public void setUp() {
        LogManager.instance = null;
    }

    @Test
    public void linesAreKeptWithTheirLevelAndTag() {
        LogManager.getInstance().addLine("12-15 04:00:00.000 E/HttpManager( 123): boom");
        LogManager.getInstance().addLine("12-15 04:00:00.001 I/Main ( 123): started");
        LogManager.getInstance().addLine("--------- beginning of main");

        // E maps to level 6, and the tag is the text between "E/" and "(".
        assertEquals("6####HttpManager####12-15 04:00:00.000 E/HttpManager( 123): boom",
                LogManager.getInstance().getLogs().get(0));
        // The space before "(" is not kept, so the tag reads "Main".
        assertTrue(LogManager.getInstance().getLogs().get(1).startsWith("4####Main####"));
        // A line without level and tag gets level 2 and an empty tag, hence eight # in a row.
        assertTrue(LogManager.getInstance().getLogs().get(2).startsWith("2########"));
    }

    @Test
    public void adapterColoursErrorsAndFilters() {
        LogManager.getInstance().addLine("12-15 04:00:00.000 E/HttpManager( 123): boom");
        LogManager.getInstance().addLine("12-15 04:00:00.001 I/Main( 123): started");
        LogListAdapter adapter = new LogListAdapter(RuntimeEnvironment.getApplication());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        TextView error = (TextView) adapter.getView(0, null, parent);
        TextView info = (TextView) adapter.getView(1, null, parent);
        // Errors come out semi-transparent red (alpha 0x88), info lines opaque white.
        assertEquals(0x88FF0000, error.getCurrentTextColor());
        assertEquals(0xFFFFFFFF, info.getCurrentTextColor());

        // The lower-case filter still matches "HttpManager", so matching ignores case; getCount
        // and getLog then work on the filtered rows only.
        adapter.setFilter("httpmanager");
        assertEquals(1, adapter.getCount());
        assertTrue(adapter.getLog(0).endsWith("boom"));
    }
}
