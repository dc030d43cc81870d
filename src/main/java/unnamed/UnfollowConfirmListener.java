/*
 * Confirm action of the non-author unfollow prompt: asks the adapter to unfollow the contact,
 * passing UnfollowDoneTask to mark it unfollowed.
 */
package unnamed;

import android.view.View;

public class UnfollowConfirmListener implements View.OnClickListener {

	public final UnfollowClickListener clickListener;

	public UnfollowConfirmListener(UnfollowClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(View v) {
		clickListener.adapter.requestFollow(false,
				clickListener.contact.uid,
				new UnfollowDoneTask(this));
	}

}
