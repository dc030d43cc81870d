/*
 * Unit tests for the shared custom views, each built directly on the application context without
 * an activity. Time-driven behaviour is advanced with ShadowLooper, and package-visible fields
 * such as animators, labels and footers are read to check internal state. EasyLayoutScroll's ban
 * switch is static and shared, so tearDown resets it after every test.
 */
package com.qk.lib.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.soloader.SoLoader;
import com.qk.lib.common.view.verticalscrollview.EasyLayoutScroll;
import com.qk.lib.common.view.xlv.XListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonViewsTest {
    /**
     * One application context shared by the views and the pager each test builds.
     */
    public final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // The ban is static across all EasyLayoutScroll instances; resetting it keeps one test's
        // ban from stopping scrollers in later tests.
        EasyLayoutScroll.setAllBanChange(false);
    }

    /**
     * Minimal pager of count blank pages; each page view is its own key object, so
     * isViewFromObject compares by identity.
     */
    public ViewPager pager(int count) {
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(context);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        return pager;
    }

    @Test
    public void progressRunsFromGivenPointToFullInTheRemainingTime() {
        CircleProgressBar bar = new CircleProgressBar(context);
        // Without a first-animation time, the value is set directly: 1 of 4 gives 0.25.
        bar.setProgress(1, 4);
        assertEquals(0.25f, bar.firstProgress, 0.001f);

        // 30 s for a full ring, 10 of 30 done: the rest takes 20 s
        bar.setFirstAnim(30000);
        bar.setProgress(10, 30);
        assertEquals(20000, bar.animator.getDuration());
        // The animation starts from the given point, 10 of 30, which is 1/3.
        assertEquals(1 / 3f, (float) bar.animator.getAnimatedValue(), 0.001f);
        // Idling 21 s runs past the 20 s animation, so it ends at a full ring.
        ShadowLooper.idleMainLooper(21, TimeUnit.SECONDS);
        assertEquals(1f, bar.firstProgress, 0.001f);

        bar.setFirstAnim(0);
        // With the time set back to 0 nothing animates: the value stays 0 even a second later.
        bar.setProgress(0, 1);
        assertEquals(0f, bar.firstProgress, 0.001f);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0f, bar.firstProgress, 0.001f);
    }

    @Test
    public void tabsFollowThePagerAndReportClicks() {
        final List<Object> clicks = new ArrayList<>();
        HorizontalMenuView menu = new HorizontalMenuView(context);
        ViewPager pager = pager(2);
        menu.initMenu(Arrays.asList("成就勋章", "活动勋章"), -2, -1, -2, -2, -2, -2, null, -2, -2, -2, -2);
        menu.setViewPager(pager);
        menu.setOnTabClickListener(new TitleMenuView.OnTabClickListener() {
            @Override
            public void onTabClicked(int position, boolean isSelected) {
                clicks.add(position);
                clicks.add(isSelected);
            }
        });
        assertEquals(2, menu.tabContainer.getChildCount());
        assertEquals("活动勋章", menu.getTabTitle(1));
        // The selected tab uses the dark text colour and the other tab the lighter one.
        assertEquals(0xFF333333, menu.labels.get(0).getCurrentTextColor());
        assertEquals(0xFF999999, menu.labels.get(1).getCurrentTextColor());

        // Clicking tab 1 moves the pager and reports it as not yet selected; a second click on it
        // reports it as selected.
        menu.tabContainer.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        menu.tabContainer.getChildAt(1).performClick();
        assertEquals(Arrays.<Object>asList(1, false, 1, true), clicks);

        // half way from page 0 to page 1 both labels sit between the two sizes
        menu.setTabOffset(0, 0.5f);
        // default sizes 15sp and 16sp, at mdpi 1sp = 1px
        assertEquals(15.5f, menu.labels.get(0).getTextSize(), 0.01f);
        assertEquals(15.5f, menu.labels.get(1).getTextSize(), 0.01f);
        // Offset 0 at page 1 gives tab 1 its full selected size and the selected colour.
        menu.setTabOffset(1, 0);
        assertEquals(16f, menu.labels.get(1).getTextSize(), 0.01f);
        assertEquals(0xFF333333, menu.labels.get(1).getCurrentTextColor());

        // showPoint shows the point of the named tab only; tab 0 stays gone.
        menu.showPoint(1, true);
        assertEquals(View.VISIBLE, menu.points.get(1).getVisibility());
        assertEquals(View.GONE, menu.points.get(0).getVisibility());
    }

    @Test
    public void svgaAddressesPlayAsSvgaOthersShowThroughFresco() {
        // Fresco setup is process-wide, so it is done once, with SoLoader in test mode so native
        // loading isn't needed.
        SoLoader.setInTestMode();
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(context);
        }
        SVGAFrescoView view = new SVGAFrescoView(context);
        // An address whose path ends in .svga plays in svgaView even with a query string, and no
        // drawee view is created.
        view.load("http://127.0.0.1:1/frame.svga?v=2", ImageView.ScaleType.FIT_CENTER);
        assertEquals(View.VISIBLE, view.svgaView.getVisibility());
        assertEquals(null, view.draweeView);

        // Any other address hides the svga view and creates the drawee, which gets a controller
        // for the image.
        view.load("http://127.0.0.1:1/frame.webp", ImageView.ScaleType.FIT_CENTER);
        assertEquals(View.GONE, view.svgaView.getVisibility());
        assertEquals(View.VISIBLE, view.draweeView.getVisibility());
        assertTrue(view.draweeView.getController() != null);

        // clear detaches the image by dropping the drawee's controller.
        view.clear();
        assertEquals(null, view.draweeView.getController());
    }

    @Test
    public void otherFontIsLoadedFromAssets() {
        OtherFrontTextView text = new OtherFrontTextView(context);
        assertTrue(text.getTypeface() != null);
        // The font is loaded once into a static typeface that every instance shares.
        assertTrue(text.getTypeface() == OtherFrontTextView.typeface);
    }

    @Test
    public void banStopsEveryScrollerFromChanging() {
        EasyLayoutScroll scroll = new EasyLayoutScroll(context);
        scroll.addView(new View(context));
        scroll.addView(new View(context));
        // With the ban on, showNext leaves the first child displayed.
        EasyLayoutScroll.setAllBanChange(true);
        scroll.showNext();
        assertEquals(0, scroll.getDisplayedChild());
        EasyLayoutScroll.setAllBanChange(false);
        scroll.showNext();
        assertEquals(1, scroll.getDisplayedChild());
    }

    @Test
    public void listFooterLoadsMoreOnceUntilStopped() {
        final int[] loads = new int[1];
        XListView list = new XListView(context);
        list.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                loads[0]++;
            }
        });
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, Arrays.asList("a", "b")));
        // Footer clicks do nothing until pull-load is enabled.
        list.footerView.performClick();
        assertEquals(0, loads[0]);

        list.setPullLoadEnable(true);
        list.footerView.performClick();
        // The second click comes while pullLoading is still set, so it is ignored.
        list.footerView.performClick();
        assertEquals(1, loads[0]);
        assertTrue(list.pullLoading);
        // stopLoadMore clears the loading state, so the next click loads again.
        list.stopLoadMore();
        list.footerView.performClick();
        assertEquals(2, loads[0]);

        // Disabling pull-load also ends any loading state and hides the footer text.
        list.setPullLoadEnable(false);
        assertFalse(list.pullLoading);
        assertEquals(View.GONE, list.footerText.getVisibility());
    }
}
