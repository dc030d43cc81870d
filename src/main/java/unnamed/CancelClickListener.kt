/*
 * Cancels the dialog when clicked, except for types 2, 3, 4 and 6, which leave it open.
 */
package unnamed

import android.view.View

/**
 * 点击监听器
 */
class CancelClickListener(val type: Int
                          , val dialog: BaseDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (2 == type
            || 3 == type
            || 6 == type
            || 4 == type) {
            // not cancel
        } else {
            dialog.cancel()
        }
    }
}
