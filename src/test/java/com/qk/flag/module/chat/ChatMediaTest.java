/*
 * Drives ChatActivity under Robolectric against the HttpStandIn server and checks media messages,
 * recall, blocking and reporting both in local state and on the server. Every test starts from
 * login(), which registers B and the user, makes the follow mutual, grants permissions, opens the
 * long connection and only then builds the activity. Outgoing messages are checked in three
 * places: chat.messages in memory, the rows DbMsgManager stores, and the history the server
 * returns through AccountApi. Asynchronous work is awaited with waitFor polling rather than fixed
 * sleeps.
 */
package com.qk.flag.module.chat;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.qk.flag.R;
import com.qk.flag.StandInRule;
import com.qk.flag.module.report.ReportUserActivity;
import com.qk.lib.common.image.select.ImageSelectActivity;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

import server.HttpStandIn;
import unnamed.AccountApi;
import unnamed.ChatMessage;
import unnamed.ConversationManager;
import unnamed.DbMsgManager;
import unnamed.HttpManager;

import static com.qk.flag.StandInRule.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * D2: in ChatActivity with B (mutual follow), a picture from the album and a held-down voice clip
 * go up through FileUploader to the stand-in and over the long connection; a sent message is
 * recalled from its long-press menu; the more menu blocks B and opens the report of B.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMediaTest {
    static final String PHONE = "13800000052";
    /**
     * B's uid, the peer of every test; history() and the DbMsgManager queries key on it.
     */
    static final long B = 33201;

    @Rule
    public StandInRule standIn = new StandInRule();
    HttpStandIn server;
    long me;
    /**
     * Built fresh in login() for each test, with the connection already open.
     */
    ChatActivity chat;

    @Before
    public void login() {
        server = standIn.server;
        HttpStandIn.User b = standIn.addUser(B, null, "用户B");
        HttpStandIn.User user = standIn.addUser(33202, PHONE, "测试用户");
        me = standIn.login(PHONE);
        // Follows and fans are set on both users in both directions, so the server holds a mutual
        // follow rather than a one-sided one.
        user.follows.add(B);
        b.fans.add(me);
        b.follows.add(me);
        user.fans.add(B);
        // Granted before connect() and before the activity is built, so every check the activity
        // makes during setup already finds them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The long connection is opened before the activity exists, so the activity starts on a
        // connected session.
        standIn.connect();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("uid", B).putExtra("name", "用户B");
        // setup() takes the activity through create, start and resume, so its views are live when
        // a test begins.
        chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    /** What the stand-in keeps of the chat of me and B, as B would sync it. */
    String history() {
        // Reads the stored chat through the same API call B would use and turns it into a JSON
        // string. The replace removes JSON's escaped slashes, so a URL written with
        // backslash-slash pairs can be searched as its plain form.
        return HttpManager.parseData(AccountApi.getUserChatList(me, B, 0)).toString().replace("\\/", "/");
    }

    /**
     * Reads a URL's whole body, and try-with-resources closes the stream even when reading fails;
     * the tests use it to check that an uploaded file is served back.
     */
    static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    ChatMessage sentOnly() {
        // Waits for exactly one row in state 0, the state the tests take as acknowledged; a second
        // row, such as a duplicate, keeps the wait from ending.
        waitFor(() -> chat.messages.size() == 1 && chat.messages.get(0).state == 0);
        return chat.messages.get(0);
    }

    @Test
    public void albumPictureIsUploadedAndSentAsItsUrl() throws Exception {
        chat.findViewById(R.id.iv_image).performClick();
        // The picker's intent is kept so that the result below can be delivered against it.
        Intent pick = StandInRule.nextStarted(chat);
        assertEquals(ImageSelectActivity.class.getName(), pick.getComponent().getClassName());

        // a picture from the gallery, big enough to stay above the 1 KB floor after compression
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        BufferedImage image = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        // A fixed seed makes runs repeatable, and random pixels compress poorly, so the 400x400
        // JPEG stays large.
        Random random = new Random(1);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 400; y++) {
                image.setRGB(x, y, random.nextInt(0xffffff));
            }
        }
        ImageIO.write(image, "jpg", picked);
        // Returns the file path in the "url" extra, as the picker's result.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("url", picked.getPath()));

        ChatMessage sent = sentOnly();
        assertEquals(2, sent.type);
        // The URL must start with the server's base URL, which shows that the upload replaced the
        // local path.
        assertTrue(sent.picUrl, sent.picUrl.startsWith(server.getBaseUrl()));
        assertTrue(history().contains(sent.picUrl));
        // The bytes served back must exceed 1024, the floor named above.
        assertTrue(fetch(sent.picUrl).length > 1024);
        // The first stored row with B carries the same URL as the row in memory.
        assertEquals(sent.picUrl, DbMsgManager.getUserMsgs(B, 0, 0).get(0).picUrl);
        assertEquals("[图片]", ConversationManager.getInstance().getRecordList().get(0).content);
    }

    @Test
    public void heldDownVoiceIsUploadedAndSentOnRelease() throws Exception {
        chat.findViewById(R.id.iv_chat_voice).performClick();
        // The click switches the screen to voice mode asynchronously, so the test waits for
        // voiceMode before checking the layout.
        waitFor(() -> chat.voiceMode);
        assertEquals(View.VISIBLE, chat.binding.layoutVoice.getVisibility());

        // A long click on the record button starts recording, which sets recording.
        chat.binding.btnRecord.performLongClick();
        waitFor(() -> chat.recording);
        // the microphone's clip (the recorder is the host's stand-in and writes nothing)
        byte[] clip = "#!AMR\n0123456789abcdef".getBytes(StandardCharsets.US_ASCII);
        // The clip is written into the recorder's own target file while recording is on, so the
        // upload has to carry exactly these bytes, as assertArrayEquals checks below.
        Files.write(chat.voiceRecorder.file.toPath(), clip);
        // Holds until 600 ms have passed since recordStartTime, so the release does not come right
        // after the start.
        waitFor(() -> System.currentTimeMillis() - chat.recordStartTime >= 600);
        // ACTION_UP at (10,10), inside the button, ends the hold, and recording must already be
        // off right after dispatch, before any upload finishes.
        chat.binding.btnRecord.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        assertFalse(chat.recording);

        ChatMessage sent = sentOnly();
        assertEquals(6, sent.type);
        assertTrue(sent.voiceUrl, sent.voiceUrl.startsWith(server.getBaseUrl()));
        // The server returns the same bytes that were written, so the clip went up unchanged.
        assertArrayEquals(clip, fetch(sent.voiceUrl));
        assertTrue(history().contains(sent.voiceUrl));
        assertEquals("[语音]", ConversationManager.getInstance().getRecordList().get(0).content);
    }

    /**
     * Builds a message payload from B to me with the field names the server pushes, and
     * LinkedHashMap keeps the fields in insertion order.
     */
    Map<String, Object> fromB(long msgId, long tms, int type, String content) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("msg_id", msgId);
        data.put("tms", tms);
        data.put("type", type);
        data.put("src_uid", B);
        data.put("src_name", "用户B");
        data.put("src_head", "");
        data.put("des_uid", me);
        data.put("content", content);
        return data;
    }

    @Test
    public void pictureAndVoiceFromBArriveWithTheirUrls() {
        String pic = server.getBaseUrl() + "files/b.jpg", voice = server.getBaseUrl() + "files/b.amr";
        long now = System.currentTimeMillis();
        // Both messages go out with command 3301, the picture one second older than the voice, so
        // the chat and the store are both expected to hold the picture at index 0 and the voice at
        // index 1.
        server.getTcp().push(me, 3301, fromB(880101L, now - 1000, 2, pic));
        server.getTcp().push(me, 3301, fromB(880102L, now, 6, voice));
        waitFor(() -> chat.messages.size() == 2);
        assertEquals(pic, chat.messages.get(0).picUrl);
        assertEquals(voice, chat.messages.get(1).voiceUrl);
        assertEquals(pic, DbMsgManager.getUserMsgs(B, 0, 0).get(0).picUrl);
        assertEquals(voice, DbMsgManager.getUserMsgs(B, 0, 0).get(1).voiceUrl);
    }

    @Test
    public void recallFromTheLongPressMenuRemovesTheMessageHereAndOnTheServer() throws Exception {
        chat.binding.etInput.setText("说错了");
        chat.onClickSend(null);
        ChatMessage sent = sentOnly();
        // Recall uses the server's msgId, so the test waits until acknowledgement has set it above
        // 0.
        waitFor(() -> sent.msgId > 0);
        assertTrue(history().contains("说错了"));

        ListView list = chat.binding.lvChat;
        // The list creates no child rows until it is measured and laid out, and without them there
        // is nothing to long-press.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Header views come first, so their count is the index of the first message row.
        View row = list.getChildAt(list.getHeaderViewsCount());
        row.findViewById(R.id.tv_content).performLongClick();
        // Clicks item 1 of the list in the long-press dialog, the entry this test relies on for
        // recall.
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_content)).performItemClick(1);

        waitFor(() -> chat.messages.isEmpty());
        assertTrue(DbMsgManager.getUserMsgs(B, 0, 0).isEmpty());
        assertFalse(history().contains("说错了"));
        // The conversation entry stays, but its preview text is emptied.
        assertEquals("", ConversationManager.getInstance().getRecordList().get(0).content);
    }

    @Test
    public void moreMenuBlocksBAndOpensTheReportOfB() throws Exception {
        chat.findViewById(R.id.iv_top_right_2).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.tv_black).performClick();
        // The block goes through a second dialog, and the test presses its confirm button.
        ShadowDialog.getLatestDialog().findViewById(R.id.v_ok).performClick();
        // The block is checked in the server's users and again through the black-list API.
        waitFor(() -> server.users.get(me).blacks.contains(B));
        JSONArray blacks = HttpManager.parseData(AccountApi.getBlackList(me, 0)).getJSONArray("list");
        assertEquals(B, blacks.getJSONObject(0).getLong("uid"));

        chat.findViewById(R.id.iv_top_right_2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_report).performClick();
        Intent[] report = new Intent[1];
        // Polls the application's started activities until one appears, then keeps it in the array
        // so that later polls do not consume another.
        waitFor(() -> report[0] != null || (report[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(ReportUserActivity.class.getName(), report[0].getComponent().getClassName());
        ReportUserActivity screen = Robolectric.buildActivity(ReportUserActivity.class, report[0]).setup().get();
        ((RadioButton) screen.reasonGroup.getChildAt(2)).setChecked(true);
        screen.findViewById(R.id.tv_report_submit).performClick();
        waitFor(screen::isFinishing);
        // The last report/user call must target B, with tag 5 and type_id 3 for the reason at
        // index 2.
        Map<String, Object> sent = server.lastParams("report/user");
        assertEquals(B, ((Number) sent.get("touid")).longValue());
        assertEquals(5, ((Number) sent.get("tag")).intValue());
        assertEquals(3, ((Number) sent.get("type_id")).intValue());
    }
}
