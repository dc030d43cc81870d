/*
 * Keeps the room's chat messages in a list that directly backs a RecyclerView adapter. setData
 * puts history in front, addMessage appends live messages, and both scroll to the newest one.
 * textOf turns each message into one line, and tapping a row that has a sender uid passes the
 * message to LiveModeView.onHeadClick.
 */
package unnamed;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qk.live.R;
import com.qk.live.room.LiveModeView;
import com.qk.live.room.LiveRoomActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间消息列表（v_chat_body）：历史消息在前，新消息追加在后并滚到底；点击发言人的名字看资料卡
 */
public class LiveMessageList {
    public final LiveRoomActivity activity;
    public final LiveModeView liveModeView;
    /**
     * The adapter reads this list directly, so every change must be followed by the matching
     * notify call, as setData and addMessage do.
     */
    public final List<ChatMessage> messages = new ArrayList<>();
    public RecyclerView listView;
    public final Adapter adapter = new Adapter();
    public boolean expanded;

    public LiveMessageList(LiveRoomActivity activity, LiveModeView liveModeView) {
        this.activity = activity;
        this.liveModeView = liveModeView;
        listView = liveModeView.findViewById(R.id.v_chat_body);
        if (listView != null) {
            listView.setLayoutManager(new LinearLayoutManager(activity));
            listView.setAdapter(adapter);
        }
    }

    /**
     * 历史消息放在已有消息之前；null 不变
     */
    public void setData(List<ChatMessage> history) {
        if (history != null && !history.isEmpty()) {
            // Inserting at index 0 keeps the history in its own order ahead of the messages
            // already shown; every position shifts, hence the full refresh.
            messages.addAll(0, history);
            adapter.notifyDataSetChanged();
            scrollToEnd();
        }
    }

    public void addMessage(ChatMessage msg, boolean effectAdded) {
        // Entry messages (type 5) are kept even when their content is empty; messages of other
        // types with empty content are dropped.
        if (msg.type == 5 || !TextUtils.isEmpty(msg.content)) {
            messages.add(msg);
            // Only the new last row is announced, so the existing rows are not rebound.
            adapter.notifyItemInserted(messages.size() - 1);
            scrollToEnd();
        }
    }

    final void scrollToEnd() {
        // The empty check avoids scrolling to position -1.
        if (listView != null && !messages.isEmpty()) {
            listView.scrollToPosition(messages.size() - 1);
        }
    }

    public void showAnim() {
        if (listView != null) {
            AlphaAnimation show = new AlphaAnimation(0f, 1f);
            show.setDuration(300);
            listView.startAnimation(show);
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void collapse() {
        expanded = false;
    }

    /**
     * 列表里显示的文字：进场为“xx 进入了直播间”，其余为“昵称：内容”
     */
    public static String textOf(ChatMessage msg) {
        // Example: nickname "Tom", type 5 and no prefix or suffix give "Tom 进入了直播间"; with suffix "
        // 来了" the result is "Tom 来了"; another type with content "hi" gives "Tom：hi".
        String name = msg.nickname == null ? "" : msg.nickname;
        if (msg.type == 5) {
            String prefix = TextUtils.isEmpty(msg.comingPrefix) ? "" : msg.comingPrefix;
            return prefix + name + (TextUtils.isEmpty(msg.comingSuffix) ? " 进入了直播间" : msg.comingSuffix);
        }
        // Type 4 messages, and messages without a name, show the content alone.
        if (msg.type == 4 || TextUtils.isEmpty(name)) {
            return msg.content;
        }
        return name + "：" + msg.content;
    }

    class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView tv = new TextView(parent.getContext());
            tv.setTextColor(0xffffffff);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int padding = DensityUtil.dp2px(4);
            tv.setPadding(padding, padding, padding, padding);
            tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the view.
            return new RecyclerView.ViewHolder(tv) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final ChatMessage msg = messages.get(position);
            ((TextView) holder.itemView).setText(textOf(msg));
            // The listener is set on every bind because rows are recycled and must capture the
            // message now at this position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Messages without a positive uid ignore taps.
                    if (msg.uid > 0) {
                        liveModeView.onHeadClick(msg);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
