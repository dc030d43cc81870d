/*
 * Tests the 我的 tab and other users' profiles against users set up in setUp on standIn.server
 * before logging in. The tab page is found by tag in MainActivity's fragment manager, then read
 * through its TextViews after the server's answer arrives. Profile tests open ProfileActivity for
 * the second user and check both the screen's profileInfo state and the server's follow, fan and
 * blacklist sets; chat intents are started through the application context, so nextStartedByApp
 * polls it.
 */
package com.qk.flag.module.me;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;


import com.qk.flag.R;
import com.qk.flag.StandInRule;
import com.qk.flag.main.MainActivity;
import com.qk.flag.module.chat.ChatActivity;
import com.qk.flag.module.home.voice.VoiceAttestationActivity;
import com.qk.flag.module.home.voice.VoiceCardActivity;
import com.qk.flag.module.profile.ProfileActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.HttpStandIn;

import static com.qk.flag.StandInRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * E1: the 我的 tab shows the own summary from the server, the side menu rows it sends, and the
 * voice card entry (attestation without a clip, the card with one). E2: another user's profile,
 * unfollowed after the confirm, and its chat button opening the chat; a user who blacklisted me
 * can be neither followed nor chatted with; the super user lifts a mute from a profile.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabProfileTest {
    static final String PHONE = "13800000063";

    @Rule
    public StandInRule standIn = new StandInRule();
    HttpStandIn server;
    /**
     * Both users are created in setUp; the server reads their fields at request time, so later
     * changes to me show up on the next fetch.
     */
    HttpStandIn.User me, other;

    /**
     * Sign and gold are set before login, so the tab shows them only from the server's answer.
     */
    @Before
    public void setUp() {
        server = standIn.server;
        me = standIn.addUser(36103, PHONE, "我自己");
        me.sign = "今天也要开心";
        me.gold = 88;
        other = standIn.addUser(36104, null, "邻居");
        other.head = "files/seed/head_36104.png";
        standIn.login(PHONE);
    }

    /**
     * Chat screens are started from the application context rather than the activity, so this
     * polls the application's started intents.
     */
    static Intent nextStartedByApp() {
        Intent[] next = new Intent[1];
        // A lambda cannot assign a local, so a one-element array holds the intent; once found it
        // is kept, because getNextStartedActivity removes the intent it returns.
        waitFor(() -> next[0] != null || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Reads a TextView inside root by id as a plain string.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void meTabShowsTheOwnSummary() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(3);
        // The tab's fragment is added asynchronously, so the test waits until it can be found by
        // its title tag.
        waitFor(() -> main.tabHost.fragmentManager.findFragmentByTag(MainActivity.tabTitles[3]) != null);
        final View page = main.tabHost.fragmentManager.findFragmentByTag(MainActivity.tabTitles[3]).getView();
        // gold comes with the server's answer only (the cached profile has none)
        waitFor(() -> "88".equals(text(page, R.id.tv_gold)));
        assertEquals("我自己", text(page, R.id.tv_name));
        assertEquals("今天也要开心", text(page, R.id.tv_note));
        // The uid line shows "ID:" followed by the server uid.
        assertEquals("ID:" + me.uid, text(page, R.id.tv_uid));
    }

    @Test
    public void voiceEntryOpensTheAttestationWithoutAClipAndTheCardWithOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(3);
        waitFor(() -> main.tabHost.fragmentManager.findFragmentByTag(MainActivity.tabTitles[3]) != null);
        final MeNewFragment tab = (MeNewFragment) main.tabHost.fragmentManager.findFragmentByTag(MainActivity.tabTitles[3]);
        waitFor(() -> "我自己".equals(text(tab.getView(), R.id.tv_name)));
        // With no voice clip, the entry offers attestation, and a tap opens
        // VoiceAttestationActivity.
        assertEquals("鉴定我的声音", text(tab.getView(), R.id.tv_user_tone));
        tab.getView().findViewById(R.id.tv_user_tone).performClick();
        assertEquals(VoiceAttestationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        me.voice = "files/seed/voice_36103.mp3";
        me.tone = "青年音";
        me.voiceTime = 15800;
        // doUpdate(false) refetches the summary, picking up the voice fields just set on the
        // server user.
        tab.doUpdate(false);
        waitFor(() -> "青年音".equals(text(tab.getView(), R.id.tv_user_tone)));
        // A duration of 15800 is shown as "15″", the whole seconds with the fraction dropped.
        assertEquals("15″", text(tab.getView(), R.id.tv_tone_time));
        tab.getView().findViewById(R.id.tv_user_tone).performClick();
        assertEquals(VoiceCardActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Opens the other user's profile and returns only once the name has loaded from the server.
     */
    ProfileActivity openProfile() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("uid", other.uid)).setup().get();
        waitFor(() -> "邻居".equals(profile.binding.tvName.getText().toString()));
        return profile;
    }

    @Test
    public void followedUserIsUnfollowedAfterTheConfirmAndChatOpensTheChat() {
        me.follows.add(other.uid);
        other.fans.add(me.uid);
        ProfileActivity profile = openProfile();
        // A flwState above 1 means the loaded profile shows the follow, which lets the button act
        // as unfollow.
        waitFor(() -> profile.profileInfo.flwState > 1);

        profile.binding.btnFollow.performClick();
        // Unfollowing needs the confirm dialog; afterwards both sides of the relation are removed
        // and flwState returns to 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.v_ok).performClick();
        waitFor(() -> !me.follows.contains(other.uid));
        waitFor(() -> profile.profileInfo.flwState == 1);
        assertFalse(other.fans.contains(me.uid));

        profile.binding.btnChat.performClick();
        // The chat intent carries the other user's uid and name.
        Intent chat = nextStartedByApp();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(other.uid, chat.getLongExtra("uid", 0));
        assertEquals("邻居", chat.getStringExtra("name"));
    }

    @Test
    public void superUserLiftsAMuteFromTheProfile() {
        // The login switches to a second account, which the test expects to hold super-user
        // rights.
        standIn.login("13800000003");
        ProfileActivity profile = openProfile();
        profile.binding.tvName.performLongClick();
        ListView lines = ShadowDialog.getLatestDialog().findViewById(R.id.lv_content);
        // A long press on the name opens the action list; the second item followed by the confirm
        // sends report/super_action for the profile's uid.
        shadowOf(lines).performItemClick(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.v_ok).performClick();
        waitFor(() -> "已解除禁言".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(other.uid, (long) server.lastParams("report/super_action").get("touid"));
    }

    @Test
    public void userWhoBlacklistedMeCanBeNeitherFollowedNorChattedWith() {
        other.blacks.add(me.uid);
        ProfileActivity profile = openProfile();
        // blackState becomes 1 once the profile shows that the other user has blacklisted me.
        waitFor(() -> profile.profileInfo.blackState == 1);

        profile.binding.btnFollow.performClick();
        assertEquals("你已被对方拉黑", ShadowToast.getTextOfLatestToast());
        profile.binding.btnChat.performClick();
        assertEquals("你已被对方拉黑", ShadowToast.getTextOfLatestToast());
        // Neither tap starts anything or adds a follow; both only show the blacklist toast.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(me.follows.isEmpty());
    }
}
