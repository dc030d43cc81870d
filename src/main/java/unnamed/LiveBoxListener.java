/*
 * Delivers all results of one bag opening in a single call.
 */
package unnamed;

import com.qk.lib.common.base.BaseList;
import com.qk.live.room.box.LiveBoxResultBean;

/**
 * 开福袋的结果
 */
public interface LiveBoxListener {
    void onBoxResult(BaseList<LiveBoxResultBean> result);
}
