/*
 * Adapter for one page of an icon grid. It shows dataCount icons taken from an EmojiPopup,
 * followed by a fixed delete cell at the end. offsetIndex turns page-local positions into indices
 * in the source.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.qk.flag.R;

public class OptionAdapter extends BaseAdapter {
    public EmojiPopup source;
    public LayoutInflater inflater;
    public int columns;
    public int dataCount;

    public OptionAdapter(Context context, EmojiPopup source, int columns, int dataCount) {
        this.source = source;
        this.inflater = LayoutInflater.from(context);

        this.columns = columns;
        this.dataCount = dataCount;
    }

    /**
     * Maps a page position to the source index as index + columns * dataCount. With columns 2 and
     * dataCount 20, position 3 maps to 43.
     */
    public final int offsetIndex(int index) {
        return index + columns * dataCount;
    }

    @Override
    public int getCount() {
        // The one extra slot is the delete cell, at position dataCount.
        return dataCount + 1;
    }

    @Override
    public Object getItem(int i) {
        // Returns null when the source has an empty label at the mapped index. For the delete
        // cell, count holds a drawable resource id.
        CountLabel countLabel;
        if (i == dataCount) {
            countLabel = new CountLabel();
            countLabel.label = "删除";
            countLabel.count = R.drawable.emoji_del;
        } else {
            String label = source.getLabel(offsetIndex(i));
            if (!TextUtils.isEmpty(label)) {
                countLabel = new CountLabel();
                countLabel.label = label;
                countLabel.count = source.getIcon(offsetIndex(i));
            } else {
                countLabel = null;
            }
        }
        return countLabel;
    }

    @Override
    public long getItemId(int i) {
        return offsetIndex(i);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        int icon;
        if (i == dataCount) {
            icon = R.drawable.emoji_del;
        } else {
            icon = source.getIcon(offsetIndex(i));
        }
        OptionViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_popup_option, parent, false);
            holder = new OptionViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            convertView.setTag(holder);
        } else {
            holder = (OptionViewHolder) convertView.getTag();
        }
        // Only a positive resource id is applied; otherwise the image view keeps whatever it
        // showed before.
        if (icon > 0) {
            holder.icon.setImageResource(icon);
        }
        return convertView;
    }

    public class OptionViewHolder {
        public ImageView icon;
    }
}
