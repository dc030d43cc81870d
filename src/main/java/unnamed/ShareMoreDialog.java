/*
 * Builds a share sheet that is pinned to the bottom and spans the full width. Four platform
 * buttons each dismiss the sheet and then call share with their source code. An optional
 * horizontal row below them lists items the caller supplies. share wraps the caller's callback so
 * that callback always receives the source of the button that was tapped, then routes sources 1
 * and 2 to SourceMapper.shareWebPage, 3 to shareWebPageWithTag and 4 to shareWebPageToZone.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qk.flag.R;
import com.qk.flag.view.dialog.ShareMoreBean;
import com.qk.lib.common.base.BaseActivity;
import com.qk.lib.common.bean.ShareBean;
import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewAdapter;
import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewHolder;

import java.util.List;

/**
 * 分享面板：微信好友、朋友圈、QQ、QQ 空间，下面一行是调用方给的更多操作（adapter，没有时为 null）。
 * 分享结果回到 callback：source 1 微信好友、2 朋友圈、3 QQ、4 QQ 空间
 */
public class ShareMoreDialog extends BaseDialog {

    /**
     * Set only when the constructor receives a non-empty list; otherwise it stays null and the row
     * is hidden.
     */
    public RecyclerViewAdapter<ShareMoreBean> adapter;
    public final BaseActivity baseActivity;
    public final ShareBean shareBean;
    public final long shareUid;
    public final ShareCallback2 callback;

    public ShareMoreDialog(BaseActivity activity, boolean cancel, List<ShareMoreBean> datas, ShareBean shareBean,
                           long shareUid, ShareCallback2 callback, int shareType, String from) {
        super(activity, cancel, R.layout.dialog_share_more);
        this.baseActivity = activity;
        this.shareBean = shareBean;
        this.shareUid = shareUid;
        this.callback = callback;
        // Pins the sheet to the bottom edge and stretches it to the screen width; its height
        // follows the content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // These source codes are the values reported through callback, so changing one changes
        // what callers receive.
        setPlatform(R.id.v_wechat_friend, 1);
        setPlatform(R.id.v_wechat_circle, 2);
        setPlatform(R.id.v_qq_friend, 3);
        setPlatform(R.id.v_qq_zone, 4);
        findViewById(R.id.v_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        RecyclerView moreList = findViewById(R.id.rv_share_more);
        // A null or empty list hides the row entirely and leaves adapter null.
        if (datas != null && !datas.isEmpty()) {
            moreList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            adapter = new RecyclerViewAdapter<ShareMoreBean>(activity) {
                @Override
                public int getItemViewLayoutId(int position, ShareMoreBean item) {
                    return R.layout.item_share_more;
                }

                @Override
                public void convert(RecyclerViewHolder holder, ShareMoreBean item, int position) {
                    ((ImageView) holder.getView(R.id.iv_icon)).setImageResource(item.icon);
                    ((TextView) holder.getView(R.id.tv_name)).setText(item.name);
                }
            };
            adapter.loadData(datas);
            moreList.setAdapter(adapter);
        } else {
            moreList.setVisibility(View.GONE);
        }
    }

    public final void setPlatform(int viewId, final int source) {
        findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before sharing starts, so it is already gone when the
                // platform app opens or its result comes back.
                cancel();
                share(source);
            }
        });
    }

    public void share(final int source) {
        // Without share content nothing is sent and callback is never called.
        if (shareBean == null) {
            return;
        }
        // The handler's platform argument is dropped and the tapped source is reported instead.
        // For example, tapping the moments button yields onShareResult(2, msg) whatever platform
        // the handler passes.
        ShareCallback2 result = new ShareCallback2() {
            @Override
            public void onShareResult(int platform, int msg) {
                if (callback != null) {
                    callback.onShareResult(source, msg);
                }
            }
        };
        // A source outside 1 to 4 matches no case, so nothing is shared and no result is reported.
        switch (source) {
            case 1:
            case 2:
                // Friend and moments share one call: source == 2 sets the timeline flag, so 1
                // sends to a friend and 2 posts to moments.
                SourceMapper.shareWebPage(baseActivity, shareUid, result, shareBean.web_url, shareBean.title,
                        shareBean.content, shareBean.image_url, source == 2);
                break;
            case 3:
                SourceMapper.shareWebPageWithTag(baseActivity, shareUid, result, shareBean.web_url, shareBean.title,
                        shareBean.content, shareBean.image_url, "");
                break;
            case 4:
                SourceMapper.shareWebPageToZone(baseActivity, shareUid, result, shareBean.web_url, shareBean.title,
                        shareBean.content, shareBean.image_url, "");
                break;
        }
    }
}
