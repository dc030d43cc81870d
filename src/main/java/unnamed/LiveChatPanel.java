/*
 * Connects the room's chat bar to an InputDialog. Tapping the bar asks LiveModeView to open chat;
 * showInput builds a fresh dialog each time, and the sent text goes back to LiveModeView after
 * trimming and truncation. pendingText carries a draft, such as an @ mention, into the next dialog
 * and is cleared once a message is sent.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.qk.live.R;
import com.qk.live.room.LiveModeView;
import com.qk.live.room.LiveRoomActivity;

/**
 * 发言：底部 v_chat 打开输入框，发送交给 LiveModeView.handleInputResult；禁言到 muteEndTime（服务器时间）
 */
public class LiveChatPanel {
    public final LiveRoomActivity activity;
    public final LiveModeView liveModeView;
    public final View chatView;
    public long muteEndTime;
    public String hotSpeak;
    public String pendingText;
    public InputDialog inputDialog;

    public LiveChatPanel(LiveRoomActivity activity, LiveModeView liveModeView) {
        this.activity = activity;
        this.liveModeView = liveModeView;
        chatView = liveModeView.findViewById(R.id.v_chat);
        if (chatView != null) {
            chatView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    liveModeView.openChat();
                }
            });
        }
    }

    public void setHotSpeak(String text) {
        hotSpeak = text;
        // Only a TextView bar shows the hint, but the text is still kept for the input dialog's
        // hint.
        if (chatView instanceof TextView) {
            ((TextView) chatView).setHint(text);
        }
    }

    public void showAnim() {
        if (chatView != null) {
            AlphaAnimation show = new AlphaAnimation(0f, 1f);
            show.setDuration(300);
            chatView.startAnimation(show);
        }
    }

    public boolean isInputShowing() {
        return inputDialog != null && inputDialog.isShowing();
    }

    public void hideInput() {
        if (isInputShowing()) {
            inputDialog.dismiss();
        }
    }

    public void showInput(int maxLength) {
        // Being muted only shows a toast; the dialog still opens and the text still reaches
        // handleInputResult.
        if (FollowApi.getServerTime() < muteEndTime) {
            ToastUtil.show("禁言中，别人看不到你的消息");
        }
        // The dialog has no title, content or left button; "发送" is the right button and closes the
        // dialog after a non-empty send.
        inputDialog = new InputDialog(activity, true, 0, false, null, null, null, false, "发送", true);
        inputDialog.setupInput(pendingText, TextUtils.isEmpty(hotSpeak) ? "说点什么..." : hotSpeak, "请输入内容", new ResultCallback() {
            @Override
            public void result(String text) {
                pendingText = null;
                // Example: with maxLength 100, a 120-character message is cut to its first 100
                // characters.
                if (text.length() > maxLength) {
                    text = text.substring(0, maxLength);
                }
                liveModeView.handleInputResult(text);
            }
        }, true);
        inputDialog.show();
    }

    /**
     * @某人：输入框里先放“@名字 ”
     */
    public void appendAt(String name) {
        pendingText = "@" + name + " ";
        showInput(100);
    }

    public void clearDanMu() {
        if (liveModeView.danmuView != null) {
            liveModeView.danmuView.clear();
        }
    }
}
