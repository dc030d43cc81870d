package unnamed;

import com.qk.lib.common.base.BaseActivity;

/**
 * Single-method callback that receives the activity that triggered it.
 */
public interface ActionListener {

    /**
     * 执行动作
     *
     * @param activity 来源Activity
     */
    void onAction(BaseActivity activity);
}
