/*
 * Robolectric tests of the chat screens against the HttpStandIn backend and its long connection.
 * Before each test the rule adds peer B and the test user, logs in and connects. chatWithB reads
 * the chat with B back from the server through AccountApi, so the assertions check server state as
 * well as the screen. openHalfScreen hosts ChatDialog on a SettingActivity and returns its first
 * child ChatFragment once that fragment has an adapter. The tests send text with emoji and receive
 * a pushed reply, delete a message and clear the chat, send a hello picture from ChatActivity's
 * header, and follow the soft keyboard as the emoji panel and voice mode toggle.
 */
package com.qk.flag.module.chat;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.qk.flag.R;
import com.qk.flag.StandInRule;
import com.qk.flag.main.account.MyInfo;
import com.qk.flag.module.home.voice.VoiceUserCardActivity;
import com.qk.flag.module.setting.SettingActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import server.HttpStandIn;
import unnamed.AccountApi;
import unnamed.ConversationManager;
import unnamed.DbMsgManager;
import unnamed.EmojiPopup;
import unnamed.HttpManager;

import static com.qk.flag.StandInRule.nextStarted;
import static com.qk.flag.StandInRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * D2: the half-screen chat (ChatDialog + ChatFragment) with emoji, and the header of ChatActivity
 * from the server: hello pictures and the two voice cards; the keyboard follows the emoji panel.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatDialogTest {
    static final String PHONE = "13800000061";
    /**
     * B's uid, used both when seeding the user and as the chat peer.
     */
    static final long B = 33201;

    @Rule
    public StandInRule standIn = new StandInRule();
    HttpStandIn server;
    long me;

    @Before
    public void login() {
        server = standIn.server;
        standIn.addUser(B, null, "用户B");
        standIn.addUser(36201, PHONE, "测试用户");
        me = standIn.login(PHONE);
        // Connects after login; the pushed reply in the first test is addressed to me over this
        // connection.
        standIn.connect();
    }

    String chatWithB() {
        // Asks the server for me's chat with B and turns the parsed data into a string, so the
        // checks are plain substring matches.
        return HttpManager.parseData(AccountApi.getUserChatList(me, B, 0)).toString();
    }

    ChatDialog dialog;

    /** The half-screen chat with B; any screen of the app can host it. */
    ChatFragment openHalfScreen() {
        // Any started activity can host the dialog; this one is built with no intent.
        SettingActivity host = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The cast relies on openChatDialog returning a ChatDialog for these arguments.
        dialog = (ChatDialog) ConversationManager.getInstance().openChatDialog(B, "用户B", "", 0);
        dialog.show(host);
        // Showing is asynchronous: the dialog must be added and must have created its child
        // fragment before the chat is read.
        waitFor(() -> dialog.isAdded() && !dialog.getChildFragmentManager().getFragments().isEmpty());
        ChatFragment chat = (ChatFragment) dialog.getChildFragmentManager().getFragments().get(0);
        // The chat's setup is taken as finished only once its adapter exists.
        waitFor(() -> chat.adapter != null);
        return chat;
    }

    @Test
    public void halfScreenChatSendsTextWithEmojiAndShowsTheReply() throws Exception {
        ChatFragment chat = openHalfScreen();

        // two emoji, the delete cell takes the last one off whole, then text after the first
        chat.binding.ivEmoji.performClick();
        waitFor(() -> chat.binding.layoutEmoji.getVisibility() == View.VISIBLE && chat.emojiPopup.viewPager.getChildCount() > 0);
        GridView page = (GridView) chat.emojiPopup.viewPager.getChildAt(0);
        // Cells 0 and 1 are the first two emoji, each inserted as its bracketed label.
        shadowOf(page).performItemClick(0);
        shadowOf(page).performItemClick(1);
        assertEquals("[微笑][撇嘴]", chat.binding.etContent.getText().toString());
        // Cell PAGE_SIZE is the delete cell; [微笑][撇嘴] is 8 characters, and one delete removes the
        // whole 4-character label before the cursor, leaving [微笑].
        shadowOf(page).performItemClick(EmojiPopup.PAGE_SIZE);
        assertEquals("[微笑]", chat.binding.etContent.getText().toString());
        // with the cursor moved before the emoji there is nothing to delete
        chat.binding.etContent.setSelection(0);
        shadowOf(page).performItemClick(EmojiPopup.PAGE_SIZE);
        assertEquals("[微笑]", chat.binding.etContent.getText().toString());
        // append adds at the end whatever the cursor, giving [微笑]你好 as the message.
        chat.binding.etContent.append("你好");

        chat.binding.btnSend.performClick();
        // Sending clears the input at once, before the server answers.
        assertEquals("", chat.binding.etContent.getText().toString());
        // The message joins the list straight away; the test waits for its state to be 0 before
        // reading the server's copy.
        waitFor(() -> chat.messages.size() == 1 && chat.messages.get(0).state == 0);
        assertTrue(chatWithB().contains("[微笑]你好"));

        // B's answer over the long connection lands in the open half-screen chat
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("msg_id", 890001L);
        data.put("tms", System.currentTimeMillis());
        data.put("type", 1);
        data.put("src_uid", B);
        data.put("src_name", "用户B");
        data.put("src_head", "");
        data.put("des_uid", me);
        data.put("content", "收到");
        // Pushed to me over the server's TCP link with the code 3301; the open fragment must add
        // it as the second message.
        server.getTcp().push(me, 3301, data);
        waitFor(() -> chat.messages.size() == 2);
        assertEquals("收到", chat.messages.get(1).content);

        // back closes the dialog
        chat.onClickBack(false);
        // Removal of the dialog is asynchronous, hence the wait.
        waitFor(() -> !dialog.isAdded());
    }

    @Test
    public void halfScreenDeletesOneMessageAndClearsTheChatHereAndOnTheServer() {
        ChatFragment chat = openHalfScreen();
        chat.binding.etContent.setText("第一句");
        chat.binding.btnSend.performClick();
        chat.binding.etContent.setText("第二句");
        chat.binding.btnSend.performClick();
        // The wait also covers the server's replies: both msgId values must be above zero before
        // one is deleted.
        waitFor(() -> chat.messages.size() == 2 && chat.messages.get(0).msgId > 0 && chat.messages.get(1).msgId > 0);

        // long press, 删除 (after 复制 for a text)
        ListView list = chat.binding.lvChat;
        // The ListView has no window size here, so it is measured and laid out by hand at 1080 by
        // 1920; without this getChildAt(0) would find no child.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.tv_content).performLongClick();
        // Item 1 of the long-press menu is delete, item 0 being copy for a text message.
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_content)).performItemClick(1);
        waitFor(() -> chat.messages.size() == 1);
        // The server copy loses the first message and keeps the second.
        assertFalse(chatWithB().contains("第一句"));
        assertTrue(chatWithB().contains("第二句"));

        // the more menu clears the whole chat
        chat.onClickTopRight(null);
        chat.binding.layoutMore.tvClear.performClick();
        // OK confirms the clear, which must empty the list, the local store and B's entry in the
        // server's conversation list.
        ShadowDialog.getLatestDialog().findViewById(R.id.v_ok).performClick();
        waitFor(() -> chat.messages.isEmpty());
        assertTrue(DbMsgManager.getUserMsgs(B, 0, 0).isEmpty());
        // B's conversation is looked for as a des_uid field in the JSON text of the conversation
        // list.
        assertFalse(HttpManager.parseData(AccountApi.getConversationList(me, 0)).toString().contains("\"des_uid\":" + B));
    }

    @Test
    public void helloPictureGreetsBAndTheHeadsOpenBothVoiceCards() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("uid", B).putExtra("name", "用户B");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        RecyclerView pictures = chat.headerView.findViewById(R.id.rv_pic_tip);
        // The header needs the picture tip showing and an adapter with the two hello pictures from
        // the server.
        waitFor(() -> chat.picView.getVisibility() == View.VISIBLE && pictures.getAdapter() != null
                && pictures.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, chat.thawView.getVisibility());

        // the heads: the peer's card and one's own
        chat.headerView.findViewById(R.id.desc_head).performClick();
        Intent card = nextStarted(chat);
        assertEquals(VoiceUserCardActivity.class.getName(), card.getComponent().getClassName());
        // The peer's head opens B's card, passing B's uid as a long extra.
        assertEquals(B, card.getLongExtra("uid", 0));
        chat.headerView.findViewById(R.id.src_iv_head).performClick();
        assertEquals(MyInfo.getUid(), nextStarted(chat).getLongExtra("uid", 0));

        // a picture greets B: the tip goes and the sender's chat shows it as its own picture
        RecyclerView.Adapter adapter = pictures.getAdapter();
        // The RecyclerView is not laid out here, so a holder for item 0 is created and bound by
        // hand and its image clicked directly.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(chat), adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        holder.itemView.findViewById(R.id.image_view_top).performClick();
        waitFor(() -> chat.picView.getVisibility() == View.GONE && chat.messages.size() == 1);
        assertTrue(chat.messages.get(0).isSelf);
        // The sent message is my own, of type 2, with the URL of the first seeded hello picture.
        assertEquals(2, chat.messages.get(0).type);
        assertTrue(chat.messages.get(0).picUrl.endsWith("files/seed/hello_1.png"));

        // once greeted, a new chat screen offers no pictures
        ChatActivity again = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        waitFor(() -> again.thawView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.picView.getVisibility());
    }

    @Test
    public void keyboardClosesForTheEmojiPanelAndVoiceAndOpensWhenTheyClose() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("uid", B).putExtra("name", "用户B");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        InputMethodManager imm = (InputMethodManager) chat.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        chat.binding.etInput.requestFocus();
        // The first onClickEmoji opens the panel and hides the keyboard; the second closes the
        // panel and shows the keyboard again.
        chat.onClickEmoji(null);
        assertFalse(shadowOf(imm).isSoftInputVisible());
        // the panel's emoji goes into the input as its [label]
        waitFor(() -> chat.binding.layoutEmoji.getVisibility() == View.VISIBLE && chat.emojiPopup.viewPager.getChildCount() > 0);
        // Cell 2 of the first page goes into the input as its label.
        shadowOf((GridView) chat.emojiPopup.viewPager.getChildAt(0)).performItemClick(2);
        assertEquals("[色]", chat.binding.etInput.getText().toString());
        chat.onClickEmoji(null);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        // Voice mode hides the keyboard; leaving it brings the keyboard back asynchronously, so
        // the last check waits.
        chat.toggleVoiceMode();
        assertFalse(shadowOf(imm).isSoftInputVisible());
        chat.toggleVoiceMode();
        waitFor(() -> shadowOf(imm).isSoftInputVisible());
    }
}
