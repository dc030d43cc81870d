/*
 * Shared click listener object that takes no action on any click.
 */
package unnamed

import android.view.View

/**
 * 占位的点击
 */
object NoOpViewClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        /*no op*/
    }
}
