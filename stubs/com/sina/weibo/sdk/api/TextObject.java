// Stand-in for the Sina Weibo share SDK (com.sina.weibo.sdk, the 4.x API; the registry serves only a later SDK with another API):
// the text of a share.
package com.sina.weibo.sdk.api;

public class TextObject extends BaseMediaObject {
    public String text;
}
