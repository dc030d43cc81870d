/*
 * Abstract list adapter base holding a host activity and the concrete subclass's simple name.
 */
package unnamed;

import android.widget.BaseAdapter;

import com.qk.lib.common.base.BaseActivity;

public abstract class BaseListAdapter extends BaseAdapter {

    public BaseActivity activity;
    public final String simpleName = getClass().getSimpleName();

}
