/*
 * Backs the call-seat user list in one of two modes, applicants or users already seated, and keeps
 * an empty-state view in step with it. Every data change goes through notifyDataSetChanged, which
 * also toggles noView. The host sees an action button on each row. Tapping it sends a seat update
 * on a background thread, and once the update reports success that user is removed on the UI
 * thread.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qk.lib.common.base.BaseList;
import com.qk.live.R;
import com.qk.live.bean.LiveUserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 连麦列表：申请中的用户（主播可以同意）或麦上的用户（主播可以让他下麦）；列表为空时显示 noView
 */
public class CallListAdapter extends BaseAdapter {
    public final Activity activity;
    public final View noView;
    public final List<LiveUserBean> users = new ArrayList<>();
    public boolean isHost;
    /**
     * true 为申请列表，false 为麦上列表
     */
    public boolean applying = true;

    public CallListAdapter(Activity activity, View noView, BaseList<LiveUserBean> list, boolean isHost) {
        this.activity = activity;
        // noView is assigned before setData because setData ends in notifyDataSetChanged, which
        // reads noView.
        this.noView = noView;
        this.isHost = isHost;
        setData(list, isHost);
    }

    public void setData(BaseList<LiveUserBean> list, boolean isHost) {
        this.isHost = isHost;
        // Replacing the data always switches back to applicant mode.
        setUsers(list, true);
    }

    public void setUsers(List<LiveUserBean> list, boolean applying) {
        this.applying = applying;
        users.clear();
        if (list != null) {
            users.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void updateData(BaseList<LiveUserBean> list) {
        // A null list is ignored, so the current rows and mode stay as they were.
        if (list != null) {
            setUsers(list, applying);
        }
    }

    public void addUser(LiveUserBean user) {
        users.add(user);
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (noView != null) {
            // An empty list shows noView; any row hides it.
            noView.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public LiveUserBean getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.live_item_call_user, parent, false);
        }
        final LiveUserBean user = users.get(position);
        ImageLoader.loadAvatar((ImageView) convertView.findViewById(R.id.iv_head), user.head);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(user.name);
        TextView action = convertView.findViewById(R.id.tv_action);
        action.setVisibility(isHost ? View.VISIBLE : View.GONE);
        action.setText(applying ? "同意" : "下麦");
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1 is sent to accept an application and 2 to take a seated user off. The mode is
                // read when the button is tapped, not when the row was bound.
                final int opt = applying ? 1 : 2;
                ThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (LiveRoomManager.getInstance().updateSeat(user.uid, opt, null, 0)) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Removal is by object, not by position, so it still works if
                                    // rows moved while the request ran.
                                    users.remove(user);
                                    notifyDataSetChanged();
                                }
                            });
                        }
                    }
                });
            }
        });
        return convertView;
    }
}
