/*
 * Collects device, SIM, network and app package details into static fields and keeps a persistent
 * device id. initSystemInfo fills OS, model and package version data once; initTelephonyInfo fills
 * IMEI, IMSI, operator, MAC and Android ID, then loads or creates the stored id; getDid returns
 * the cached id, reloading or regenerating it when needed. Both id paths fall back from Android ID
 * to OaidManager.oaid to a random UUID, append a marker and the current time, cap the result at 60
 * characters and save it through DeviceIdStore.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.qk.lib.common.BaseApplication;
import com.qk.lib.common.R;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.UUID;

public class DeviceInfo {

    public static String imsi;
    public static String imei;
    public static String operatorName;
    public static String macAddress;
    public static String androidId;
    public static String did;
    public static int sdkVersion;
    public static String systemVersion;
    public static String deviceModel;
    public static String manufacturer;
    public static int appVersionCode;
    public static String appVersionName;
    public static long firstInstallTime;
    public static long lastUpdateTime;

    public static String TAG = "SConfig";

    /**
     * Formats bytes as uppercase hex pairs joined by colons: {0x0A, 0x1B, (byte) 0xFF} gives
     * "0A:1B:FF", because %X adds 256 to a negative Byte first. Null or empty input returns null.
     */
    public static String formatMacAddress(byte[] macBytes) {
        if (macBytes == null || macBytes.length == 0) {
            return null;
        } else {
            StringBuilder sb = new StringBuilder();
            byte[] bytes = macBytes;
            int length = macBytes.length;

            for (int index = 0; index < length; ++index) {
                byte b = bytes[index];
                sb.append(String.format("%02X:", b));
            }

            // Removes the colon left after the last pair.
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }

            return sb.toString();
        }
    }

    /**
     * Returns an empty string, never null, when the setting is missing or the lookup throws.
     */
    public static String getAndroidId(Context context) {
        try {
            String androidID = Settings.Secure.getString(context.getContentResolver(), "android_id");
            return androidID != null ? androidID : "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Synchronized so concurrent callers get one generated id. A cached value is returned as is;
     * otherwise the stored id is loaded, and a new one is built and saved only if that is also
     * empty or begins with "null".
     */
    public static synchronized String getDid() {
        // The "null" prefix check catches ids built from a null part, since concatenating null in
        // Java produces text starting with "null".
        if (TextUtils.isEmpty(did) || did.startsWith("null")) {
            did = DeviceIdStore.loadDid();
            if (TextUtils.isEmpty(did) || did.startsWith("null")) {
                long tms;
                // Also overwrites the static androidId with a fresh read.
                androidId = getAndroidId(BaseApplication.context);
                if (!TextUtils.isEmpty(androidId)) {
                    tms = System.currentTimeMillis();
                    did = androidId + "_FIX_" + tms;
                    Logger2.debug(TAG, "DID: ANDROID_ID + FIX + TMS = " + did);
                } else if (!TextUtils.isEmpty(OaidManager.oaid)) {
                    tms = System.currentTimeMillis();
                    did = OaidManager.oaid + "_FIX_" + tms;
                    Logger2.debug(TAG, "DID: OAID + FIX + TMS = " + did);
                } else {
                    tms = System.currentTimeMillis();
                    did = UUID.randomUUID() + "_FIX_" + tms;
                    Logger2.debug(TAG, "DID: UUID + FIX + TMS = " + did);
                }

                // Caps the length at 60 characters. A UUID-based id is 36 + 5 + 13 = 54 characters
                // with a 13-digit millisecond time, so it is kept whole; a longer source loses the
                // tail of the timestamp.
                if (did.length() > 60) {
                    did = did.substring(0, 60);
                }

                // Saving the id means later processes load it instead of creating another.
                DeviceIdStore.saveDid(did);
                Logger2.debug(TAG, "getDID from DB empty! Fix : " + did);
            } else {
                Logger2.debug(TAG, "getDID from DB : " + did);
            }
        }

        return did;
    }

    /**
     * Returns an empty string, never null; any exception during the lookup also yields an empty
     * string.
     */
    public static String readMacAddress(Context context) {
        String macAddress = null;
        try {
            // Below API 23 the Wi-Fi service reports the address directly; later levels read it
            // from the network interfaces instead.
            if (Build.VERSION.SDK_INT < 23) {
                WifiManager wifi = (WifiManager) context.getSystemService("wifi");
                if (wifi != null) {
                    macAddress = wifi.getConnectionInfo().getMacAddress();
                }
            } else {
                Enumeration<NetworkInterface> ifs;
                try {
                    ifs = NetworkInterface.getNetworkInterfaces();
                } catch (SocketException e) {
                    e.printStackTrace();
                    ifs = null;
                }

                NetworkInterface ni = null;
                String hardwareAddress = null;
                while (ifs.hasMoreElements()) {
                    ni = ifs.nextElement();

                    // hardwareAddress is overwritten for each interface, so after the loop it
                    // belongs to the last interface visited.
                    try {
                        hardwareAddress = formatMacAddress(ni.getHardwareAddress());
                    } catch (SocketException e) {
                        e.printStackTrace();
                    }

                    if (ni.getName().equals("wlan0")) {
                        break;
                    }
                }

                // the walk stops at wlan0; the address is taken only when wlan0 was found
                if (ni != null && ni.getName().equals("wlan0")) {
                    macAddress = hardwareAddress;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        return macAddress != null ? macAddress : "";
    }

    /**
     * Runs its work only once: appVersionCode becomes positive only after a package lookup returns
     * a positive version code, so a failed lookup leaves it 0 and the next call repeats
     * everything.
     */
    public static synchronized void initSystemInfo(Context context) {
        if (appVersionCode > 0) {
            return;
        }

        sdkVersion = Build.VERSION.SDK_INT;
        systemVersion = Build.VERSION.RELEASE;
        deviceModel = Build.MODEL;
        manufacturer = Build.MANUFACTURER;
        Logger2.debug(TAG, "系统版本号：" + sdkVersion);
        Logger2.debug(TAG, "系统版本名：" + systemVersion);
        Logger2.debug(TAG, "手机型号：" + deviceModel);
        Logger2.debug(TAG, "手机厂商：" + manufacturer);
        context.getResources().getString(R.string.app_name);
        PackageManager pm = context.getPackageManager();
        String pkgName = context.getPackageName();
        Logger2.debug(TAG, "应用包名：" + context.getPackageName());

        try {
            PackageInfo pi = pm.getPackageInfo(pkgName, 0);
            appVersionCode = pi.versionCode;
            appVersionName = pi.versionName;
            Logger2.debug(TAG, "应用版本号：" + appVersionCode);
            Logger2.debug(TAG, "应用版本名：" + appVersionName);
            firstInstallTime = pi.firstInstallTime;
            lastUpdateTime = pi.lastUpdateTime;
            // Splits the time since first install into hours, minutes and seconds: 3,723,000 ms
            // gives 1:2:3. Hours are not wrapped at 24.
            long diffMillis = System.currentTimeMillis() - firstInstallTime;
            int hour = (int) (diffMillis / 1000L / 60L / 60L);
            int minute = (int) (diffMillis / 1000L / 60L % 60L);
            int second = (int) (diffMillis / 1000L % 60L);
            Logger2.debug(TAG, "已安装时间：" + hour + ":" + minute + ":" + second);
            Logger2.debug(TAG, "最后一次安装时间：" + DateFormatter.format(lastUpdateTime));
        } catch (Exception e) {
            Logger2.error(TAG, "getPackageInfo:" + e.getMessage());
        }

    }

    @SuppressLint({"HardwareIds"})
    public static void initTelephonyInfo(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
        if (telephonyManager != null) {
            // IMEI and IMSI are read only below API 29, and from API 23 only once READ_PHONE_STATE
            // is granted; otherwise they keep any earlier value.
            if (Build.VERSION.SDK_INT < 29 && (Build.VERSION.SDK_INT < 23 || context.checkSelfPermission("android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED)) {
                try {
                    imei = telephonyManager.getDeviceId();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    imsi = telephonyManager.getSubscriberId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Null, the text "null" in any letter case and a value of fifteen zeros all become an
            // empty string.
            if (imei == null || "null".equalsIgnoreCase(imei) || "000000000000000".equals(imei)) {
                imei = "";
            }

            Logger2.debug(TAG, "IMEI：" + imei);
            if (imsi == null || "null".equalsIgnoreCase(imsi)) {
                imsi = "";
            }

            Logger2.debug(TAG, "IMSI：" + imsi);
            // Reset before the lookup, so an unknown code, a null code or an exception leaves it
            // empty.
            operatorName = "";

            try {
                String simOperator = telephonyManager.getSimOperator();
                if (simOperator != null) {
                    // Maps four operator codes to three carrier names: 46000 and 46002 share one
                    // name, while 46001 and 46003 each have their own.
                    if (!"46000".equals(simOperator) && !"46002".equals(simOperator)) {
                        if ("46001".equals(simOperator)) {
                            operatorName = "中国联通";
                        } else if ("46003".equals(simOperator)) {
                            operatorName = "中国电信";
                        }
                    } else {
                        operatorName = "中国移动";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            Logger2.debug(TAG, "OPERATOR：" + operatorName);
        }

        // These reads run even when no telephony service is available.
        macAddress = readMacAddress(context);
        Logger2.debug(TAG, "MAC：" + macAddress);
        androidId = getAndroidId(context);
        Logger2.debug(TAG, "ANDROID_ID：" + androidId);
        // Unlike getDid, this always reloads the stored id and replaces any cached value; a new id
        // carries the _INIT_ marker instead of _FIX_, so the stored value shows which path created
        // it.
        did = DeviceIdStore.loadDid();
        if (TextUtils.isEmpty(did) || did.startsWith("null")) {
            long tms;
            if (!TextUtils.isEmpty(androidId)) {
                tms = System.currentTimeMillis();
                did = androidId + "_INIT_" + tms;
                Logger2.debug(TAG, "DID: ANDROID_ID + INIT + TMS = " + did);
            } else if (!TextUtils.isEmpty(OaidManager.oaid)) {
                tms = System.currentTimeMillis();
                did = OaidManager.oaid + "_INIT_" + tms;
                Logger2.debug(TAG, "DID: OAID + INIT + TMS = " + did);
            } else {
                tms = System.currentTimeMillis();
                did = UUID.randomUUID() + "_INIT_" + tms;
                Logger2.debug(TAG, "DID: UUID + INIT + TMS = " + did);
            }

            if (did.length() > 60) {
                did = did.substring(0, 60);
            }

            DeviceIdStore.saveDid(did);
        } else {
            Logger2.debug(TAG, "DID：" + did);
        }

    }
}
