/*
 * A list adapter that binds fan beans to item_my_fans rows and opens the fan's profile on tap.
 * setData swaps the backing list but does not call notifyDataSetChanged itself. getCount, getItem
 * and getView all read the current data list.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qk.flag.R;
import com.qk.flag.gson.MyFansNewBean;
import com.qk.lib.common.view.CommonViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 粉丝页头部的新增粉丝列表：头像、昵称、性别、签名；点行打开主页
 */
public class NewFansAdapter extends BaseAdapter {

    public Activity activity;
    public List<MyFansNewBean.FansBean> data = new ArrayList<>();

    public NewFansAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<MyFansNewBean.FansBean> data) {
        // A null list becomes an empty one, so getCount and getView never meet a null list.
        this.data = data == null ? new ArrayList<MyFansNewBean.FansBean>() : data;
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
        // Ids are positions, so they do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled. convertView is inflated only once, and every field below is bound
        // again on each call, including the visibility and the click listener.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_my_fans, parent, false);
        }
        final MyFansNewBean.FansBean item = data.get(position);
        ImageLoader.loadAvatar((ImageView) convertView.findViewById(R.id.iv_head), item.head);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.name);
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(item.note);
        CommonViewHelper.setGender(item.gender, convertView.findViewById(R.id.gender_image));
        // tv_state shows only when is_flw is 1. Any other value hides it, which also resets a
        // recycled row that showed it.
        convertView.findViewById(R.id.tv_state).setVisibility(item.is_flw == 1 ? View.VISIBLE : View.GONE);
        // A new listener is set on every bind, so a recycled row opens the current item's uid and
        // not the uid of the item it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.openProfileWithName(item.uid, item.name);
            }
        });
        return convertView;
    }
}
