/*
 * preloadAd runs at most once per process, because the synchronized flag check makes every later
 * or concurrent caller return early.
 */
package unnamed;

/**
 * 启动时的一次性初始化
 */
public class AppInitializer {

    /**
     * 读取保存的启动页广告（JumpManager.preloadAd），每个进程只读一次；
     * 登录后的启动页还会再读一次最新的
     */
    public static synchronized void initAds() {
        if (adsInited) {
            return;
        }
        adsInited = true;
        JumpManager.getInstance().preloadAd();
    }

    private static boolean adsInited;
}
