/*
 * Turns banner entries in a JSON array into beans holding an image URL, an id and a jump target,
 * and hands a tap to JumpManager together with that target.
 */
package com.qk.flag.bean;

import com.qk.flag.module.jump.JumpInfo;
import com.qk.lib.common.base.BaseActivity;
import com.qk.lib.common.base.BaseBannerBean;
import com.qk.lib.common.base.BaseList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JumpManager;

public class BannerBean extends BaseBannerBean {
    public JumpInfo jump;

    /**
     * Delegates to readJson, where absent pic or id keys give empty text and 0 rather than an
     * error.
     */
    public BannerBean(JSONObject json) {
        readJson(json);
    }

    public static BaseList<BannerBean> getBannerList(JSONObject json, String key) {
        BaseList<BannerBean> list = new BaseList<>();
        JSONArray array = json.optJSONArray(key);
        if (array != null) {
            // The raw array text is stored before parsing, so it still contains elements that the
            // loop below skips for not being objects.
            list.setDataStr(array.toString());
            for (int i = 0; i < array.length(); i++) {
                try {
                    list.add(new BannerBean(array.getJSONObject(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

    @Override
    public void jump(BaseActivity activity) {
        JumpManager.getInstance().jump(activity, jump);
    }

    @Override
    public void readJson(JSONObject json) {
        bannerImageUrl = json.optString("pic");
        id = json.optLong("id");
        jump = JumpInfo.getJumpInfo(json);
    }
}
