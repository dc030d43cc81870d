/*
 * Shows a one-to-one chat with the user given by uid, backed by a local message store, the shared
 * MessageLogic sender and a conversation list record. load fills messages with the newest page
 * from DbMsgManager, binds it to ChatAdapter and registers this fragment as the sender's callback,
 * and scrolling to the top pages older rows in through loadCursor. Outgoing text is added to the
 * list and store with state -2 and then handed to the sender. The sender's callbacks find the row
 * by cmId or id and update it on the UI thread. Sending, deleting and clearing also rewrite the
 * conversation record through ConversationManager, while emojiShown and hideInputPanels switch
 * between the emoji panel, the keyboard and the more menu.
 */
package com.qk.flag.module.chat;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.qk.flag.R;
import com.qk.flag.databinding.FragmentChatBinding;
import com.qk.flag.module.record.RecordBean;
import com.qk.lib.common.base.BaseFragment;

import java.io.File;
import java.util.List;

import unnamed.HttpManager;
import unnamed.PromptDialog;
import unnamed.FollowApi;
import unnamed.Logger2;
import unnamed.ThreadPool;
import unnamed.BaseLoader;
import unnamed.ChatNavigator;
import unnamed.DailySignManager;
import unnamed.ResponseParser;
import unnamed.ToastUtil;
import unnamed.FileUploader;
import unnamed.ChatNavigator2;
import unnamed.ChatAdapter;
import unnamed.ChatCacheUtils;
import unnamed.ResultCallback;
import unnamed.ChatCallback;
import unnamed.ChatMessage;
import unnamed.CountLabel;
import unnamed.DbMsgManager;
import unnamed.MessageLogic;
import unnamed.RouteNavigator;
import unnamed.EmojiPopup;
import unnamed.ImageLoader;
import unnamed.ConversationManager;
import unnamed.ImageLoader2;
import unnamed.Analytics;

/**
 * Implements ChatCallback so MessageLogic can report send results and incoming messages to the
 * fragment that load last registered.
 */
public class ChatFragment extends BaseFragment implements ChatCallback {

    public long uid;
    public String userName;
    public String headUrl;
    public int srcType;
    /**
     * load sets this shared sender's chatCallback and currentChatUid to this chat and clean clears
     * them, so the sender reports to one chat at a time.
     */
    public MessageLogic sender = MessageLogic.getInstance();
    public FragmentChatBinding binding;
    /**
     * The rows shown by adapter. Callbacks change it in place and then call notifyDataSetChanged,
     * and load replaces it after a sync.
     */
    public List<ChatMessage> messages;
    public ChatAdapter adapter;
    /**
     * Time of the oldest row loaded so far, used by DbMsgManager.getUserMsgs as the paging bound.
     * 0 means no older page remains and stops onScroll from fetching.
     */
    public long loadCursor;
    public EmojiPopup emojiPopup;
    public ResultCallback resultCallback;
    public View moreMenu;
    /**
     * True while the emoji panel is meant to be visible. hideInputPanels uses it to choose between
     * hiding the panel and hiding the keyboard.
     */
    public boolean emojiShown;

    /**
     * Packs the four values into a Bundle under the keys onCreate reads back. A zero uid or an
     * empty name only shows a toast, and the fragment is still created and returned.
     */
    public static ChatFragment newInstance(long uid, String userName, String headUrl, int src_type) {
        ChatFragment fragment = new ChatFragment();

        if (uid == 0) {
            ToastUtil.show("uid不存在");
        }

        if (TextUtils.isEmpty(userName)) {
            ToastUtil.show("昵称错误");
        }

        Bundle bundle = new Bundle();
        bundle.putLong("uid", uid);
        bundle.putString("name", userName);
        bundle.putString("head", headUrl);
        bundle.putInt("src_type", src_type);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Deletes the message from the store, then from messages by scanning from the newest end for
     * the first row with the same msgId. If no row matches, it removes the given object instead.
     * After the list changes, the conversation record is rebuilt from whatever is now last, so the
     * list preview follows the deletion. Exceptions are printed and swallowed, leaving things as
     * far as they got.
     */
    public final void removeMessage(ChatMessage ChatMessage) {
        try {
            DbMsgManager.deleteUserMsg(ChatMessage.msgId, ChatMessage.cmId);

            boolean find = false;
            for (int i = messages.size() - 1; i > -1; i--) {
                if (messages.get(i).msgId == ChatMessage.msgId) {
                    messages.remove(messages.get(i));
                    find = true;
                    break;
                }
            }
            if (!find) {
                messages.remove(ChatMessage);
            }
            adapter.notifyDataSetChanged();

            // Type 6 messages also have a ChatCacheUtils entry under getCacheKey, which is removed
            // along with the row.
            if (ChatMessage.type == 6) {
                ChatCacheUtils.deleteCache(getCacheKey(ChatMessage.cmId));
            }

            RecordBean RecordBean;
            if (messages.size() > 0) {
                ChatMessage lastMsg = messages.get(messages.size() - 1);
                RecordBean = new RecordBean(uid, 0, lastMsg.time, userName, headUrl, lastMsg.getSummary(), lastMsg.cmId, lastMsg.state, lastMsg.info);
            } else {
                // With no messages left, the record gets time 0, an empty summary, cmId 0 and
                // state -3, the same empty record the clear action writes.
                RecordBean = new RecordBean(uid, 0, 0, userName, headUrl, "", 0, -3, "");
            }

            ConversationManager.getInstance().insertRecord(RecordBean);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Works as a backspace that treats emoji spans as one unit. For "ab[smile]" with the cursor at
     * 9, the span covers 2 to 9 and all seven characters go. With the cursor at 1, no span lies
     * before it, so watchEnd stays 0 and only "a" is deleted. A non-empty selection loses one
     * character before its start as well.
     */
    public final void deleteAtCursor(EditText input) {
        if (!TextUtils.isEmpty(input.getText().toString())) {
            Editable editable = input.getText();
            int end = input.getSelectionEnd();
            ImageSpan[] watchSpan = editable.getSpans(0, end, ImageSpan.class);
            int watchStart = 0;
            int watchEnd = 0;

            int start = input.getSelectionStart();
            end = input.getSelectionEnd();
            if (watchSpan.length > 0) {
                ImageSpan imageSpan = watchSpan[watchSpan.length - 1];
                watchStart = input.getText().getSpanStart(imageSpan);
                watchEnd = input.getText().getSpanEnd(imageSpan);
            }

            // An emoji ending at the cursor is removed as a whole
            if (watchEnd == end) {
                // With the cursor at 0 and no span, watchEnd and end are both 0, so this runs an
                // empty delete and nothing changes.
                input.getText().delete(watchStart, watchEnd);
            } else {
                input.getText().delete(Math.max(start - 1, 0), end);
            }
        }
    }

    /**
     * Builds the per-message cache key from the chat uid and the message cmId; uid 42 and cmId 7
     * give chat_42_7.
     */
    public final String getCacheKey(long cmId) {
        return "chat_" + uid + "_" + cmId;
    }

    /**
     * Creates the emoji popup on the fragment's activity and view and wires its selections to the
     * text box. The delete entry, matched by its label, calls deleteAtCursor. Any other entry with
     * a positive count uses that count as the drawable for an ImageSpan over the bracketed label,
     * so the text keeps the label while the box shows the image. For the label smile, "[smile]" is
     * appended with one span over all 7 characters. Null items and counts of 0 or below are
     * ignored.
     */
    public final void initPopupMenu() {
        emojiPopup = new EmojiPopup(activity, v, new EmojiPopup.ItemSelectListener() {
            @Override
            public void onItemSelected(CountLabel item) {
                if (item == null) {
                    return;
                }

                if ("删除".equals(item.label)) {
                    deleteAtCursor(binding.etContent);
                } else if (item.count > 0) {
                    ImageSpan imageSpan = new ImageSpan(activity, item.count);
                    String str = "[" + item.label + "]";
                    SpannableString spannableString = new SpannableString(str);
                    spannableString.setSpan(imageSpan, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    binding.etContent.append(spannableString);
                }
            }
        });
        emojiPopup.init();
    }

    /**
     * Rejects empty input with a toast and clears the box. It then builds a type 1 message with
     * state -2, the server time and this chat's srcType. The message goes into messages and the
     * store before sender.send, because the send callbacks find the row in messages by cmId. The
     * conversation record gets the new summary and pending state at the same time.
     */
    public void sendText() {
        final String msgContent = binding.etContent.getText().toString();
        if (TextUtils.isEmpty(msgContent)) {
            ToastUtil.show("不能发送空白消息");
            return;
        }
        binding.etContent.setText("");

        ChatMessage ChatMessage = new ChatMessage(true);
        ChatMessage.conversationUid = uid;
        ChatMessage.state = -2;
        ChatMessage.time = FollowApi.getServerTime();
        ChatMessage.isSelf = true;
        ChatMessage.type = 1;
        ChatMessage.content = msgContent;
        ChatMessage.srcType = srcType;

        messages.add(ChatMessage);
        adapter.notifyDataSetChanged();
        scrollToBottom(true);
        DbMsgManager.updateUserMsg(ChatMessage);

        RecordBean RecordBean = new RecordBean(uid, 0, ChatMessage.time, userName, headUrl, ChatMessage.getSummary(), ChatMessage.cmId, ChatMessage.state, "");
        ConversationManager.getInstance().insertRecord(RecordBean);

        sender.send(ChatMessage);
    }

    /**
     * Empties messages and refreshes the adapter. The store and conversation record are left to
     * the caller, as the clear action does.
     */
    public void clearMessages() {
        try {
            messages.clear();
            adapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Selects the last adapter row at once. When verify is true it selects it again after 100, 200
     * and 300 ms, so the list still ends on the last row after the keyboard or emoji panel changes
     * its height. Each delayed step checks the list and adapter for null again before selecting.
     */
    public final void scrollToBottom(boolean verify) {
        if (binding.lvChat != null && adapter != null) {
            binding.lvChat.setSelection(adapter.getCount() - 1);

            if (verify) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (binding.lvChat != null && adapter != null) {
                            binding.lvChat.setSelection(adapter.getCount() - 1);
                        }
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (binding.lvChat != null && adapter != null) {
                                    binding.lvChat.setSelection(adapter.getCount() - 1);
                                }
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (binding.lvChat != null && adapter != null) {
                                            binding.lvChat.setSelection(adapter.getCount() - 1);
                                        }
                                    }
                                }, 100);
                            }
                        }, 100);
                    }
                }, 100);
            }
        }
    }

    /**
     * Stores the callback that onClickBack reports to with an empty string.
     */
    public void setResultCallback(ResultCallback callback) {
        this.resultCallback = callback;
    }

    @Override
    public void resendMessage(final ChatMessage ChatMessage) {
        final String picUrl = ChatMessage.picUrl;
        ChatMessage.srcType = srcType;
        if (picUrl != null && picUrl.startsWith("chatpic")) {
            // Local picture: upload it first, then send with the returned url
            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    boolean success = false;
                    try {
                        // The bitmap is reloaded and written to a file, then compressed with
                        // ImageLoader.compressToSize. It must still be larger than 1024 bytes
                        // before FileUploader.upload runs, and the file is deleted after the
                        // upload whatever the result.
                        Bitmap bitmap = ImageLoader2.loadBitmap(activity, picUrl, false);
                        if (bitmap != null) {
                            File file = ImageLoader.saveBitmap(picUrl, bitmap);
                            if (file == null) {
                                ToastUtil.show("存储空间不足");
                            } else {
                                if (ImageLoader.compressToSize(file, 80) && file.length() > 1024) {
                                    String result = FileUploader.upload(4, file, "chat.jpg");
                                    if (file != null) {
                                        try {
                                            file.delete();
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }

                                    // Sending happens only for a successful response with a
                                    // non-empty url. The url replaces picUrl in the message and
                                    // the store, the bitmap is cached under the new url, and
                                    // success is set before send.
                                    if (ResponseParser.isSuccess(result, false)) {
                                        String url = HttpManager.parseData(result).optString("url");
                                        if (!TextUtils.isEmpty(url)) {
                                            ChatMessage.picUrl = url;
                                            DbMsgManager.updateUserMsgPic(ChatMessage.cmId, url);

                                            ImageLoader2.saveBitmap(activity, url, true, bitmap);
                                            ImageLoader.refreshCache(activity, url);
                                            success = true;
                                            sender.send(ChatMessage);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Any path that did not reach send, including an exception, marks the message
                    // state -1 in the store. While the sender still has a callback registered, the
                    // failure is also shown through onMessageFailed, which posts to the UI thread
                    // itself.
                    if (!success) {
                        DbMsgManager.updateUserMsgState(0, ChatMessage.cmId, -1, null, null);
                        if (sender.chatCallback != null) {
                            try {
                                onMessageFailed(ChatMessage.cmId, null);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }
            });
        } else {
            sender.send(ChatMessage);
        }
    }

    @Override
    public void clean() {
        sender.chatCallback = null;
        sender.currentChatUid = 0;
    }

    @Override
    public void onMessageReceived(final ChatMessage ChatMessage) {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    // A type 13 message never becomes a row of its own. Its content becomes the
                    // tip of an earlier message and that message's state is set to 1. Sent
                    // messages match by cmId or id, received ones only by id, and only
                    // the newest match is changed.
                    if (ChatMessage.type == 13) {
                        for (int i = messages.size() - 1; i >= 0; i--) {
                            ChatMessage localMsg = messages.get(i);
                            if (localMsg.isSelf) {
                                if (localMsg.cmId == ChatMessage.cmId || localMsg.msgId == ChatMessage.id) {
                                    localMsg.state = 1;
                                    localMsg.prompt = ChatMessage.content;
                                    adapter.notifyDataSetChanged();
                                    break;
                                }
                            } else {
                                if (localMsg.msgId == ChatMessage.id) {
                                    localMsg.state = 1;
                                    localMsg.prompt = ChatMessage.content;
                                    adapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        }

                        return;
                    }

                    messages.add(ChatMessage);
                    adapter.notifyDataSetChanged();
                    scrollToBottom(false);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initView() {
        initTitle(userName, R.mipmap.btn_more);

        // A touch-down on the list closes the emoji panel or keyboard and the more menu. Returning
        // false lets the event reach the list, so it can still scroll.
        binding.lvChat.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        hideInputPanels();
                        break;
                }
                return false;
            }
        });

        binding.lvChat.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            // Pages older rows in when the first visible position is 0 and loadCursor is still
            // positive. It asks for 21 rows: 21 means more remain, so the first is dropped and the
            // new first row's time becomes the cursor, while fewer sets the cursor to 0 and ends
            // paging. Selecting position page size keeps the old top row in view and moves the
            // first visible position off 0, so this does not fire again at once.
            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // Until the list has laid out any children, the scroll callback does nothing.
                if (binding.lvChat.getChildCount() == 0) {
                    return;
                }

                if (i == 0 && loadCursor > 0) {
                    List<ChatMessage> loadMessages = DbMsgManager.getUserMsgs(uid, loadCursor, 21);
                    if (loadMessages.size() > 0) {
                        if (loadMessages.size() == 21) {
                            loadMessages.remove(0);
                            loadCursor = loadMessages.get(0).time;
                        } else {
                            loadCursor = 0;
                        }

                        loadMessages.get(0).showTime = true;
                        messages.addAll(0, loadMessages);
                        adapter.notifyDataSetChanged();
                        binding.lvChat.setSelection(loadMessages.size());
                        Logger2.d(TAG, "onScroll loadMore");
                    } else {
                        loadCursor = 0;
                        Logger2.d(TAG, "onScroll loadMore over");
                    }
                }
            }
        });

        binding.etContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Releasing a touch on the box switches from the emoji panel to the keyboard and
                // scrolls to the last row.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    emojiShown = false;
                    binding.layoutEmoji.setVisibility(View.GONE);
                    ChatNavigator2.showKeyboard(binding.etContent);
                    scrollToBottom(true);
                }
                return false;
            }
        });
        binding.ivEmoji.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The keyboard is hidden either way. When opening, the panel is shown 100 ms later
                // and the list is then scrolled to the bottom.
                emojiShown = !emojiShown;
                ChatNavigator2.hideKeyboard(binding.etContent);
                if (emojiShown) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.layoutEmoji.setVisibility(View.VISIBLE);
                            scrollToBottom(true);
                        }
                    }, 100);
                } else {
                    binding.layoutEmoji.setVisibility(View.GONE);
                    scrollToBottom(true);
                }
            }
        });
        binding.btnSend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendText();
            }
        });

        // The four more-menu entries below each hide this view before acting.
        moreMenu = v.findViewById(R.id.rlMore);
        binding.layoutMore.tvHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moreMenu.setVisibility(View.GONE);
                RouteNavigator.openProfileWithName(uid, userName);
            }
        });
        binding.layoutMore.tvBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moreMenu.setVisibility(View.GONE);

                // After confirmation, this logs an analytics event and runs
                // DailySignManager.submitSign(uid, 1) through a BaseLoader with a progress
                // message. The toast is shown only when that call returns true.
                new PromptDialog(activity, true, null, "确认将此人拉黑？", "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v3) {
                        Analytics.onEvent("message_chat_more_black_user");
                        new BaseLoader(activity, "正在提交拉黑，请稍候...") {
                            @Override
                            public Object loadData() {
                                return DailySignManager.getInstance().submitSign(uid, 1);
                            }

                            @Override
                            public void loadOK(View v1, Object obj) {
                                if ((boolean) obj) {
                                    ToastUtil.show("已添加至黑名单");
                                }
                            }
                        };
                    }
                }, true).show();
            }
        });
        binding.layoutMore.tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moreMenu.setVisibility(View.GONE);

                ChatNavigator.openReport(activity, 5, uid, userName, null);
            }
        });
        binding.layoutMore.tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreMenu.setVisibility(View.GONE);

                // After confirmation, the remote conversation is deleted first. Only when that
                // returns true are the store, the list and the chat cache cleared and the record
                // reset to the empty state -3 record.
                new PromptDialog(activity, true, null, "清空与此人的聊天消息吗？", "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v1) {
                        new BaseLoader(activity, "正在清空...") {
                            @Override
                            public Object loadData() {
                                return ConversationManager.getInstance().deleteRemoteConversation(uid);
                            }

                            @Override
                            public void loadOK(View v, Object obj) {
                                if ((boolean) obj) {
                                    DbMsgManager.cleanUserMsgs(uid);
                                    clearMessages();

                                    ChatCacheUtils.clear(ChatActivity.getCacheKeyPrefix(uid));
                                    RecordBean RecordBean = new RecordBean(uid, 0, 0, userName, headUrl, "", 0, -3, "");
                                    ConversationManager.getInstance().insertRecord(RecordBean);

                                    ToastUtil.show("已清空聊天消息");
                                }
                            }
                        };
                    }
                }, true).show();
            }
        });
    }

    @Override
    public void onMessageSent(final ChatMessage ChatMessage, final String update) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    long cmId = ChatMessage.cmId;
                    for (ChatMessage m : messages) {
                        if (m.cmId == cmId) {
                            m.msgId = ChatMessage.msgId;
                            m.state = 0;
                            if (!TextUtils.isEmpty(ChatMessage.content)) {
                                m.content = ChatMessage.content;
                            }
                            m.prompt = update;

                            adapter.notifyDataSetChanged();
                            Logger2.d(TAG, "onMsgComplete cmId:" + cmId);
                            break;
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    @Override
    public void load() {
        try {
            // One extra row is fetched to tell whether an older page exists
            messages = DbMsgManager.getUserMsgs(uid, 0, 21);
            if (messages.size() == 21) {
                messages.remove(0);
                loadCursor = messages.get(0).time;
            } else {
                loadCursor = 0;
            }

            adapter = new ChatAdapter(activity, this, uid, userName, headUrl);
            adapter.setData(messages);
            binding.lvChat.setAdapter(adapter);
            scrollToBottom(false);

            sender.chatCallback = this;
            sender.currentChatUid = uid;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // A background sync follows. When it returns true, the first page is read again and
        // replaces messages, so older pages loaded by scrolling are dropped and paging restarts
        // from the new cursor.
        new BaseLoader(activity, false) {
            @Override
            public Object loadData() {
                return ConversationManager.getInstance().syncChatMessages(uid);
            }

            @Override
            public void loadOK(View v, Object obj) {
                if ((boolean) obj) {
                    messages = DbMsgManager.getUserMsgs(uid, 0, 21);
                    if (messages.size() == 21) {
                        messages.remove(0);
                        loadCursor = messages.get(0).time;
                    } else {
                        loadCursor = 0;
                    }
                    adapter.setData(messages);
                    adapter.notifyDataSetChanged();

                    scrollToBottom(false);
                }
            }
        };
    }

    @Override
    public void onPanelStateChanged(int state, boolean showError) {

    }

    @Override
    public void hideInputPanels() {
        if (emojiShown) {
            emojiShown = false;
            binding.ivEmoji.setImageResource(R.mipmap.btn_emoji);
            binding.layoutEmoji.setVisibility(View.GONE);
        } else {
            ChatNavigator2.hideKeyboard(binding.etContent);
        }
        moreMenu.setVisibility(View.GONE);
    }

    @Override
    public void onClickBack(boolean onBackPress) {
        if (resultCallback != null) {
            resultCallback.result("");
        }
    }

    @Override
    public void onClickTopRight(View v) {
        if (moreMenu.getVisibility() == View.VISIBLE) {
            moreMenu.setVisibility(View.GONE);
        } else {
            moreMenu.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            uid = bundle.getLong("uid");
            userName = bundle.getString("name");
            headUrl = bundle.getString("head");
            srcType = bundle.getInt("src_type");
        }

        binding = FragmentChatBinding.inflate(getLayoutInflater());
        init(binding);
        initPopupMenu();
    }

    @Override
    public void onResume() {
        super.onResume();

        moreMenu.setVisibility(View.GONE);

        new BaseLoader(activity, false) {
            @Override
            public Object loadData() {
                return ConversationManager.getInstance().updateRecordFlag(uid, false);
            }

            @Override
            public void loadOK(View v, Object obj) {
                ConversationManager.getInstance().clearUnreadNum(uid);
            }
        };
    }

    @Override
    public void onMessageFailed(final long cmId, String msg) {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    for (ChatMessage m : messages) {
                        if (m.cmId == cmId) {
                            m.state = -1;
                            m.prompt = msg;

                            adapter.notifyDataSetChanged();
                            Logger2.d(TAG, "onMsgFailed cmId:" + cmId);
                            break;
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onMessageDelete(final ChatMessage ChatMessage) {
        try {
            if (ChatMessage.msgId > 0) {
                new BaseLoader(activity, "正在删除...", false) {
                    @Override
                    public Object loadData() {
                        return ConversationManager.getInstance().markRead(uid, ChatMessage.msgId);
                    }

                    @Override
                    public void loadOK(View v, Object obj) {
                        if ((boolean) obj) {
                            removeMessage(ChatMessage);
                        }
                    }
                };

            } else {
                removeMessage(ChatMessage);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
