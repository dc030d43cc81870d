/*
 * List adapter showing one row of text per string, with the row at selectedPosition marked
 * selected; setSelectedPosition redraws the list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qk.flag.R;
import com.qk.flag.main.activity.MyActivity;

import java.util.List;

public class SelectableTextAdapter extends BaseListAdapter {
   public List<String> items;
   /**
    * Defaults to 0, so the first row shows as selected until another position is set.
    */
   public int selectedPosition;

   public SelectableTextAdapter(MyActivity activity) {
      this.activity = activity;
   }

   /**
    * Does not notify the list; the new items appear on the next redraw, such as one from
    * setSelectedPosition.
    */
   public void setItems(List<String> items) {
      this.items = items;
   }

   public void setSelectedPosition(int position) {
      this.selectedPosition = position;
      this.notifyDataSetChanged();
   }

   @Override
   public int getCount() {
      return this.items != null ? this.items.size() : 0;
   }

   @Override
   public Object getItem(int position) {
      return this.items != null ? this.items.get(position) : null;
   }

   @Override
   public long getItemId(int position) {
      return (long)position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder holder;
      // Rows are recycled with their ViewHolder kept as the view tag, so only new views are
      // inflated and searched.
      if (convertView == null) {
         convertView = LayoutInflater.from(this.activity).inflate(2131493142, parent, false);
         holder = new ViewHolder();
         holder.titleView = (TextView)convertView.findViewById(R.id.tv_action);
         convertView.setTag(holder);
      } else {
         holder = (ViewHolder)convertView.getTag();
      }

      holder.titleView.setText(this.items.get(position));
      // Both states are set because a recycled row may still be marked from its earlier position.
      if (this.selectedPosition == position) {
         holder.titleView.setSelected(true);
      } else {
         holder.titleView.setSelected(false);
      }

      return convertView;
   }

   public static class ViewHolder {
      public TextView titleView;

      public ViewHolder() {
      }
   }
}
