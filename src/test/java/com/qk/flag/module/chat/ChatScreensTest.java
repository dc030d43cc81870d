/*
 * Checks text chat between the logged-in user and B through ChatActivity over the server's long
 * connection, and three behaviours of the input panel. login() registers both users, logs in,
 * reads the uid back from MyInfo and opens the connection, and each test then builds its own
 * ChatActivity for B. A sent text is checked in memory and in the history the server returns. A
 * received text is driven by a push on the long connection and followed into the conversation list
 * and a row bound by RecordAdapter.
 */
package com.qk.flag.module.chat;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.qk.flag.R;
import com.qk.flag.StandInRule;
import com.qk.flag.main.account.MyInfo;
import com.qk.flag.module.record.RecordAdapter;
import com.qk.flag.module.record.RecordBean;
import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewHolder;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.HttpStandIn;
import unnamed.AccountApi;
import unnamed.ChatMessage;
import unnamed.ConversationManager;
import unnamed.EmojiPopup;
import unnamed.HttpManager;

import static com.qk.flag.StandInRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * D1/D2: the logged-in user A chats with B over the long connection of the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatScreensTest {
    static final String PHONE = "13800000041";
    static final long B = 33001;

    @Rule
    public StandInRule standIn = new StandInRule();
    HttpStandIn server;
    long me;

    @Before
    public void login() {
        server = standIn.server;
        HttpStandIn.User b = standIn.addUser(B, null, "用户B");
        HttpStandIn.User user = standIn.addUser(36004, PHONE, "测试用户");
        standIn.login(PHONE);
        // Takes the uid from MyInfo after login, the value the app itself uses for the logged-in
        // user.
        me = MyInfo.getUid();
        standIn.connect();
    }

    @Test
    public void textIsSentAndReceivedInTheChatAndTheConversationList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("uid", B).putExtra("name", "用户B");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();

        // send: the row is acknowledged and the stand-in keeps the message for B
        chat.binding.etInput.setText("你好B");
        chat.onClickSend(null);
        // The input box must be empty as soon as send returns, before any acknowledgement arrives.
        assertEquals("", chat.binding.etInput.getText().toString());
        // State 0 is what the tests wait for as acknowledgement of the sent row.
        waitFor(() -> chat.messages.size() == 1 && chat.messages.get(0).state == 0);
        assertTrue(HttpManager.parseData(AccountApi.getUserChatList(me, B, 0)).toString().contains("你好B"));

        // receive: B's message lands in the open chat and in the conversation list
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("msg_id", 880001L);
        data.put("tms", System.currentTimeMillis());
        data.put("type", 1);
        data.put("src_uid", B);
        data.put("src_name", "用户B");
        data.put("src_head", "");
        data.put("des_uid", me);
        data.put("content", "你好A");
        // Pushed to me with command 3301; since it arrives after the sent text, it is expected at
        // index 1.
        server.getTcp().push(me, 3301, data);
        waitFor(() -> chat.messages.size() == 2);
        ChatMessage received = chat.messages.get(1);
        assertEquals("你好A", received.content);
        assertTrue(!received.isSelf);

        // The newest conversation, at index 0, must be the one with B.
        List<RecordBean> records = ConversationManager.getInstance().getRecordList();
        assertEquals(B, records.get(0).uid);
        // A new RecordAdapter is loaded with the records and one row is created and bound by hand,
        // to read the preview that row shows.
        RecordAdapter adapter = new RecordAdapter(chat);
        adapter.loadData(records);
        RecyclerViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(chat), adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        assertEquals("你好A", ((android.widget.TextView) holder.getView(R.id.tv_content)).getText().toString());
    }

    @Test
    public void resendOfAFailedTextNeedsNoPicture() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("uid", B).putExtra("name", "用户B");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        // A text row in state -1 with no picture is added directly, as if an earlier send had
        // failed.
        ChatMessage failed = new ChatMessage(true);
        failed.conversationUid = B;
        failed.isSelf = true;
        failed.type = 1;
        failed.state = -1;
        failed.content = "再发一次";
        failed.time = System.currentTimeMillis();
        chat.messages.add(failed);
        chat.resendMessage(failed);
        // The check accepts either the same object or the first row, so it holds whether resend
        // updates this instance or replaces the row.
        waitFor(() -> failed.state == 0 || chat.messages.get(0).state == 0);
        assertTrue(HttpManager.parseData(AccountApi.getUserChatList(me, B, 0)).toString().contains("再发一次"));
    }

    @Test
    public void voiceModeShowsHoldToTalkEachTime() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("uid", B).putExtra("name", "用户B");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        // Three toggles from text mode end in voice mode, having entered it twice, so both the
        // hold-to-talk label and the voice layout must show on a repeated entry.
        chat.toggleVoiceMode();
        chat.toggleVoiceMode();
        chat.toggleVoiceMode();
        assertEquals(android.view.View.VISIBLE, chat.binding.tvHoldTalk.getVisibility());
        assertEquals(android.view.View.VISIBLE, chat.binding.layoutVoice.getVisibility());
    }

    @Test
    public void emojiDeleteCellClearsTheWholeSelectedText() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("uid", B).putExtra("name", "用户B");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        chat.binding.etInput.setText("你好B");
        chat.binding.etInput.selectAll();
        chat.binding.ivEmoji.performClick();
        // The emoji panel builds its pages asynchronously, so the test waits for a child page
        // before clicking in it.
        waitFor(() -> chat.binding.layoutEmoji.getVisibility() == View.VISIBLE && chat.emojiPopup.viewPager.getChildCount() > 0);
        // The cell at PAGE_SIZE on the first page must clear the whole selection, not just one
        // character.
        shadowOf((GridView) chat.emojiPopup.viewPager.getChildAt(0)).performItemClick(EmojiPopup.PAGE_SIZE);
        assertEquals("", chat.binding.etInput.getText().toString());
    }
}
