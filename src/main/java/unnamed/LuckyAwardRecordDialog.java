/*
 * Dialog listing lucky-gift award records page by page from LiveRoomManager. loadFirstPage shows
 * the dialog and fetches page 1, switching between the list and the empty view; onLoadMore, called
 * by the list's loading listener, fetches the next page and appends it. Load-more stays enabled
 * only while page is below the manager's pages value read after each fetch.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qk.lib.common.base.BaseActivity;
import com.qk.lib.common.view.rv.XRecyclerView;
import com.qk.live.R;
import com.qk.live.room.luckydraw.LiveLuckyAwardRecordAdapter;

import java.util.List;

// 幸运礼物奖励记录弹窗
public class LuckyAwardRecordDialog extends BaseDialog implements XRecyclerView.LoadingListener {

    public TextView tipsView;
    public RelativeLayout noRecordView;
    public XRecyclerView recordList;
    public LiveLuckyAwardRecordAdapter adapter;

    /**
     * 1-based index of the most recently requested page, shared by both loaders.
     */
    public int page;

    public LuckyAwardRecordDialog(Activity activity, boolean roundCorner) {
        super(activity, roundCorner, R.layout.live_dialog_lucky_award_record);
        tipsView = findViewById(R.id.tv_tips);
        noRecordView = findViewById(R.id.v_no_record);
        recordList = findViewById(R.id.rv_award_record);
        adapter = new LiveLuckyAwardRecordAdapter(activity);
        recordList.setAdapter(adapter);
        RecyclerViewHelper.init(recordList, true);
        // Pull-to-refresh is disabled, which is why onRefresh does nothing.
        recordList.setPullRefreshEnabled(false);
        recordList.setLoadingListener(this);

        findViewById(R.id.v_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void loadFirstPage() {
        show();
        // Reset before the loader starts, so reopening the dialog restarts paging from the first
        // page.
        page = 1;
        new BaseLoader((BaseActivity)activity, false) {

            @Override
            public Object loadData() {
                return LiveRoomManager.getInstance().getLuckyAwardRecords(page);
            }

            @Override
            public void loadOK(View view, Object result) {
                List records = (List)result;
                int count = records.size();
                // An empty first page hides the list and shows the no-record view; the tips text
                // is visible in both cases.
                if (count <= 0) {
                    noRecordView.setVisibility(View.VISIBLE);
                    tipsView.setVisibility(View.VISIBLE);
                    recordList.setVisibility(View.GONE);
                } else {
                    recordList.setVisibility(View.VISIBLE);
                    tipsView.setVisibility(View.VISIBLE);
                    noRecordView.setVisibility(View.GONE);
                    adapter.loadData(records);
                }

                recordList.setLoadMoreEnabled(page < LiveRoomManager.getInstance().pages);
            }
        };
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so loadInBackground fetches the following page; after
        // page 1, for example, it requests page 2.
        page++;
        new AsyncLoadTask((BaseActivity)activity, recordList, true) {

            @Override
            public Object loadInBackground() {
                return LiveRoomManager.getInstance().getLuckyAwardRecords(page);
            }

            @Override
            public void onResult(Object value) {
                List level = (List)value;
                adapter.addData(level);
                recordList.setLoadMoreEnabled(page < LiveRoomManager.getInstance().pages);
            }

        };
    }
}
