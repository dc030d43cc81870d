package com.qk.flag.module.contact;

import android.content.Intent;

import com.qk.lib.common.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import server.HttpStandIn;
import unnamed.HttpManager;
import unnamed.LoginManager;
import unnamed.ServerReporter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * C8: the following list pages by the last row's tms, and an unfollow from a row reaches the
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {
    static final String PHONE = "13800000002";
    static final long ME = 20002;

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
            u.uid = 31000 + i;
            u.name = "好友" + i;
            u.fans.add(ME);
            server.users.put(u.uid, u);
            server.users.get(ME).follows.add(u.uid);
        }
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
    public void followingListPagesAndUnfollowReachesTheServer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactActivity.class).putExtra("type", 2).putExtra("uid", ME);
        final ContactActivity activity = Robolectric.buildActivity(ContactActivity.class, intent).setup().get();
        await(() -> activity.contactList != null && activity.contactList.size() == 10);
        assertEquals(10, activity.contactList.size());

        activity.listView.listener.onLoadMore();
        await(() -> activity.contactList.size() == 12);
        assertEquals(12, activity.contactList.size());

        final boolean[] done = new boolean[1];
        activity.followAdapter.requestFollow(false, 31000, () -> done[0] = true);
        await(() -> done[0]);
        assertFalse(server.users.get(ME).follows.contains(31000L));
    }
}
