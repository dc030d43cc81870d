/*
 * Keeps the download records in one static list that is loaded lazily from SharedPreferences and
 * fully rewritten there on every change. Downloader calls add and then update as a download moves
 * through its states. restore restarts every record that is not finished by sending an intent to
 * DownloadService. All list access runs under the class lock, and the synchronized methods call
 * each other reentrantly.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.qk.flag.download.DownloadInfo;
import com.qk.flag.download.DownloadService;
import com.qk.lib.common.BaseApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载记录：按 type+id 记一条，存在 SharedPreferences "download" 的 "download_list" 里，进程重启后未完成的由
 * restore 交回 DownloadService 继续下载。state：0 等待，1 下载中，2 完成，-1 失败；完成时 info 为文件路径
 */
public class DownloadManager {
    public static final String KEY = "download_list";

    /**
     * This shared list is filled once by getDownloads. Read it through getDownloads, not directly.
     */
    public static final List<DownloadInfo> downloads = new ArrayList<>();
    /**
     * loaded is set before parsing, so a failed parse is never tried again in this process.
     */
    public static boolean loaded;

    public static synchronized List<DownloadInfo> getDownloads() {
        if (!loaded) {
            loaded = true;
            downloads.clear();
            try {
                // With nothing stored, "[]" gives an empty list.
                JSONArray array = new JSONArray(getPreferences().getString(KEY, "[]"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    downloads.add(new DownloadInfo(o.optLong("tms"), o.optInt("type"), o.optLong("id"), o.optString("url"),
                            o.optString("icon"), o.optString("name"), o.optString("suffix"), o.optLong("total"),
                            o.optInt("state"), o.optString("info")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return downloads;
    }

    public static SharedPreferences getPreferences() {
        return BaseApplication.context.getSharedPreferences("download", Context.MODE_PRIVATE);
    }

    public static synchronized DownloadInfo find(int type, long id, String url) {
        for (DownloadInfo info : getDownloads()) {
            // A record matches only when type, id and url all match. TextUtils.equals treats two
            // null urls as equal.
            if (info.type == type && info.id == id && TextUtils.equals(info.url, url)) {
                return info;
            }
        }
        return null;
    }

    /**
     * 已有同一条记录时沿用它（重新开始），否则新建
     */
    public static synchronized DownloadInfo add(String url, int type, long id, String name) {
        DownloadInfo info = find(type, id, url);
        if (info == null) {
            // The suffix starts at the last dot: "a.b.apk" gives ".apk", and a name without a dot,
            // or null, gives "".
            String suffix = name != null && name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : "";
            info = new DownloadInfo(System.currentTimeMillis(), type, id, url, "", name, suffix, 0, 0, "");
            getDownloads().add(info);
        }
        // A reused record, even a finished or failed one, goes back to waiting.
        info.state = 0;
        save();
        return info;
    }

    public static synchronized void update(DownloadInfo info, int state, String msg) {
        info.state = state;
        info.info = msg;
        save();
    }

    public static synchronized void save() {
        JSONArray array = new JSONArray();
        try {
            for (DownloadInfo info : getDownloads()) {
                JSONObject o = new JSONObject();
                o.put("tms", info.tms);
                o.put("type", info.type);
                o.put("id", info.id);
                o.put("url", info.url);
                o.put("icon", info.icon);
                o.put("name", info.name);
                o.put("suffix", info.suffix);
                o.put("total", info.total);
                o.put("state", info.state);
                o.put("info", info.info);
                array.put(o);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // apply writes in the background, and every save stores the entire list.
        getPreferences().edit().putString(KEY, array.toString()).apply();
    }

    /**
     * 服务被系统重启后：未完成的下载重新交给 DownloadService
     */
    public static void restore() {
        // Records are collected under the lock, but the services are started outside it, so
        // DownloadService can call back into DownloadManager without waiting here.
        List<DownloadInfo> pending = new ArrayList<>();
        synchronized (DownloadManager.class) {
            for (DownloadInfo info : getDownloads()) {
                // Waiting, downloading and failed (-1) records are all restarted. Only finished
                // ones are skipped.
                if (info.state != 2) {
                    pending.add(info);
                }
            }
        }
        Context context = BaseApplication.context;
        for (DownloadInfo info : pending) {
            Intent intent = new Intent(context, DownloadService.class);
            intent.putExtra("URL", info.url);
            intent.putExtra("TYPE", info.type);
            intent.putExtra("ID", info.id);
            intent.putExtra("NAME", info.name);
            context.startService(intent);
        }
    }
}
