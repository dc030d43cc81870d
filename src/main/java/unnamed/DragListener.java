/*
 * Callback for a dragged view, given the view and its x and y translation values.
 */
package unnamed;

import android.view.View;

public interface DragListener {
    void onViewMoved(View view, float transX, float transY);
}
