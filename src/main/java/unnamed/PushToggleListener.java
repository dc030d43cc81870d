/*
 * Handles taps on a row's push icon. Turning reminders off needs confirmation in a PromptDialog
 * whose confirm button runs PushToggleConfirmListener; turning them back on toggles at once
 * through the adapter.
 */
package unnamed;

import android.view.View;

import com.qk.flag.module.contact.ContactBean;

public class PushToggleListener implements View.OnClickListener {

    public final ContactListAdapter2 adapter;
    public final ContactBean contact;

    public PushToggleListener(ContactListAdapter2 adapter, ContactBean contact) {
        this.adapter = adapter;
        this.contact = contact;
    }

    @Override
    public void onClick(final View v) {
        // closeLivePush false means reminders are on, so this tap would switch them off.
        if (!contact.closeLivePush) {
            new PromptDialog(adapter.activity, true,
                    "推送",
                    "关闭推送你将收不到主播的开播消息哦～",
                    "我点错了", "忍痛关闭",
                    new PushToggleConfirmListener(this), true)
                    .show();
        } else {
            adapter.requestToggleLivePush(contact);
        }
    }

}
