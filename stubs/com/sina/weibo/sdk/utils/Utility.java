// Stand-in for the Sina Weibo share SDK (com.sina.weibo.sdk, the 4.x API; the registry serves only a later SDK with another API):
// small helpers.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {

    public static String generateGUID() {
        return UUID.randomUUID().toString();
    }
}
