/*
 * Binds a list of AchvInfo entries into grid cells, each showing a name, an image loaded from
 * picUrl and a state badge. setItems replaces the whole list and calls notifyDataSetChanged to
 * redraw. getView reuses recycled cells through a view holder stored in the cell's tag. The
 * activity field it assigns in the constructor is what getView inflates with.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qk.flag.R;
import com.qk.flag.main.activity.MyActivity;
import com.qk.flag.module.profile.AchvInfo;

import java.util.List;

public class AchvAdapter extends BaseListAdapter {

    public List<AchvInfo> items;

    public AchvAdapter(MyActivity activity) {
        super();
        this.activity = activity;
    }

    public void setItems(List<AchvInfo> achvInfos) {
        this.items = achvInfos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the grid shows nothing until setItems has run.
        return null != items ? items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Only a null list is guarded; i must still be between 0 and size() - 1, or List.get
        // throws.
        return null != items ? items.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AchvViewHolder holder;
        // Inflation and the findViewById lookups happen only for a fresh cell. A recycled cell
        // gets its holder back from the tag instead.
        if (null == convertView) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_gridview_achv, parent, false);
            holder = new AchvViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.picView = (SimpleDraweeView) convertView.findViewById(R.id.iv_pic);
            holder.stateView = (TextView) convertView.findViewById(R.id.tv_state);
            convertView.setTag(holder);
        } else {
            holder = (AchvViewHolder) convertView.getTag();
        }

        // When the entry at this position is null, none of the cell's views are rebound.
        if (null != items && null != items.get(position)) {
            AchvInfo achvInfo = items.get(position);

            if (null != achvInfo) {
                holder.nameView.setText(achvInfo.name);

                ImageLoader.loadImage(holder.picView, achvInfo.picUrl);

                // State 1 and state 3 each set their own label text and background shape. Any
                // other state hides the badge with GONE, so it takes no space. This else branch
                // also matters for recycled cells that showed a badge before.
                if (achvInfo.state == 1) {
                    holder.stateView.setText("可领取");
                    holder.stateView.setBackgroundResource(R.drawable.shape_achieve);
                    holder.stateView.setVisibility(View.VISIBLE);
                } else if (achvInfo.state == 3) {
                    holder.stateView.setText("已佩戴");
                    holder.stateView.setBackgroundResource(R.drawable.shape_achieve_obtain);
                    holder.stateView.setVisibility(View.VISIBLE);
                } else {
                    holder.stateView.setVisibility(View.GONE);
                }
            }
        }

        return convertView;
    }

    public static class AchvViewHolder {
        public TextView nameView;
        public SimpleDraweeView picView;
        public TextView stateView;
    }

}
