/*
 * Delivers a LoadRunnable's result on the UI thread: onResult for a non-null result or onEmpty for
 * null, then onLoaded, and finally stops the refresh or load-more indicator of the list view
 * passed as ui.
 */
package unnamed;

import com.qk.lib.common.view.rv.XRecyclerView;
import com.qk.lib.common.view.xlv.XListView;

public class UiRunnable implements Runnable {
    public final LoadRunnable er;
    public final Object result;

    public UiRunnable(LoadRunnable loadRunnable, Object finalResult) {
        er = loadRunnable;
        result = finalResult;
    }

    public void run() {
        boolean has = result != null ? true : false;

        // When DebugConfig.debug is set, callback exceptions propagate and skip the rest of this
        // method, including the indicator reset; otherwise each callback is guarded separately, so
        // onLoaded still runs after onResult or onEmpty throws.
        if (DebugConfig.debug) {
            if (has) {
                er.task.onResult(result);
            } else {
                er.task.onEmpty();
            }
            er.task.onLoaded(result);
        } else {
            try {
                if (has) {
                    er.task.onResult(result);
                } else {
                    er.task.onEmpty();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                er.task.onLoaded(result);
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.error(AsyncLoadTask.getTag(), e.toString());
            }
        }

        // Stops the list indicator even if callbacks failed. cacheFind selects refreshComplete
        // over loadMoreComplete, and stopRefresh over stopLoadMore for XListView.
        try {
            if (er.ui instanceof XRecyclerView) {
                if (er.cacheFind) {
                    ((XRecyclerView) er.ui).refreshComplete();
                } else {
                    ((XRecyclerView) er.ui).loadMoreComplete();
                }
            } else if (er.ui instanceof XListView) {
                if (er.cacheFind) {
                    ((XListView) er.ui).stopRefresh();
                } else {
                    ((XListView) er.ui).stopLoadMore();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.error(AsyncLoadTask.getTag(), e.toString());
        }
    }
}
