/*
 * Binds a list of contacts to list rows showing avatar, verification icon, name, note and a badge,
 * and a tap on a row opens that contact's profile. Rows are recycled through a ViewHolder kept in
 * the view's tag, so findViewById runs only when a new row is inflated. The list set by
 * setContacts is read on every count, item and bind call.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qk.flag.R;
import com.qk.flag.main.activity.MyActivity;
import com.qk.flag.module.contact.ContactBean;

import java.util.List;

public class ContactListAdapter extends BaseListAdapter {

    /**
     * setContacts stores the caller's own list, so later changes to it show up in getCount and
     * getView. Null is allowed and counts as empty.
     */
    public List<ContactBean> contacts;

    public ContactListAdapter(MyActivity activity) { this.activity = activity; }

    public void setContacts(List<ContactBean> contacts){ this.contacts = contacts; }

    @Override
    public int getCount() {
        if(contacts != null){
            return contacts.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if(contacts != null){
            return contacts.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(activity).inflate(R.layout.contact_item_n, parent, false);
            holder = new ViewHolder();
            holder.avatarView = convertView.findViewById(R.id.contact_portrait);
            holder.verifyIconView = convertView.findViewById(R.id.contact_status);
            holder.nameView = convertView.findViewById(R.id.contact_name);
            holder.noteView = convertView.findViewById(R.id.contact_sign);
            holder.dividerView = convertView.findViewById(R.id.dividerline);
            holder.vipBadgeView = convertView.findViewById(R.id.contact_card);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // This needs no null check only because getView is called for positions below getCount,
        // which is 0 while contacts is null.
        final ContactBean contact = contacts.get(position);
        ImageLoader.loadAvatar(holder.avatarView, contact.head, contact.gender);
        ImageLoader.loadImage(holder.verifyIconView, contact.verifyIcon);
        holder.nameView.setText(contact.name);
        FansClubBadgeBinder.bind(contact.svipType, contact.vipType, holder.vipBadgeView);
        holder.noteView.setText(contact.note);
        // With five contacts, position 4 gets GONE and positions 0 to 3 get VISIBLE. Both states
        // are set because a recycled row may carry either one.
        holder.dividerView.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
        // A new listener replaces the one a recycled row held, so a tap always opens the contact
        // currently shown.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.openProfileWithName(contact.uid, contact.name);
            }
        });
        return convertView;
    }

    public static class ViewHolder {
        public SimpleDraweeView avatarView;
        public SimpleDraweeView verifyIconView;
        public TextView nameView;
        public TextView noteView;
        public View dividerView;
        public View vipBadgeView;
    }
}
