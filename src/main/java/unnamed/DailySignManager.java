/*
 * Process-wide singleton that wraps account requests for the current user, whose uid is read from
 * MyInfo.getUid() on every call. Each method sends one request through AccountApi or FileUploader
 * and judges the raw response string with ResponseParser. The result comes back as a boolean, a
 * parsed DailySignInfo, a result code or an uploaded URL. Every method returns that outcome
 * directly, so each call blocks for as long as its request takes. The only instance state is
 * needRefresh, which submitSignAndGetScore sets from a response and reset clears.
 */
package unnamed;

import android.text.TextUtils;

import com.qk.flag.main.account.MyInfo;
import com.qk.flag.module.action.DailySignInfo;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DailySignManager extends BaseManager {

    /**
     * Created lazily by getInstance and never cleared anywhere in this class.
     */
    public static DailySignManager instance;
    /**
     * Set from the response's "both" flag after a successful like in submitSignAndGetScore; reset
     * sets it back to false.
     */
    public boolean needRefresh;

    /**
     * Synchronized on the class, so two threads calling at once can't each create their own
     * instance.
     */
    public synchronized static DailySignManager getInstance() {
        if (instance == null) {
            instance = new DailySignManager();
        }
        return instance;
    }

    @Override
    public void reset() {
        needRefresh = false;
    }

    /**
     * Sends AccountApi.blackUser with the current uid, fromUid and count, and returns true only
     * when ResponseParser.isSuccess accepts the response.
     */
    public boolean submitSign(long fromUid, int count) {
        boolean result = false;
        String response = AccountApi.blackUser(MyInfo.getUid(), fromUid, count);
        if (ResponseParser.isSuccess(response, true)) {
            result = true;
        }
        return result;
    }

    /**
     * Returns null when parsing fails or readData throws JSONException, so callers must null-check
     * the result.
     */
    public DailySignInfo getDailySignInfo() {
        DailySignInfo info = new DailySignInfo();
        if (ResponseParser.parse(info, AccountApi.signIn(MyInfo.getUid()),
                false)) {
            try {
                // readData runs only after ResponseParser.parse has filled info; a JSONException
                // is printed and turns into a null result.
                info.readData();
                return info;
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        return null;
    }

    /**
     * action is 3 for like and 4 otherwise. The returned value is whatever ResponseParser.getResultCode
     * reports, returned even when the call failed.
     */
    public int submitSignAndGetScore(long flagId, boolean like, int scoreTag) {
        int score = 0;
        int action;
        if (like) {
            action = 3;
        } else {
            action = 4;
        }
        String response = AccountApi.followOrLike(MyInfo.getUid(), flagId, null, action, scoreTag);
        score = ResponseParser.getResultCode(response);
        if (ResponseParser.isSuccess(response,
                true)) {
            // needRefresh changes only on a successful like; an unlike or a failed call leaves its
            // previous value untouched.
            if (like) {
                JSONObject data = HttpManager.parseData(response);
                needRefresh = data.optBoolean("both");
            }
        }
        return score;
    }

    public DailySignInfo getSignInInfo(boolean isTrans, boolean showError) {
        DailySignInfo info = new DailySignInfo();
        // Unlike getDailySignInfo, the caller chooses parse's last argument through showError, and
        // isTrans is forwarded unchanged to getSignList.
        if (ResponseParser.parse(info, AccountApi.getSignList(MyInfo.getUid(), isTrans),
                showError)) {
            try {
                info.readData();
                return info;
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        return null;
    }

    public boolean submitTaskRecord(long id, long fid, int typeId,
                                    String vedioUrl, String picUrl, String desc, JSONArray labels,
                                    int tag, int code) {
        boolean result = false;
        String response = AccountApi.reportUser(MyInfo.getUid(), id, fid,
                typeId, vedioUrl, picUrl, desc, labels,
                tag, code);
        if (ResponseParser.isSuccess(response, true)) {
            result = true;
        }
        return result;
    }

    /**
     * Sends getReportUserStatus for the current uid and reports only whether the response counts
     * as success.
     */
    public boolean requestDailySignIn() {
        boolean result = false;
        String response = AccountApi.getReportUserStatus(MyInfo.getUid());
        if (ResponseParser.isSuccess(response,
                true))
            result = true;
        return result;
    }

    /**
     * Every argument goes straight to AccountApi.superAction after the current uid; the result is
     * just isSuccess on the response.
     */
    public boolean submitAction(long id, int act, int type, String content,
                                int amount, long sell) {
        String res = AccountApi.superAction(MyInfo.getUid(), id, act,
                type, content, amount, sell);
        return ResponseParser.isSuccess(res, true);
    }

    /**
     * Returns the "url" field of a successful upload; on a failed upload or an empty url it shows
     * a toast and returns "", never null.
     */
    public String uploadReportImage(File file) {
        String response = FileUploader.upload(
                12, file, "report.jpg");
        if (ResponseParser.isSuccess(response, false)) {
            JSONObject data = HttpManager.parseData(response);
            String imagePath = data.optString("url");
            if (!TextUtils.isEmpty(imagePath)) {
                return imagePath;
            }
        }
        ToastUtil.show("图片上传失败，请重新提交");
        return "";
    }

    /**
     * Same flow as uploadReportImage with upload type 13 and an .mp4 name, so callers test for ""
     * to detect failure.
     */
    public String uploadReportVideo(File file) {
        String response = FileUploader.upload(
                13, file, "report.mp4");
        if (ResponseParser.isSuccess(response, false)) {
            JSONObject data = HttpManager.parseData(response);
            String videoPath = data.optString("url");
            if (!TextUtils.isEmpty(videoPath)) {
                return videoPath;
            }
        }
        ToastUtil.show("视频上传失败，请重新提交");
        return "";
    }

    /**
     * Unlike most methods here, the caller decides isSuccess's second argument through showError.
     */
    public boolean submitJson(final JSONObject jobj, boolean showError) {
        boolean result = false;
        String response = AccountApi.reportWebAction(
                MyInfo.getUid(), jobj);
        if (ResponseParser.isSuccess(response, showError)) {
            result = true;
        }
        return result;
    }
}
