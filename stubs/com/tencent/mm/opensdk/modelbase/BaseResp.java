// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): the base of every answer WeChat sends
// back to the app's entry activity.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    public abstract int getType();
}
