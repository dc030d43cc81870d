/*
 * Click handler for a row's follow button: asks the adapter to follow the bound contact, passing
 * FollowDoneTask to mark it followed and redraw.
 */
package unnamed;

import android.view.View;

import com.qk.flag.module.contact.ContactBean;

public class FollowClickListener implements View.OnClickListener {

    public final ContactListAdapter2 adapter;
    public final ContactBean contact;

    public FollowClickListener(ContactListAdapter2 adapter, ContactBean contact) {
        this.adapter = adapter;
        this.contact = contact;
    }

    @Override
    public void onClick(View v) {
        adapter.requestFollow(true, contact.uid, new FollowDoneTask(this));
    }

}
