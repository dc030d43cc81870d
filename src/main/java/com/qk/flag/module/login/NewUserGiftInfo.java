/*
 * Result type carrying a popup's picture and icon URLs, title, description, item list and a user
 * id, with no parsing of its own.
 */
package com.qk.flag.module.login;

import com.qk.live.bean.LiveNewUserGiftBean;

import java.util.List;

import unnamed.ApiResult;

public class NewUserGiftInfo extends ApiResult {
    public String popup_pic_url;
    public String popup_icon_url;
    public String popup_title;
    public String popup_des;
    public List<LiveNewUserGiftBean.LiveNewUserItem> popup_item_list;
    public long uid;

}
