/*
 * Lazily created singleton that sends the account-deletion request with the current uid and the
 * SMS code, then parses the reply into an UnregisterResultBean.
 */
package unnamed;

import com.qk.flag.bean.UnregisterResultBean;
import com.qk.flag.main.account.MyInfo;

/**
 * 注销账号
 */
public class UnregisterManager extends BaseManager {

    public static UnregisterManager instance;

    /**
     * synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized UnregisterManager getInstance() {
        if (instance == null) {
            instance = new UnregisterManager();
        }
        return instance;
    }

    /**
     * code 为短信验证码，name 为当前昵称；失败时返回的结果不是 isOK
     */
    public UnregisterResultBean unregister(String code, String name) {
        return ResponseParser.parseBean(UnregisterResultBean.class, AccountApi.unregister(MyInfo.getUid(), code), true);
    }
}
