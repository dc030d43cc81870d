/*
 * Runs a one-to-one chat screen with a single peer, identified by the uid extra, and supports
 * text, emoji, photo and voice messages. Stored messages come from the local database in pages of
 * twenty and are then merged with a server sync. The activity registers itself as the callback of
 * the shared MessageLogic, which reports outgoing messages as sent or failed and delivers incoming
 * ones, all on background threads. Each of these callbacks updates the shared messages list on the
 * UI thread. Voice recording, photos and album picks are allowed only when the follow state is 3.
 * A list header shows server tips that can be sent or dismissed.
 */
package com.qk.flag.module.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qk.flag.R;
import com.qk.flag.databinding.ActivityChatBinding;
import com.qk.flag.gson.VoiceThawTipBean;
import com.qk.flag.main.account.MyInfo;
import com.qk.flag.main.activity.MyActivity;
import com.qk.flag.module.home.voice.VoiceUserCardActivity;
import com.qk.flag.module.record.RecordBean;
import com.qk.lib.common.base.BaseActivity;
import com.qk.lib.common.image.select.ImageSelectActivity;
import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

import unnamed.ChatCallback;
import unnamed.ChatMessage;
import unnamed.ChatNavigator;
import unnamed.ChatNavigator2;
import unnamed.Analytics;
import unnamed.BaseDialog;
import unnamed.BaseLoader;
import unnamed.ConversationManager;
import unnamed.CountLabel;
import unnamed.DailySignManager;
import unnamed.DbMsgManager;
import unnamed.DelayedClickListener;
import unnamed.DensityUtil;
import unnamed.EmojiPopup;
import unnamed.FileUploader;
import unnamed.FollowApi;
import unnamed.HttpManager;
import unnamed.ImageLoader;
import unnamed.ImageLoader2;
import unnamed.KeyboardHelper;
import unnamed.KeyboardListener;
import unnamed.ListDialog;
import unnamed.Logger2;
import unnamed.LiveAnchorManager;
import unnamed.LiveRoomManager;
import unnamed.MessageLogic;
import unnamed.PermissionChecker;
import unnamed.PhotoHelper;
import unnamed.ChatAdapter;
import unnamed.ShareCallback;
import unnamed.ThreadPool;
import unnamed.ResponseParser;
import unnamed.PromptDialog;
import unnamed.RouteNavigator;
import unnamed.RecyclerViewHelper;
import unnamed.ToastUtil;
import unnamed.UserProfileManager;
import unnamed.ChatCacheUtils;
import unnamed.VoiceRecorder;
import unnamed.AudioRouter;
import unnamed.ResultCallback;

/**
 * 聊天
 */
@Route(path = "/activity/chat")
public class ChatActivity extends MyActivity implements ChatCallback, SensorEventListener {
    /**
     * Shared singleton. onInitData stores this activity and the peer uid on it, and onCleanup sets
     * them back to null and 0.
     */
    public MessageLogic messageSender = MessageLogic.getInstance();
    public ActivityChatBinding binding;
    /**
     * 消息来源
     */
    public int srcType;
    /**
     * 用户UID
     */
    public long uid;
    /**
     * 对方昵称
     */
    public String name;
    /**
     * 对方头像
     */
    public String head;
    /**
     * 关注状态，3表示互相关注
     */
    public int followState;
    /**
     * 消息列表
     */
    public List<ChatMessage> messages;
    /**
     * 已加载的最早消息的时间，0表示没有更早的消息
     */
    public long minMsgId;
    /**
     * 键盘辅助
     */
    public KeyboardHelper keyboardHelper;

    /**
     * Popup built once in initEmojiPopup. Its selections go straight into the text input.
     */
    public EmojiPopup emojiPopup;
    /**
     * List header that holds the three tip sections below it. ThawTipLoader fills it and shows one
     * or more of them.
     */
    public View headerView;
    public View thawView;
    public View tipView;
    public View picView;

    public ChatAdapter chatAdapter;
    /**
     * Plays voice messages and caches downloaded voice files under keys from getVoiceCacheKey.
     */
    public ChatCacheUtils voicePlayer;
    public VoiceRecorder voiceRecorder;
    /**
     * True while the hold-to-talk bar replaces the text input. toggleVoiceMode, onClickEmoji,
     * hideInputPanels and the input's touch handler all change it.
     */
    public boolean voiceMode;
    public boolean emojiShown;
    public SensorManager sensorManager;
    public Sensor proximitySensor;
    /**
     * Built on first use in onMoreMenuClicked and reused on every later open.
     */
    public BaseDialog moreMenuDialog;
    /**
     * 当前操作图片的文件
     */
    public File photoFile;

    // 语音
    public boolean recording;
    /**
     * Start time in milliseconds. The once-a-second tick uses it for the time limit, and
     * stopRecording uses it to reject recordings under 500 ms.
     */
    public long recordStartTime;
    /**
     * True while the finger is at or below the top edge of the record button, which is the state
     * in which letting go sends the recording.
     */
    public boolean sendCancelled;
    /**
     * Tracks the last audio route set by onSensorChanged. It starts false, so the first far
     * reading switches routes.
     */
    public boolean earpieceMode;

    /**
     * A missing uid or an empty name finishes the activity and returns false. head may stay null.
     */
    @Override
    public boolean checkIntent(Intent intent) {
        srcType = intent.getIntExtra("src_type", 0);
        uid = intent.getLongExtra("uid", 0);
        if (uid == 0) {
            ToastUtil.show("uid不存在");
            finish();
            return false;
        }

        name = intent.getStringExtra("name");
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show("昵称错误");
            finish();
            return false;
        }
        head = intent.getStringExtra("head");
        return true;
    }

    /**
     * Detaches from the shared MessageLogic so later deliveries no longer reach this finished
     * screen. It also drops any recording in progress.
     */
    @Override
    public void onCleanup() {
        messageSender.chatCallback = null;
        messageSender.currentChatUid = 0;
        if (voiceRecorder != null) {
            voiceRecorder.cancelRecord();
        }
        if (keyboardHelper != null) {
            keyboardHelper.release();
        }
    }

    /**
     * Message 0 is the recording tick, sent once when recording starts and then every second while
     * it continues. After 59 whole seconds it stops and sends the recording. For example, if
     * 59,200 ms have passed, (int) 59200 / 1000 = 59 ends it, so the recorder's 60,000 ms limit is
     * not reached. Once recording is false the tick stops rescheduling itself.
     */
    @Override
    public void onHandleMessage(Message msg) {
        if (msg.what == 0) {
            if (recording) {
                int duration = (int) (System.currentTimeMillis() - recordStartTime) / 1000;
                if (duration < 59) {
                    handler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    stopRecording(true);
                }
            }
        }
    }

    @Override
    public void onInitViews() {
        showTitleBar("", name, "关注", R.drawable.icon_chat_title_more);
        setTitleIcon(13);
        setTitleBackgroundRes(-34561);
        setTitleBounds(R.drawable.icon_black_triangle,
                new RectF(DensityUtil.dp2px(13.0F), DensityUtil.dp2px(3.0F), DensityUtil.dp2px(13.0F),
                        DensityUtil.dp2px(3.0F)), 16);
        setTitleSeparator(false);
        // A tap on the message list closes the emoji panel or keyboard and voice mode. Returning
        // false lets the list still scroll.
        binding.lvChat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hideInputPanels();
                }
                return false;
            }
        });

        binding.lvChat.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            // onScroll can fire before any row is laid out, and this guard skips loading more rows
            // in that case.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (binding.lvChat.getChildCount() == 0) return;

                // Index 0 is the header row, so seeing it means the user reached the top. A cursor
                // of 0 means no older rows remain.
                if (firstVisibleItem == 0 && minMsgId > 0) {
                    // Asks for 21 rows so that a full result shows there are more. With 21 rows,
                    // the first one is dropped and the new first row's time becomes the cursor for
                    // the next page, so 20 are shown. With 1 to 20 rows this is the last page and
                    // the cursor becomes 0.
                    List<ChatMessage> more = DbMsgManager.getUserMsgs(uid, minMsgId, 21);
                    if (more.size() > 0) {
                        if (more.size() == 21) {
                            more.remove(0);
                            minMsgId = more.get(0).time;
                        } else {
                            minMsgId = 0;
                        }
                        // The oldest newly loaded row is forced to show its time stamp, because no
                        // earlier row is on screen above it.
                        more.get(0).showTime = true;
                        messages.addAll(0, more);
                        chatAdapter.notifyDataSetChanged();

                        // Moves the view to index more.size() so the new rows sit above it.
                        // Without this the list would stay at index 0 and keep loading pages.
                        binding.lvChat.setSelection(more.size());
                        Logger2.debug(className, "onScroll loadMore");
                    } else {
                        // An empty page also sets the cursor to 0, which stops further loads.
                        minMsgId = 0;
                        Logger2.debug(className, "onScroll loadMore over");
                    }
                }
            }
        });

        // When the finger lifts on the input, the emoji panel and voice mode are closed before the
        // keyboard opens, so only one input panel shows at a time. The scroll then keeps the
        // newest row visible above the keyboard.
        binding.etInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    emojiShown = false;
                    binding.layoutEmoji.setVisibility(View.GONE);
                    if (voiceMode) {
                        voiceMode = false;
                        binding.ivVoice.setImageResource(R.drawable.icon_chat_voice);
                        binding.layoutVoice.setVisibility(View.GONE);
                    }

                    ChatNavigator2.showKeyboard(v);
                    scrollToBottom(true);
                }
                return false;
            }
        });

        // Recording starts only after the follow state has loaded, and only at state 3. Any voice
        // that is playing is stopped first and its row's playing mark cleared, so playback and
        // recording never overlap.
        binding.btnRecord.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                checkMutualFollow(v, new ShareCallback<Integer>() {
                    @Override
                    public void onResult(Integer data) {
                        if (data == 3) {
                            if (voicePlayer != null) {
                                voicePlayer.stop();
                                if (chatAdapter != null) {
                                    chatAdapter.playingPosition = -1;
                                    chatAdapter.notifyDataSetChanged();
                                }
                            }

                            // startRecord returning false means the recorder could not start.
                            // Nothing changes in that case and only the toast is shown.
                            if (voiceRecorder.startRecord()) {
                                recording = true;
                                sendCancelled = true;
                                scrollToBottom(false);

                                binding.tvRecordHint.setText("上滑取消");
                                binding.recordWave.start();
                                binding.layoutRecord.setVisibility(View.VISIBLE);
                                recordStartTime = System.currentTimeMillis();
                                // Sends the first recording tick. onHandleMessage then keeps
                                // scheduling the rest.
                                handler.sendEmptyMessage(0);
                            } else {
                                ToastUtil.show("无法录音，请检查存储空间是否正常");
                            }
                        } else {
                            ToastUtil.show("互相关注才可以使用呦");
                        }
                    }
                });
                return false;
            }
        });

        // Acts only while recording. A release or cancel at y >= 0, which means the finger has not
        // slid above the button's top edge, sends the recording. A release at y = -40 cancels it.
        // A move only changes the hint when the finger crosses that edge.
        binding.btnRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (recording) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL: {
                            stopRecording(event.getY() >= 0);
                            break;
                        }
                        case MotionEvent.ACTION_MOVE: {
                            boolean send = event.getY() >= 0;
                            if (sendCancelled != send) {
                                sendCancelled = send;
                                if (sendCancelled) {
                                    binding.tvRecordHint.setText("上滑取消");
                                } else {
                                    binding.tvRecordHint.setText("松开手指，取消发送");
                                }
                            }
                            break;
                        }
                    }
                }

                return false;
            }
        });

        // Sets up the recording wave animation that plays while layoutRecord is visible.
        binding.recordWave.init(-34561, 0f, DensityUtil.dp2px(44.0F), DensityUtil.dp2px(74.0F),
                DensityUtil.dp2px(10.0F), 2000);

        // The header must be added before setAdapter is called in onInitData. loadHeaderTips then
        // hides all three sections until the tip data arrives.
        headerView = LayoutInflater.from(self).inflate(R.layout.layout_chat_header, null);
        binding.lvChat.addHeaderView(headerView);
        thawView = headerView.findViewById(R.id.src_layout);
        tipView = headerView.findViewById(R.id.tip_layout);
        picView = headerView.findViewById(R.id.pic_layout);
    }

    /**
     * Used when a new intent switches to another peer. It renames the recorder prefix to the new
     * uid, clears the draft, and reruns the full data load, including the header tips and a server
     * sync.
     */
    public final void reloadChat() {
        setTitleText(name);
        setTitleSeparator(false);
        voiceRecorder.setPrefix("chat_" + uid);

        binding.etInput.setText("");
        onInitData();
    }

    /**
     * Deletes the row from the database, then from the list. It searches from the newest row for
     * the first one with the same msgId. If none matches, it removes the given object. Voice rows
     * (type 6) also lose their cached audio file.
     */
    public final void deleteMessage(ChatMessage message) {
        try {
            DbMsgManager.deleteUserMsg(message.msgId, message.cmId);
            boolean removed = false;
            for (int i = messages.size() - 1; i > -1; i--) {
                if (messages.get(i).msgId == message.msgId) {
                    messages.remove(messages.get(i));
                    removed = true;
                    break;
                }
            }
            if (!removed) {
                messages.remove(message);
            }
            chatAdapter.notifyDataSetChanged();
            if (message.type == 6) {
                ChatCacheUtils.deleteCache(getVoiceCacheKey(message.cmId));
            }

            // 重新更新会话列表
            RecordBean bean;
            // Rebuilds the conversation-list entry from the row that is now last. If the chat is
            // empty, it stores an entry with time 0, an empty summary and state -3.
            if (messages.size() > 0) {
                ChatMessage msg = messages.get(messages.size() - 1);
                bean = new RecordBean(uid, 0, msg.time, name, head,
                        msg.getSummary(), msg.cmId, msg.state, msg.info);
            } else {
                bean = new RecordBean(uid, 0, 0, name, head,
                        "", 0, -3, "");
            }
            ConversationManager.getInstance().insertRecord(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes backward from the cursor and treats an emoji span as one character. For example,
     * with "hi[smile]" and the cursor at 9, the last span covers 2 to 9 and ends at the cursor, so
     * all of 2 to 9 goes. With the cursor at 1 and no span before it, one character is removed,
     * from 0 to 1. With no span and the cursor at 0, delete(0, 0) removes nothing.
     */
    public final void deleteBeforeCursor(EditText edit) {
        if (TextUtils.isEmpty(edit.getText().toString())) {
            return;
        }

        int last = 0;
        int cursorPos = 0;

        Editable editable = edit.getText();

        ImageSpan[] imageSpans = editable.getSpans(0, edit.getSelectionEnd(), ImageSpan.class);
        int selectionStart = edit.getSelectionStart();
        int selectionEnd = edit.getSelectionEnd();
        // Only the last span returned for the range up to the cursor is checked. Deletion covers
        // the whole span only when that span ends exactly at the cursor.
        if (imageSpans.length > 0) {
            ImageSpan imageSpan = imageSpans[imageSpans.length - 1];
            last = edit.getText().getSpanStart(imageSpan);
            cursorPos = edit.getText().getSpanEnd(imageSpan);
        }

        if (cursorPos == selectionEnd) {
            edit.getText().delete(last, cursorPos);
        } else {
            edit.getText().delete(Math.max(selectionStart - 1, 0), selectionEnd);
        }
    }

    /**
     * Any follow state above 1 counts as already following. After a successful follow, the state
     * is set to 2, which is still below the mutual state 3.
     */
    public void followUser() {
        // 关注
        if (followState > 1) {
            ToastUtil.show("已关注");
        } else {
            FollowApi.follow(self, uid, true, 0, new Runnable() {
                @Override
                public void run() {
                    followState = 2;
                    setTitleObject(null);
                    ToastUtil.show("已关注");
                }
            }, null, false);
        }
    }

    /**
     * Loads the current follow state in the background and passes it to the callback. The view is
     * made unclickable while the load runs and clickable again in loadEnd. A null view skips that
     * step, as onResume does. The loaded value is also stored in followState.
     */
    public final void checkMutualFollow(View view, ShareCallback<Integer> runnable) {
        if (view != null) {
            view.setClickable(false);
        }
        new BaseLoader(self, false) {

            @Override
            public Object loadData() {
                return UserProfileManager.getInstance().getUserState(uid);
            }

            @Override
            public void loadOK(View v, Object obj) {
                followState = (Integer) obj;
                if (runnable != null) {
                    runnable.onResult(followState);
                }
            }

            @Override
            public void loadEnd(View v, Object obj) {
                if (view != null) {
                    view.setClickable(true);
                }
            }
        };
    }

    /**
     * Local picture keys start with "chatpic", as newPhotoName builds them. A message with such a
     * key was never uploaded, so the upload is redone first. Every other message goes straight
     * back to MessageLogic.
     */
    @Override
    public void resendMessage(final ChatMessage message) {
        final String picKey = message.picUrl;
        message.srcType = srcType;
        // 本地图片尚未上传时先上传再发送
        if (picKey != null && picKey.startsWith("chatpic")) {
            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    boolean success = true;
                    boolean uploaded = false;
                    try {
                        // The bitmap is read back from the cache entry under the local key,
                        // written to a file, and compressed. Then it must be over 1024 bytes
                        // before upload type 4. The temporary file is deleted after the upload
                        // call whether or not it worked.
                        Bitmap bitmap = ImageLoader2.loadBitmap(self, picKey, false);
                        if (bitmap != null) {
                            File file = ImageLoader.saveBitmap(picKey, bitmap);
                            if (file == null) {
                                ToastUtil.show("存储空间不足");
                                success = false;
                            } else if (ImageLoader.compressToSize(file, 80) && file.length() > 1024) {
                                String result = FileUploader.upload(4, file, "chat.jpg");
                                if (file != null) {
                                    try {
                                        file.delete();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                String uploadKey;
                                if (ResponseParser.isSuccess(result, false)
                                        && !TextUtils.isEmpty(uploadKey = HttpManager.parseData(result).optString("url"))) {
                                    // On success the message and its database row switch to the
                                    // server key, and the bitmap is cached under that key so the
                                    // row keeps showing the image.
                                    message.picUrl = uploadKey;
                                    DbMsgManager.updateUserMsgPic(message.cmId, uploadKey);
                                    ImageLoader2.saveBitmap(self, uploadKey, true, bitmap);
                                    ImageLoader.refreshCache(self, uploadKey);
                                    uploaded = true;
                                    messageSender.send(message);
                                } else {
                                    success = false;
                                }
                            } else {
                                success = false;
                            }
                        } else {
                            success = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        success = uploaded;
                    }
                    // On failure the database row gets state -1. The UI callback runs only while a
                    // screen is still attached to MessageLogic.
                    if (!success) {
                        DbMsgManager.updateUserMsgState(0, message.cmId, -1, null, null);
                        if (messageSender.chatCallback != null) {
                            try {
                                ChatActivity.this.onMessageFailed(message.cmId, null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        } else {
            messageSender.send(message);
        }
    }

    public void clearMessages() {
        try {
            messages.clear();
            chatAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the newest page with the same 21-row rule as scrolling, builds a new adapter, and only
     * then registers as the message callback, so callbacks never see a null list. If anything
     * throws, the screen closes. syncMessages then asks the server for anything newer.
     */
    @Override
    public void onInitData() {
        PermissionChecker.requestPermissions(this, 0);
        try {
            loadHeaderTips();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            messages = DbMsgManager.getUserMsgs(uid, 0, 21);
            if (messages.size() == 21) {
                messages.remove(0);
                minMsgId = messages.get(0).time;
            } else {
                minMsgId = 0;
            }
            chatAdapter = new ChatAdapter(this, this, uid, name, head);
            chatAdapter.setMessages(messages);
            binding.lvChat.setAdapter(chatAdapter);
            scrollToBottom(false);

            messageSender.chatCallback = this;
            messageSender.currentChatUid = uid;
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
        syncMessages();
    }

    /**
     * If the sync reports a change, the newest page is reloaded from the database and replaces the
     * whole list. Older pages loaded by scrolling are dropped, and the cursor is reset by the same
     * 21-row rule.
     */
    public final void syncMessages() {
        new BaseLoader(self, false) {

            @Override
            public Object loadData() {
                return ConversationManager.getInstance().syncChatMessages(uid);
            }

            @Override
            public void loadOK(View view, Object obj) {
                boolean sync = (Boolean) obj;
                if (sync) {
                    List<ChatMessage> updated = DbMsgManager.getUserMsgs(uid, 0, 21);
                    if (updated.size() == 21) {
                        updated.remove(0);
                        minMsgId = updated.get(0).time;
                    } else {
                        minMsgId = 0;
                    }
                    messages = updated;
                    chatAdapter.setMessages(messages);
                    chatAdapter.notifyDataSetChanged();
                    scrollToBottom(false);
                }
            }
        };
    }

    /**
     * For example, uid 42 at millisecond 5000 gives "chatpic425000". resendMessage treats the
     * "chatpic" prefix as a sign that the picture has not been uploaded.
     */
    public final String newPhotoName() {
        return "chatpic" + uid + System.currentTimeMillis();
    }

    /**
     * MessageLogic may call this off the UI thread, so the work is posted to the UI thread. The
     * row is found by its local cmId, and only the first match takes the server msgId and prompt.
     * Its content changes only when the server returned non-empty content.
     */
    @Override
    public void onMessageSent(final ChatMessage message, final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    long cmId = message.cmId;
                    for (ChatMessage msg : messages) {
                        if (msg.cmId == cmId) {
                            msg.msgId = message.msgId;
                            // state 0 marks the row as sent; rows start at -2 when created
                            // locally.
                            msg.state = 0;
                            if (!TextUtils.isEmpty(message.content)) {
                                msg.content = message.content;
                            }
                            msg.prompt = text;
                            chatAdapter.notifyDataSetChanged();

                            Logger2.debug(className, "onMsgComplete cmId:" + cmId);
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Marks the first row with the given cmId as failed (state -1) and stores the prompt. Posting
     * to the UI thread lets background upload code call this directly.
     */
    @Override
    public void onMessageFailed(final long cmId, final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    for (ChatMessage msg : messages) {
                        if (msg.cmId == cmId) {
                            msg.state = -1;
                            msg.prompt = text;
                            chatAdapter.notifyDataSetChanged();

                            Logger2.debug(className, "onMsgFailed cmId:" + cmId);
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Type 13 adds no row; it updates the status of an earlier message, searched from the newest.
     * Outgoing rows match by cmId or by a msgId equal to id, and incoming rows only by
     * id. Only the first match changes. Any other type is appended as a new row.
     */
    @Override
    public void onMessageReceived(final ChatMessage message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (message.type == 13) {
                        for (int i = messages.size() - 1; i >= 0; i--) {
                            ChatMessage msg = messages.get(i);
                            if (msg.isSelf) {
                                if (msg.cmId == message.cmId || msg.msgId == message.id) {
                                    msg.state = 1;
                                    msg.prompt = message.content;
                                    chatAdapter.notifyDataSetChanged();
                                    return;
                                }
                            } else if (msg.msgId == message.id) {
                                msg.state = 1;
                                msg.prompt = message.content;
                                chatAdapter.notifyDataSetChanged();
                                return;
                            }
                        }
                    } else {
                        messages.add(message);
                        chatAdapter.notifyDataSetChanged();
                        scrollToBottom(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Synchronized because sensor-driven replays and list taps can both call it. Any current
     * playback always stops first. A cached file plays at once. Otherwise VoiceLoadTask downloads
     * it on the thread pool. This method only compares against the adapter's playingPosition and
     * never sets it.
     */
    @Override
    public synchronized void onPlayVoice(final int position, boolean play) {
        if (voicePlayer != null && voiceRecorder != null && chatAdapter != null) {
            try {
                voicePlayer.stop();
                if (play) {
                    final ChatMessage message = (ChatMessage) chatAdapter.getItem(position);
                    File file = voicePlayer.getCachedFile(getVoiceCacheKey(message.cmId));
                    if (file != null) {
                        voicePlayer.play(file.getPath(), new ChatCacheUtils.PlayCallback() {
                            @Override
                            public void onPlayFinished(boolean success, String msg) {
                                try {
                                    // Clears the playing mark only if this row is still the one
                                    // marked. If the user has started another voice, that newer
                                    // mark is left alone.
                                    if (position == chatAdapter.playingPosition) {
                                        chatAdapter.playingPosition = -1;
                                        chatAdapter.notifyDataSetChanged();
                                        if (!success) {
                                            ToastUtil.show("语音播放失败");
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    } else {
                        ThreadPool.execute(new VoiceLoadTask(this, message, position));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * All three sections stay hidden unless the loaded tip data shows them.
     */
    public final void loadHeaderTips() {
        thawView.setVisibility(View.GONE);
        tipView.setVisibility(View.GONE);
        picView.setVisibility(View.GONE);

        // 获取解冻信息
        new ThawTipLoader(this, self, false);
    }

    /**
     * The recorder file names start with "chat_" and the uid, and the second argument is 4 * 15 *
     * 1000 = 60,000. The proximity sensor is fetched here but only registered in onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChatBinding.inflate(getLayoutInflater());
        initActivityWithBinding(binding);

        voicePlayer = new ChatCacheUtils();
        voiceRecorder = new VoiceRecorder("chat_" + uid, 4 * 15 * 1000);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

        initEmojiPopup();

        keyboardHelper = new KeyboardHelper(self);
        // The spacer below the input starts at the keyboard height stored from earlier keyboard
        // events. This keeps the layout steady when the keyboard opens.
        binding.viewKeyboard.getLayoutParams().height = KeyboardHelper.keyboardHeight;
        binding.viewKeyboard.requestLayout();
        keyboardHelper.setListener(new KeyboardListener.Callback() {

            // A stored height of 0 means no keyboard has been measured yet. After the first block
            // runs, the stored height equals keyboardSize, so the second block only acts when an
            // earlier stored height differs from the new one.
            @Override
            public void onKeyboardShown(int keyboardSize) {
                if (KeyboardHelper.keyboardHeight == 0) {
                    KeyboardHelper.keyboardHeight = keyboardSize;
                    binding.viewKeyboard.getLayoutParams().height = KeyboardHelper.keyboardHeight;
                    binding.viewKeyboard.requestLayout();
                }

                if (KeyboardHelper.keyboardHeight != keyboardSize) {
                    KeyboardHelper.keyboardHeight = keyboardSize;
                    binding.viewKeyboard.getLayoutParams().height = KeyboardHelper.keyboardHeight;
                    binding.viewKeyboard.requestLayout();
                }
                binding.viewKeyboard.setVisibility(View.VISIBLE);
            }

            @Override
            public void onKeyboardHidden() {
                binding.viewKeyboard.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardChanged(int oldSize, int newSize) {
                KeyboardHelper.keyboardHeight = newSize;
                binding.viewKeyboard.getLayoutParams().height = KeyboardHelper.keyboardHeight;
                binding.viewKeyboard.requestLayout();
            }
        });
    }

    /**
     * Reuses this screen for a new launch. A different uid reloads everything. The same uid only
     * updates srcType. uid is replaced before the name is checked, so an empty name finishes the
     * screen with the new uid already stored.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        srcType = intent.getIntExtra("src_type", 0);
        long receivedUid = intent.getLongExtra("uid", 0);
        if (receivedUid == 0) {
            ToastUtil.show("uid不存在");
            finish();
        } else {
            if (receivedUid != uid) {
                uid = receivedUid;
                name = intent.getStringExtra("name");
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show("昵称错误");
                    finish();
                    return;
                }
                head = intent.getStringExtra("head");
                reloadChat();
            }
        }
    }

    /**
     * The "删除" item works as backspace. Any other item with a positive count uses that count as
     * the drawable for an ImageSpan over the text "[label]". The span is exclusive at both ends,
     * so text typed next to it does not join the emoji.
     */
    public final void initEmojiPopup() {
        emojiPopup = new EmojiPopup(this, new EmojiPopup.ItemSelectListener() {
            @Override
            public void onSelect(CountLabel item) {
                if (item == null) return;
                if ("删除".equals(item.label)) {
                    deleteBeforeCursor(binding.etInput);
                } else if (item.count > 0) {
                    ImageSpan imageSpan = new ImageSpan(self, item.count);

                    String text = "[" + item.label + "]";
                    SpannableString spannableString = new SpannableString(text);
                    spannableString.setSpan(imageSpan, 0, text.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    binding.etInput.append(spannableString);
                }
            }
        });
        emojiPopup.init();
    }

    /**
     * Selects the adapter's last index. With extra set, it does the same again at 100, 200 and 300
     * ms, so the list stays at the bottom while the keyboard or a panel is still changing the
     * layout.
     */
    public final void scrollToBottom(boolean extra) {
        if (binding.lvChat != null && chatAdapter != null) {
            binding.lvChat.setSelection(chatAdapter.getCount() - 1);
            if (extra) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (binding.lvChat != null && chatAdapter != null) {
                            binding.lvChat.setSelection(chatAdapter.getCount() - 1);
                        }
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (binding.lvChat != null && chatAdapter != null) {
                                    binding.lvChat.setSelection(chatAdapter.getCount() - 1);
                                }
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (binding.lvChat != null && chatAdapter != null) {
                                            binding.lvChat.setSelection(chatAdapter.getCount() - 1);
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
     * 解冻信息加载器
     */
    private static class ThawTipLoader extends BaseLoader {
        /**
         * Static nested loader that keeps an explicit reference to the activity. Every tip
         * listener below reaches the chat screen through this loader's chat field.
         */
        private ChatActivity chat;

        public ThawTipLoader(ChatActivity activity, BaseActivity a, boolean dialog) {
            // BaseLoader starts loadData as it is built: chat is set before the load starts
            chat = activity;
            loading(a, 0, dialog, null, null, true, null);
        }

        @Override
        public Object loadData() {
            return LiveAnchorManager.getInstance().fetchThawTip(chat.uid, chat.srcType);
        }

        /**
         * A srcUid above 0 shows the match card with both avatars, tones, the percentage and the
         * hobby tags. Text tips take precedence over picture tips, so both are never shown at
         * once. The list is scrolled at the end because the header height has changed.
         */
        @Override
        public void loadOK(View view, Object obj) {
            VoiceThawTipBean tipModel = (VoiceThawTipBean) obj;

            if (tipModel.srcUid > 0) {
                chat.thawView.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(chat.headerView.findViewById(R.id.desc_head), tipModel.desHead);
                ImageLoader.loadImage(chat.headerView.findViewById(R.id.src_iv_head), tipModel.srcHead);
                ((TextView) chat.headerView.findViewById(R.id.desc_tone)).setText("Ta：" + tipModel.desTone);
                ((TextView) chat.headerView.findViewById(R.id.src_tone)).setText("我：" + tipModel.srcTone);
                ((TextView) chat.headerView.findViewById(R.id.cp_index)).setText(tipModel.cpIndex + "%");
                ((TextView) chat.headerView.findViewById(R.id.cp_tip)).setText(tipModel.tip);
                chat.headerView.findViewById(R.id.src_iv_head).setOnClickListener(new OpenSrcCardListener(this));
                chat.headerView.findViewById(R.id.desc_head).setOnClickListener(new OpenDesCardListener(this));
                ViewGroup group = chat.headerView.findViewById(R.id.flex_box);
                // Clears old tags so that a reload does not duplicate them.
                group.removeAllViews();
                if (tipModel.hobbyList != null) {
                    for (int i = 0; i < tipModel.hobbyList.size(); i++) {
                        View hobby = LayoutInflater.from(chat.self).inflate(R.layout.item_flex_tag_hello, null);
                        ((TextView) hobby.findViewById(R.id.hobby)).setText("" + tipModel.hobbyList.get(i));
                        group.addView(hobby);
                    }
                }
            } else {
                chat.thawView.setVisibility(View.GONE);
            }

            if (tipModel.content != null && tipModel.content.size() > 0) {
                chat.tipView.setVisibility(View.VISIBLE);
                TextView tipText = chat.headerView.findViewById(R.id.tip_textview);
                View flipView = chat.headerView.findViewById(R.id.tip_flip_iv);
                tipText.setText(tipModel.content.get(0));
                // Each flip button tap rotates the icon and then shows the next text tip. Confirm
                // sends the text currently shown, and cancel sends the dismiss request.
                flipView.setOnClickListener(new TipFlipListener(this, flipView, tipModel, tipText));
                chat.headerView.findViewById(R.id.tip_confirm_tv).setOnClickListener(new SendTipTextListener(this, tipText));
                chat.headerView.findViewById(R.id.tip_cancel_tv).setOnClickListener(new SendTipDefaultListener(this));
            } else if (tipModel.picContent != null && tipModel.picContent.size() > 0) {
                chat.picView.setVisibility(View.VISIBLE);
                RecyclerView recyclerView = chat.headerView.findViewById(R.id.rv_pic_tip);
                RecyclerViewHelper.init(recyclerView, true);
                // A picked picture passes its text to CallPickListener, which sends it. The cancel
                // button sends the picture dismiss request.
                RecyclerViewAdapter<String> recyclerViewAdapter = new ChatHeaderHelloAdapter(chat.self, new CallPickListener(this));
                recyclerView.setAdapter(recyclerViewAdapter);
                recyclerViewAdapter.loadData(tipModel.picContent);
                chat.headerView.findViewById(R.id.tv_pic_cancel).setOnClickListener(new PicTipListener(this));
            }
            chat.scrollToBottom(false);
        }
    }

    /**
     * 打开自己的用户名片
     */
    private static class OpenSrcCardListener implements View.OnClickListener {

        private final ThawTipLoader loader;

        public OpenSrcCardListener(ThawTipLoader thawTipLoader) {
            loader = thawTipLoader;
        }

        @Override
        public void onClick(View v) {
            // Opens the card of the signed-in user, not of the peer.
            loader.chat.startActivity(new Intent(loader.chat.self, VoiceUserCardActivity.class).putExtra("uid", MyInfo.getUid()));
        }
    }

    /**
     * 打开对方用户名片
     */
    private static class OpenDesCardListener implements View.OnClickListener {

        private final ThawTipLoader loader;

        public OpenDesCardListener(ThawTipLoader thawTipLoader) {
            loader = thawTipLoader;
        }

        @Override
        public void onClick(View v) {
            loader.chat.startActivity(new Intent(loader.chat.self, VoiceUserCardActivity.class).putExtra("uid", loader.chat.uid));
        }
    }

    /**
     * 发送解冻提示文字
     */
    private static class SendTipTextTask extends BaseLoader {
        private SendTipTextListener listener;
        private String text;

        /**
         * The load starts as soon as the task is built. The click listener is passed to loading
         * along with the activity.
         */
        public SendTipTextTask(SendTipTextListener listener, BaseActivity activity, DelayedClickListener delayedClickListener, String s) {
            this.listener = listener;
            text = s;
            loading(activity, 0, false, null, null, false, delayedClickListener);
        }

        /**
         * This text-tip request and the dismiss request differ in the second argument (0 here, 1
         * for dismiss). The fourth argument is 1 for text tips and 2 for picture tips.
         */
        @Override
        public Object loadData() {
            return ConversationManager.getInstance().sendMessageRequest(listener.loader.chat.uid, 0, listener.loader.chat.srcType, 1, text);
        }

        @Override
        public void loadOK(View view, Object obj) {
            // The tip section is hidden only on a true result. A false result leaves it visible so
            // the user can try again.
            boolean success = (Boolean) obj;
            if (success) {
                listener.loader.chat.tipView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 发送解冻提示文字
     */
    private static class SendTipTextListener extends DelayedClickListener {
        private TextView textView;
        private ThawTipLoader loader;

        public SendTipTextListener(ThawTipLoader loader, TextView tip_textview) {
            this.loader = loader;
            textView = tip_textview;
        }

        /**
         * Sends whatever tip is on screen when tapped, so flipping first changes what gets sent.
         */
        @Override
        public void onSingleClick(View v) {
            String text = textView.getText().toString();
            new SendTipTextTask(this, loader.chat.self, this, text);
        }
    }

    /**
     * 解冻提示取消
     */
    private static class SendTipDefaultTask extends BaseLoader {
        private SendTipDefaultListener listener;

        public SendTipDefaultTask(SendTipDefaultListener listener, BaseActivity activity, DelayedClickListener delayedClickListener) {
            this.listener = listener;
            loading(activity, 0, false, null, null, false, delayedClickListener);
        }

        @Override
        public Object loadData() {
            // Second argument 1 with tip kind 1 and empty text, the dismiss form of the text-tip
            // request.
            return ConversationManager.getInstance().sendMessageRequest(listener.loader.chat.uid, 1, listener.loader.chat.srcType, 1, "");
        }

        @Override
        public void loadOK(View view, Object obj) {
            boolean success = (Boolean) obj;
            if (success) {
                listener.loader.chat.tipView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 解冻提示取消
     */
    private static class SendTipDefaultListener extends DelayedClickListener {
        private ThawTipLoader loader;

        public SendTipDefaultListener(ThawTipLoader thawTipLoader) {
            loader = thawTipLoader;
        }

        @Override
        public void onSingleClick(View v) {
            new SendTipDefaultTask(this, loader.chat.self, this);
        }
    }

    /**
     * 滑卡打招呼
     */
    private static class CallPickTask extends BaseLoader {
        private CallPickListener listener;
        private String text;

        /**
         * Unlike the other tip tasks, this one shows a progress dialog with the given message
         * while it runs.
         */
        public CallPickTask(CallPickListener callPickListener, BaseActivity activity, String message, String s) {
            listener = callPickListener;
            text = s;
            loading(activity, 0, true, null, message, true, null);
        }

        @Override
        public Object loadData() {
            // Second argument 0 with tip kind 2 sends the picked picture tip's text.
            return ConversationManager.getInstance().sendMessageRequest(listener.loader.chat.uid, 0, listener.loader.chat.srcType, 2, text);
        }

        @Override
        public void loadOK(View view, Object obj) {
            boolean success = (Boolean) obj;
            if (success) {
                listener.loader.chat.picView.setVisibility(View.GONE);
                // The server keeps the picture as this user's message; the sync shows it here.
                listener.loader.chat.syncMessages();
            }
        }
    }

    /**
     * 滑卡打招呼
     */
    private static class CallPickListener implements ResultCallback {
        private ThawTipLoader loader;

        public CallPickListener(ThawTipLoader thawTipLoader) {
            loader = thawTipLoader;
        }

        @Override
        public void result(String text) {
            new CallPickTask(this, loader.chat.self, "正在打招呼...", text);
        }
    }

    /**
     * 发送滑卡取消
     */
    private static class PicTipTask extends BaseLoader {
        private PicTipListener listener;

        public PicTipTask(PicTipListener picTipListener, BaseActivity activity, DelayedClickListener delayedClickListener) {
            listener = picTipListener;
            loading(activity, 0, false, null, null, false, delayedClickListener);
        }

        @Override
        public Object loadData() {
            // Second argument 1 with tip kind 2 and empty text, the dismiss form of the
            // picture-tip request.
            return ConversationManager.getInstance().sendMessageRequest(listener.loader.chat.uid, 1, listener.loader.chat.srcType, 2, "");
        }

        @Override
        public void loadOK(View view, Object obj) {
            boolean success = (Boolean) obj;
            if (success) {
                listener.loader.chat.picView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 发送滑卡取消
     */
    private static class PicTipListener extends DelayedClickListener {
        private ThawTipLoader loader;

        public PicTipListener(ThawTipLoader thawTipLoader) {
            loader = thawTipLoader;
        }

        @Override
        public void onSingleClick(View v) {
            new PicTipTask(this, loader.chat.self, this);
        }
    }

    /**
     * 解冻提示翻转
     */
    private static class TipFlipListener implements View.OnClickListener {

        View view;
        VoiceThawTipBean bean;
        TextView textView;
        /**
         * Index of the text tip shown now. It starts at 0 because loadOK shows content.get(0)
         * first.
         */
        int flipIndex;

        public TipFlipListener(ThawTipLoader thawTipLoader, View view, VoiceThawTipBean bean, TextView tipText) {
            this.view = view;
            this.bean = bean;
            this.textView = tipText;
            flipIndex = 0;
        }

        /**
         * Clears any running rotation before starting a new one, so fast taps restart the spin.
         * The rotation goes from 0 to 360 degrees around the icon's center over 300 ms, and the
         * text changes only when it ends.
         */
        @Override
        public void onClick(View v) {
            view.clearAnimation();

            RotateAnimation showAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            showAnimation.setDuration(300);
            showAnimation.setInterpolator(new LinearInterpolator());
            // 翻转结束的listener
            showAnimation.setAnimationListener(new FlipAnimationListener(this));

            view.startAnimation(showAnimation);
        }
    }

    private static class FlipAnimationListener implements Animation.AnimationListener {
        TipFlipListener flip;

        public FlipAnimationListener(TipFlipListener tipFlipListener) {
            flip = tipFlipListener;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Moves to the next tip and wraps around. With three tips the index goes 0, 1, 2, 0.
            // With one tip it stays 0.
            flip.flipIndex++;
            if (flip.flipIndex > flip.bean.content.size() - 1) {
                flip.flipIndex = 0;
            }
            flip.textView.setText(flip.bean.content.get(flip.flipIndex));
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    private static class VoicePlayCallback implements ChatCacheUtils.PlayCallback {
        private VoicePlayRunnable runnable;

        public VoicePlayCallback(VoicePlayRunnable voicePlayRunnable) {
            runnable = voicePlayRunnable;
        }

        /**
         * Ignored once the activity is finishing. Otherwise it clears the playing mark only if the
         * downloaded row is still the one marked, and warns when playback failed.
         */
        @Override
        public void onPlayFinished(boolean success, String msg) {
            try {
                if (runnable.loadTask.chat.isFinishing()) return;
                VoiceLoadTask task = runnable.loadTask;
                if (task.position == task.chat.chatAdapter.playingPosition) {
                    task.chat.chatAdapter.playingPosition = -1;
                    task.chat.chatAdapter.notifyDataSetChanged();
                    if (!success) {
                        ToastUtil.show("语音播放失败");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static class VoicePlayRunnable implements Runnable {
        private VoiceLoadTask loadTask;
        private File file;

        public VoicePlayRunnable(VoiceLoadTask voiceLoadTask, File file) {
            loadTask = voiceLoadTask;
            this.file = file;
        }

        /**
         * Runs on the UI thread after a download. A null file means the download failed, so the
         * playing mark is cleared. On success it plays the file, reports the cmId to the server,
         * and marks the message as played in memory and in the database so the row redraws as
         * played.
         */
        @Override
        public void run() {
            try {
                if (file == null) {
                    loadTask.chat.chatAdapter.playingPosition = -1;
                    loadTask.chat.chatAdapter.notifyDataSetChanged();
                    ToastUtil.show("语音加载失败");
                } else {
                    loadTask.chat.voicePlayer.play(file.getPath(), new VoicePlayCallback(this));
                    ConversationManager.getInstance().sendAsyncRequest(loadTask.chat.uid, loadTask.message.cmId);
                    loadTask.message.played = true;
                    DbMsgManager.updateUserMsgLook(loadTask.message.msgId);
                    loadTask.chat.chatAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static class VoiceLoadTask implements Runnable {
        private ChatActivity chat;
        private ChatMessage message;
        private int position;

        public VoiceLoadTask(ChatActivity chatActivity, ChatMessage message, int position) {
            chat = chatActivity;
            this.message = message;
            this.position = position;
        }

        /**
         * Downloads on a pool thread into the cache key that onPlayVoice checks first, so the next
         * play of this row needs no download. Playback starts only if the activity is alive and
         * this row is still marked as playing. If the user tapped another voice meanwhile, the
         * file is only cached.
         */
        @Override
        public void run() {
            try {
                File cached = chat.voicePlayer.download(message.voiceUrl,
                        chat.getVoiceCacheKey(message.cmId));
                if (chat.isFinishing()) return;
                if (position == chat.chatAdapter.playingPosition) {
                    // 播放
                    chat.self.runOnUiThread(new VoicePlayRunnable(this, cached));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * For example, uid 42 gives "chat_42_", which is a prefix of every voice key in that chat,
     * such as "chat_42_7", but not of "chat_421_7". A uid of 0 or less gives "chat_", which
     * matches the keys of every chat.
     */
    public static String getCacheKeyPrefix(long uid) {
        return "chat_" + (uid > 0 ? uid + "_" : "");
    }

    public final String getVoiceCacheKey(long cmId) {
        return "chat_" + uid + "_" + cmId;
    }

    /**
     * Both directions close the emoji panel. Voice mode hides the keyboard and shows the
     * hold-to-talk bar. Text mode opens the keyboard after 100 ms and scrolls in steps while it
     * appears.
     */
    public final void toggleVoiceMode() {
        voiceMode = !voiceMode;
        binding.ivEmoji.setImageResource(R.drawable.icon_chat_emoji);
        emojiShown = false;
        binding.layoutEmoji.setVisibility(View.GONE);

        if (voiceMode) {
            ChatNavigator2.hideSoftInput(this);
            binding.tvHoldTalk.setText("按住说话");
            binding.ivVoice.setImageResource(R.drawable.icon_chat_keyboard);
            binding.tvHoldTalk.setVisibility(View.VISIBLE);
            binding.layoutInput.setVisibility(View.VISIBLE);
            binding.layoutVoice.setVisibility(View.VISIBLE);
        } else {
            ChatNavigator2.showKeyboardDelayed(binding.etInput, 100);
            binding.layoutInput.setVisibility(View.VISIBLE);
            binding.etInput.setVisibility(View.VISIBLE);
            binding.tvHoldTalk.setVisibility(View.GONE);
            binding.layoutVoice.setVisibility(View.GONE);
            binding.ivVoice.setImageResource(R.drawable.icon_chat_voice);
            scrollToBottom(true);
        }
    }

    /**
     * The menu is anchored to the top right, offset by 16 dp and 34 dp, without dimming the
     * screen. Its listeners are attached once, when the dialog is first built.
     */
    public final void onMoreMenuClicked() {
        if (moreMenuDialog == null) {
            moreMenuDialog = new BaseDialog(self, true, R.layout.layout_chat_more_menu);
            Window dialogWindow = moreMenuDialog.getWindow();
            dialogWindow.setGravity(Gravity.TOP | Gravity.RIGHT);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = DensityUtil.dp2px(16.0F);
            lp.y = DensityUtil.dp2px(34.0F);
            moreMenuDialog.getWindow().setDimAmount(0);

            moreMenuDialog.findViewById(R.id.tv_profile).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moreMenuDialog.dismiss();
                    RouteNavigator.openProfileWithName(uid, name);
                }
            });

            moreMenuDialog.findViewById(R.id.tv_black).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moreMenuDialog.dismiss();
                    new PromptDialog(self, true, null, "确认将此人拉黑？", "取消", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Analytics.track("message_chat_more_black_user");
                            // Only a true result gives feedback. A false result closes the
                            // progress dialog silently.
                            new BaseLoader(self, "正在提交拉黑，请稍候...") {

                                @Override
                                public Object loadData() {
                                    return DailySignManager.getInstance().submitSign(uid, 1);
                                }

                                @Override
                                public void loadOK(View view, Object obj) {
                                    boolean successs = (Boolean) obj;
                                    if (successs) {
                                        ToastUtil.show("已添加至黑名单");
                                    }
                                }
                            };
                        }
                    }, true).show();
                }
            });

            moreMenuDialog.findViewById(R.id.tv_report).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moreMenuDialog.dismiss();
                    ChatNavigator.openReport(self, 5, uid, name, null);
                }
            });

            moreMenuDialog.findViewById(R.id.tv_clean).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moreMenuDialog.dismiss();
                    new PromptDialog(self, true, null, "清空与此人的聊天消息吗？", "取消", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Local data is cleared only after the server confirms. The order is
                            // the database rows, the list on screen, then all voice caches under
                            // this chat's prefix. Finally the conversation entry is replaced by an
                            // empty one with state -3, like deleteMessage does for an empty chat.
                            new BaseLoader(self, "正在清空...") {

                                @Override
                                public Object loadData() {
                                    return ConversationManager.getInstance().deleteRemoteConversation(uid);
                                }

                                @Override
                                public void loadOK(View r, Object o) {
                                    boolean success = (Boolean) o;
                                    if (success) {
                                        DbMsgManager.cleanUserMsgs(uid);

                                        clearMessages();
                                        ChatCacheUtils.clear(ChatActivity.getCacheKeyPrefix(uid));

                                        // 重新更新会话列表
                                        RecordBean bean = new RecordBean(uid, 0, 0, name, head,
                                                "", 0, -3, "");
                                        ConversationManager.getInstance().insertRecord(bean);
                                        ToastUtil.show("已清空聊天消息");
                                    }
                                }
                            };
                        }
                    }, true).show();
                }
            });
        }
        moreMenuDialog.show();
    }

    /**
     * Only RESULT_OK is handled. 10001 is the camera request started in openCamera and
     * onRequestPermissionsResult. 10002 is the album pick, which returns a file path in the "url"
     * extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;

        switch (requestCode) {
            case 10001: {
                // The camera may still be writing when the result arrives. An empty file is
                // therefore checked every 100 ms on a pool thread, up to 100 times (about 10
                // seconds), before the photo is reported as not saved.
                if (photoFile.length() > 0) {
                    sendPhoto(true);
                } else {
                    showProgressDialogText("请稍候...");
                    ThreadPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < 100; i++) {
                                if (photoFile.length() > 0) {
                                    break;
                                }
                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            hideProgressDialog();
                            if (photoFile.length() > 0) {
                                sendPhoto(true);
                            } else {
                                ToastUtil.show("保存照片失败");
                            }
                        }
                    });
                }
                break;
            }
            case 10002: {
                String url = data == null ? null : data.getStringExtra("url");
                if (TextUtils.isEmpty(url)) {
                    ToastUtil.show("获取图片失败，请重试");
                } else {
                    ThreadPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (!TextUtils.isEmpty(url)) {
                                    try {
                                        // Copies the picked file into a new app file, so the
                                        // upload and the later deletion never touch the album
                                        // original. If the copy throws IOException, photoFile
                                        // keeps its earlier value.
                                        photoFile = ImageLoader.createFile(self, newPhotoName());
                                        ImageLoader.writeStream(photoFile, new FileInputStream(new File(url)));
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }

                                if (photoFile != null) {
                                    sendPhoto(false);
                                } else {
                                    ToastUtil.show("获取图片失败，请重试");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.show("无法创建文件，请检查SD卡");
                            }
                        }
                    });
                }
                break;
            }
        }
    }

    /**
     * The input is cleared before sending. The new row starts at state -2 and is added to the
     * list, saved to the database and written to the conversation list before MessageLogic sends
     * it. Its later callbacks find it by cmId.
     */
    public final void sendText(String content) {
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show("不能发送空白消息");
            return;
        }
        binding.etInput.setText("");
        ChatMessage message = new ChatMessage(true);
        message.conversationUid = uid;
        message.state = -2;
        message.time = FollowApi.timestamp();
        message.isSelf = true;
        message.type = 1;
        message.content = content;

        message.srcType = srcType;
        messages.add(message);
        chatAdapter.notifyDataSetChanged();
        scrollToBottom(true);
        DbMsgManager.updateUserMsg(message);
        RecordBean bean = new RecordBean(uid, 0, message.time, name, head,
                message.getSummary(), message.cmId, message.state, "");
        ConversationManager.getInstance().insertRecord(bean);
        messageSender.send(message);
    }

    /**
     * Compresses photoFile and needs more than 1024 bytes after that. bigger (the camera path)
     * uses a new "chatpic" key and also writes a second cached copy; the album path uses the
     * file's own name as the key. The row is saved and shown under the local key first, so a
     * failed upload leaves a failed row that resendMessage can retry.
     */
    public final void sendPhoto(boolean bigger) {
        try {
            File photo = photoFile;
            if (!ImageLoader.compressToSize(photo, 80)) return;

            if (photo.length() > 1024) {
                String picKey = bigger ? newPhotoName() : photo.getName();
                ChatMessage message = new ChatMessage(true);
                message.conversationUid = uid;
                message.state = -2;
                message.time = FollowApi.timestamp();
                message.isSelf = true;
                message.type = 2;
                message.content = picKey;
                message.picUrl = picKey;

                message.srcType = srcType;
                DbMsgManager.updateUserMsg(message);

                RecordBean bean = new RecordBean(uid, 0, message.time, name, head,
                        message.getSummary(), message.cmId, message.state, "");
                ConversationManager.getInstance().insertRecord(bean);

                // The decoded bitmap is cached under the local key so the new row can show the
                // picture before the upload ends.
                final Bitmap bitmap = BitmapFactory.decodeFile(photo.getPath());
                ImageLoader2.saveBitmap(self, picKey, true, bitmap);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // sendPhoto can run on a pool thread, so the list is changed only on the
                        // UI thread.
                        messages.add(message);
                        chatAdapter.notifyDataSetChanged();
                        scrollToBottom(false);
                    }
                });
                ThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (bigger) {
                                ImageLoader.saveBitmap(self, picKey, true, bitmap);
                            }

                            boolean uploadOk = false;
                            try {
                                String result = FileUploader.upload(4, photo,
                                        "chat.jpg");

                                // The compressed temporary file is deleted right after the upload
                                // call, whether or not the upload worked. After this a retry works
                                // from the cached bitmap instead.
                                try {
                                    if (photo != null) {
                                        photo.delete();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                if (ResponseParser.isSuccess(result, false)) {
                                    String uploadKey = HttpManager.parseData(result).optString("url");
                                    if (!TextUtils.isEmpty(uploadKey)) {
                                        message.picUrl = uploadKey;
                                        DbMsgManager.updateUserMsgPic(message.cmId, uploadKey);
                                        ImageLoader2.saveBitmap(self, uploadKey, true, bitmap);
                                        ImageLoader.refreshCache(self, uploadKey);
                                        uploadOk = true;
                                        messageSender.send(message);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // No usable URL or any exception marks the row as failed in the
                            // database, and on screen too while a chat screen is attached.
                            if (!uploadOk) {
                                DbMsgManager.updateUserMsgState(0, message.cmId, -1, null, null);
                                if (messageSender.chatCallback != null) {
                                    try {
                                        ChatActivity.this.onMessageFailed(message.cmId, null);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                ToastUtil.show("图片质量太差，请重新上传");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onClickUsePrompt(View view) {
        setTitleText(name);
        binding.layoutPrompt.setVisibility(View.GONE);
    }

    /**
     * Entering voice mode needs the microphone permission, no live room, and mutual follow (state
     * 3), checked in that order. Leaving voice mode needs none of these. A null view skips the
     * permission check, because it comes from the permission result handler after the permission
     * was granted.
     */
    public void onClickMode(View view) {
        Analytics.track("message_chat_bottom_click_voice");
        // 要录音则先判断权限
        if (!voiceMode && view != null && !PermissionChecker.checkMic(this, 5, true)) {
            return;
        }
        if (!voiceMode && LiveRoomManager.getInstance().hasRoom()) {
            ToastUtil.show("正在直播间中，无法发送语音");
            return;
        }

        if (!voiceMode) {
            checkMutualFollow(view, new ShareCallback<Integer>() {
                @Override
                public void onResult(Integer data) {
                    if (data == 3) {
                        toggleVoiceMode();
                    } else {
                        ToastUtil.show("互相关注才可以使用呦");
                    }
                }
            });
        } else {
            toggleVoiceMode();
        }
    }

    /**
     * Deletes the previous temporary photo before creating a new one. The camera writes into that
     * file under request code 10001.
     */
    public void openCamera() {
        if (photoFile != null) {
            photoFile.delete();
            photoFile = null;
        }

        try {
            photoFile = PhotoHelper.createFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (photoFile != null) {
            PhotoHelper.startCamera(self, 10001, Uri.fromFile(photoFile));
        } else {
            ToastUtil.show("无法创建文件，请检查SD卡");
        }
    }

    public void onClickPhoto(View view) {
        Analytics.track("message_chat_bottom_click_camera");
        try {
            checkMutualFollow(view, new ShareCallback<Integer>() {
                @Override
                public void onResult(Integer data) {
                    if (data == 3) {
                        openCamera();
                    } else {
                        ToastUtil.show("互相关注才可以使用呦");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onClickAlbum(View view) {
        Analytics.track("message_chat_bottom_click_album");
        checkMutualFollow(view, new ShareCallback<Integer>() {
            @Override
            public void onResult(Integer data) {
                if (data == 3) {
                    PhotoHelper.startPick(self, 10002, ImageSelectActivity.class);
                } else {
                    ToastUtil.show("互相关注才可以使用呦");
                }
            }
        });
    }

    public void onClickSend(View view) {
        sendText(binding.etInput.getText().toString());
    }

    /**
     * Opening emoji hides the keyboard first and shows the panel 100 ms later, so the two are not
     * both visible. Closing emoji opens the keyboard again. Either way, voice mode is left first.
     */
    public void onClickEmoji(View view) {
        Analytics.track("message_chat_bottom_click_emoji");
        emojiShown = !emojiShown;

        if (voiceMode) {
            binding.layoutInput.setVisibility(View.VISIBLE);
            voiceMode = false;
            binding.ivVoice.setImageResource(R.drawable.icon_chat_voice);
            binding.tvHoldTalk.setVisibility(View.GONE);
            binding.layoutVoice.setVisibility(View.GONE);
            binding.etInput.setVisibility(View.VISIBLE);
        }
        if (emojiShown) {
            binding.ivEmoji.setImageResource(R.drawable.icon_chat_emoji_active);
            ChatNavigator2.hideSoftInput(this);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.layoutEmoji.setVisibility(View.VISIBLE);
                    scrollToBottom(true);
                }
            }, 100);
        } else {
            binding.ivEmoji.setImageResource(R.drawable.icon_chat_emoji);
            binding.layoutEmoji.setVisibility(View.GONE);
            ChatNavigator2.showKeyboard(binding.etInput);
            scrollToBottom(true);
        }
    }

    /**
     * Closes the emoji panel if it is open. Otherwise it hides the keyboard. Voice mode is then
     * always turned off.
     */
    @Override
    public void hideInputPanels() {
        if (emojiShown) {
            emojiShown = false;
            binding.ivEmoji.setImageResource(R.drawable.icon_chat_emoji);
            binding.layoutEmoji.setVisibility(View.GONE);
        } else {
            ChatNavigator2.hideSoftInput(this);
        }

        if (voiceMode) {
            voiceMode = !voiceMode;
            binding.ivVoice.setImageResource(R.drawable.icon_chat_voice);
            binding.layoutVoice.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClickTopRight(View view) {
        followUser();
    }

    @Override
    public void onClickTopRight2(View view) {
        onMoreMenuClicked();
    }

    /**
     * The first back press closes an open emoji panel. The next one finishes the screen.
     */
    @Override
    public void onClickBack(boolean isNavigationIcon) {
        if (emojiShown) {
            emojiShown = false;
            binding.layoutEmoji.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    /**
     * Stops playback and drops any recording without sending it. It also switches the audio route
     * back and stops listening to the proximity sensor, which onResume registers again.
     */
    @Override
    public void onPause() {
        if (voicePlayer != null) {
            voicePlayer.stop();
            if (chatAdapter != null) {
                chatAdapter.playingPosition = -1;
                chatAdapter.notifyDataSetChanged();
            }
        }

        stopRecording(false);
        AudioRouter.setEarpieceMode(this, false);
        sensorManager.unregisterListener(this);
        super.onPause();
    }

    /**
     * Synchronized and guarded by recording, so the timer, a touch release and onPause can all
     * call it but only the first call acts. The UI is reset before the recorder stops.
     */
    public final synchronized void stopRecording(boolean send) {
        if (recording) {
            recording = false;
            binding.recordWave.stop();
            binding.layoutRecord.setVisibility(View.GONE);
            binding.tvRecordHint.setText("按住说话");
            binding.tvHoldTalk.setText("按住说话");
            binding.tvHoldTalk.setBackgroundResource(R.drawable.bg_common_pressed);
            binding.layoutRecordCancel.setVisibility(View.GONE);
            voiceRecorder.stopRecord();
            if (send) {
                // Sending needs a recorded file, at least 500 ms since the start, and a network.
                // Each failed check discards the recording.
                if (voiceRecorder.file != null && System.currentTimeMillis() - recordStartTime >= 500) {
                    if (ChatNavigator2.checkNetwork(self, true)) {
                        ThreadPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                String result = FileUploader.upload(5, voiceRecorder.file, "chat.amr");
                                String voiceUrl = HttpManager.parseData(result).optString("url");
                                if (!TextUtils.isEmpty(voiceUrl)) {
                                    // The current time in milliseconds becomes the message's cmId.
                                    // The recorder key is set to that message's voice cache key,
                                    // so playing it back later finds it without a download.
                                    long cmId = System.currentTimeMillis();
                                    int duration = ChatNavigator.getAudioDuration(voiceUrl);
                                    voiceRecorder.setKey(getVoiceCacheKey(cmId));
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ChatMessage message = new ChatMessage(true);
                                            message.conversationUid = uid;
                                            message.cmId = cmId;
                                            message.isSelf = true;
                                            message.type = 6;
                                            message.state = -2;
                                            message.time = FollowApi.timestamp();
                                            // The uploaded URL serves as both the playable voice
                                            // URL and the message content.
                                            message.voiceUrl = message.content = voiceUrl;
                                            message.voiceTime = duration;

                                            message.srcType = srcType;
                                            messages.add(message);
                                            chatAdapter.notifyDataSetChanged();
                                            scrollToBottom(false);

                                            RecordBean bean = new RecordBean(uid, 0, message.time, name, head,
                                                    message.getSummary(), message.cmId, message.state, "");
                                            ConversationManager.getInstance().insertRecord(bean);
                                            messageSender.send(message);
                                        }
                                    });
                                } else {
                                    ToastUtil.show("语音上传失败");
                                    voiceRecorder.cancelRecord();
                                }
                            }
                        });
                    } else {
                        voiceRecorder.cancelRecord();
                    }
                } else {
                    ToastUtil.show("录制时间太短");
                    voiceRecorder.cancelRecord();
                }
            } else {
                voiceRecorder.cancelRecord();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Updates the conversation flag in the background, then clears this chat's unread count
        // once that finishes.
        new BaseLoader(self, false) {

            @Override
            public Object loadData() {
                return ConversationManager.getInstance().updateRecordFlag(uid, false);
            }

            @Override
            public void loadOK(View view, Object obj) {
                ConversationManager.getInstance().clearUnreadNum(uid);
            }
        };

        // Saves the current audio mode, then sets the earpiece route and registers the proximity
        // sensor, which onPause unregisters again.
        AudioRouter.saveAudioMode(this, false);
        AudioRouter.setEarpieceMode(this, true);
        sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        checkMutualFollow(null, new ShareCallback<Integer>() {
            @Override
            public void onResult(Integer data) {
                // A follow state above 1 hides the title separator. A state of 0 or 1 shows it.
                setTitleSeparator(data > 1 ? false : true);
            }
        });
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * values[0] is the proximity reading, and 0 counts as near. While earpieceMode is true, a near
     * reading during playback resets the audio mode, clears the flag, and replays after 1600 ms
     * from whatever row is marked then. While it is false, any far reading sets the earpiece route
     * and the flag again.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        float distance = event.values[0];
        if (earpieceMode) {
            // 靠近
            if (distance == 0 && chatAdapter.playingPosition != -1) {
                Logger2.debug(className, "听筒模式");
                AudioRouter.resetAudioMode(this);
                earpieceMode = false;

                // 停止后延迟重新播放当前语音
                voicePlayer.stop();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onPlayVoice(chatAdapter.playingPosition, true);
                    }
                }, 1600);
            }
        } else {
            // 远离
            if (distance > 0) {
                Logger2.debug(className, "扬声模式");
                AudioRouter.setEarpieceMode(this, true);
                earpieceMode = true;
            }
        }
    }

    /**
     * A message with a msgId above 0 is deleted on the server first, and locally only when the
     * server reports success. A message without a server msgId is deleted only locally.
     */
    @Override
    public void onMessageDelete(final ChatMessage message) {
        try {
            if (message.msgId > 0) {
                new BaseLoader(self, "正在删除...", false) {

                    @Override
                    public Object loadData() {
                        return ConversationManager.getInstance().removeMessage(uid, message.msgId);
                    }

                    @Override
                    public void loadOK(View view, Object obj) {
                        boolean success = (Boolean) obj;
                        if (success) {
                            deleteMessage(message);
                        }
                    }
                };
            } else {
                deleteMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request codes: 2 for camera and storage, 3 for storage before picking, and 5 for the
     * microphone, which calls onClickMode(null) again. A refusal with no rationale to show, as
     * after "don't ask again", opens a dialog naming the needed permissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2:
                if (PermissionChecker.isGranted(grantResults)) {
                    PhotoHelper.startCamera(self, 10001, Uri.fromFile(photoFile));
                } else {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(self, permissions[0])) {
                        ListDialog.createPermissionDeniedDialog(self, "拍照、读写手机存储", true).show();
                    }
                }
                break;
            case 3:
                if (PermissionChecker.isGranted(grantResults)) {
                    PhotoHelper.startPick(self, 10002, ImageSelectActivity.class);
                } else {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(self, permissions[0])) {
                        ListDialog.createPermissionDeniedDialog(self, "读写手机存储", true).show();
                    }
                }
                break;
            case 5:
                if (PermissionChecker.isGranted(grantResults)) {
                    onClickMode(null);
                } else {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(self, permissions[0])) {
                        ListDialog.createPermissionDeniedDialog(self, "录音、读写手机存储", true).show();
                    }
                }
                break;
        }
    }
}
