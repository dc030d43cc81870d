/*
 * Parses a banner entry's web fields, including any nested share object. jump then opens the page
 * with or without that share content.
 */
package com.qk.lib.common.bean;

import com.qk.lib.common.base.BaseActivity;
import com.qk.lib.common.base.BaseBannerBean;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.WebPageLauncher;

/**
 * H5 入口：图片、链接、标题和可选的分享内容（字段名即 json 键）
 */
public class WebBean extends BaseBannerBean {
    public String img_url;
    public String web_url;
    public String web_title;
    public ShareBean share;

    /**
     * json 为 null 时返回 null
     */
    public static WebBean getInfo(JSONObject json) {
        if (json == null) {
            return null;
        }
        WebBean bean = new WebBean();
        bean.img_url = json.optString("img_url");
        bean.web_url = json.optString("web_url");
        bean.web_title = json.optString("web_title");
        // Stays null when json has no "share" object, and that null decides the branch taken in
        // jump.
        bean.share = ShareBean.getInfo(json);
        return bean;
    }

    /**
     * key 不存在或不是对象时抛出 JSONException
     */
    public static WebBean getInfo(JSONObject json, String key) throws JSONException {
        // json itself must not be null; a found object is parsed by the single-argument form.
        return getInfo(json.getJSONObject(key));
    }

    /**
     * 打开网页，有分享内容时带上分享
     */
    @Override
    public void jump(BaseActivity activity) {
        if (share != null) {
            WebPageLauncher.getInstance().openShareWebPage(activity, -1, web_url, web_title, 0, 0, 0, share);
        } else {
            // Without share content only the address and title are passed.
            WebPageLauncher.getInstance().openUrlWithTitle(activity, web_url, web_title);
        }
    }
}
