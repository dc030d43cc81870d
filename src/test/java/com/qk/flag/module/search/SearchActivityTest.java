package com.qk.flag.module.search;

import android.content.Intent;

import com.qk.lib.common.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import server.HttpStandIn;
import unnamed.AppConfig;
import unnamed.HttpManager;
import unnamed.LoginManager;
import unnamed.RouteNavigator;
import unnamed.ServerReporter;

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

    HttpStandIn server;

    @Before
    public void setUp() throws Exception {
        BaseApplication.context = RuntimeEnvironment.getApplication();
        server = HttpStandIn.start(HttpManager.getKey(), HttpManager.getIv());
        HttpManager.setAppHost(server.getBaseUrl());
        ServerReporter.getInstance().sendSimpleRequest(PHONE, 1, false, "86");
        assertEquals(1, LoginManager.getInstance().loginWithExtra(7, PHONE, server.codeOf(PHONE), null, "86").getRC());
        for (int i = 0; i < 12; i++) {
            HttpStandIn.User u = new HttpStandIn.User();
            u.uid = 30000 + i;
            u.name = "歌手" + i;
            server.users.put(u.uid, u);
        }
        AppConfig.setSearchHistory(null);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void routeOpensSearchWithTheKeyword() {
        RouteNavigator.openSearch("歌手");
        ShadowLooper.idleMainLooper();
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("歌手", started.getStringExtra("key_word"));
    }

    @Test
    public void keywordFindsUsersOnTwoPagesAndIsKeptInHistory() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("key_word", "歌手");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        activity.binding.viewPager.setCurrentItem(1);
        final SearchResultFragment users = (SearchResultFragment) activity.fragments.get(1);
        await(() -> users.adapter.getCount() == 10);
        assertEquals(10, users.adapter.getCount());
        users.onLoadMore();
        await(() -> users.adapter.getCount() == 12);
        assertEquals(12, users.adapter.getCount());

        activity.search("歌手1");
        await(() -> users.adapter.getCount() == 3);
        assertEquals(3, users.adapter.getCount());
        assertEquals("歌手1", AppConfig.getSearchHistory().get(0));
        assertTrue(AppConfig.getSearchHistory().contains("歌手"));
    }
}
