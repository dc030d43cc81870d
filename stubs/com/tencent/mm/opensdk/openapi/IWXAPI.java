// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk; no WeChat app here): the API handle.
// There is no WeChat client on this host, so it reports WeChat as not installed and sends nothing.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);
}
