/*
 * Collects extra live-room data from one JSON object: skins, fans-club status and tip, share
 * texts, rank and heat values, red packets, fans ranking, diamond recommendation, listen reward
 * and shop links. readJson reads every scalar with org.json opt methods, so a missing key gives 0,
 * false or an empty string instead of throwing. Nested lists and objects are converted to strings
 * and handed to Gson. It does not call super.readJson.
 */
package com.qk.live.bean;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResult;

public class LiveMoreBean extends ApiResult {
    public String skinUrl;

    public List<String> skinUrlList;
    public int skinTime;

    public String fansTipText;
    public int fansTipType;
    public String fansTipButton;
    public int fansClubNum;//是否开启粉丝团
    public boolean isJoinFansClub;//是否加入粉丝团
    public int dhfanLevel;
    public boolean isFromRecommend;
    public boolean isQualifyingOpen;
    public String shareHeatText;
    public String shareTitle;
    public String shareContent;
    public int shareHeatNum;
    public int anchorLevel;
    public boolean isShowWorkshop;
    public String workshopName;
    public String workshopUrl;
    public String littleShopUrl;
    public String littleShopId;
    public String littleShopPath;
    //签到排行
    public String rankOrder;//排名
    public String rankValue;//值
    public String rankUp;//多久上升
    public long time;
    public List<LiveRedPacketBean> redPacketList;

    //粉丝团排行
    public List<LiveFansClubPageBean.FansBean> fansList;
    public int rankType;//0 没有 1 日榜 2 周榜 3 月榜
    public int rank;
    public String rankUpPoints;

    //热度等级
    public int heatLevel;
    public int heatValue;
    public long userCount;//观众数量

    //钻石推荐
    public LiveDiamondRecommendBean diamondRecommend;

    //收听有礼
    public LiveListenRewardBean.RewardBean listenReward;

    //骰子功能
    public boolean isDiceOpen;

    //游客登录时间
    public int visitorLoginTime;

    @Override
    public void readJson(JSONObject object) throws JSONException {
        skinUrl = object.optString("skin_url");

        //皮肤资源
        JSONArray skinArray = object.optJSONArray("skin_urls_android");
        // skinUrlList stays null when the array is missing or empty. skin_time is read only when
        // at least one skin URL exists, so otherwise skinTime keeps its prior value.
        if (skinArray != null && skinArray.length() > 0) {
            skinUrlList = new ArrayList<>();
            int size = skinArray.length();
            for (int i = 0; i < size; i++) {
                skinUrlList.add(skinArray.optString(i));
            }

            skinTime = object.optInt("skin_time");
        }


        fansClubNum = object.optInt("fans_club_num");
        isJoinFansClub = object.optBoolean("join_fans_club");
        dhfanLevel = object.optInt("dhfan_level");
        fansTipText = object.optString("fans_tip_text");

        isFromRecommend = object.optBoolean("is_from_recommend");
        isQualifyingOpen = object.optBoolean("is_qualifying_open");//默认不显示pk入口
        // The keys share_heart_text and share_heart_num feed shareHeatText and shareHeatNum.
        shareHeatText = object.optString("share_heart_text");
        shareHeatNum = object.optInt("share_heart_num");
        shareTitle = object.optString("share_title");
        shareContent = object.optString("share_content");

        userCount = object.optLong("user_count");

        //游戏功能
        isDiceOpen = object.optBoolean("is_dice_open");

        // The button text and tip type are read only when a tip text is present; otherwise they
        // keep their prior values, null and 0 on a fresh bean.
        if (!TextUtils.isEmpty(fansTipText)) {
            fansTipButton = object.optString("fans_tip_button");
            fansTipType = object.optInt("fans_tip_type");
        }

        //红包列表
        JSONArray redArray = object.optJSONArray("red_packet_list");
        // Each element is turned back into a string and parsed by Gson. An element that fails with
        // JSONException is printed and skipped. The list stays null when the array is missing or
        // empty.
        if (redArray != null && redArray.length() > 0) {
            redPacketList = new ArrayList<>();
            int size = redArray.length();
            for (int i = 0; i < size; i++) {
                try {
                    LiveRedPacketBean bean = new Gson().fromJson(redArray.get(i).toString(), LiveRedPacketBean.class);
                    redPacketList.add(bean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        //粉丝列表
        JSONArray fansArray = object.optJSONArray("fans_list");
        // Same pattern as the red-packet list, producing FansBean items; fansList stays null for a
        // missing or empty array.
        if (fansArray != null && fansArray.length() > 0) {
            fansList = new ArrayList<>();
            int size = fansArray.length();
            for (int i = 0; i < size; i++) {
                try {
                    LiveFansClubPageBean.FansBean bean = new Gson().fromJson(fansArray.get(i).toString(), LiveFansClubPageBean.FansBean.class);
                    fansList.add(bean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        anchorLevel = object.optInt("anchor_level");
        rankOrder = object.optString("rank_order");
        rankValue = object.optString("rank_value");
        rankUp = object.optString("rank_up");
        time = object.optLong("time");
        rankType = object.optInt("rank_type");
        rank = object.optInt("rank");
        rankUpPoints = object.optString("rank_up_points");
        heatLevel = object.optInt("heat_level");
        heatValue = object.optInt("heat_value");
        //钻石推荐
        JSONObject diamondObject = object.optJSONObject("diamond_recommend");
        // A missing or non-object value leaves diamondRecommend as it was, which is null on a
        // fresh bean.
        if (diamondObject != null)
            diamondRecommend = new Gson().fromJson(diamondObject.toString(), LiveDiamondRecommendBean.class);
        //收听有礼
        JSONObject listenObject = object.optJSONObject("listen_reward");
        // Gson builds RewardBean through its no-argument constructor, so curIndex starts at -1
        // unless the JSON holds a curIndex key.
        if (listenObject != null)
            listenReward = new Gson().fromJson(listenObject.toString(), LiveListenRewardBean.RewardBean.class);

        visitorLoginTime = object.optInt("visitor_login_time");

        isShowWorkshop = object.optBoolean("is_show_workshop");
        workshopName = object.optString("workshop_name");
        workshopUrl = object.optString("workshop_url");

        littleShopUrl = object.optString("little_shop_url");
        littleShopId = object.optString("little_shop_id");
        littleShopPath = object.optString("little_shop_path");
    }

}
