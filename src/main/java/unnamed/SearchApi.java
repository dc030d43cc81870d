/*
 * Runs searches and click reports through AccountApi for the current user. search parses the
 * response into a BaseList. It then flattens the user, live and party lists from data into one
 * list of SearchResultInfo rows, always in that order.
 */
package unnamed;

import com.qk.flag.bean.AnchorBean;
import com.qk.flag.main.account.MyInfo;
import com.qk.flag.module.search.SearchResultInfo;
import com.qk.lib.common.base.BaseList;
import com.qk.live.bean.LiveListBean;

import org.json.JSONObject;

/**
 * 搜索：type 0 综合（用户、直播、派对分段，段前为标题），其余为单一类型的列表
 */
public class SearchApi extends BaseManager {

    public static SearchApi instance;

    public static synchronized SearchApi getInstance() {
        if (instance == null) {
            instance = new SearchApi();
        }
        return instance;
    }

    public BaseList<SearchResultInfo> search(String keyword, int type, int page) {
        BaseList<SearchResultInfo> list = new BaseList<>();
        // On failure, the list holds only rc and error, with no rows.
        if (ResponseParser.parseList(list, AccountApi.search(MyInfo.getUid(), keyword, type, page), true)) {
            JSONObject data = list.getData();
            BaseList<AnchorBean> users = AnchorBean.getList(data, "user_list");
            BaseList<LiveListBean> lives = LiveListBean.getList(data, "live_list");
            BaseList<LiveListBean> parties = LiveListBean.getList(data, "party_list");
            // Headers appear only for type 0, and only before a section that has entries. Other
            // types get plain rows.
            if (type == 0 && !users.isEmpty()) {
                list.add(new SearchResultInfo("用户"));
            }
            for (AnchorBean user : users) {
                list.add(new SearchResultInfo(user));
            }
            if (type == 0 && !lives.isEmpty()) {
                list.add(new SearchResultInfo("直播"));
            }
            for (LiveListBean live : lives) {
                // The second argument marks live rows with 0 and party rows with 3, although both
                // come from LiveListBean.
                list.add(new SearchResultInfo(live, 0));
            }
            if (type == 0 && !parties.isEmpty()) {
                list.add(new SearchResultInfo("派对"));
            }
            for (LiveListBean party : parties) {
                list.add(new SearchResultInfo(party, 3));
            }
        }
        return list;
    }

    public void reportClick(int action, long uid) {
        // The result is discarded and no error toast is shown.
        ResponseParser.isSuccess(AccountApi.reportSearchClick(MyInfo.getUid(), action, uid), false);
    }
}
