/*
 * Adapter that shows SVIP center items as cells with a title and an icon loaded through
 * ImageLoader. setItems replaces the list and refreshes the views; getCount and getItem treat a
 * null list as empty. Each cell is inflated once, sized to a quarter of the screen width minus
 * 10dp, and reused through a ViewHolder stored in its tag.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qk.flag.R;
import com.qk.flag.main.activity.MyActivity;
import com.qk.flag.module.pay.SvipCenterInfo;

import java.util.List;

public class SvipCenterAdapter extends BaseListAdapter {

    public int itemWidth;
    public List<SvipCenterInfo.Item> items;

    /**
     * Computes the cell width once. Example: on a 1080px screen where 10dp is 30px, integer
     * division gives (1080 - 30) / 4 = 262px.
     */
    public SvipCenterAdapter(MyActivity activity) {
        this.activity = activity;
        // four items per row
        itemWidth = (DensityUtil.screenWidth - DensityUtil.dp2px(10.0F)) / 4;
    }

    public void setItems(List<SvipCenterInfo.Item> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return items != null ? items.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only newly inflated views are sized and have their children looked up; recycled views
        // reuse the holder stored in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_layout_svip_center, parent, false);
            holder = new ViewHolder();
            convertView.findViewById(R.id.v_root).getLayoutParams().width = itemWidth;
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.icon = (SimpleDraweeView) convertView.findViewById(R.id.sdv_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reads items directly, relying on getCount having reported a non-empty list.
        holder.title.setText(items.get(i).title);
        ImageLoader.loadImage(holder.icon, items.get(i).icon);
        return convertView;
    }

    /**
     * Caches the title and icon views of one inflated cell, so findViewById runs once per cell.
     */
    public static class ViewHolder {
        public TextView title;
        public SimpleDraweeView icon;
    }
}
