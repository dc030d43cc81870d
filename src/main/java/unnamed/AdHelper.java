/*
 * Keeps a shared queue of ad WebBeans that a background fetch fills and the popup-showing page
 * drains one item at a time. After a successful reply, load replaces the whole queue under its
 * lock. checkAndShow polls under the same lock on the caller's thread, so each fetched ad is shown
 * at most once.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import com.qk.flag.R;
import com.qk.lib.common.base.BaseActivity;
import com.qk.lib.common.bean.WebBean;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告弹窗队列：check() 在后台拉取待弹的广告（活动弹窗接口里的 ad_list），
 * 首页弹窗链走到广告这一步时 checkAndShow 弹出队首的一个，点击按广告的跳转打开
 */
public class AdHelper {
    private static final String TAG = "AdHelper";
    /**
     * 待弹出的广告，check 填入，checkAndShow 取出
     */
    public static final LinkedList<WebBean> queue = new LinkedList<>();

    public final BaseActivity activity;

    public AdHelper(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * 后台拉取待弹出的广告
     */
    public static void check() {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                load();
            }
        });
    }

    public static void load() {
        String response = AccountApi.getActivePopup();
        // On a failed reply the queue is left as it was, so ads from an earlier load can still be
        // shown.
        if (!ResponseParser.isSuccess(response, false)) {
            return;
        }
        JSONArray list = HttpManager.parseData(response).optJSONArray("ad_list");
        synchronized (queue) {
            queue.clear();
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject json = list.optJSONObject(i);
                // Entries that are not objects, or that WebBean.getInfo turns into null, are
                // skipped.
                WebBean bean = json == null ? null : WebBean.getInfo(json);
                if (bean != null) {
                    queue.add(bean);
                }
            }
        }
    }

    /**
     * 有广告时弹出一个并回调 "ad"，没有时回调 null（弹窗链继续下一步）
     */
    public void checkAndShow(ResultCallback callback) {
        final WebBean bean;
        synchronized (queue) {
            bean = queue.poll();
        }
        // The ad has already been polled at this point, so on a finishing page it is dropped
        // rather than kept for later.
        if (bean == null || activity.isFinishing()) {
            callback.result(null);
            return;
        }
        Logger2.debug(TAG, "show ad " + bean.img_url);
        final BaseDialog dialog = new BaseDialog(activity, true, R.layout.dialog_active_h5);
        ImageView imageView = dialog.findViewById(R.id.active_h5_imageview);
        ImageLoader.loadImage(imageView, bean.img_url);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                bean.jump(activity);
            }
        });
        dialog.setOnCloseClickListener(null, true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // The loaded image is cleared from the view once the dialog goes away.
                ImageLoader.clear(dialog.<ImageView>findViewById(R.id.active_h5_imageview));
            }
        });
        dialog.show();
        // The callback fires right after show, not on dismiss, so the popup chain learns an ad is
        // up without waiting for it to close.
        callback.result("ad");
    }
}
