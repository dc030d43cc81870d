/*
 * Runnable for a non-author unfollow; when run, it clears the contact's followed flag and redraws
 * so the follow button shows again.
 */
package unnamed;

public class UnfollowDoneTask implements Runnable {

	public final UnfollowConfirmListener confirmListener;

	public UnfollowDoneTask(UnfollowConfirmListener confirmListener) {
		this.confirmListener = confirmListener;
	}

	@Override
	public void run() {
		confirmListener.clickListener.contact.isFollowed = false;
		confirmListener.clickListener.adapter.notifyDataSetChanged();
	}
}
