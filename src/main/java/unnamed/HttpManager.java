/*
 * Central HTTP layer: it picks a base host by environment, signs and encrypts request bodies,
 * posts them through OkHttpUtil, decrypts responses and reacts to session result codes. A typical
 * request goes through buildApiUrl for the URL, then buildRequestBody, which adds "t", signs with
 * getKey, encrypts with the key and IV and wraps the result as {"param": ...}, then
 * postWithSession, which may auto-login and resend once. extractData and parseData decrypt the
 * "data" field on the way back. Hosts, key, IV and sessionId are static state shared by all
 * callers and loaded lazily. updateHosts resets the hosts, applies saved overrides and starts a
 * remote refresh.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.qk.jni.QKJni;
import com.qk.lib.common.BaseApplication;

import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络接口请求管理
 * <p>
 * 数据解密放到接口内部，业务层代码无需关心<br/>
 */
public class HttpManager {
    /**
     * 非线上环境服务器地址
     */
    public static String devHost = "http://192.168.20.141/doc145/";

    /**
     * getAppUrlBackup returns this in test environments instead of appHostBackup.
     */
    public static String testHost = "http://192.168.20.141/doc145/";

    /**
     * app 业务接口服务器
     */
    public static String appHost = "https://app.apphost.example/";
    /**
     * web 网页服务器
     */
    public static String webHost = "https://web.apphost.example/";
    /**
     * app 接口服务器，备用
     */
    public static String appHostBackup = "https://app.apphost.example/";

    /**
     * 更新服务器
     */
    public static String platformHost = "http://platform.mainhost.example/";

    /**
     * Stats host in test environments, returned by getStatsUrl.
     */
    public static String debugApiHost = "http://192.168.20.131:10501/";

    /**
     * Platform host in test environments, returned by getPlatformUrl.
     */
    public static String debugHost = "http://192.168.20.132:14001/";

    /**
     * Stats host outside test environments.
     */
    public static String dotstatHost = "https://dotstat.mainhost.example/";

    /**
     * updateHosts replaces this from the saved value or from the lookup's "weibo.url".
     */
    public static String weiboHost = "https://app.apphost.example/";

    /**
     * 加密相关的key和iv
     */
    public static String httpKey = null, httpIv = null;

    public static boolean secureMode = false;

    /**
     * sessionID
     */
    public static String sessionId;

    /**
     * http请求是否使用mock数据假数据
     */
    public static boolean httpsMockEnabled;

    /**
     * 统计接口请求
     */
    public static String postStats(String uri, JSONObject jsonObject) {
        // Stats requests send the JSON as plain text, without signing or encryption and with a
        // null session argument. ".json" is appended to the uri.
        String url = getStatsUrl() + uri + ".json";
        String result = OkHttpUtil.postWithSession(url, jsonObject.toString(), null, 0);
        logResponse(url, result);
        return result;
    }

    public static String postSecure(String uri, JSONObject jsonObject) {
        // Signed and encrypted like postWithSession, but posted with a null session argument and
        // with no result-code handling.
        String url = buildApiUrl(uri);
        String result = OkHttpUtil.postWithSession(url, buildRequestBody(url, jsonObject), null, 0);
        logResponse(url, result);
        return result;
    }

    public static String postWithSession(String uri, JSONObject jsonObject) {
        final String url = buildApiUrl(uri);
        String result = OkHttpUtil.postWithSession(url, buildRequestBody(url, jsonObject), getSessionIdValue(), 0);
        logResponse(url, result);

        // The logout response is returned before any result-code check, so an expired session
        // during logout triggers neither auto-login nor forced logout.
        if (uri.equals("login/logout")) {
            return result;
        }
        // Case -1 acts only when ChatNavigator reports a logged-in user. Otherwise the response is
        // returned unchanged.
        final int rc = ResponseParser.getResultCode(result);
        switch (rc) {
            case -1:
                LogUtil.d("HttpManager", "session 过期");
                if (ChatNavigator.isLoggedIn()) {
                    boolean isAutoLoginOk = false;
                    LogUtil.d("HttpManager", "session 过期后自动登陆");
                    // Up to three autoLogin attempts, stopping at the first success. After a
                    // success, if LoginState.closed is false, the ConnectionManager connection is
                    // closed with reason 7.
                    int count = 3;
                    while (count > 0) {
                        if (LoginManager.getInstance().autoLogin()) {
                            isAutoLoginOk = true;
                            if (!LoginState.closed.get()) {
                                LogUtil.d("HttpManager", "close by session expired");
                                ConnectionManager.setCloseReason(7);
                                ConnectionManager.close(BaseApplication.instance);
                            }
                            break;
                        }
                        count--;
                    }
                    if (isAutoLoginOk) {
                        // This runs only once. Its result replaces the first response, whatever
                        // result code it carries. The first round's "sign" is dropped so it is
                        // not signed into the new one.
                        jsonObject.remove("sign");
                        // buildRequestBody writes a new "t" and sign into jsonObject before
                        // encrypting. The session value is read again at this point rather than
                        // reused from the first request.
                        result = OkHttpUtil.postWithSession(url, buildRequestBody(url, jsonObject), getSessionIdValue(), 0);
                    } else {
                        // All three attempts failed, so the user is forced out and the first
                        // response is still returned.
                        ChatNavigator.forceLogout(6, "登录过期，请重新登录");
                    }
                }
                break;
            // -3 and -2 each force a logout with their own code and message, and the response is
            // still returned to the caller.
            case -3:
                ChatNavigator.forceLogout(4, "其他设备登录");
                break;
            case -2:
                ChatNavigator.forceLogout(5, "账号被封");
                break;
            // -997 does something only in debug builds. The dialog is posted through runOnUiThread
            // because Android views must be created on the UI thread.
            case -997:
                if (DebugConfig.isDebug) {
                    final Activity activity = ActivityStack.getTopActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The top activity is looked up again inside the Runnable, so it
                                // can differ from the one checked above.
                                PromptDialog d =
                                        new PromptDialog(ActivityStack.getTopActivity(), true, "测试版本错误提示", "游客模式 RC：" + rc
                                                + "\n接口：" + url);
                                d.show();
                            }
                        });
                    } else {
                        // With no top activity it falls back to a toast, which shows uri rather
                        // than the full url.
                        ToastUtil.show("游客模式 RC：" + rc + "\n接口：" + uri);
                    }
                }
                break;
        }
        return result;
    }

    public static void saveDebugLog(String content) {
        // Only in test environments. The content is saved with setHttpHostXx, which getBaseUrl
        // reads back as the base URL, so this call changes where later requests go.
        if (ResponseParser.isTestEnv) {
            AppConfig.setHttpHostXx(content);
        }
    }

    public static void setSessionId(String sessionId) {
        // Null becomes "", and the value is kept both in memory and in AppConfig.
        // getSessionIdValue reloads from AppConfig only when the field is null, so an empty string
        // set here stays in use.
        if (sessionId == null) {
            sessionId = "";
        }
        HttpManager.sessionId = sessionId;
        AppConfig.setSession(sessionId);
    }

    /**
     * 请求是否是测试环境
     */
    public static boolean isTestServer() {
        // Only in test environments, and only when the base URL contains one of two fixed
        // substrings.
        if (ResponseParser.isTestEnv) {
            String base = getBaseUrl();
            if (base.contains(".143") || base.contains("test-app")) {
                return true;
            }
        }
        return false;
    }

    public static String getAppHost() {
        return appHost;
    }

    /**
     * Like the other setters here, this changes memory only and returns the new value. updateHosts
     * is what also saves hosts to AppConfig.
     */
    public static String setAppHost(String newAppHost) {
        HttpManager.appHost = newAppHost;
        return appHost;
    }

    public static String setAppHostBackup(String newAppHostBackup) {
        HttpManager.appHostBackup = newAppHostBackup;
        return appHostBackup;
    }

    public static String getWebHost() {
        return webHost;
    }

    public static String setWebHost(String newWebHost) {
        HttpManager.webHost = newWebHost;
        return HttpManager.webHost;
    }

    public static String getPlatformHost() {
        return HttpManager.platformHost;
    }

    public static String setPlatformHost(String newPlatformHost) {
        HttpManager.platformHost = newPlatformHost;
        return HttpManager.platformHost;
    }

    /**
     * 参数签名
     */
    public static String signParams(JSONObject param, String secretKey) {
        // Works on a JSON copy of the params. If that copy fails, it falls back to the original,
        // which is only read here.
        JSONObject paramObject = param;
        try {
            paramObject = new JSONObject(param.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // TreeMap sorts keys in String order, so the signature does not depend on JSONObject key
        // order. Values that opt returns as null, and nested objects or arrays, are left out.
        SortedMap<String, Object> sortedMap = new TreeMap<String, Object>();
        Iterator ite = paramObject.keys();
        while (ite.hasNext()) {
            String str = (String) ite.next();
            Object ob = paramObject.opt(str);
            if (ob == null) {
                continue;
            }
            if (!(ob instanceof JSONObject) && !(ob instanceof JSONArray)) {
                sortedMap.put(str, ob);
            }
        }
        StringBuffer buffer = new StringBuffer();
        Iterator it = sortedMap.entrySet().iterator();
        // Example: with secretKey k and params {"b":true,"a":"x"}, the digested string is
        // "secret_key=ka=xb=1secret_key=k". The key sits at both ends, pairs are sorted with no
        // separators, and booleans become 1 or 0.
        buffer.append("secret_key=" + secretKey);
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            Object elem = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof Boolean) {
                buffer.append(elem + "=" + (((Boolean) value).booleanValue() ? 1 : 0));
            } else {
                buffer.append(elem + "=" + value);
            }
        }
        buffer.append("secret_key=" + secretKey);
        String orig = buffer.toString();
        return CharTable.digest(orig);
    }

    /**
     * 接口返回参数解密
     */
    public static String decryptData(String ciphertext) {
        // Uses the same lazily loaded key and IV as encryptData, so the two are inverses only
        // while those values stay the same.
        return CryptoUtil2.decrypt(ciphertext, getKey(), getIv());
    }

    public static String encryptData(String plaintext) {
        return CryptoUtil2.encrypt(plaintext, getKey(), getIv());
    }

    /**
     * Mutates the caller's jsonObject by adding "t" from FollowApi.getTime() and "sign",
     * overwriting earlier values. "t" is set before signing, so it is covered by the signature. An
     * existing "sign" would be signed too, which is why postWithSession removes it before
     * resending.
     */
    public static String buildRequestBody(String url, JSONObject jsonObject) {
        try {
            jsonObject.put("t", FollowApi.getTime());
            String sign = signParams(jsonObject, getKey());
            jsonObject.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Logs the signed plaintext before encryption, and only in debug builds.
        if (DebugConfig.isDebug) {
            LogUtil.d("HttpManager", url + " request sessionId:" + getSessionIdValue() + "\n" + jsonObject.toString());
        }
        // The body shape is {"param": "<ciphertext of the signed JSON>"}. If wrapping throws, the
        // bare ciphertext is returned instead.
        String result = encryptData(jsonObject.toString());
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("param", result);
            result = requestObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static JSONObject parseData(String result) {
        try {
            // Any exception, including text that is not JSON, gives an empty JSONObject, so
            // callers cannot tell an empty payload from a failure.
            JSONObject jsonObject = new JSONObject(result);
            return extractData(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    /**
     * A String "data" is treated as ciphertext and decrypted into an object, while an object
     * "data" is returned as is. A missing field, or a decrypted text that is not JSON, gives an
     * empty object.
     */
    public static JSONObject extractData(JSONObject jsonObject) {
        if (jsonObject.has("data")) {
            try {
                Object obj = jsonObject.get("data");
                String decodeResult = null;
                if (obj instanceof String) {
                    decodeResult = decryptData((String) obj);
                    return new JSONObject(decodeResult);
                } else {
                    return (JSONObject) obj;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return new JSONObject();
    }

    public static String getBaseUrl() {
        // In test environments a saved host from AppConfig wins over devHost. Otherwise appHost is
        // used, which updateHosts may have replaced.
        if (ResponseParser.isTestEnv) {
            String url = AppConfig.getHttpHostXx();
            if (!TextUtils.isEmpty(url)) {
                return url;
            } else {
                return devHost;
            }
        } else {
            return appHost;
        }
    }

    /**
     * Same split as getBaseUrl: test environments get a fixed debug host, others get the field
     * that updateHosts can change.
     */
    public static String getPlatformUrl() {
        if (ResponseParser.isTestEnv) {
            return debugHost;
        } else {
            return platformHost;
        }
    }

    public static String getStatsUrl() {
        if (ResponseParser.isTestEnv) {
            return debugApiHost;
        } else {
            return dotstatHost;
        }
    }

    public static String getAppUrlBackup() {
        if (ResponseParser.isTestEnv) {
            return testHost;
        } else {
            return appHostBackup;
        }
    }

    public static String getStoreUrl() {
        return "https://store.mainhost.example/";
    }

    /**
     * In test environments isTestServer picks between two fixed paths. In production the URL
     * follows whatever webHost updateHosts has set.
     */
    public static String getLiveUrl() {
        if (ResponseParser.isTestEnv) {
            if (isTestServer()) {
                return "http://web.mainhost.example/testlive/";
            }
            return "http://web.mainhost.example/offlinelive/";
        }

        return HttpManager.getWebHost() + "qklive/";
    }

    /**
     * Order matters: the resets run first, saved overrides from AppConfig are then applied over
     * the defaults, and a background lookup may replace them again. The first block clears a
     * leftover pre-switch flag and all saved hosts in builds that are neither debug nor internal.
     * The second block resets to defaults on force, unless pre-switch is still on.
     */
    public static void updateHosts(boolean force) {
        if (AppConfig.isHttpHostPreSwitch() && (!(DebugConfig.isDebug || DebugConfig.isInternal))) {
            AppConfig.setHttpHostPreSwitch(false);
            AppConfig.setHttpHostXs(null);
            AppConfig.setHttpWebXs(null);
            AppConfig.setHttpPlugXs(null);
            AppConfig.setSinaRedirectUrl(null);
            appHost = "https://app.apphost.example/";
            appHostBackup = "https://app.apphost.example/";
            webHost = "https://web.apphost.example/";
            platformHost = "http://platform.mainhost.example/";
            weiboHost = "https://app.apphost.example/";
            LogUtil.d("HttpManager", "updateHost reset xs");
        }
        if (force && !AppConfig.isHttpHostPreSwitch()) {
            AppConfig.setHttpHostXs(null);
            AppConfig.setHttpWebXs(null);
            AppConfig.setHttpPlugXs(null);
            AppConfig.setSinaRedirectUrl(null);
            appHost = "https://app.apphost.example/";
            appHostBackup = "https://app.apphost.example/";
            webHost = "https://web.apphost.example/";
            platformHost = "http://platform.mainhost.example/";
            weiboHost = "https://app.apphost.example/";
            LogUtil.d("HttpManager", "updateHost change default");
        }
        // Only non-empty saved values override. An empty or null value keeps the default or
        // current host.
        final String appurlxs0 = AppConfig.getHttpHostXs();
        String appurlxs = appurlxs0;
        if (!TextUtils.isEmpty(appurlxs)) {
            appHost = appurlxs;
            appHostBackup = appurlxs;
        }
        String webpurlxs0 = AppConfig.getHttpWebXs();
        String webpurlxs = webpurlxs0;
        if (!TextUtils.isEmpty(webpurlxs)) {
            webHost = webpurlxs;
        }
        String plaurlxs0 = AppConfig.getHttpPlugXs();
        String plaurlxs = plaurlxs0;
        if (!TextUtils.isEmpty(plaurlxs)) {
            platformHost = plaurlxs;
        }
        String weiboHostxs = AppConfig.getSinaRedirectUrl();
        if (!TextUtils.isEmpty(weiboHostxs)) {
            weiboHost = weiboHostxs;
        }
        // The lookup runs on ThreadPool, so this method returns before any new hosts arrive, and
        // requests made in the meantime use the hosts set above.
        ThreadPool.execute(new Runnable() {
            public void run() {
                JSONObject json;
                // The lookup address is stored encoded and turned into a URL by
                // CryptoUtil2.decode. Preview or internal builds with pre-switch on pick one of
                // the two other sources by getHttpHostPreType.
                String source = "d4y0kAGvBY4KBNMim5NC9Layf4SJmZA5weY2mGHuuXYX5+IRt5YINf6VVDCZ8gRyNZZMNkwlUBs4us5/23WidBRWKMO54uBh";
                if (AppConfig.isHttpHostPreSwitch() && (DebugConfig.isPreview || DebugConfig.isInternal)) {
                    if (AppConfig.getHttpHostPreType() == 1) {
                        source = "d4y0kAGvBY4KBNMim5NC9Layf4SJmZA5weY2mGHuuXYX5+IRt5YINf6VVDCZ8gRyEypmLevKVWuwKp+B77ZqBN21GoyucXuNB9rEbScWK88=";
                    } else {
                        source = "d4y0kAGvBY4KBNMim5NC9Layf4SJmZA5weY2mGHuuXYX5+IRt5YINf6VVDCZ8gRyNZZMNkwlUBvgER5snQMDo7XW9kA3qcjp";
                    }
                }
                String url = CryptoUtil2.decode(source);
                String result = OkHttpUtil.getWithSession(url, null, 0);
                LogUtil.d("HttpManager", "updateHost:" + result);
                // An empty response or text that is not JSON leaves every host unchanged.
                if (!TextUtils.isEmpty(result)) {
                    try {
                        json = new JSONObject(result);
                    } catch (JSONException e) {
                        return;
                    }
                    //正式接口。
                    String appurl = json.optString("app.url");
                    LogUtil.d("HttpManager", "updateHost app.url:" + appurl);
                    // Each key is applied only when it is non-empty and differs from the current
                    // host. The value is set in memory and saved to AppConfig, so the next
                    // updateHosts starts from it. "app.url" sets both the main and the backup app
                    // host.
                    if (!TextUtils.isEmpty(appurl) && !appurl.equals(getAppHost())) {
                        HttpManager.setAppHost(appurl);
                        HttpManager.setAppHostBackup(appurl);
                        AppConfig.setHttpHostXs(appurl);
                    }
                    //正式web网页服务器
                    String weburl = json.optString("web.url");
                    LogUtil.d("HttpManager", "updateHost web.url:" + weburl);
                    if (!TextUtils.isEmpty(weburl) && !weburl.equals(getWebHost())) {
                        HttpManager.setWebHost(weburl);
                        AppConfig.setHttpWebXs(weburl);
                    }
                    //更新服务器
                    String updateurl = json.optString("update.url");
                    LogUtil.d("HttpManager", "updateHost update.url:" + updateurl);
                    if (!TextUtils.isEmpty(updateurl) && !updateurl.equals(getPlatformHost())) {
                        HttpManager.setPlatformHost(updateurl);
                        AppConfig.setHttpPlugXs(updateurl);
                    }

                    //微博地址
                    String weiboUrl = json.optString("weibo.url");
                    LogUtil.d("HttpManager", "updateHost weibo.url:" + weiboUrl);
                    if (!TextUtils.isEmpty(weiboUrl) && !weiboUrl.equals(weiboHost)) {
                        HttpManager.weiboHost = weiboUrl;
                        AppConfig.setSinaRedirectUrl(weiboUrl);
                    }
                }
            }
        });
    }

    /**
     * api访问的地址
     */
    public static String buildApiUrl(String api) {
        //测试服务器才使用mock数据
        if (ResponseParser.isTestEnv) {
            // Saved mock setting: 1 turns mock on, 2 turns it off, and any other value keeps
            // httpsMockEnabled as it was, since that static field persists across calls.
            switch (AppConfig.getHttpXxMock()) {
                case 1:
                    //打开mock
                    httpsMockEnabled = true;
                    break;
                case 2:
                    httpsMockEnabled = false;
                    break;
                default:
                    break;
            }
            boolean isDocApi = false;
            if (httpsMockEnabled) {
                // Only APIs listed in AccountApi.EMPTY go to the mock server. All others use the
                // normal base URL even while mock is on.
                for (String doc : AccountApi.EMPTY) {
                    if (api.equals(doc)) {
                        isDocApi = true;
                        break;
                    }
                }
                if (isDocApi) {
                    return "http://192.168.20.131:3000/mock/34/" + api;
                }
            }

        }
        // Example: with base B and api "user/info" the result is B + "doc/user/info.json".
        return getBaseUrl() + "doc/" + api + ".json";
    }

    public static String getIv() {
        // Fetched from QKJni on first use and then kept. An empty result is fetched again on the
        // next call.
        if (TextUtils.isEmpty(httpIv)) {
            httpIv = new QKJni().getIvOfHttp();
        }
        return httpIv;
    }

    public static String getKey() {
        // The native value is passed through CryptoUtil2.decode before use, then kept like the IV.
        if (TextUtils.isEmpty(httpKey)) {
            httpKey = new QKJni().getKeyOfHttp();
            httpKey = CryptoUtil2.decode(httpKey);
        }
        return httpKey;
    }

    public static String getSessionIdValue() {
        // Reloads from AppConfig only while the field is null, so an empty string stays cached.
        if (sessionId == null) {
            sessionId = AppConfig.getSession();
        }
        return sessionId;
    }

    /**
     * 拼接完整的url
     */
    public static String resolveUrl(String url) {
        // Null or empty gives "". The check is a plain prefix test: anything starting with
        // "flagapp" or "app" is appended to getLiveUrl(), and everything else becomes the base URL
        // plus "doc/" plus the url.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.startsWith("flagapp") || url.startsWith("app")) {
            return getLiveUrl() + url;
        } else {
            return HttpManager.getBaseUrl() + "doc/" + url;
        }
    }

    public static void logResponse(String url, String result) {
        // Debug builds only. A String "data" is decrypted and swapped in for the log. If
        // decryption or parsing fails, the raw result is logged instead.
        if (!(DebugConfig.isDebug)) {
            return;
        }
        boolean hasReplaced = false;
        JSONObject debugResObj = null;
        if (!TextUtils.isEmpty(result)) {
            try {
                debugResObj = new JSONObject(result);
                Object data = debugResObj.opt("data");
                if (data != null && data instanceof String) {
                    debugResObj.put("data", new JSONObject(decryptData((String) data)));
                    hasReplaced = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        LogUtil.d("HttpManager", url + " result:" + (hasReplaced ? debugResObj.toString() : result));
    }
}
