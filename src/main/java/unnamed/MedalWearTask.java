/*
 * Performs the medal action for MedalClickListener. loadData sends the medal id and the captured
 * state to FansManager. loadOK treats the result as a Boolean, and when it is true it closes the
 * dialog and reports success.
 */
package unnamed;

import android.view.View;

import com.qk.lib.common.base.BaseActivity;

public class MedalWearTask extends BaseLoader {
    public final MedalClickListener clickListener;

    public MedalWearTask(MedalClickListener clickListener, BaseActivity activity) {
        this.clickListener = clickListener;
        // 字段赋值后才开始加载，loadData 要用到它们
        loading(activity, 0, true, null, null, true, null);
    }

    @Override
    public Object loadData() {
        return FansManager.getInstance().updateOpenState(clickListener.info.id, clickListener.state);
    }

    @Override
    public void loadOK(View view, Object data) {
        // A false result leaves the dialog open and the callback uncalled. The toast appears only
        // for a medal whose state is 2.
        if ((Boolean) data) {
            if (clickListener.info.state == 2) {
                ToastUtil.show("勋章已佩戴");
            }
            clickListener.dialog.dismiss();
            if (clickListener.callback != null) {
                clickListener.callback.onResult(true);
            }
        }
    }
}
