/*
 * Stateless click listener object whose onClick ignores every click.
 */
package unnamed

import android.view.View

/**
 * 占位监听器
 */
object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        /*no op*/
    }
}
