/*
 * Forwards DelayedClickListener's onSingleClick to the abstract onViewClick, so subclasses
 * implement only onViewClick.
 */
package unnamed;

import android.view.View;

/**
 * DelayedClickListener for the callers that implement onViewClick.
 */
public abstract class OnViewClickListener extends DelayedClickListener {

    @Override
    public void onSingleClick(View v) {
        onViewClick(v);
    }

    public abstract void onViewClick(View v);
}
