/*
 * Sends account-scoped reports and agreement requests through AccountApi, always with the current
 * uid, and reads the replies with ResponseParser. requestActive and reportExposure run on
 * ThreadPool and discard their results. reportShare and the two agreement calls run on the
 * caller's thread and return what they parse.
 */
package unnamed;

import android.app.Activity;

import com.google.gson.Gson;
import com.qk.flag.main.account.MyInfo;
import com.qk.lib.common.bean.ExposureBean;
import com.qk.lib.common.http.infosubmit.AgreementUpdateBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 活跃、曝光、分享上报和协议更新
 */
public class ActiveRequestManager extends BaseManager {

    public static ActiveRequestManager instance;

    /**
     * Created lazily once; synchronized so concurrent first calls still produce a single instance.
     */
    public static synchronized ActiveRequestManager getInstance() {
        if (instance == null) {
            instance = new ActiveRequestManager();
        }
        return instance;
    }

    /**
     * 后台上报，结果不处理
     */
    public void requestActive(final int type, final long id) {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                ResponseParser.isSuccess(AccountApi.reportActive(MyInfo.getUid(), type, id), false);
            }
        });
    }

    public void reportExposure(Activity activity, final List<ExposureBean> list) {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Gson serializes the list to a JSON string, which is re-parsed into a
                    // JSONArray for AccountApi; a parse failure only prints the stack trace and
                    // nothing is sent.
                    JSONArray items = new JSONArray(new Gson().toJson(list));
                    ResponseParser.isSuccess(AccountApi.reportExposure(MyInfo.getUid(), items), false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public ApiResult reportShare(int type, String contentId, int target) {
        return ResponseParser.parseBean(ApiResult.class, AccountApi.reportShare(MyInfo.getUid(), type, contentId, target), true);
    }

    /**
     * 没有更新或请求失败时返回 null
     */
    public AgreementUpdateBean getAgreementUpdate() {
        AgreementUpdateBean bean = ResponseParser.parseBean(AgreementUpdateBean.class,
                AccountApi.getAgreementUpdate(MyInfo.getUid()), false);
        // A reply that parses but fails isOK is treated like no update, so callers only need a
        // null check.
        return bean != null && bean.isOK() ? bean : null;
    }

    public boolean agreeAgreementUpdate() {
        return ResponseParser.isSuccess(AccountApi.agreeAgreementUpdate(MyInfo.getUid()), true);
    }
}
