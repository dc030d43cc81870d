/*
 * Holds one user's profile on top of UserBean and moves it between server JSON, a locally cached
 * JSON string and outgoing JSON. getProfile fills fields from a server object in one of two modes.
 * saveProfile writes a subset through ChatDbManager, and toJson builds an outgoing object, either
 * full or limited to editable fields. saveProfileBaseInfo, saveProfileHead and saveProfileName
 * each change fields in memory and then the cached copy for this uid. getHobbiesList builds its
 * list from the hobbies string on every call rather than storing it.
 */
package com.qk.flag.module.profile;

import android.text.TextUtils;

import com.qk.flag.bean.UserBean;
import com.qk.flag.main.account.MyInfo;
import com.qk.lib.common.bean.ShareBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChatDbManager;
import unnamed.JsonFieldUtils;

public class ProfileInfo extends UserBean implements Serializable {
    public int diamond;
    public boolean isOpenDHFan;

    public long gold;
    public String job;        // "职业"
    public int tradeId;        // "行业ID"

    public String birthday;        // "生日"
    public String hobbies;
    public String city;            // "城市";
    public int coverId;        // "封面ID"
    public String coverUrl;
    public List<String> picUrlList;         // "相册";
    public String voiceUrl;        // "语音地址";
    public int height;
    public int emotionState;    // "情感状态";
    public String wechat;        // "微信号";
    public String qq;            // "QQ号";
    public int level;
    public int anchorLevel;        // "主播等级";
    public int callCost;        // "主播通话价格";
    public int anchorSignType;    // "主播等级签名类型";
    public String signTypeUrl;
    public List<String> tags;
    public String headDecorate;
    public String headFrame;
    public List<String> rankHeadList;
    public String gender_toast;
    public String birthday_toast;

    public List<String> achvList;

    public List<String> markList;

    public String shopAppletId;

    public String shopUrl;

    public int myFollowNum;  //我关注的数量

    public int fansIncr;  //粉丝增减

    public int followIncr;  //关注增减

    public int visitIncr;  //访客增减

    public String activityMedal1; //活动勋章1

    public String activityMedal2; //活动勋章2

    public String activityMedal3; //活动勋章3

    public int visitNum; //访客数

    public int fansClubNum; //粉丝团人数

    public int followMeNum; //关注我的

    public String fansName;

    public String verifyIcon;

    public boolean isJoinFansClub; //是否加入了粉丝团

    public boolean isCanChat; //是否可以聊天
    public long voiceTime;//语音时长
    public String noChatDes; //不能聊天时的文案

    public String qkAuthDes;
    public long liveUid;  //直播间id

    public long loveUid;

    public int blackState;//拉黑状态
    public int flwState;
    public String des; //个人描述

    public String voiceUrl1;  //语音url

    public boolean isAnchor; //是否为主播

    public String violation;

    public boolean isBan;//是否是被封禁用户

    public boolean isUnregister;//是否是注销用户
    
    public int liveState;

    public long suid;       // 主播的suid
    
    public String voiceTone; //语音音色
    
    public ShareBean share;//分享

    /**
     * Splits hobbies on single spaces, searching with indexOf from just past the previous cut;
     * when no space is found, the end of the string counts as the cut. For "a b": the first cut at
     * 1 gives "a", the search from 2 finds nothing so the cut becomes 3 and gives "b", then
     * startPos 4 exceeds length 3 and the loop breaks. A leading space makes the first cut 0, so
     * the list stays empty. Two adjacent spaces add an empty entry, and null or empty hobbies
     * gives an empty list.
     */
    public List<String> getHobbiesList() {
	List<String> list = new ArrayList<String>();
	if(!TextUtils.isEmpty(hobbies)) {
	    int lastPos = hobbies.indexOf(" ");
	    // 如果没有空格
	    if(lastPos < 0) {
		lastPos = hobbies.length();
	    }
	    int startPos = 0;
	    while (lastPos > 0) {
		String hobby = hobbies.substring(startPos, lastPos);
		list.add(hobby);
		startPos = lastPos + 1;
		if (startPos <= hobbies.length()) {
		    lastPos = hobbies.indexOf(" ", startPos);
		    // 如果没有空格
		    if(lastPos < 0) {
			lastPos = hobbies.length();
		    }
		} else {
		    break;
		}
	    }
	}	
	return list;
    }
    
    /**
     * 解析服务器返回的用户资料
     * 
     * @param clean 为 false 时解析基本资料，为 true 时解析注销、违规和封禁状态
     * @param userJson 用户资料
     */
    public void getProfile(boolean clean, JSONObject userJson) {
	// With clean false, uid, identity, birthday, job, hobbies, membership and tms are read. With
	// clean true only the account status fields are read and uid keeps its current value. The
	// block after the if runs in both modes. Because opt* returns 0, "" or false for a missing
	// key, fields read this way are reset rather than kept when the server omits them.
	if (clean == false) {
	    uid = userJson.optLong("uid");
	    flag = userJson.optString("flag");
	    name = userJson.optString("name");
	    gender = userJson.optInt("gender");
	    head = userJson.optString("head");
	    
	    age = userJson.optInt("age");
	    star = userJson.optString("star");
	    birthday = userJson.optString("birthday");
	    tradeId = userJson.optInt("trade_id");// "行业ID"
	    job = userJson.optString("job");// "职业"
	    city = userJson.optString("city");// "城市";
	    hobbies = userJson.optString("hobbies");
	    
	    // The vip fields change only when "member" is present and holds a JSON object; otherwise
	    // they keep their previous values.
	    if(userJson.has("member")) {
	    	JSONObject vipJson = userJson.optJSONObject("member");
	    	if(null != vipJson) {
	    		vipType = vipJson.optInt("mem_type");
	    		vipLevel = vipJson.optInt("mem_level");
	    		vipTime = vipJson.optLong("mem_expire");
	    	}
	    }

	    tms = userJson.optLong("tms"); // 时间戳
	} else {
	    isUnregister = userJson.optBoolean("is_unregister");// 是否是注销用户
		violation = userJson.optString("violation");
		isBan = userJson.optBoolean("is_ban");// 是否是封禁用户
	}

	type = userJson.optInt("type");// 用户类型
	suid = userJson.optLong("suid");// 主播的suid
	loveUid = userJson.optLong("love_uid");
	coverId = userJson.optInt("cover");// "封面ID"
	coverUrl = userJson.optString("cover_url");
	svipType = userJson.optInt("svip_type");
	picUrlList = JsonFieldUtils.getStringList(userJson, "album");// "相册";
	voiceUrl = userJson.optString("voice");// "语音地址";
	note = userJson.optString("sign");
	height = userJson.optInt("height");
	emotionState = userJson.optInt("emo_state");// "情感状态";
	qq = userJson.optString("qq");
	wechat = userJson.optString("wechat");// "微信号";
	callCost = userJson.optInt("call_cost");// "主播通话价格";
	anchorSignType = userJson.optInt("sign_type");
	level = userJson.optInt("level");
	anchorLevel = userJson.optInt("anchor_level");
	
	// In clean mode uid is not reread, so this compares the uid already on the object with the
	// local user's uid from MyInfo.
	if (uid == MyInfo.getUid()) {
	    // 如果是本地用户的话，更新一下等级
	    MyInfo.level = level;
	}
	des = userJson.optString("des");
    }

    /**
     * Caches only a subset of fields. The note goes under "sign", where getProfile reads it.
     */
    public void saveProfile() {
	// Most keys match those getProfile reads in clean mode and in its shared block, but type and
	// des are not written, and city is written although getProfile reads it only in the base mode.
	JSONObject jo = new JSONObject();
	try {
	    jo.put("is_unregister", isUnregister);// 是否是注销用户
		jo.put("violation", violation);
		jo.put("is_ban", isBan);// 是否是封禁用户
	    jo.put("svip_type", svipType);
	    jo.put("suid", suid);// 主播的suid
	    jo.put("love_uid", loveUid);
	    jo.put("cover", coverId);// "封面ID"
	    jo.put("cover_url", coverUrl);
	    jo.put("voice", voiceUrl);// "语音地址";
	    jo.put("sign", note);
		// Null or empty album entries are dropped, so the cached array can be shorter than
		// picUrlList.
		JSONArray a = new JSONArray();
		if (null != picUrlList && picUrlList.size() > 0) {
			for (String picUrl : picUrlList) {
				if (!TextUtils.isEmpty(picUrl)) {
					a.put(picUrl);
				}
			}
		}
		jo.put("album", a);// "相册";
	    jo.put("height", height);
	    jo.put("emo_state", emotionState);// "情感状态";
	    jo.put("qq", qq);
	    jo.put("wechat", wechat);// "微信号";
	    jo.put("call_cost", callCost);
	    jo.put("city", city);
	    jo.put("level", level); // "等级";
	    jo.put("anchor_level", anchorLevel);
	    jo.put("sign_type", anchorSignType);// "主播等级签名类型";
	} catch (JSONException e) {
	    e.printStackTrace();
	}
	ChatDbManager.saveProfile(this, jo.toString()); // 更新数据库
    }

    /**
     * The cached copy is chosen by this.uid, so uid has to be set on the object before any of
     * these setters is used.
     */
    public void saveProfileBaseInfo(String name, String head) {
	this.name = name;
	this.head = head;
	ChatDbManager.updateProfileNameAndHead(this.uid, name, head);
    }

    public void saveProfileHead(String head) {
	this.head = head;
	ChatDbManager.updateProfileHead(this.uid, head);
    }

    public void saveProfileName(String name) {
	this.name = name;
	ChatDbManager.updateProfileName(this.uid, name);
    }
    
    /**
     * 转换成Json
     * 
     * @param clean 为 true 时只输出可编辑的字段，相册地址只取 "##" 之前的部分
     */
    public JSONObject toJson(boolean clean) {
	JSONObject userJson = null;
	try {
	    userJson = new JSONObject();
	    // Fields in this block go out only in the full form. With clean true the output holds just
	    // name, trade_id, job, city, hobbies, cover, cover_url, album, voice, note, height,
	    // emo_state, qq and wechat.
	    if (clean == false) {
		userJson.put("uid", uid);
		userJson.put("head", head);	
		// The membership fields are nested under "member", the same shape getProfile reads them
		// from.
		JSONObject vipJson = new JSONObject();
		vipJson.put("mem_type", vipType);
		vipJson.put("mem_level", vipLevel);
		vipJson.put("mem_expire", vipTime);
		userJson.put("member", vipJson);
		userJson.put("sign_type", anchorSignType);
		userJson.put("type", type);
		userJson.put("tms", tms);
		userJson.put("suid", suid);
		userJson.put("love_uid", loveUid);
		userJson.put("call_cost", callCost);
		userJson.put("svip_type", svipType);
		userJson.put("level", level);
		userJson.put("anchor_level", anchorLevel);
		userJson.put("birthday", birthday);
		userJson.put("gender", gender);
	    }

	    userJson.put("name", name);
	    userJson.put("trade_id", tradeId);// "行业ID"
	    userJson.put("job", job);// "职业"
	    userJson.put("city", city);// "城市";
	    userJson.put("hobbies", hobbies);
	    userJson.put("cover", coverId);// "封面ID"
	    userJson.put("cover_url", coverUrl);
	    // Empty entries are skipped. In clean mode each URL is cut at the first "##", so
	    // "p/1.jpg##x" becomes "p/1.jpg", and a URL without "##" is kept whole.
	    JSONArray a = new JSONArray();
	    if (null != picUrlList && picUrlList.size() > 0) {
			for (String picUrl : picUrlList) {
			    if (!TextUtils.isEmpty(picUrl)) {
					if (!clean) {
					    a.put(picUrl);
					} else {
					    a.put(picUrl.split("##")[0]);
					}
			    }
			}
	    }
	    
	    userJson.put("album", a);// "相册";
	    userJson.put("voice", voiceUrl);// "语音地址";
	    // Written under "note", while getProfile reads this field from "sign" and saveProfile
	    // writes it there.
	    userJson.put("note", note);
	    userJson.put("height", height);
	    userJson.put("emo_state", emotionState);// "情感状态";
	    userJson.put("qq", qq);
	    userJson.put("wechat", wechat);// "微信号";
	} catch (JSONException e) {
	    e.printStackTrace();
	    // Callers get null rather than a partial object when any put fails, so the result must be
	    // checked for null.
	    return null;
	}

	return userJson;
    }
}
