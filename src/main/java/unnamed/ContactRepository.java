/*
 * Fetches one page of a target user's contact list from AccountApi and copies the three follow
 * counters and the parsed contacts from the response's data object onto the returned
 * ContactFollowBean. loadFollowList is the first-page case of loadMoreFollowList. To get later
 * pages, callers pass the previous page's last tms and its uid_list as the cursor.
 */
package unnamed;

import com.qk.flag.main.account.MyInfo;
import com.qk.flag.module.contact.ContactBean;
import com.qk.flag.module.contact.ContactFollowBean;
import com.qk.lib.common.base.BaseList;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 通讯录：type 1 互相关注、2 关注、3 粉丝、4 铁粉
 */
public class ContactRepository extends BaseManager {

    public static ContactRepository instance;

    public static synchronized ContactRepository getInstance() {
        if (instance == null) {
            instance = new ContactRepository();
        }
        return instance;
    }

    /**
     * The first page uses tms 0 and a null uid list as the cursor.
     */
    public ContactFollowBean loadFollowList(long targetUid, int type) {
        return loadMoreFollowList(targetUid, type, 0, null);
    }

    /**
     * tms 为上一页最后一项的 tms，uids 为上一页的 uid_list；失败时返回 null
     */
    public ContactFollowBean loadMoreFollowList(long targetUid, int type, long tms, List<Long> uids) {
        ContactFollowBean bean = ResponseParser.parseBean(ContactFollowBean.class,
                AccountApi.getContactList(MyInfo.getUid(), targetUid, type, tms, uids), true);
        if (bean == null || !bean.isOK()) {
            return null;
        }
        JSONObject data = bean.getData();
        bean.my_follow_num = data.optInt("my_follow_num");
        bean.follow_num = data.optInt("follow_num");
        bean.follow_me_num = data.optInt("follow_me_num");
        bean.list = new BaseList<>();
        JSONArray array = data.optJSONArray("list");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                ContactBean contact = new ContactBean();
                // An entry whose getInfo returns false is skipped, so list can be shorter than the
                // JSON array.
                if (contact.getInfo(array.optJSONObject(i))) {
                    bean.list.add(contact);
                }
            }
        }
        // A page with no usable entries, or with no list array at all, is marked as no-data so the
        // page shows its empty view.
        bean.setNoDate(bean.list.isEmpty());
        return bean;
    }
}
