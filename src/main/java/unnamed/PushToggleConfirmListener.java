/*
 * Confirm action of the close-push prompt: toggles the live-start reminder for the contact held by
 * the PushToggleListener that opened it.
 */
package unnamed;

import android.view.View;

public class PushToggleConfirmListener implements View.OnClickListener {

    public final PushToggleListener pushListener;

    public PushToggleConfirmListener(PushToggleListener pushListener) {
        this.pushListener = pushListener;
    }

    @Override
    public void onClick(View v) {
        pushListener.adapter.requestToggleLivePush(pushListener.contact);
    }
}
