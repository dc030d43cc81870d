/*
 * Shows the messages of one system account, first from the local store and then refreshed from the
 * server. checkIntent rejects a zero uid. onInitViews builds the list and its adapter. onInitData
 * renders the local rows, then starts two background loaders: one syncs with the server, the other
 * updates the record flag and then clears the unread count. Each row's stored JSON decides what
 * that row shows and whether a tap opens a jump.
 */
package com.qk.flag.module.record.sys;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qk.flag.R;
import com.qk.flag.main.activity.MyActivity;
import com.qk.flag.module.record.MsgJumpBean;
import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewAdapter;
import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewHolder;

import org.json.JSONObject;

import java.util.List;

import unnamed.BaseLoader;
import unnamed.ConversationManager;
import unnamed.DateFormatter;
import unnamed.DbMsgManager;
import unnamed.RecyclerViewHelper;
import unnamed.ToastUtil;

/**
 * 系统号的消息列表（extra uid 系统号，name 名称）：先显示本地消息，再从服务器同步；
 * 进入即清零未读。点一条有跳转的消息按它的 jump 打开。
 */
public class SysMsgActivity extends MyActivity {

    public long uid;
    public String name;
    public RecyclerView recyclerView;
    public SysMsgAdapter adapter;

    @Override
    public boolean checkIntent(Intent intent) {
        // A missing extra reads as 0, the same as an explicit 0, and both end the activity with a
        // toast.
        uid = intent.getLongExtra("uid", 0);
        name = intent.getStringExtra("name");
        if (uid == 0) {
            ToastUtil.show("uid不存在");
            finish();
            return false;
        }
        return true;
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivityWithLayout(R.layout.activity_sys_msg);
    }

    @Override
    public void onInitViews() {
        showTitle(TextUtils.isEmpty(name) ? "系统消息" : name);
        recyclerView = findViewById(R.id.recycler_view);
        RecyclerViewHelper.init(recyclerView, true);
        adapter = new SysMsgAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onInitData() {
        showMessages();
        // The sync result is cast to Boolean, and only true triggers a second read of the local
        // store. On false, the rows already shown stay as they are.
        new BaseLoader(self, false) {
            @Override
            public Object loadData() {
                return ConversationManager.getInstance().syncSystemMessages(uid);
            }

            @Override
            public void loadOK(View v, Object o) {
                if ((Boolean) o) {
                    showMessages();
                }
            }
        };
        new BaseLoader(self, false) {
            @Override
            public Object loadData() {
                return ConversationManager.getInstance().updateRecordFlag(uid, false);
            }

            // clearUnreadNum runs in loadOK, so the unread counter is cleared only after the
            // updateRecordFlag loader has finished.
            @Override
            public void loadOK(View v, Object o) {
                ConversationManager.getInstance().clearUnreadNum(uid);
            }
        };
    }

    public final void showMessages() {
        // Reads the whole list for uid on every call, so it works both for the first render and
        // for the re-render after a sync.
        List<SysMsg> list = DbMsgManager.getSysMsgs(uid);
        adapter.loadData(list);
        if (list.isEmpty()) {
            showEmptyHint(null, 0, "暂无消息");
        } else {
            closeLoading(null);
            // Jumps to position size - 1, so the list opens at its end; three messages scroll to
            // index 2.
            recyclerView.scrollToPosition(list.size() - 1);
        }
    }

    public static class SysMsgAdapter extends RecyclerViewAdapter<SysMsg> {

        public SysMsgAdapter(SysMsgActivity activity) {
            super(activity);
        }

        @Override
        public int getItemViewLayoutId(int position, SysMsg item) {
            return R.layout.item_sys_msg;
        }

        @Override
        public void convert(RecyclerViewHolder holder, final SysMsg item, int position) {
            JSONObject data;
            try {
                // A malformed or absent data string falls back to an empty object. Every optString
                // below then returns "", so the row hides its title, image and tail instead of
                // failing.
                data = new JSONObject(item.getDataStr());
            } catch (Exception e) {
                data = new JSONObject();
            }
            final JSONObject json = data;
            holder.setText(R.id.tv_time, DateFormatter.formatTime(item.tms, System.currentTimeMillis()));
            holder.setText(R.id.tv_title, json.optString("title"));
            // Title, image and tail each collapse with GONE when their value is empty, so a
            // message with only content shows just the time and content.
            holder.setVisibility(R.id.tv_title, TextUtils.isEmpty(json.optString("title")) ? View.GONE : View.VISIBLE);
            holder.setText(R.id.tv_content, json.optString("content"));
            String image = json.optString("image_url");
            holder.setVisibility(R.id.iv_pic, TextUtils.isEmpty(image) ? View.GONE : View.VISIBLE);
            holder.setImageUrl(R.id.iv_pic, image);
            holder.setText(R.id.tv_tail, json.optString("tail"));
            holder.setVisibility(R.id.tv_tail, TextUtils.isEmpty(json.optString("tail")) ? View.GONE : View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows without a jump key ignore taps. Otherwise MsgJumpBean is built from the
                    // whole JSON and opened with the adapter's activity.
                    if (json.has("jump")) {
                        new MsgJumpBean(json).jump(activity);
                    }
                }
            });
        }
    }
}
