/*
 * Unfollows the room of a confirmed row in the background, with a loading title shown. When the
 * call returns true, the row is removed from the adapter.
 */
package com.qk.flag.module.home;

import android.view.View;

import com.qk.lib.common.base.BaseActivity;

import unnamed.BaseLoader;
import unnamed.LiveRoomManager;

//取消关注
public class UnfollowTask extends BaseLoader {

    public final UnfollowConfirmListener confirmListener;

    public UnfollowTask(UnfollowConfirmListener confirmListener, BaseActivity activity, String loadingTitle) {
        this.confirmListener = confirmListener;
        // 字段赋值后才开始加载，loadData 要用到它们
        loading(activity, 0, true, null, loadingTitle, true, null);
    }

    @Override
    public Object loadData() {
        // loadOK casts this result to Boolean, so updateRoomAdmin's return value must stay a
        // Boolean.
        return LiveRoomManager.getInstance().updateRoomAdmin(confirmListener.listener.item.roomId, 2);
    }

    @Override
    public void loadOK(View view, Object result) {
        Boolean unfollowOK = (Boolean) result;
        if (unfollowOK) {
            // Only a true result removes the row; on false the list is left as it was.
            confirmListener.listener.adapter.removeItem(confirmListener.listener.item);
        }
    }
}
