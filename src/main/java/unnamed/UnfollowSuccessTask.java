/*
 * Runnable for unfollowing an author; when run, it clears the followed flag of the contact reached
 * through the confirm and click listeners, then redraws the adapter's rows.
 */
package unnamed;

public class UnfollowSuccessTask implements Runnable {

    public final AuthorUnfollowConfirmListener confirmListener;

    public UnfollowSuccessTask(AuthorUnfollowConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void run() {
        confirmListener.clickListener.contact.isFollowed = false;
        confirmListener.clickListener.adapter.notifyDataSetChanged();
    }

}
