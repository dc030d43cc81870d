/*
 * Checks BannerView inside a plain container. needUpdate tracks changed data. Auto-play turns
 * pages on a timer and wraps around, except when banned globally or stopped. The container hides
 * for empty data, and clicks report the position and the bean. Time moves by idling the main
 * looper for one DEFAULT_INTERVAL, so each call lets at most one page turn run. The exposure
 * listener records each exposure's start index in shown.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.soloader.SoLoader;
import com.qk.lib.common.base.BaseActivity;
import com.qk.lib.common.base.BaseBannerBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BannerViewTest {
    public BaseActivity activity;
    public RelativeLayout container;
    public BannerView banner;
    public final List<Integer> shown = new ArrayList<>();

    /**
     * Gives each bean an image resource; jump is left empty because the tests only look at
     * listener calls.
     */
    public static class Bean extends BaseBannerBean {
        public Bean(int res) {
            bannerImageRes = res;
        }

        @Override
        public void jump(BaseActivity activity) {
        }
    }

    @Before
    public void setUp() {
        // Under the JVM, Fresco needs SoLoader in test mode. Fresco is initialized once per
        // process, hence the guard.
        SoLoader.setInTestMode();
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        container = new RelativeLayout(activity);
        banner = new BannerView(activity, container, null);
        banner.setOnExposureListener((start, end) -> shown.add(start));
    }

    @After
    public void tearDown() {
        // The ban is static and shared by every banner, so it is reset whatever a test left
        // behind. Stopping auto-play cancels turns still scheduled on the main looper.
        BannerView.setBanChange(false);
        banner.stopAutoPlay();
    }

    public void waitOneInterval() {
        ShadowLooper.idleMainLooper(BannerView.DEFAULT_INTERVAL, TimeUnit.MILLISECONDS);
    }

    @Test
    public void onlyChangedDataNeedsUpdate() {
        assertTrue(banner.needUpdate("a"));
        assertFalse(banner.needUpdate("a"));
        assertTrue(banner.needUpdate("b"));
        // null after "b" counts as a change, and a second null does not.
        assertTrue(banner.needUpdate(null));
        assertFalse(banner.needUpdate(null));
    }

    @Test
    public void autoPlayTurnsPagesUnlessBannedOrStopped() {
        banner.setData(Arrays.asList(new Bean(1), new Bean(2), new Bean(3)));
        assertEquals(View.VISIBLE, container.getVisibility());
        // Setting data shows the container and reports page 0 at once, before any interval passes.
        assertEquals(Arrays.asList(0), shown);

        waitOneInterval();
        assertEquals(1, banner.viewPager.getCurrentItem());
        assertEquals(Arrays.asList(0, 1), shown);

        BannerView.setBanChange(true);
        // While banned, a full interval passes with no page turn.
        waitOneInterval();
        assertEquals(1, banner.viewPager.getCurrentItem());
        BannerView.setBanChange(false);

        banner.stopAutoPlay();
        waitOneInterval();
        // Two intervals show that the stop holds, not just that one tick was missed.
        waitOneInterval();
        assertEquals(1, banner.viewPager.getCurrentItem());

        banner.startAutoPlay();
        waitOneInterval();
        assertEquals(2, banner.viewPager.getCurrentItem());
        // after the last page comes the first
        waitOneInterval();
        assertEquals(0, banner.viewPager.getCurrentItem());

        // An empty list hides the whole container.
        banner.setData(new ArrayList<BaseBannerBean>());
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void clickReportsPositionAndBean() {
        final Object[] clicked = new Object[2];
        final List<Bean> beans = Arrays.asList(new Bean(1), new Bean(2));
        banner.setOnItemClickListener((position, bean) -> {
            clicked[0] = position;
            clicked[1] = bean;
        });
        banner.setData(beans);
        // pages are made once the pager is on screen
        activity.setContentView(container);
        // Runs layout so that the pager creates its first page view before the click.
        ShadowLooper.idleMainLooper();
        banner.viewPager.getChildAt(0).performClick();
        assertEquals(0, clicked[0]);
        assertSame(beans.get(0), clicked[1]);
    }
}
