/*
 * Caches the logged-in user's id, super-user flag and profile in static fields. Each is filled
 * lazily from a persistent store on first read (AppConfig, AccountPrefs, UserProfileManager), and
 * each save method writes both the cache and the store. getProfile and saveLoginProfile depend on
 * getUid, or on getLocationProfile, to pick whose profile to load. The wallet and level fields are
 * plain public statics.
 */
package com.qk.flag.main.account;

import com.qk.flag.module.profile.ProfileInfo;
import com.qk.lib.common.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountPrefs;
import unnamed.ApiResult;
import unnamed.AppConfig;
import unnamed.ChatNavigator;
import unnamed.FollowApi;
import unnamed.UidStore;
import unnamed.UserProfileManager;

/**
 * 用户的个人信息数据保存类
 */
public class MyInfo extends ApiResult {

    // 用户Id
    private static long uid;
    // 超级用户状态缓存：0 未读取，1 是，2 否
    private static int superType;
    // 用户的Profile信息
    private static ProfileInfo profile;

    public static int diamond;
    public static int gold;
    public static String goldNew;
    public static int points;
    public static int level;


    /**
     * 判断 uid 是否属于指定的直播账号
     *
     * @return 属于指定直播账号返回true
     */
    public static boolean checkLiveQK() {
        long uid = getUid();
        // The range check includes both ends, so 21000 and 21999 match. Apart from that range,
        // only the four listed ids match: 21500 returns true and 20002 returns false.
        if (uid >= 	21000 && uid <= 21999) return true;
        if (uid == 20001 || uid == 20005 || uid == 20013 || uid == 20022) return true;
        return false;
    }

    public static boolean checkQK() {
        // Any id below one million counts, including 0 or a negative value when no login id is
        // stored.
        return getUid() < 1_000_000;
    }

    /**
     * 区分是否超级用户
     *
     * @return true标识是超级用户
     */
    public static boolean checkSuper() {
        // 0 means the flag has not been read yet. The first call reads AccountPrefs and caches 1
        // or 2, so later calls use the cache and never read the store again.
        if (superType == 0) {
            superType = AccountPrefs.isSuper() ? 1 : 2;
        }
        return superType == 1;
    }

    /**
     * 本地存取的profile
     */
    public static boolean getLocationProfile() {
        // Unlike getUid, this always re-reads the stored login id and overwrites the cache. It
        // returns false when the id is not positive or no profile is stored for it.
        uid = AppConfig.getLoginUid();
        if (uid <= 0) return false;
        profile = UserProfileManager.getInstance().getProfileInfo(uid);
        if (profile == null) return false;
        return true;
    }

    /**
     * 获取用户数据
     */
    public static ProfileInfo getProfile() {
        if (profile == null) {
            // The lookup repeats on every call for as long as the manager returns null.
            profile = UserProfileManager.getInstance().getProfileInfo(getUid());
        }
        return profile;
    }

    /**
     * 获取用户id
     *
     * @return uid
     */
    public static long getUid() {
        // A zero or negative cached id counts as unset, so AppConfig is re-read on each call until
        // it yields a positive id.
        if (uid > 0) {
            return uid;
        }
        uid = AppConfig.getLoginUid();
        return uid;
    }

    /**
     * 判断当前是否为访客模式
     *
     * @return true表示是访客模式
     */
    public static boolean isVisitorMode() {
        return FollowApi.isVisitorUid(getUid()) && ChatNavigator.isVisitorEnabled();
    }

    /**
     * 保存用户的Profile
     *
     * @param obj 含有 profile 字段的登录数据
     */
    public static void saveLoginProfile(JSONObject obj) {
        // The stored profile is loaded first, so the incoming fields are merged into it. A blank
        // ProfileInfo is created only when nothing is stored.
        if (profile == null) {
            if (!getLocationProfile()) {
                profile = new ProfileInfo();
            }
        }

        try {
            // A missing or non-object "profile" key throws JSONException. It is caught and logged,
            // and the profile is left unsaved.
            JSONObject jsonObject = obj.getJSONObject("profile");
            profile.getProfile(false, jsonObject);
            profile.saveProfile();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 存储超级用户的状态
     *
     * @param superFan 是否超级用户
     */
    public static void saveSuper(boolean superFan) {
        // Setting the cache together with the prefs means checkSuper returns the new value without
        // reading the store.
        superType = superFan ? 1 : 2;
        AccountPrefs.setSuper(superFan);
    }

    /**
     * 保存用户的uid
     *
     * @param logUid 用户id
     */
    public static void saveUid(long logUid) {
        uid = logUid;
        AppConfig.setLoginUid(logUid);
        try {
            // getUid returns the value just set when logUid is positive. A binding failure is
            // logged and ignored, after the id has already been stored.
            UidStore.bindUid(BaseApplication.context, getUid());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存用户的Profile
     *
     * @param myProfile ProfileInfo
     */
    public static void setProfile(ProfileInfo myProfile) {
        profile = myProfile;
    }

}
