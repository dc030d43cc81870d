/*
 * Singleton whose proxy returns every URL unchanged and reports nothing as cached, so callers
 * always stream from the original address.
 */
package unnamed;

/**
 * 礼物视频的缓存代理（AndroidVideoCache 在这里没有）：代理地址就是原地址，不做缓存
 */
public class VideoCacheManager {
    private static VideoCacheManager instance;
    private final Proxy proxy = new Proxy();

    /**
     * synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized VideoCacheManager getInstance() {
        if (instance == null) {
            instance = new VideoCacheManager();
        }
        return instance;
    }

    public Proxy getProxy() {
        return proxy;
    }

    public static class Proxy {
        public String getProxyUrl(String url) {
            return url;
        }

        /**
         * false for every URL, so a caller's already-cached branch is never taken.
         */
        public boolean isCached(String url) {
            return false;
        }
    }
}
