/*
 * Turns response text into ApiResult or BaseList state. Every entry point goes through
 * parse(ApiResult, ...), which fills rc, error and data and lets the result read its data only on
 * success. When showError is set, problems are reported as toasts. The list variants parse into a
 * temporary ApiResult and then copy its rc, error and data onto the list.
 */
package unnamed;

import android.text.TextUtils;

import com.qk.lib.common.base.BaseList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口返回解析
 * <p>
 * 返回格式 {"rc":1,"error":"...","data":...}，rc 为 1 表示成功；data 的解密由 HttpManager 负责。<br/>
 * 请求失败（没有返回）时结果保持默认状态（isDefault），由调用方决定是否重试。
 */
public class ResponseParser {

    /**
     * 是否测试（线下）环境
     */
    public static boolean isTestEnv;

    /**
     * 公共库取 session、地址、发请求的入口，由 AppHooks.registerAll 设置
     */
    public static HttpProvider httpProvider;

    public static void setHttpProvider(HttpProvider provider) {
        httpProvider = provider;
    }

    /**
     * 返回的 rc，无法解析时为 ApiResult.RC_DEFAULT
     */
    public static int getResultCode(String response) {
        return getResultCode(response, false);
    }

    public static int getResultCode(String response, boolean showError) {
        // A temporary result. Its rc stays at the default when the response is empty or not valid
        // JSON.
        ApiResult result = new ApiResult();
        parse(result, response, showError);
        return result.getRC();
    }

    /**
     * rc 是否为 1，失败时 showError 为 true 则提示错误
     */
    public static boolean isSuccess(String response, boolean showError) {
        return parse(new ApiResult(), response, showError);
    }

    /**
     * 填充 result 的 rc、error、data，成功时再由 result 读取 data
     */
    public static boolean parse(ApiResult result, String response, boolean showError) {
        // Empty or null text means no response, so result is returned untouched and keeps its
        // default state.
        if (TextUtils.isEmpty(response)) {
            if (showError) {
                ToastUtil.show("网络连接失败，请检查网络后重试");
            }
            return false;
        }
        try {
            JSONObject json = new JSONObject(response);
            // getInt throws when rc is missing or not a number, which leads to the data-error
            // branch. optString gives an empty error when the field is absent.
            result.setData(json.getInt("rc"), json.optString("error"), HttpManager.extractData(json));
            if (result.isOK()) {
                // readData runs only when the result reports success, so subclasses read their
                // data fields only then.
                result.readData();
                return true;
            }
            if (showError) {
                result.promptError();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (showError) {
                ToastUtil.show("数据异常");
            }
        }
        return false;
    }

    /**
     * 解析为 clazz 的实例；无法创建实例时返回 null
     */
    public static <T extends ApiResult> T parseBean(Class<T> clazz, String response, boolean showError) {
        T bean;
        try {
            // clazz needs an accessible no-argument constructor, or null is returned.
            bean = clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // The bean is returned even when parsing fails, so callers must check its rc, not test for
        // null.
        parse(bean, response, showError);
        return bean;
    }

    /**
     * 列表结果：同 parseList
     */
    public static boolean parse(BaseList list, String response, boolean showError) {
        return parseList(list, response, showError);
    }

    /**
     * 只填充列表的 rc、error、data，列表项由调用方从 data 读取
     */
    public static boolean parseList(BaseList list, String response, boolean showError) {
        ApiResult result = new ApiResult();
        boolean ok = parse(result, response, showError);
        // Copied even on failure, so the list always shows the default or error state of this
        // response.
        list.setData(result.getRC(), result.getError(), result.getData());
        return ok;
    }
}
