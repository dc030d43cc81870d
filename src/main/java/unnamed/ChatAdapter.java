/*
 * Binds a private conversation's messages to rows using two layouts, one for sent messages and one
 * for received ones, with a Holder cached in each row's tag. Each bind recomputes the time header,
 * avatar, content kind, send status and prompt. It also reattaches click handlers that capture the
 * row's message and position. Actions that need the screen, such as voice playback, resending and
 * deleting, go to the ChatCallback. playingPosition is the only playback state kept here, and it
 * is redrawn through notifyDataSetChanged.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qk.flag.R;
import com.qk.flag.main.account.MyInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 私聊消息列表：对方的消息在左，自己的在右。文字、图片（本地 chatpic 键取缓存位图，否则按地址加载）、
 * 语音（点按播放/停止，playingPosition 是正在播放的行）；发送中显示进度，失败点红点重发，
 * 长按可复制或删除；prompt 显示在消息下方。两条消息相隔 5 分钟以上或标了 showTime 时显示时间。
 */
public class ChatAdapter extends BaseAdapter {

    /**
     * Five minutes in milliseconds (300000). A gap must exceed it, so two messages exactly five
     * minutes apart show no time.
     */
    public static final long TIME_GAP = 5 * 60 * 1000L;

    public Activity activity;
    public ChatCallback callback;
    public long uid;
    public String name;
    public String head;
    /**
     * setMessages stores the caller's list itself, so the caller's later changes appear after the
     * next notifyDataSetChanged.
     */
    public List<ChatMessage> messages = new ArrayList<>();
    /**
     * -1 means no row is playing.
     */
    public int playingPosition = -1;

    public ChatAdapter(Activity activity, ChatCallback callback, long uid, String name, String head) {
        this.activity = activity;
        this.callback = callback;
        this.uid = uid;
        this.name = name;
        this.head = head;
    }

    public void setMessages(List<ChatMessage> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    public void setData(List<ChatMessage> messages) {
        setMessages(messages);
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types make the list recycle a sent-message row only for another sent message,
        // which the convertView reuse in getView relies on.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // 1 is a sent message and 0 a received one, matching the layout getView inflates.
        return messages.get(position).isSelf ? 1 : 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ChatMessage message = messages.get(position);
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(message.isSelf
                    ? R.layout.item_chat_msg_right : R.layout.item_chat_msg_left, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // 时间
        boolean showTime = message.showTime || position == 0
                || message.time - messages.get(position - 1).time > TIME_GAP;
        // position == 0 is checked first so the first row never reads index -1. Example: messages
        // at 10:00:00 and 10:05:01 differ by 301000 ms, which is above TIME_GAP, so the later row
        // shows its time.
        holder.time.setVisibility(showTime ? View.VISIBLE : View.GONE);
        if (showTime) {
            holder.time.setText(DateFormatter.formatTime(message.time, System.currentTimeMillis()));
        }

        // 头像
        if (message.isSelf) {
            // Sent messages use the current profile's avatar, or null when there is no profile,
            // and clear any click listener a recycled row still carries.
            ImageLoader.loadAvatar(holder.head, MyInfo.getProfile() == null ? null : MyInfo.getProfile().head);
            holder.head.setOnClickListener(null);
        } else {
            ImageLoader.loadAvatar(holder.head, head);
            holder.head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouteNavigator.openProfileWithName(uid, name);
                }
            });
        }

        // 内容
        holder.content.setVisibility(View.GONE);
        // All three content views are hidden first because a recycled row may still show a
        // different kind.
        holder.pic.setVisibility(View.GONE);
        holder.voice.setVisibility(View.GONE);
        switch (message.type) {
            case 2:
                holder.pic.setVisibility(View.VISIBLE);
                showPicture(holder.pic, message.picUrl);
                holder.pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Local chatpic keys have no remote address, so only remote pictures open
                        // the previewer.
                        if (!TextUtils.isEmpty(message.picUrl) && !message.picUrl.startsWith("chatpic")) {
                            ImageLoader.preview(activity, 0, new String[]{message.picUrl});
                        }
                    }
                });
                break;
            case 6:
                holder.voice.setVisibility(View.VISIBLE);
                // Integer division truncates: a voiceTime of 3500 ms shows as 3".
                holder.voiceTime.setText(message.voiceTime / 1000 + "\"");
                // The dot marks a received voice message that has not been played.
                holder.voiceDot.setVisibility(!message.isSelf && !message.played ? View.VISIBLE : View.GONE);
                holder.voice.setSelected(position == playingPosition);
                holder.voice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the playing row stops it and sets playingPosition back to -1.
                        // Tapping another row makes that row the playing one. The list is redrawn
                        // so only that row is selected, and then the callback is told.
                        boolean play = position != playingPosition;
                        playingPosition = play ? position : -1;
                        notifyDataSetChanged();
                        callback.onPlayVoice(position, play);
                    }
                });
                break;
            default:
                holder.content.setVisibility(View.VISIBLE);
                holder.content.setText(message.content);
                break;
        }

        // 状态
        holder.sending.setVisibility(message.state == -2 ? View.VISIBLE : View.GONE);
        // State -2 shows the progress view and -1 the failed icon; any other state shows neither.
        holder.failed.setVisibility(message.state == -1 ? View.VISIBLE : View.GONE);
        holder.failed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marking the message as sending before the callback hides the failed icon at
                // once, so one failure cannot be resent twice from the same icon.
                message.state = -2;
                notifyDataSetChanged();
                callback.resendMessage(message);
            }
        });
        holder.prompt.setVisibility(TextUtils.isEmpty(message.prompt) ? View.GONE : View.VISIBLE);
        holder.prompt.setText(message.prompt);

        // One listener serves the content, picture and voice views, so a long press anywhere on
        // the bubble opens the same menu.
        View.OnLongClickListener longClick = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showMenu(message);
                return true;
            }
        };
        holder.content.setOnLongClickListener(longClick);
        holder.pic.setOnLongClickListener(longClick);
        holder.voice.setOnLongClickListener(longClick);
        return convertView;
    }

    /**
     * 本地图片先取缓存的位图，其余按地址加载
     */
    public final void showPicture(final ImageView view, final String key) {
        // An empty key clears the image so a recycled row does not keep the previous picture.
        if (TextUtils.isEmpty(key)) {
            view.setImageDrawable(null);
        } else if (key.startsWith("chatpic")) {
            // Keys starting with chatpic are local pictures, read through ImageLoader2 by key;
            // everything else is loaded as an address.
            Bitmap bitmap = ImageLoader2.loadBitmap(activity, key, true);
            view.setImageBitmap(bitmap);
        } else {
            ImageLoader.loadImage(view, key);
        }
    }

    public final void showMenu(final ChatMessage message) {
        final List<String> items = new ArrayList<>();
        // Only text messages (type 1) offer copy, so the menu is either copy and delete, or delete
        // alone.
        if (message.type == 1) {
            items.add("复制");
        }
        items.add("删除");
        ListDialog.create(activity, true, 0, items, new SizeListener() {
            @Override
            public void onSizeChanged(int position, int action) {
                // The chosen label is looked up in items by action, so when the menu holds delete
                // alone, index 0 deletes.
                if ("复制".equals(items.get(action))) {
                    ChatNavigator2.copyText(activity, message.content, true);
                } else {
                    callback.onMessageDelete(message);
                }
            }
        }).show();
    }

    public static class Holder {
        public TextView time;
        public ImageView head;
        public TextView content;
        public ImageView pic;
        public View voice;
        public TextView voiceTime;
        public View voiceDot;
        public View sending;
        public View failed;
        public TextView prompt;

        public Holder(View view) {
            time = view.findViewById(R.id.tv_time);
            head = view.findViewById(R.id.iv_head);
            content = view.findViewById(R.id.tv_content);
            pic = view.findViewById(R.id.iv_pic);
            voice = view.findViewById(R.id.v_voice);
            voiceTime = view.findViewById(R.id.tv_voice_time);
            voiceDot = view.findViewById(R.id.v_voice_dot);
            sending = view.findViewById(R.id.pb_sending);
            failed = view.findViewById(R.id.iv_failed);
            prompt = view.findViewById(R.id.tv_prompt);
        }
    }
}
