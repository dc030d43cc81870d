/*
 * Loader that starts loading as soon as it is constructed. It fetches the device info for uid
 * through the live room manager and, once that is loaded, shows it in a dialog titled with name
 * and uid.
 */
package unnamed;

import android.view.View;

import com.qk.lib.common.base.BaseActivity;

/**
 * 管理员查询用户：读取用户的设备信息并弹窗显示
 */
public class UserInfoQueryTask extends BaseLoader {
    public final LiveRoomManager manager;
    public final BaseActivity activity;
    public final long uid;
    public final String name;

    /**
     * host drives the loading while activity hosts the result dialog; they may be the same screen.
     */
    public UserInfoQueryTask(LiveRoomManager manager, BaseActivity host, String msg, boolean hasDialog, long uid, String name, BaseActivity activity) {
        super();
        this.manager = manager;
        this.activity = activity;
        this.uid = uid;
        this.name = name;
        // 字段赋值后才开始加载，loadData 要用到 uid
        loading(host, 0, true, null, msg, hasDialog, null);
    }

    @Override
    public Object loadData() {
        return manager.getUserDeviceInfo(uid);
    }

    @Override
    public void loadOK(View view, Object data) {
        // The title joins name and uid; for example, "Amy" and 1001 give "Amy（1001）".
        new PromptDialog(activity, true, name + "（" + uid + "）", data, "知道了").show();
    }
}
