/*
 * Wraps account server calls from AccountApi as a lazily created singleton: each method sends one
 * request, then checks or parses the raw response string with ResponseParser and turns it into a
 * bean, a boolean or a string. Successful binding, lookup and password calls also copy results
 * into local settings: the login area, the login password and the per-account bind values in
 * AccountPrefs. Methods that need the current user read it from MyInfo.getUid() instead of taking
 * it as an argument.
 */
package unnamed;

import com.qk.flag.bean.BlackBean;
import com.qk.flag.gson.BindPhoneBean;
import com.qk.flag.main.account.MyInfo;
import com.qk.flag.module.setting.AccountBindBean;

public class AccountApi2 extends BaseManager {

    public static AccountApi2 instance;

    /**
     * Synchronized so two threads making the first call cannot each create an instance.
     */
    public static synchronized AccountApi2 getInstance() {
        if (instance == null) {
            instance = new AccountApi2();
        }
        return instance;
    }

    public ApiResult requestRecord(int type, String qqid, String openid, String nickname, String gender) {
        String r = AccountApi.bindThirdAccountWithName(type, qqid, openid, nickname, gender);
        return ResponseParser.parseBean(ApiResult.class, r, false);
    }

    /**
     * Passes phone and code as bindAccount's fourth and fifth arguments, which reach
     * AccountApi.bindMobile in the email and email_code slots, with phone_code null.
     */
    public boolean bindPhone(long uid, String phone, String code) {
        return bindAccount(uid, null, null, phone, code, null);
    }

    public boolean bindAccount(long uid, String mobile_num, String mobile_code, String email, String email_code, String phone_code) {
        String r = AccountApi.bindMobile(uid, mobile_num, mobile_code, email, email_code, phone_code);
        if (ResponseParser.isSuccess(r, true)) {
            // The area code is stored only after a successful bind; on the bindPhone path the
            // value stored is null.
            AppConfig.setLoginArea(phone_code);
            return true;
        }
        return false;
    }

    public boolean submitVerification(String id, String code, int checkType) {
        String result = AccountApi.checkEmailCode(id, code, checkType);
        return ResponseParser.isSuccess(result, true);
    }

    public AccountBindBean getBindInfo(long uid) {
        String result = AccountApi.getAccountBindInfo(uid);
        AccountBindBean t = ResponseParser.parseBean(AccountBindBean.class, result, false);
        // Prefs are written only for an OK response, so a failed or unparsable reply leaves the
        // cached bind values as they were and returns null.
        if (t != null && t.isOK()) {
            AccountPrefs.setPhone(t.phone);
            AccountPrefs.setEmail(t.email);
            AccountPrefs.setWechat(t.wechat);
            AccountPrefs.setSina(t.sina);
            AccountPrefs.setQq(t.qq);
            return t;
        }
        return null;
    }

    public BlackBean getBlackInfo(long uid) {
        // Sends both the current user's id and the queried uid.
        String result = AccountApi.getBlackList(MyInfo.getUid(), uid);
        return ResponseParser.parseBean(BlackBean.class, result, true);
    }

    public BindPhoneBean getBindPhoneInfo() {
        String result = AccountApi.getMyMobile(MyInfo.getUid());
        BindPhoneBean t = ResponseParser.parseBean(BindPhoneBean.class, result, true);
        // On success the server's phone_code becomes the saved login area.
        if (t != null && t.isOK()) {
            AppConfig.setLoginArea(t.phone_code);
            return t;
        }
        return null;
    }

    public String getActualEmail(String v_rad) {
        String result = AccountApi.getMyEmail(v_rad);
        if (ResponseParser.isSuccess(result, true)) {
            return HttpManager.parseData(result).optString("actul_email");
        }
        return null;
    }

    public String getAccountNumber() {
        // Sends the same request as getBindPhoneInfo, but reads only the number field and saves
        // nothing.
        String result = AccountApi.getMyMobile(MyInfo.getUid());
        if (ResponseParser.isSuccess(result, true)) {
            return HttpManager.parseData(result).optString("number");
        }
        return null;
    }

    @Override
    public void reset() {

    }

    public ApiResult requestList(String id, int type) {
        String r = AccountApi.sendEmailCode(id, type);
        return ResponseParser.parseBean(ApiResult.class, r, false);
    }

    public boolean updateProfile(int toolIndex, String edit_session, String code, String c_pwd) {
        String r = AccountApi.bindThirdAccount(toolIndex, edit_session, code, c_pwd);
        return ResponseParser.isSuccess(r, true);
    }

    public boolean updateAccountInfo(int thirdType, String code, String c_pwd) {
        String result = AccountApi.updatePassword(MyInfo.getUid(), thirdType, code, c_pwd);
        if (ResponseParser.isSuccess(result, true)) {
            // Only type 0 saves c_pwd locally as the login password; other types succeed without
            // changing it.
            if (thirdType == 0) {
                AppConfig.setLoginPwd(c_pwd);
            }
            return true;
        }
        return false;
    }
}
