/*
 * List adapter for records of viewed anchors. setData swaps the backing list and refreshes, and
 * getView binds the avatar, name, formatted time and a live marker for each row. A click opens the
 * live room when the record is live and otherwise opens the anchor's profile.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qk.flag.R;
import com.qk.flag.main.activity.MyActivity;
import com.qk.flag.module.footprint.FootprintBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 足迹列表：看过的主播，正在直播的点进直播间，其余点进主页
 */
public class FootprintAdapter extends BaseListAdapter {

    public List<FootprintBean> data = new ArrayList<>();

    public FootprintAdapter(MyActivity activity) {
        this.activity = activity;
    }

    public void setData(List<FootprintBean> list) {
        // A null list becomes an empty one, so getCount and getView never dereference null.
        data = list == null ? new ArrayList<FootprintBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are inflated once and then recycled, so every field below must be reset on each
            // bind.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_footprint_live, parent, false);
        }
        final FootprintBean bean = data.get(position);
        ImageLoader.loadAvatar((ImageView) convertView.findViewById(R.id.iv_head), bean.anchor_head);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.anchor_name);
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(DateFormatter.format(bean.tms));
        convertView.findViewById(R.id.iv_live).setVisibility(bean.is_live ? View.VISIBLE : View.GONE);
        // A new listener is set on every bind so it captures this row's bean, not the bean a
        // recycled view showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.is_live) {
                    ClickActionHandler.openLiveRoom(activity, bean.anchor_uid, "0");
                } else {
                    RouteNavigator.openProfileWithName(bean.anchor_uid, bean.anchor_name);
                }
            }
        });
        return convertView;
    }
}
