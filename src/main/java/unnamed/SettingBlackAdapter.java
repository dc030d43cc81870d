/*
 * Adapter over UserBean rows. Tapping a row's tv_state opens a confirm dialog, and confirming
 * starts a BaseLoader that makes the request in loadData and handles it in loadOK. When loadOK
 * gets true, the bean is removed from data and the list is redrawn.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qk.flag.R;
import com.qk.flag.bean.UserBean;
import com.qk.lib.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单的行：头像、昵称和"解除"，确认后解除拉黑并从列表移除（type 为黑名单种类）
 */
public class SettingBlackAdapter extends BaseAdapter {

    public BaseActivity activity;
    public int type;
    public List<UserBean> data = new ArrayList<>();

    public SettingBlackAdapter(BaseActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    public void setData(List<UserBean> data) {
        // Keeps the caller's list itself rather than a copy, so later removals also change the
        // caller's list. null becomes an empty list.
        this.data = data == null ? new ArrayList<UserBean>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled row is given. The texts and click listener are set
            // again on every call, so a reused row never keeps another user's listener.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_setting_black, parent, false);
        }
        // final, so the listeners capture this row's bean rather than a position that may shift
        // after removals.
        final UserBean bean = data.get(position);
        ImageLoader.loadAvatar((ImageView) convertView.findViewById(R.id.iv_head), bean.head);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.name);
        convertView.findViewById(R.id.tv_state).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PromptDialog(activity, true, null, "确定将" + bean.name + "移出黑名单？", "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new BaseLoader(activity, "正在解除...") {
                            @Override
                            public Object loadData() {
                                // Calls submitSign with the row's uid and 0; loadOK casts the
                                // returned value to Boolean.
                                return DailySignManager.getInstance().submitSign(bean.uid, 0);
                            }

                            @Override
                            public void loadOK(View v, Object o) {
                                if ((Boolean) o) {
                                    // Removes by object, so the right row is still removed if
                                    // positions changed while the request was running.
                                    data.remove(bean);
                                    notifyDataSetChanged();
                                    ToastUtil.show("已解除拉黑");
                                }
                            }
                        };
                    }
                }, true).show();
            }
        });
        return convertView;
    }
}
