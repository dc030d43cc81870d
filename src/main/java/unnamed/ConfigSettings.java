/*
 * Three boolean flags kept in preferences, each false until it is first set. The workshop flag is
 * read and set in a single call, while the lucky-guide flag is split into a check and a separate
 * mark.
 */
package unnamed;

/**
 * 直播相关的开关：网络伴奏、玩法面板的幸运礼物引导、炼金工坊首次引导
 */
public class ConfigSettings {
    private static final String KEY_NETWORK_BGM = "config_network_bgm";
    private static final String KEY_LUCKY_GUIDE = "config_lucky_award_guide";
    private static final String KEY_WORKSHOP_GUIDE = "config_workshop_guide";

    public static void setNetworkBgm(boolean value) {
        PreferenceUtil.putBoolean(KEY_NETWORK_BGM, value);
    }

    public static boolean isNetworkBgm() {
        return PreferenceUtil.getBoolean(KEY_NETWORK_BGM, false);
    }

    public static boolean isGuideShown() {
        // Callers check this and later call markGuideShown themselves, so the guide keeps showing
        // until they mark it.
        return PreferenceUtil.getBoolean(KEY_LUCKY_GUIDE, false);
    }

    public static void markGuideShown() {
        PreferenceUtil.putBoolean(KEY_LUCKY_GUIDE, true);
    }

    /**
     * 只有第一次返回 true
     */
    public static boolean needShowWorkshopGuide() {
        if (PreferenceUtil.getBoolean(KEY_WORKSHOP_GUIDE, false)) {
            return false;
        }
        // The flag is set as soon as it is asked, so only the first call ever returns true, even
        // if the caller then does not show the guide.
        PreferenceUtil.putBoolean(KEY_WORKSHOP_GUIDE, true);
        return true;
    }
}
