// Stand-in for the NetEase Qiyu customer-service SDK (com.qiyukf.unicorn; not served by the registry):
// the user record given to the service.
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String data;
}
