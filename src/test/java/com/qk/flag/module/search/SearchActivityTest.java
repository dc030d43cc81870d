/*
 * Checks that the search route opens SearchActivity with its keyword, and how user results page
 * and refine. Setup logs in, adds twelve users whose names contain the keyword, and clears the
 * stored history. The result test switches to the users page, loads the first page and then the
 * next, searches a narrower keyword, and reads the history from AppConfig.
 */
package com.qk.flag.module.search;

import android.content.Intent;

import com.qk.flag.StandInRule;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import server.HttpStandIn;
import unnamed.AppConfig;
import unnamed.RouteNavigator;

import static com.qk.flag.StandInRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * C7: the search route opens SearchActivity with its keyword; the keyword finds the stand-in's
 * matching users over two pages, a new keyword starts from the first page, and keywords are kept
 * in the history, latest first.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    static final String PHONE = "13800000002";

    @Rule
    public StandInRule standIn = new StandInRule();
    HttpStandIn server;

    @Before
    public void setUp() throws Exception {
        server = standIn.server;
        standIn.login(PHONE);
        // Twelve matching users, numbered 0 to 11: ten fill the first page and two more arrive
        // with the next page.
        for (int i = 0; i < 12; i++) {
            HttpStandIn.User u = standIn.addUser(30000 + i, null, "歌手" + i);
        }
        // History is stored outside the activity, so it is cleared here; otherwise the
        // latest-first check could see entries from earlier runs.
        AppConfig.setSearchHistory(null);
    }

    @Test
    public void routeOpensSearchWithTheKeyword() {
        RouteNavigator.openSearch("歌手");
        // The route's start is only seen once the main looper has run, so the looper is idled
        // before reading the started activity.
        ShadowLooper.idleMainLooper();
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("歌手", started.getStringExtra("key_word"));
    }

    @Test
    public void keywordFindsUsersOnTwoPagesAndIsKeptInHistory() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("key_word", "歌手");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // Page 1 of the pager holds the users result fragment.
        activity.binding.viewPager.setCurrentItem(1);
        final SearchResultFragment users = (SearchResultFragment) activity.fragments.get(1);
        waitFor(() -> users.adapter.getCount() == 10);
        assertEquals(10, users.adapter.getCount());
        users.onLoadMore();
        waitFor(() -> users.adapter.getCount() == 12);
        assertEquals(12, users.adapter.getCount());

        activity.search("歌手1");
        // A new search starts again from the first page: "歌手1" matches 歌手1, 歌手10 and 歌手11, which
        // gives 3 results, not the 12 already listed plus more.
        waitFor(() -> users.adapter.getCount() == 3);
        assertEquals(3, users.adapter.getCount());
        assertEquals("歌手1", AppConfig.getSearchHistory().get(0));
        assertTrue(AppConfig.getSearchHistory().contains("歌手"));
    }
}
