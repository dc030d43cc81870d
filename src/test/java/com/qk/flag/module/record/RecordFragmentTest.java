/*
 * Exercises the messages tab of MainActivity against the in-process HTTP and long-connection
 * servers. Before each test three users exist and one of them is logged in. Chat messages are
 * seeded through kept, which stores them on the server and returns the same map so it can also be
 * pushed over the long connection. Tests open the tab, wait for the RecordFragment's adapter, and
 * force a layout before reaching rows, because RecyclerView creates no holders until it is laid
 * out. Results are checked three ways: in the adapter, in the local stores (ConversationManager,
 * ChatDbManager, DbMsgManager) and in the server's conversation list.
 */
package com.qk.flag.module.record;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qk.flag.R;
import com.qk.flag.StandInRule;
import com.qk.flag.main.MainActivity;
import com.qk.flag.module.chat.ChatActivity;
import com.qk.flag.module.record.sys.SysMsgActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.HttpStandIn;
import server.TcpStandIn;
import unnamed.AccountApi;
import unnamed.ChatDbManager;
import unnamed.ConversationManager;
import unnamed.DbMsgManager;
import unnamed.HttpManager;

import static com.qk.flag.StandInRule.nextStarted;
import static com.qk.flag.StandInRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * D1: the 消息 tab of MainActivity against the stand-in: conversations synced from the server with
 * the unread badge (messages kept for the long connection counted once), read all, pin and delete from the long-press menu, and a system message pushed
 * over the long connection that opens in SysMsgActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordFragmentTest {
    static final String PHONE = "13800000051";
    /**
     * The two chat partners. The logged-in user's own id comes back from login and is kept in me.
     */
    static final long B = 33101, C = 33102;

    @Rule
    public StandInRule standIn = new StandInRule();
    HttpStandIn server;
    long me;
    MainActivity main;
    RecordFragment fragment;

    @Before
    public void login() {
        server = standIn.server;
        standIn.addUser(B, null, "用户B");
        standIn.addUser(C, null, "用户C");
        standIn.addUser(33103, PHONE, "测试用户");
        // Users must exist before login, so the phone resolves to the account with id 33103.
        me = standIn.login(PHONE);
    }

    /** A chat message from src to des that the server kept, tms apart so the order is known. */
    Map<String, Object> kept(long src, long des, String content, long tms) {
        // Insertion order is kept, so the map has the same field order as it is built.
        Map<String, Object> msg = new LinkedHashMap<>();
        // msg_id and tms are both set to tms, so each message is unique and its order follows its
        // timestamp: now - 1000 sorts ahead of now - 2000.
        msg.put("msg_id", tms);
        msg.put("tms", tms);
        msg.put("type", 1);
        msg.put("src_uid", src);
        msg.put("des_uid", des);
        msg.put("content", content);
        // Storing the message on the server makes it show up in the conversation sync; the
        // returned map is the same object, and the tests push it again over the long connection.
        server.onChatMessage(msg);
        return msg;
    }

    void openMessagesTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 2 is the messages tab. The fragment is found by tabTitles[2] and is usable only
        // once its adapter exists, which is why the wait checks both.
        main.tabHost.getTabWidget().getChildTabViewAt(2).performClick();
        waitFor(() -> (fragment = (RecordFragment) main.tabHost.fragmentManager.findFragmentByTag(MainActivity.tabTitles[2])) != null
                && fragment.adapter != null);
    }

    View row(int position) {
        RecyclerView list = fragment.binding.recordList;
        // Lays the list out at a fixed 1080 by 1920 so holders exist. Without this,
        // findViewHolderForAdapterPosition returns null and itemView throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Long-presses a row and picks a line of the menu (0 pin, 1 delete). */
    void menu(int position, int line) {
        row(position).performLongClick();
        // The long press opens a dialog whose lv_content list holds the menu lines, so the latest
        // dialog must be that menu.
        ListView lines = ShadowDialog.getLatestDialog().findViewById(R.id.lv_content);
        shadowOf(lines).performItemClick(line);
    }

    TextView badge() {
        return main.tabHost.getTabWidget().getChildTabViewAt(2).findViewById(R.id.message_tip_tv);
    }

    JSONArray serverConversations() {
        // Asks the server directly, bypassing the fragment, so the assertions see what the server
        // stored.
        return HttpManager.parseData(AccountApi.getConversationList(me, 0)).optJSONArray("list");
    }

    @Test
    public void serverConversationsShowWithTheBadgeReadAllClearsItAndARowOpensTheChat() throws Exception {
        long now = System.currentTimeMillis();
        kept(B, me, "B的消息", now - 2000);
        kept(C, me, "C的消息", now - 1000);
        openMessagesTab();
        // The newer message from C puts C first and B second; a badge of 2 means one unread
        // message in each conversation.
        waitFor(() -> fragment.adapter.getItemCount() == 2 && badge().getVisibility() == View.VISIBLE);
        List<RecordBean> records = ConversationManager.getInstance().getRecordList();
        assertEquals(C, records.get(0).uid);
        assertEquals("B的消息", records.get(1).content);
        assertEquals("2", badge().getText().toString());

        // Clicking the title marks everything read, which clears the local unread total and the
        // server's msg_num on both conversations.
        fragment.binding.titleText.performClick();
        waitFor(() -> badge().getVisibility() == View.GONE);
        assertEquals(0, ChatDbManager.getTotalNewsNum(-1));
        JSONArray list = serverConversations();
        assertEquals(0, list.getJSONObject(0).getInt("msg_num") + list.getJSONObject(1).getInt("msg_num"));

        // Row 1 is B's conversation, so the chat opens with B's uid and name.
        row(1).performClick();
        Intent chat = nextStarted(main);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(B, chat.getLongExtra("uid", 0));
        assertEquals("用户B", chat.getStringExtra("name"));
    }

    @Test
    public void messagesKeptForTheLongConnectionAreCountedOnce() {
        long now = System.currentTimeMillis();
        // Each message is both stored on the server and queued on the long connection with code
        // 3301, so it can arrive twice: once from the sync and once on connect.
        for (int i = 0; i < 3; i++) {
            // sent while the user was offline: kept for the unread list of the next login
            server.getTcp().push(me, 3301, kept(B, me, "离线" + i, now - 3000 + i));
        }
        openMessagesTab();
        waitFor(() -> fragment.adapter.getItemCount() == 1);
        // Connecting delivers the three queued copies. The badge must read 3, not 3 + 3 = 6, so a
        // message already counted from the sync is not counted again.
        standIn.connect();
        waitFor(() -> DbMsgManager.getUserMsgs(B, 0, 10).size() == 3);
        waitFor(() -> "3".equals(badge().getText().toString()));
        assertEquals(3, ChatDbManager.getTotalNewsNum(-1));
    }

    @Test
    public void longPressPinsAConversationOnTopAndDeletesOne() throws Exception {
        long now = System.currentTimeMillis();
        kept(B, me, "B的消息", now - 2000);
        kept(C, me, "C的消息", now - 1000);
        openMessagesTab();
        waitFor(() -> fragment.adapter.getItemCount() == 2);

        // Pins row 1, which is B. B must then move to the top with isTop set.
        menu(1, 0);
        waitFor(() -> fragment.adapter.getItem(0).uid == B);
        assertTrue(fragment.adapter.getItem(0).isTop);
        // Resetting the manager makes it rebuild its list; B still being pinned at the top shows
        // the pin is persisted, not only held in memory.
        ConversationManager.getInstance().reset();
        assertTrue(ConversationManager.getInstance().getRecordList().get(0).isTop);
        // The server's list order is not relied on, so the test picks whichever entry has des_uid
        // B.
        JSONObject first = serverConversations().getJSONObject(0).getLong("des_uid") == B
                ? serverConversations().getJSONObject(0) : serverConversations().getJSONObject(1);
        assertEquals(1, first.getInt("top"));

        // After the pin B is row 0, so row 1 is now C; deleting it leaves only B, both locally and
        // on the server.
        menu(1, 1);
        waitFor(() -> fragment.adapter.getItemCount() == 1);
        assertEquals(B, fragment.adapter.getItem(0).uid);
        assertEquals(1, serverConversations().length());
        assertEquals(B, serverConversations().getJSONObject(0).getLong("des_uid"));
    }

    @Test
    public void pinActsOnTheLongPressedConversationWhenANewMessageMovesItsRow() {
        long now = System.currentTimeMillis();
        kept(B, me, "B的消息", now - 2000);
        kept(C, me, "C的消息", now - 1000);
        standIn.addUser(33104, null, "用户D");
        standIn.connect();
        openMessagesTab();
        waitFor(() -> fragment.adapter.getItemCount() == 2);

        // B's menu is open when D's first message puts a new row on top
        row(1).performLongClick();
        // D's first message adds a new top row while B's menu is still open, so B moves down from
        // row 1.
        server.getTcp().push(me, 3301, kept(33104, me, "D的消息", now));
        waitFor(() -> fragment.adapter.getItemCount() == 3);
        // The menu line is picked only after the rows moved. B still ends up pinned and no row is
        // lost, so the menu acts on the conversation that was long-pressed, not on whatever sits
        // at that position now.
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_content)).performItemClick(0);
        waitFor(() -> fragment.adapter.getItem(0).uid == B);
        assertTrue(fragment.adapter.getItem(0).isTop);
        assertEquals(3, fragment.adapter.getItemCount());
    }

    @Test
    public void pushedSystemMessageListsAsASystemConversationAndOpensInSysMsgActivity() {
        standIn.connect();
        openMessagesTab();

        // A system message from the fans system uid arrives over the long connection and becomes a
        // conversation with idType 1 and a badge of 1.
        server.getTcp().pushSystem(me, TcpStandIn.FANS_SYSTEM_UID, "粉丝通知", "", "用户B关注了你");
        waitFor(() -> fragment.adapter.getItemCount() == 1);
        RecordBean record = fragment.adapter.getItem(0);
        assertEquals(1, record.idType);
        assertEquals("用户B关注了你", record.content);
        waitFor(() -> "1".equals(badge().getText().toString()));

        row(0).performClick();
        Intent intent = nextStarted(main);
        assertEquals(SysMsgActivity.class.getName(), intent.getComponent().getClassName());
        SysMsgActivity sys = Robolectric.buildActivity(SysMsgActivity.class, intent).setup().get();
        assertEquals(1, sys.adapter.getItemCount());
        RecyclerView list = sys.recyclerView;
        // The system message list also needs a layout before its first holder exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TextView content = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_content);
        assertEquals("用户B关注了你", content.getText().toString());
        // Opening the system message screen clears that system conversation's count in the local
        // database.
        waitFor(() -> ChatDbManager.getConversationNum(TcpStandIn.FANS_SYSTEM_UID) == 0);
    }
}
