/*
 * Abstraction over the session, URL resolution and POST operations, so common-library code can
 * send requests without depending on the app's network classes.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 公共库访问 app 网络层的入口，app 中由 AppHooks.sessionProvider 转到 HttpManager
 */
public interface HttpProvider {

    String getSessionId();

    String getAppUrlBackup();

    String resolveUrl(String path);

    String getStoreUrl();

    String postWithSession(String url, JSONObject requestObject);

    JSONObject extractData(JSONObject response);

    String postStats(String url, JSONObject body);

    String postSecure(String url, JSONObject body);
}
