/*
 * Exposes the signed-in account to live-room code as static getters and setters over MyInfo's
 * inherited static state, and adds its own nickname, avatar and account level fields. Nickname and
 * avatar use the locally set value and otherwise fall back to the cached profile. currentUser
 * combines uid, nickname, avatar and level into a LiveUserBean. Every role check collapses onto
 * one of MyInfo's checks, so several differently named queries give the same answer.
 */
package unnamed;

import com.qk.flag.main.account.MyInfo;
import com.qk.flag.module.profile.ProfileInfo;
import com.qk.live.bean.LiveUserBean;

/**
 * 当前账号（直播间用的名字）：uid、金币、钻石、等级与超级用户状态就是 MyInfo 的；这里补上直播间读写的
 * 昵称、头像、账号等级和管理身份。
 */
public class AccountSession extends MyInfo {
    public static String name;
    public static String head;
    public static int accountLevel;

    public static String getNickname() {
        // A null name means none was set, so the profile's name is used instead; null is returned
        // only when neither exists. Setting name back to null restores this fallback.
        if (name == null) {
            ProfileInfo profile = getProfile();
            if (profile != null) {
                return profile.name;
            }
        }
        return name;
    }

    public static void setName(String value) {
        name = value;
    }

    public static String getHead() {
        if (head == null) {
            ProfileInfo profile = getProfile();
            if (profile != null) {
                return profile.head;
            }
        }
        return head;
    }

    public static void setHead(String value) {
        head = value;
    }

    public static int getLevel() {
        return level;
    }

    public static void setLevel(int value) {
        level = value;
    }

    public static void setAccountLevel(int value) {
        accountLevel = value;
    }

    public static int getGold() {
        return gold;
    }

    public static void setGold(int value) {
        gold = value;
    }

    public static int getDiamond() {
        return diamond;
    }

    public static void setDiamond(int value) {
        diamond = value;
    }

    public static boolean isVisitor() {
        return isVisitorMode();
    }

    /**
     * 超级用户（超管）
     */
    public static boolean isSuperUser() {
        // isSuperUser, isSuperManager, isAdmin, isManager and isInspector all return checkSuper,
        // so they can never differ from one another.
        return checkSuper();
    }

    public static boolean isSuperManager() {
        return checkSuper();
    }

    public static boolean isAdmin() {
        return checkSuper();
    }

    public static boolean isManager() {
        return checkSuper();
    }

    public static boolean isInspector() {
        return checkSuper();
    }

    /**
     * 官方直播账号
     */
    public static boolean isOfficial() {
        return checkLiveQK();
    }

    /**
     * 内部账号
     */
    public static boolean isStaffUser() {
        return checkQK();
    }

    /**
     * 当前用户作为麦上用户
     */
    public static LiveUserBean currentUser() {
        LiveUserBean bean = new LiveUserBean();
        bean.uid = getUid();
        bean.name = getNickname();
        bean.head = getHead();
        bean.level = level;
        return bean;
    }
}
