package unnamed;

import android.view.View;

import com.qk.flag.module.contact.ContactBean;

/*
 * Asks for confirmation before unfollowing a contact. Authors get their
 * own prompt and are handled by AuthorUnfollowConfirmListener, everyone
 * else by UnfollowConfirmListener.
 */

public class UnfollowClickListener implements View.OnClickListener {

	public final ContactListAdapter2 adapter;
	public final ContactBean contact;

	public UnfollowClickListener(ContactListAdapter2 adapter, ContactBean contact) {
		this.adapter = adapter;
		this.contact = contact;
	}

	@Override
	public void onClick(View v) {
		// The two prompts differ only in text and confirm listener. Either confirm path calls
		// requestFollow(false) and then marks the contact unfollowed.
		if (contact.isAuthor) {
			new PromptDialog(adapter.activity, true, "关注",
					"取消关注，你将不能在列表中看到主播的开播状态了哦～",
					"我点错了", "忍痛取消",
					new AuthorUnfollowConfirmListener(this), true).show();
		} else {
			new PromptDialog(adapter.activity, true, "关注",
					"取消关注，你将收不到TA的动态了哦～",
					"我点错了", "忍痛取消",
					new UnfollowConfirmListener(this), true).show();
		}
	}
}
