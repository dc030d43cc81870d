/*
 * Exercises the profile edit screens, real-name authentication, medals, fans and following against
 * standIn.server after login() logs in by phone. Each screen is built directly from an intent,
 * driven through its click handlers and dialogs, and checked through fields on standIn.server's
 * user or MyInfo's cached profile; most results arrive asynchronously, so the tests wait on them.
 * RPVerify's result is static and is restored in a finally block.
 */
package com.qk.flag.module.me;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.GridView;

import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.qk.flag.R;
import com.qk.flag.StandInRule;
import com.qk.flag.main.account.MyInfo;
import com.qk.flag.module.profile.ProfileActivity;
import com.qk.flag.module.profile.ProfileEditActivity;
import com.qk.flag.module.profile.ProfileInfo;
import com.qk.flag.module.profile.ProfileNameActivity;
import com.qk.flag.module.profile.ProfileNoteActivity;
import com.qk.flag.module.profile.SexPickCallback;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.HttpStandIn;
import unnamed.AppConfig;
import unnamed.ChatDbManager;

import static com.qk.flag.StandInRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Profile edits (E3), medals (E4), fans (E5) and real-name authentication (E7) against the
 * stand-in, logged in by phone code.
 */
@RunWith(RobolectricTestRunner.class)
public class MeScreensTest {
    static final String PHONE = "13800000051";

    @Rule
    public StandInRule standIn = new StandInRule();
    /**
     * Filled by login() before every test, with me holding the logged-in uid.
     */
    HttpStandIn server;
    long me;

    @Before
    public void login() {
        server = standIn.server;
        HttpStandIn.User user = standIn.addUser(36002, PHONE, "测试用户");
        standIn.login(PHONE);
        me = MyInfo.getUid();
        server.users.get(me).name = "旧名字";
        // The old name is set on both the server and the cached profile, so the name screen's
        // unchanged-name check has something to compare against.
        MyInfo.getProfile().name = "旧名字";
    }

    /**
     * Confirms whichever dialog opened last through its v_ok button.
     */
    static void clickOk() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.v_ok).performClick();
    }

    @Test
    public void editedNameNoteAndSexComeBackOnTheProfile() {
        Intent nameIntent = new Intent(RuntimeEnvironment.getApplication(), ProfileNameActivity.class).putExtra("name", "旧名字");
        ProfileNameActivity name = Robolectric.buildActivity(ProfileNameActivity.class, nameIntent).setup().get();
        EditText nameInput = name.findViewById(R.id.nameinput);
        nameInput.setText("旧名字");
        name.onClickTopRight(null);
        // Submitting the unchanged name is refused locally with a toast.
        assertEquals("昵称没有更改，请更改后提交", ShadowToast.getTextOfLatestToast());
        nameInput.setText("一二三四五六七八九");
        name.onClickTopRight(null);
        // Nine characters are refused; the toast gives the limit as eight.
        assertEquals("昵称长度不能超过8个字", ShadowToast.getTextOfLatestToast());
        nameInput.setText("新名字");
        name.onClickTopRight(null);
        // The accepted name is sent asynchronously, so the test waits until the server shows it.
        waitFor(() -> "新名字".equals(server.users.get(me).name));

        Intent noteIntent = new Intent(RuntimeEnvironment.getApplication(), ProfileNoteActivity.class).putExtra("note", "");
        ProfileNoteActivity note = Robolectric.buildActivity(ProfileNoteActivity.class, noteIntent).setup().get();
        EditText noteInput = note.findViewById(R.id.note_input);
        // 22 characters at most: the counter stops at 0
        noteInput.setText("一二三四五六七八九十一二三四五六七八九十一二三");
        // Twenty-three characters are typed, one over the limit, and the counter shows 0 instead
        // of going negative.
        assertEquals("0", ((TextView) note.findViewById(R.id.word_count)).getText().toString());
        noteInput.setText("新的签名");
        note.onClickTopRight(null);
        // The note lands in the cached profile and is sent to the server as the user's sign field.
        waitFor(() -> "新的签名".equals(MyInfo.getProfile().note));
        assertEquals("新的签名", server.users.get(me).sign);
        // the cached profile keeps the note
        MyInfo.getProfile().saveProfile();
        // saveProfile writes the cached profile to ChatDbManager, where it can be read back by
        // uid.
        assertEquals("新的签名", ChatDbManager.getProfile(me).note);

        // Two empty files are stored on the server and their paths added to the album, so the edit
        // screen loads two pictures.
        server.users.get(me).album.add(server.putFile("a1.png", new byte[0]));
        server.users.get(me).album.add(server.putFile("a2.png", new byte[0]));
        ProfileEditActivity edit = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        waitFor(() -> edit.profile != null && edit.profile.picUrlList != null && edit.profile.picUrlList.size() == 2);
        // Choosing option 1 on the sex picker and confirming ends up as gender 2 on the server.
        new SexPickCallback(edit).onSizeChanged(0, 1);
        clickOk();
        waitFor(() -> server.users.get(me).gender == 2);
        // the sex changes once: afterwards the screen says so instead of offering the choice
        waitFor(() -> edit.profile.gender_toast != null);
        // Once the profile carries gender_toast, tapping sex shows that toast instead of opening
        // the picker.
        edit.onClickSex(null);
        assertEquals("性别只能修改一次", ShadowToast.getTextOfLatestToast());

        // a picture deleted from the album is gone from the server's
        GridView album = edit.findViewById(R.id.gv_album);
        // Tapping the first picture and confirming deletes it, leaving only the second file on the
        // server.
        shadowOf(album).performItemClick(0);
        clickOk();
        waitFor(() -> server.users.get(me).album.size() == 1);
        assertTrue(server.users.get(me).album.get(0).endsWith("a2.png"));

        // A fresh profile screen for the own uid loads the new name and note from the server.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("uid", me)).setup().get();
        waitFor(() -> "新名字".equals(profile.binding.tvName.getText().toString())
                && "新的签名".equals(profile.binding.tvNote.getText().toString()));
    }

    @Test
    public void authRefusesABadIdAndCompletesWithAGoodOne() {
        // opened as the web page's verify button opens it, for going live
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AuthActivity.class).putExtra("source_type", 1)).setup().get();
        // Opened with source_type 1, the screen starts at step 2, where a code is sent to the
        // phone.
        waitFor(() -> auth.step == 2);
        auth.onClickGetCode(null);
        // Earlier send_code calls are counted too, so the wait is for at least two requests.
        waitFor(() -> server.count("login/send_code") >= 2);
        auth.binding.etCode.setText(server.codeOf(PHONE));
        auth.onClickNext(null);
        waitFor(() -> auth.step == 3);

        auth.binding.etRealName.setText("张三");
        auth.binding.etIdNumber.setText("110105194912310021");
        auth.onClickNext(null);
        // The two ID numbers differ only in their last character; the first is refused on the
        // device, so the step stays 3 and auth/real_name is never requested.
        assertEquals(3, auth.step);
        assertEquals(0, server.count("auth/real_name"));

        auth.binding.etIdNumber.setText("11010519491231002X");
        auth.onClickNext(null);
        waitFor(() -> auth.step == 4);
        auth.binding.cbAgree.setChecked(true);
        // The verification SDK is set to pass before the final step triggers it.
        RPVerify.setStandInResult(RPResult.AUDIT_PASS, "1", "ok");
        // The finally block restores the cancelled result, so later tests are not verified by this
        // test's pass.
        try {
            auth.onClickNext(null);
            Intent next = StandInRule.nextStarted(auth);
            assertEquals(AuthSuccessActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(server.users.get(me).anchor);
            // now an anchor, the user may go live
            assertEquals(1, next.getIntExtra("live_status", 0));
            // the success page shows the banners
            AuthSuccessActivity success = Robolectric.buildActivity(AuthSuccessActivity.class, next).setup().get();
            // The banner view is filled asynchronously and counts as shown once it is visible.
            waitFor(() -> success.binding.vBanner.getVisibility() == android.view.View.VISIBLE);
        } finally {
            RPVerify.setStandInResult(RPResult.AUDIT_NOT, "-1", "用户取消");
        }
    }

    @Test
    public void wornMedalIsSentAndShown() {
        HonorMedalActivity medals = Robolectric.buildActivity(HonorMedalActivity.class).setup().get();
        // The medal list loads asynchronously; the first medal is then shown in its dialog and
        // confirmed.
        waitFor(() -> medals.achvAdapter.items != null && !medals.achvAdapter.items.isEmpty());
        medals.showAchvInfo(medals.achvAdapter.items.get(0));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The server records the worn medal's id, and the screen's current list then holds that
        // one medal.
        waitFor(() -> server.users.get(me).wornMedal == medals.achvAdapter.items.get(0).id);
        waitFor(() -> medals.honorInfo.curList.size() == 1);
    }

    @Test
    public void fansAreListed() {
        // Each fan is linked on both sides, so the list matches however the server counts fans.
        for (int i = 0; i < 3; i++) {
            HttpStandIn.User fan = standIn.addUser(34000 + i, null, "粉丝" + i);
            fan.follows.add(me);
            server.users.get(me).fans.add(fan.uid);
        }
        MyFansActivity fans = Robolectric.buildActivity(MyFansActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyFansActivity.class).putExtra("desUid", me)).setup().get();
        // The adapter fills asynchronously with all three fans.
        waitFor(() -> fans.fansAdapter.getCount() == 3);
    }

    @Test
    public void otherProfileIsShownAndFollowed() {
        // No phone is given for the other user, who only needs to exist for the profile lookup.
        HttpStandIn.User other = standIn.addUser(35001, null, "别人");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("uid", other.uid)).setup().get();
        waitFor(() -> "别人".equals(profile.binding.tvName.getText().toString()));
        profile.binding.btnFollow.performClick();
        // The follow tap is recorded in the server's follows set for the logged-in user.
        waitFor(() -> server.users.get(me).follows.contains(other.uid));
    }

    @Test
    public void youngModeHidesTheChatBarOnAnotherProfileAfterAResume() {
        // With a young-mode password set, the chat bar on another user's profile must stay hidden.
        AppConfig.setYoungModePwd("1234");
        HttpStandIn.User other = standIn.addUser(35002, null, "别人");
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("uid", other.uid)).setup();
        ProfileActivity profile = controller.get();
        waitFor(() -> "别人".equals(profile.binding.tvName.getText().toString()));
        assertEquals(View.GONE, profile.binding.layoutBottomBar.getVisibility());
        // Pausing and resuming re-runs the resume logic, which must not bring the bar back.
        controller.pause().resume();
        assertEquals(View.GONE, profile.binding.layoutBottomBar.getVisibility());
    }
}
