/*
 * Keeps one shared instance that sends a JumpInfo to a profile, a live room or a web page
 * according to its type. It also holds the launch-screen ad read from AppConfig. preloadAd fills
 * banner, showUntil and countdown; until it runs, or when the saved info is empty, getBanner
 * returns null and countdown stays at 3.
 */
package unnamed;

import android.text.TextUtils;

import com.qk.flag.bean.BannerBean;
import com.qk.flag.module.jump.JumpInfo;
import com.qk.lib.common.base.BaseActivity;

import org.json.JSONObject;

/**
 * 跳转分发与启动页广告
 */
public class JumpManager {
    private static final String TAG = "JumpManager";

    /**
     * Created lazily in getInstance, which is synchronized so two threads cannot each build one.
     */
    private static JumpManager instance;

    /**
     * 启动页广告，preloadAd 之前为 null
     */
    private BannerBean banner;

    /**
     * 广告展示截止时间，晚于服务器时间才展示
     */
    public long showUntil;

    /**
     * 广告倒计时秒数，启动页每秒减一
     */
    public int countdown = 3;

    public static synchronized JumpManager getInstance() {
        if (instance == null) {
            instance = new JumpManager();
        }
        return instance;
    }

    /**
     * type 5 个人主页，6 直播间，3 和 16 网页，其他不处理
     */
    public void jump(BaseActivity activity, JumpInfo info) {
        if (info == null) {
            return;
        }
        // Types 5 and 6 read info.user.uid and types 3 and 16 read info.web, so those fields must
        // be set for them.
        switch (info.type) {
            case 5:
                RouteNavigator.openProfile(info.user.uid);
                break;
            case 6:
                ClickActionHandler.openLiveRoom(activity, info.user.uid, "0");
                break;
            case 3:
            case 16:
                info.web.jump(activity);
                break;
            default:
                Logger2.debug(TAG, "jump type not handled: " + info.type);
                break;
        }
    }

    /**
     * 读取保存的启动页广告（AppConfig launcher_info：广告 pic/id/jump，show_until，countdown）
     */
    public void preloadAd() {
        String info = AppConfig.getLauncherInfo();
        if (TextUtils.isEmpty(info)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(info);
            // The banner is set before the two numbers are read; a missing show_until gives 0 and
            // a missing countdown keeps 3.
            banner = new BannerBean(json);
            showUntil = json.optLong("show_until");
            countdown = json.optInt("countdown", 3);
        } catch (Exception e) {
            Logger2.error(TAG, "preloadAd " + e);
        }
    }

    public BannerBean getBanner() {
        return banner;
    }
}
