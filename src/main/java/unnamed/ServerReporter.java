/*
 * Reports app state to the server: crash text, throttled user-activity pings, throttled config
 * sync, event reports and verification-code requests. getInstance gives one shared instance, and
 * setBackground ties activity pings to the app returning to the foreground. Pings, config sync and
 * event reports run on ThreadPool, and the two throttles share a five-minute window kept in
 * separate timestamps.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.qk.flag.bean.ConfigBean;
import com.qk.flag.main.account.MyInfo;

public class ServerReporter extends BaseManager {
    public static ServerReporter instance;
    public long lastUserActiveTime;
    public long lastConfigSyncTime;
    public boolean background;
    
    public static void reportCrash(String stackInfo) {
    	 Logger2.debug("上报设备异常", "检测");

         String error = "";
         // An empty stackInfo falls back to the crash text stored in AppConfig; if both are empty
         // nothing is sent.
         if (TextUtils.isEmpty(stackInfo)) {
             error = AppConfig.getCrashError();
         } else {
             error = stackInfo;
         }
         if (!TextUtils.isEmpty(error)) {
             Logger2.debug("上报设备异常", "启动");
             CrashReporter.getInstance().record("Crash " + error);
             if (ResponseParser.isSuccess(RequestHelper.getCrashReportApi(MyInfo
                                     .getUid(), "Android_"
                                     + MyInfo.getUid() + "_" + error), false)) {
                 // The stored text is cleared only on success, so a failed report is kept and can
                 // be sent by a later call.
                 AppConfig.setCrashError("");
                 Logger2.debug("上报设备异常",  "成功");
             }else{
                 Logger2.debug("上报设备异常",  "失败");
             }
         }
    }

    public static synchronized ServerReporter getInstance() {
        if (instance == null) {
            instance = new ServerReporter();
        }
        return instance;
    }

    @Override
    public void reset() {
    }

    /**
     * 记录应用前后台；回到前台（页面显示）时上报活跃，间隔不足 5 分钟的不重复上报
     */
    public void setBackground(boolean background) {
        this.background = background;
        if (!background) {
            reportUserActive(false);
        }
    }

    public boolean isDeviceInfoReported(Context context) {
    	String api = AccountApi.getSophixInfo(context);
        return ResponseParser.isSuccess(api, false);
    }
    
    public ApiResult sendRequestWithParams(String type, int param, long to_uid, int rtype, boolean rtp, String signature) {
        // The request uses MyInfo's uid; parse fills the returned ApiResult, with rtp passed
        // through.
        String api = AccountApi.getVerificationCode(type, param, MyInfo.getUid(), rtype, signature);
        ApiResult apiResult = new ApiResult();
        ResponseParser.parse(apiResult, api, rtp);
        return apiResult;
    }

    public ApiResult sendRequest(String type, int param, long to_uid, boolean rtp, String signature) {
        // Both shortcuts pass rtype 0; sendSimpleRequest also passes 0 as to_uid.
        return sendRequestWithParams(type, param, to_uid, 0, rtp, signature);
    }
    
    public ApiResult sendSimpleRequest(String type, int param,boolean rtp, String signature) {
        return sendRequestWithParams(type, param, 0L, 0, rtp, signature);
    }

    public void reportEventAsync(final long uid, final int type){
        ThreadPool.execute(new Runnable() {

            @Override
            public void run() {
                AccountApi.reportSysMsg(uid, type);
            }
        });
    }

    /**
     * 300 * 1000 ms is five minutes.
     */
    private static final int REPORT_MS_DURATION = 300 * 1000;

    public void syncConfig() {
    	long now = System.currentTimeMillis();
        // The time is stamped before the job runs, so a failed sync still blocks the next for five
        // minutes; e.g. a sync at 0 ms, a call at 200000 is skipped and one at 300001 runs.
        if (now - lastConfigSyncTime > REPORT_MS_DURATION) {
            lastConfigSyncTime = System.currentTimeMillis();
            Logger2.debug(tag, "syncConfig start");
            ThreadPool.execute(new Runnable() {

                @Override
                public void run() {
                    String api = AccountApi.syncConfig(MyInfo
                            .getUid());
                    ConfigBean syncConfigBean = new ConfigBean();
                    boolean rt = ResponseParser.parse(syncConfigBean, api, false);
                   if (rt) {
                        try {
                            // the splash ad shown on the next start (JumpManager.preloadAd)
                            AppConfig.setLauncherInfo(syncConfigBean.getData().optString("launcher_info"));
                            Gson gson = new Gson();
                            // The data object is parsed again into a new ConfigBean to read
                            // is_network_bgm and whchat_filter_list.
                            syncConfigBean = gson.fromJson(syncConfigBean
                                    .getData().toString(), ConfigBean.class);
                            ConfigSettings.setNetworkBgm(syncConfigBean.is_network_bgm);
                            AppConfig.setWebWxpayHosts(syncConfigBean.whchat_filter_list);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * 上报用户活跃度
     */
    public synchronized void reportUserActive(boolean force) {
        Logger2.debug(tag, "userActive check" + (force ? " now" : ""));

        long now = System.currentTimeMillis();
        // force skips the interval check. The timestamp is set before the session and foreground
        // checks, so a call that returns early still delays the next unforced one by five minutes.
        if (force || now - lastUserActiveTime > REPORT_MS_DURATION) {
            lastUserActiveTime = System.currentTimeMillis();
            try {
                if (TextUtils.isEmpty(HttpManager.getSessionIdValue()))
                    return;
                if (!ActivityStack.isForeground())
                    return;
                ThreadPool.execute(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            Logger2.debug(tag, "userActive start");
                            String api = AccountApi.reportUserActive(MyInfo.getUid());
                            boolean rt = ResponseParser.isSuccess(api, false);
                            if (rt) {
                                // Success restamps with the completion time, starting the next
                                // window from then.
                                lastUserActiveTime = System.currentTimeMillis();
                                Logger2.debug(tag, "userActive ok");
                            } else {
                                lastUserActiveTime = 0;//重置0，用下次短的间隔来分别继续上报
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
