// Stand-in for the Aliyun phone-number auth SDK (com.mobile.auth.gatewayauth, one-key login; not served by the registry):
// receives the JSON of each token result (see model.TokenRet).
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
