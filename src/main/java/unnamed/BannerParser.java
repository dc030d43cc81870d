/*
 * A single hook; BannerUtil.parseList calls it only with a non-null object.
 */
package unnamed;

import com.qk.lib.common.base.BaseBannerBean;
import com.qk.lib.common.base.BaseList;

import org.json.JSONObject;

/**
 * 把 json 中 key 下的数组读成 banner 列表（由 AppHooks 提供，BannerUtil 使用）
 */
public interface BannerParser {
    BaseList<BaseBannerBean> parseBanners(JSONObject bannerObj, String key);
}
