/*
 * Reads and writes the device id under key "did" through LiveDbPublicManager.
 */
package unnamed;

/**
 * 设备号（did）存在公共库 common.db 的 p_d 表里，卸载前一直不变
 */
public class DeviceIdStore {
    public static final String KEY = "did";

    public static String loadDid() {
        return LiveDbPublicManager.getValue(KEY);
    }

    public static void saveDid(String did) {
        LiveDbPublicManager.putValue(KEY, did);
    }
}
