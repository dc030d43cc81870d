/*
 * Loads the data behind the demo page: a user's profile through AccountApi.getProfilePage and the
 * first page of their follow list. Both methods always return an object. On a failed request it is
 * the untouched default, and on a JSON error it is partly filled.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.qk.flag.demo.DemoMyActivity;
import com.qk.flag.demo.DemoMyFollowInfo;
import com.qk.flag.gson.DemoMyBean;
import com.qk.flag.main.account.MyInfo;
import com.qk.lib.common.base.BaseList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 演示页的数据：某人的资料（uid、名字、头像）和关注列表
 */
public class DataRepository {
    public static DataRepository instance;

    public static synchronized DataRepository getInstance() {
        if (instance == null) {
            instance = new DataRepository();
        }
        return instance;
    }

    /**
     * 调试面板入口：打开演示页
     */
    public void start(Context context) {
        context.startActivity(new Intent(context, DemoMyActivity.class));
    }

    public DemoMyBean getDemoInfo(long uid) {
        DemoMyBean bean = new DemoMyBean();
        // readData runs only when parsing succeeded, and a JSONException is only printed, so the
        // bean is still returned.
        if (ResponseParser.parse(bean, AccountApi.getProfilePage(MyInfo.getUid(), uid), true)) {
            try {
                bean.readData();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return bean;
    }

    public BaseList<DemoMyFollowInfo> getFollowList(long uid) {
        BaseList<DemoMyFollowInfo> list = new BaseList<>();
        // Paging arguments 0, 0 ask for the first page only.
        if (ResponseParser.parseList(list, AccountApi.getFollowList(uid, 0, 0), true)) {
            try {
                JSONArray array = list.getData().optJSONArray("list");
                // A missing list array ends the loop at once, leaving an empty list.
                for (int i = 0; array != null && i < array.length(); i++) {
                    DemoMyFollowInfo info = new DemoMyFollowInfo();
                    // getJSONObject throws on an entry that is not an object, which stops the loop
                    // but keeps the entries already added.
                    info.readJson(array.getJSONObject(i));
                    list.add(info);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // No-data is set only when the request succeeded, so a failed request leaves the list
            // in its default state.
            list.setNoDate(list.isEmpty());
        }
        return list;
    }
}
