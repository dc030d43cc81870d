/*
 * Models a user entry in two shapes: a short form (uid, name, head, tms) from the JSON
 * constructor, and a fuller form from getBaseInfo that adds type, gender, note, membership and
 * svip data. Each list builder uses one shape, and both return an empty list for an absent key.
 * getVipInfo renders a membership label, reading the cached profile when the uid matches
 * MyInfo.getUid().
 */
package com.qk.flag.bean;

import com.qk.flag.main.account.MyInfo;
import com.qk.lib.common.base.BaseList;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResult;
import unnamed.DateFormatter;
import unnamed.VipNames;

public class UserBean extends ApiResult implements Serializable {
    public long uid;
    public String name;
    public String head;
    public long tms;
    public int type;
    public String flag;
    public String tag;//标签
    public String star;//星级
    public int gender;
    public long vipTime;
    public int vipType;
    public int vipLevel;
    public int age;
    public String note;
    public int svipType;
    public long svipExpire;

    /**
     * Leaves every field at its default; getUserBaseList fills such instances through getBaseInfo.
     */
    public UserBean() {
    }

    public void getBaseInfo(JSONObject object){
        type = object.optInt("type");
        uid = object.optLong("uid");
        name = object.optString("name");
        gender = object.optInt("gender");
        head = object.optString("head");
        note = object.optString("note");
        // Membership fields are read only when member is present and is an object; otherwise they
        // keep their current values.
        if(object.has("member")){
            JSONObject member = object.optJSONObject("member");
            if(member != null){
                vipType = member.optInt("mem_type");
                vipLevel = member.optInt("mem_level");
                vipTime = member.optLong("mem_expire");
            }
        }
        svipType = object.optInt("svip_type");
        tms = object.optLong("tms");
    }

    public UserBean(JSONObject json) {
        uid = json.optLong("uid");
        name = json.optString("name");
        head = json.optString("head");
        tms = json.optLong("tms");
    }

    public static BaseList<UserBean> getUserBaseList(JSONObject json, String key){
        BaseList<UserBean> list = new BaseList<>();
        JSONArray array = json.optJSONArray(key);
        if(array != null){
            for(int i=0;i < array.length(); i++){
                try {
                    UserBean bean = new UserBean();
                    bean.getBaseInfo(array.getJSONObject(i));
                    list.add(bean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

    public static BaseList<UserBean> getUserList(JSONObject json, String key) {
        BaseList<UserBean> list = new BaseList<>();
        JSONArray array = json.optJSONArray(key);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                try {
                    list.add(new UserBean(array.getJSONObject(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }
    public  static  String getVipInfo(long uid,int vipLevel,boolean isExprie){
        // For the current user, level 0 and level 1 each return a fixed text, levels 2 and 3
        // return either the cached profile's vipTime formatted as an expiry date when isExprie is
        // true or a plain member label, and any other level returns empty text.
        if(uid == MyInfo.getUid()){
            if(vipLevel == 0){
                return "你还不是会员";
            }else if(vipLevel == 1){
                return "已到期";
            }else if(vipLevel == 2 || vipLevel == 3){
                return isExprie ? "到期时间：" + DateFormatter.format(MyInfo.getProfile().vipTime) : "会员";
            }else {
                return "";
            }
        }
        else if(vipLevel < VipNames.NAMES.length){
            return VipNames.NAMES[vipLevel];
        }else {
            return "";
        }
    }
}
