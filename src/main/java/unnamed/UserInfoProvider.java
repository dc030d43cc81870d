/*
 * Contract for current-user queries (uid, VIP state, visitor mode) and for binding a click action
 * to a view.
 */
package unnamed;

import android.view.View;

import com.qk.lib.common.base.BaseActivity;

public interface UserInfoProvider {
   boolean isVisitorMode();

   void bindClickAction(BaseActivity activity, View view, String text, View.OnClickListener listener);

   long getUid();

   boolean isVip();
}
