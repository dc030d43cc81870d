/*
 * Declares, without any implementation here, the operations for full-screen state, entering a live
 * room, building user and confirm dialogs, mapping a live entry code and handling a JSON result,
 * most of them keyed on login state.
 */
package unnamed;

import com.qk.lib.common.base.BaseActivity;
import com.qk.lib.common.base.BaseDialogFragment;

import org.json.JSONObject;

public interface ShareDialogProvider {

    boolean isFullScreen();

    boolean enterLiveRoom(long live_uid, int mode, int source, String stateSource, int id, long pf);

    BaseDialogFragment createUserDialog(BaseActivity activity, long live_uid, String nick, String url);

    int getLiveEnterCode(long live_uid, boolean isLogin, int status);

    boolean handleJsonResult(JSONObject jsonObject, boolean isLogin);

    BaseDialogFragment createConfirmDialog(BaseActivity activity, boolean isLogin);

    boolean isLoginRequired();
}
