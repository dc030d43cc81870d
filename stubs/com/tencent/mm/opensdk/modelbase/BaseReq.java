// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): the base of every request.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
