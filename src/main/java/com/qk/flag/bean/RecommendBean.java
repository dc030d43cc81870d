/*
 * Wraps one recommendation entry whose payload is a live item, an anchor or a web page, chosen by
 * type; any other kind becomes TYPE_NO. readJson decodes the payload from the sub-object matching
 * the type, and getList parses an array while dropping TYPE_NO entries and elements that fail to
 * parse.
 */
package com.qk.flag.bean;

import android.text.TextUtils;

import com.qk.lib.common.base.BaseList;
import com.qk.lib.common.bean.WebBean;
import com.qk.live.bean.LiveListBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResult;
import unnamed.DebugConfig;
import unnamed.ToastUtil;

public class RecommendBean extends ApiResult {
    public static final int TYPE_NO = 0;
    public static final int TYPE_LIVE = 1;
    public static final int TYPE_ANCHOR = 2;
    public static final int TYPE_WEB = 6;

    public int type;

    public LiveListBean live;
    public AnchorBean anchor;
    public WebBean web;
    public String from;//来自

    public boolean isSelect;
    public long tms;

    public RecommendBean(JSONObject json) throws JSONException {
        readJson(json);
    }

    /**
     * Wraps an existing bean by its runtime class; null or any class other than LiveListBean,
     * AnchorBean or WebBean yields TYPE_NO with every payload field left null.
     */
    public RecommendBean(Object obj) {
        if (obj == null) {
            type = TYPE_NO;
        } else if (obj instanceof LiveListBean) {
            type = TYPE_LIVE;
            live = (LiveListBean) obj;
        } else if (obj instanceof AnchorBean) {
            type = TYPE_ANCHOR;
            anchor = (AnchorBean) obj;
        }else if(obj instanceof WebBean){
            type = TYPE_WEB;
            web = (WebBean) obj;
        } else {
            type = TYPE_NO;
        }
    }

    public static BaseList<RecommendBean> getList(JSONObject json, String key) {
        return getList(json.optJSONArray(key));
    }

    @Override
    public void readJson(JSONObject json) throws JSONException {
        // A missing type defaults to 5, which matches no case below and so ends as TYPE_NO.
        type = json.optInt("type", 5);
        tms = json.optLong("tms");

        String bizName = json.optString("biz_name");
        String abName = json.optString("ab_name");
        // from is set only when both names are non-empty, e.g. biz_name "a" and ab_name "b" give
        // "a-b"; otherwise it is empty text.
        if (TextUtils.isEmpty(bizName) || TextUtils.isEmpty(abName)) {
            from = "";
        } else {
            from = bizName + "-" + abName;
        }

        switch (type) {
            // A missing or non-object live or anchor key throws JSONException out of readJson.
            case TYPE_LIVE:
                live = LiveListBean.getInfo(json.getJSONObject("live"));
                break;
            case TYPE_ANCHOR:
                anchor = new AnchorBean(json.getJSONObject("anchor"));
                break;
            case TYPE_WEB:
                web = WebBean.getInfo(json,"h5");
                break;
            default:
                type = TYPE_NO;
                break;
        }

    }

    public static BaseList<RecommendBean> getList(JSONArray array) {
        BaseList<RecommendBean> list = new BaseList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                try {
                    RecommendBean b = new RecommendBean(array.getJSONObject(i));
                    // TYPE_NO entries are left out, as are elements that throw; the debug toast
                    // labels such errors with AudioBookBean.
                    if(b.type != TYPE_NO) {
                        list.add(b);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (DebugConfig.debug) ToastUtil.show("AudioBookBean " + e.toString());
                }
            }
        }
        return list;
    }
}
