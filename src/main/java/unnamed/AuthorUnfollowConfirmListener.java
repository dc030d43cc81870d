/*
 * Confirm action of the author-unfollow prompt: asks the adapter to unfollow the contact held by
 * the opening UnfollowClickListener, passing UnfollowSuccessTask to mark it unfollowed.
 */
package unnamed;

import android.view.View;

public class AuthorUnfollowConfirmListener implements View.OnClickListener {

    public final UnfollowClickListener clickListener;

    public AuthorUnfollowConfirmListener(UnfollowClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        clickListener.adapter.requestFollow(false,
                clickListener.contact.uid,
                new UnfollowSuccessTask(this));
    }

}
