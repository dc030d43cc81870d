/*
 * Stores the package list text under one preference key. get turns a missing (null) value into an
 * empty string, so callers never receive null.
 */
package unnamed;

/**
 * 直播间的安装包列表（服务器下发的 json 文本），没有时为 ""
 */
public class PkgCache {
    private static final String KEY = "live_pkg_list";

    public static String get() {
        String value = PreferenceUtil.getString(KEY);
        return value == null ? "" : value;
    }

    public static void save(String pkgList) {
        PreferenceUtil.putString(KEY, pkgList);
    }
}
