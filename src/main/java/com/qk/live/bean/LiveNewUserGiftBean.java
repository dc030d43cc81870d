/*
 * Holds the new-user gift popup: icon URL, title, description and its item list, each item a name
 * plus an icon URL.
 */
package com.qk.live.bean;

import java.util.List;

import unnamed.ApiResult;

public class LiveNewUserGiftBean extends ApiResult {
    public String popup_icon_url;
    public String popup_title;
    public String popup_des;
    public List<LiveNewUserItem> popup_item_list;

    public static class LiveNewUserItem extends ApiResult {
        public String name;
        public String icon_url;
    }
}
