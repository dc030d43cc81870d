/*
 * Lazily created singleton that fetches the current user's footprint list and turns each JSON item
 * into a FootprintBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.qk.flag.main.account.MyInfo;
import com.qk.flag.module.footprint.FootprintBean;
import com.qk.lib.common.base.BaseList;

import org.json.JSONArray;

/**
 * 足迹：看过的直播间
 */
public class FootprintManager extends BaseManager {

    public static FootprintManager instance;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized FootprintManager getInstance() {
        if (instance == null) {
            instance = new FootprintManager();
        }
        return instance;
    }

    /**
     * 失败时返回 null
     */
    public BaseList<FootprintBean> getFootprints() {
        BaseList<FootprintBean> list = new BaseList<>();
        if (!ResponseParser.parseList(list, AccountApi.getFootprints(MyInfo.getUid()), true)) {
            return null;
        }
        // A response without a "list" array yields an empty but non-null list. Otherwise each
        // element is mapped by Gson through its string form.
        JSONArray array = list.getData().optJSONArray("list");
        if (array != null) {
            Gson gson = new Gson();
            for (int i = 0; i < array.length(); i++) {
                list.add(gson.fromJson(array.optJSONObject(i).toString(), FootprintBean.class));
            }
        }
        return list;
    }
}
