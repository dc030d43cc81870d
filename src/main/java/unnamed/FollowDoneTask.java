/*
 * Runnable for a follow request; when run, it marks the contact followed and redraws the list so
 * the buttons swap.
 */
package unnamed;

public class FollowDoneTask implements Runnable {

    public final FollowClickListener clickListener;

    public FollowDoneTask(FollowClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        clickListener.contact.isFollowed = true;
        clickListener.adapter.notifyDataSetChanged();
    }

}
