/*
 * Holds one parser for the whole process in a static field; setBannerParser replaces it.
 */
package unnamed;

import com.qk.lib.common.base.BaseBannerBean;
import com.qk.lib.common.base.BaseList;

import org.json.JSONObject;

/**
 * 读 banner 列表：交给 AppHooks 注册的 BannerParser；没有注册时为空列表
 */
public class BannerUtil {
    public static BannerParser bannerParser;

    public static void setBannerParser(BannerParser parser) {
        bannerParser = parser;
    }

    public static BaseList<BaseBannerBean> parseList(JSONObject json, String key) {
        // A null json also gives a fresh empty list, so this method itself never returns null
        // unless the parser does.
        if (bannerParser == null || json == null) {
            return new BaseList<>();
        }
        return bannerParser.parseBanners(json, key);
    }
}
