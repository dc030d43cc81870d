/*
 * Splash screen that decides where a launch goes. checkIntent first sends notification or
 * flag-scheme launches straight to MainActivity when the app is already running. Otherwise
 * onInitData shows the permission prompt while isFirst is set. checkPrivacyAndStart then gates on
 * the privacy dialog, the permission check and one-time config, and either enters the app or races
 * a background ad preload against a one-second timer. The navigated and enteredApp flags let only
 * one path proceed and start the next screen once, and the ad's countdown, driven by handler
 * message 1, also ends in enterApp.
 */
package com.qk.flag.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.qk.flag.MyApplication;
import com.qk.flag.R;
import com.qk.flag.bean.BannerBean;
import com.qk.flag.databinding.ActivityLauncherBinding;
import com.qk.flag.main.account.MyInfo;
import com.qk.flag.main.activity.MyActivity;
import com.qk.flag.module.jump.JumpInfo;
import com.qk.flag.module.login.LoginActivity;
import com.qk.lib.common.bean.ContentLinkBean;
import com.qk.lib.common.view.CommonViewHelper;
import com.taobao.sophix.SophixManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AppConfig;
import unnamed.ActivityStack;
import unnamed.AppInitializer;
import unnamed.AppNameProvider;
import unnamed.Analytics;
import unnamed.BaseLoader;
import unnamed.ChatNavigator;
import unnamed.ConfigHelper;
import unnamed.CrashReporter;
import unnamed.DeviceInfo;
import unnamed.FollowApi;
import unnamed.HomeLiveRepository;
import unnamed.HttpManager;
import unnamed.ImageLoader;
import unnamed.JumpManager;
import unnamed.Logger2;
import unnamed.LoginManager;
import unnamed.PermissionChecker;
import unnamed.PromptDialog;
import unnamed.ServerReporter;
import unnamed.ThreadPool;
import unnamed.UidStore;

public class LauncherActivity extends MyActivity {

    /**
     * Also adds a one-second splashDelay, swaps the logo, and hides the version row when an ad
     * shows.
     */
    public static boolean isDebug = false; //false为不显示debug界面
    /**
     * Static, so it stays true across launcher instances until onCleanup clears it; it gates the
     * first-run prompts and setup and sets the status value reported on the ad page.
     */
    public static boolean isFirst = true;
    /**
     * Makes initConfig run at most once per process, even when several launcher instances call it.
     */
    public static boolean configInited = false;

    /**
     * Static holder set to the clicked banner's jump target just before enterApp runs.
     */
    public static JumpInfo pendingJumpInfo;

    public ActivityLauncherBinding binding;
    /**
     * Query string of a flag-scheme launch URI; it is forwarded to MainActivity as the scheme
     * extra and, when non-empty, stops checkIntent from finishing a redundant launcher.
     */
    public String schemeQuery;
    /**
     * Minimum wait before an ad is shown after preloading: 1000 ms in debug and 0 otherwise.
     */
    public final long splashDelay = isDebug ? 1000 : 0;
    /**
     * Claimed by whichever of the preload task and the one-second timer finishes first; the other
     * then does nothing.
     */
    public AtomicBoolean navigated = new AtomicBoolean(false);
    /**
     * Ensures the next screen is started at most once, even though clicks, the countdown and both
     * timers may call enterApp.
     */
    public AtomicBoolean enteredApp = new AtomicBoolean(false);

    /**
     * One hour in milliseconds: 60 × 60 × 1000 = 3,600,000.
     */
    public static long refreshIntervalMillis = 60 * 60 * 1000;

    @Override
    public void onCleanup() {
        // Clearing the static flag makes later launcher instances in this process skip the
        // first-run prompts and setup.
        LauncherActivity.isFirst = false;
    }

    @Override
    public void playExitAnimation() {
        overridePendingTransition(R.anim.launcher_in, R.anim.launcher_out);
    }

    /**
     * Static flag checked before a redundant launcher is finished; checkIntent resets it to false
     * whenever it lets the launch proceed.
     */
    public static boolean intentHandled = false;

    /**
     * Returns false once the launch has been handled here, by forwarding it or finishing, and true
     * when splash initialization should continue. For example, a notification intent with type 3
     * while activities exist reopens MainActivity with type 3 and the info extra.
     */
    @Override
    public boolean checkIntent(Intent intent) {
        // True when the app already has running activities; only then are launches forwarded
        // instead of going through the splash.
        boolean hasCache = ActivityStack.isAppRunning();
        int type = intent.getIntExtra("type", 0);
        if (type > 0 && hasCache) {
            startMainActivity(type, intent.getStringExtra("info"));
            return false;
        }

        String scheme = intent.getStringExtra("scheme");
        Logger2.d(className, "getIntentData getui scheme : " + scheme);
        // A scheme delivered as an extra is copied into the intent data, so the URI handling below
        // treats it like a direct link.
        if (!TextUtils.isEmpty(scheme)) {
            intent.setData(Uri.parse(scheme));
        }

        scheme = intent.getScheme();
        Logger2.d(className, "getIntentData scheme : " + scheme + "    uri : " + intent.getData() + "---" + intent.getAction());
        if (scheme != null && scheme.equals("flag")) {
            Uri uri = intent.getData();
            if (uri != null) {
                String host = uri.getHost();
                schemeQuery = uri.getQuery();
                Logger2.d(className, "scheme host:" + host + "\ndata:" + schemeQuery);
                // With the app running, MainActivity is reopened with schemeQuery attached instead
                // of showing the splash.
                if (hasCache) {
                    startMainActivity(0, null);
                    return false;
                }
            }
        }

        // A plain relaunch with no scheme data while more than one activity is stacked only closes
        // this launcher and leaves the existing activities in place.
        if (TextUtils.isEmpty(schemeQuery) && !intentHandled && ActivityStack.getTopActivity() != null && ActivityStack.activities != null && ActivityStack.activities.size() > 1) {
            finish();
            return false;
        }


        intentHandled = false;
        return true;
    }


    @Override
    public void onInitViews() {
        if (isDebug) {
            binding.ivLogo.setImageResource(R.drawable.ic_launcher_debug);
        }
        // The skip label, ad area and extra view start hidden; showAd and the countdown reveal
        // what they need.
        binding.tvSkip.setVisibility(View.GONE);
        binding.adLayout.setVisibility(View.GONE);
        binding.extraView.setVisibility(View.GONE);
    }

    @Override
    public void onClickBack(boolean isKeyEvent) {
    }

    @Override
    public void onInitData() {

        // The host refresh and the permission explanation run only while isFirst is set.
        if (isFirst) {
            Logger2.d(className, "isFirst true");
            HttpManager.updateHosts(false);
            // The explanation is shown once because it is marked right away. The flow continues to
            // checkPrivacyAndStart only if the grant button is tapped, while the other button
            // kills the process.
            if (!AppConfig.isGuidePermission()) {
                PromptDialog dialog = new PromptDialog(self, false,
                        AppNameProvider.getAppName() + "权限申请",
                        AppNameProvider.getAppName() + "需要获取存储空间和电话权限，以保证程序正常使用以及您的账号安全",
                        "退出" + AppNameProvider.getAppName(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Process.killProcess(Process.myPid());
                        Analytics.track("click_app_start_privilege_apply_btn", "type", "0");
                    }
                }, "授权", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkPrivacyAndStart();
                        Analytics.track("click_app_start_privilege_apply_btn", "type", "1");
                    }
                }, true);
                dialog.show();

                AppConfig.markGuidePermission();
                return;
            }
        }

        checkPrivacyAndStart();
    }

    /**
     * Called again after the privacy dialog is accepted and after permission results, so each call
     * must pass the privacy and permission gates before navigation starts.
     */
    public final void checkPrivacyAndStart() {
        if (!AppConfig.isGuidePrivacyPolicy()) {
            //隐私政策
            List<ContentLinkBean> linkList = new ArrayList<>();
            // Three links are built, one for each #-delimited title in the message below; both
            // user-agreement titles point to the same page.
            ContentLinkBean link = ContentLinkBean.createJumpWeb(HttpManager.resolveUrl("flagapp/qk_protocol/yinsi.html"), -1);
            linkList.add(link);
            link = ContentLinkBean.createJumpWeb(HttpManager.resolveUrl("flagapp/qk_protocol/user_protocol.html"), -1);
            linkList.add(link);
            link = ContentLinkBean.createJumpWeb(HttpManager.resolveUrl("flagapp/qk_protocol/user_protocol.html"), -1);
            linkList.add(link);
            PromptDialog dialog = new PromptDialog(self, false,
                    "温馨提示",
                    "", "暂不使用", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining closes the launcher without marking the policy accepted.
                    finish();
                }
            }, "同意", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marking acceptance first makes the recursive call skip this dialog and
                    // continue with the next steps.
                    AppConfig.markGuidePrivacyPolicy();
                    checkPrivacyAndStart();
                    Analytics.track("click_app_start_warm_prompt_btn", "type", "2");
                }
            }, true);
            TextView tvContent = (TextView) dialog.findViewById(R.id.tv_content);
            CommonViewHelper.setLinkText(self, tvContent, "1.感谢您选择" + AppNameProvider.getAppName() + "!我们非常重视您的个人信息和隐私保护。为了更好地保证您的个人权益，在您使用我们的产品前，请您认真阅读" +
                    "#《隐私政策》#和#《" + AppNameProvider.getAppName() + "用户协议》#的全部内容。\n" +
                    "2.为了保证您的正常使用，" + AppNameProvider.getAppName() + "可能需要获取联网、存储地址、地理位置信息等权限，并在需要开启对应功能时，再提醒您进行授权操作。\n" +
                    "3.如果您是未满18周岁的未成年人，请您通知您的监护人共同阅读我们的#《" + AppNameProvider.getAppName() + "用户协议》#，" +
                    "并在您使用我们的产品、提交个人信息之前，务必寻求他们的同意和指导同意并接受全部条款后开始使用我们的产品和服务。", linkList);
            // 3 is Gravity.LEFT, which left-aligns the long message.
            dialog.setMessageGravity(3);
            dialog.show();
            return;
        }

        if (isFirst) {
            // The runtime permission request happens once. If permissions are missing, the flow
            // stops here and resumes from onRequestPermissionsResult.
            if (!AppConfig.isAppPermissionShow()) {
                AppConfig.markAppPermissionShown();
                if (!PermissionChecker.checkPermissions(this, true)) {
                    return;
                }
            }

            initConfig();

            ServerReporter.getInstance().syncConfig();
            AppInitializer.initAds();
            // A needed config update is loaded in the background and applied only when loading
            // returned true.
            if (ConfigHelper.needsUpdate()) {
                new BaseLoader(self, false) {
                    @Override
                    public Object loadData() {
                        return ConfigHelper.loadConfig();
                    }

                    @Override
                    public void loadOK(View v, Object result) {
                        if ((Boolean) result) {
                            ConfigHelper.applyConfig();
                        }
                    }
                };
            }
        }

        String versionName = DeviceInfo.appVersionName;
        // The intro video opens only when the version name is exactly 0.0.0 and differs from the
        // recorded guide version; storing it afterwards stops it from repeating.
        if (versionName != null && versionName.equals("0.0.0")
                && !AppConfig.getGuideVersionName().equals(DeviceInfo.appVersionName)) {
            openActivity(VersionIntroVideoActivity.class);
            finish();
            AppConfig.setGuideVersionName(DeviceInfo.appVersionName);
            return;
        }

        // Logged-in users race two paths, a worker thread that preloads the ad and a one-second
        // timer; whichever claims navigated chooses between showing the banner and entering the
        // app.
        if (ChatNavigator.isLoggedIn()) {
            HomeLiveRepository.getInstance().preloadHomePage();
            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        long t = System.currentTimeMillis();

                        JumpManager.getInstance().preloadAd();

                        if (navigated.compareAndSet(false, true)) {
                            long t2 = System.currentTimeMillis() - t;
                            BannerBean banner = JumpManager.getInstance().getBanner();
                            // A banner is shown only while its showUntil is later than the server
                            // time.
                            if (banner != null && JumpManager.getInstance().showUntil > FollowApi.serverTime()) {
                                // The delay tops the preload time up to splashDelay. For example,
                                // in debug a 300 ms preload waits 700 ms more, while in release
                                // splashDelay is 0, so the ad shows at once.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showAd(banner);
                                    }
                                }, t2 >= splashDelay ? 0 : splashDelay - t2);
                            } else {
                                enterApp();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Fallback for a preload still running after one second: it uses whatever banner is
            // available at that moment.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (navigated.compareAndSet(false, true)) {
                        BannerBean banner = JumpManager.getInstance().getBanner();
                        if (banner != null && JumpManager.getInstance().showUntil > FollowApi.serverTime()) {
                            showAd(banner);
                        } else {
                            enterApp();
                        }
                    }
                }
            }, 1000);
        } else {
            enterApp();
        }
    }

    /**
     * One-time process setup guarded by the static flag; synchronized so two callers cannot both
     * pass the check.
     */
    public final synchronized void initConfig() {
        if (configInited) {
            return;
        }
        configInited = true;

        Logger2.d(className, "initConfig");
        MyApplication.init(LauncherActivity.this);

        DeviceInfo.initTelephonyInfo(self);
        UidStore.save(DeviceInfo.getDid());

        //提交crash，初始化crash
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                CrashReporter.getInstance().flush();
            }
        });
        CrashReporter.getInstance().init();

        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                ServerReporter.reportCrash(null);
            }
        });

        new BaseLoader(self, false) {
            @Override
            public Object loadData() {
                return ServerReporter.getInstance().isDeviceInfoReported(LauncherActivity.this.self);
            }

            @Override
            public void loadOK(View v, Object result) {
                // A new patch is queried only after the device info has been reported.
                if ((Boolean) result) {
                    SophixManager.getInstance().queryAndLoadNewPatch();
                }
            }
        };

        new BaseLoader(self, false) {
            @Override
            public Object loadData() {
                return LoginManager.getInstance().getPhoneTypes();
            }

            // The loaded phone types are not used here.
            @Override
            public void loadOK(View v, Object result) {
            }
        };
    }

    public final void enterApp() {
        if (enteredApp.compareAndSet(false, true)) {
            Analytics.report("enter_app", "type", "2");

            // Logged-in users go to MainActivity. Otherwise the session id is cleared,
            // LoginActivity starts and the launcher finishes.
            if (ChatNavigator.isLoggedIn()) {
                startMainActivity(0, null);
            } else {
                HttpManager.setSessionId("");
                startActivity(new Intent(self, LoginActivity.class));
                finish();
            }
        }
    }

    public final void showAd(final BannerBean banner) {
        binding.adLayout.setVisibility(View.VISIBLE);

        if (isDebug) {
            findViewById(R.id.ll_version).setVisibility(View.GONE);
        }

        Map<String, String> maps = new HashMap<>();
        maps.put("offical", "1");
        maps.put("status", isFirst ? "1" : "0");
        Analytics.track("enter_ad_page", maps);

        ImageLoader.loadImage(binding.ivAd, banner.bannerImageUrl);

        binding.ivAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a config update is pending, ad clicks are ignored; the countdown or the
                // close button still leave the splash.
                if (ConfigHelper.needsUpdate()) {
                    return;
                }

                Map<String, String> maps = new HashMap<>();
                maps.put("offical", "0");
                Analytics.track("click_ad_page", maps);
                pendingJumpInfo = banner.jump;
                enterApp();
            }
        });

        findViewById(R.id.rl_ad_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> maps = new HashMap<>();
                maps.put("offical", "0");
                Analytics.track("click_ad_page_skip_btn", maps);
                enterApp();
            }
        });

        // Message 1 starts the skip countdown handled in onHandleMessage.
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onHandleMessage(Message msg) {
        // Each tick shows the remaining count and then decrements the shared counter. For example,
        // a countdown of 3 shows 3, 2 and 1 a second apart. After 1 the counter reaches 0, and the
        // next tick calls enterApp 200 ms later if the home page is already loaded, or 1000 ms
        // later otherwise.
        if (msg.what == 1) {
            if (JumpManager.getInstance().countdown > 0) {
                binding.tvSkip.setText("跳过 " + JumpManager.getInstance().countdown);
                binding.tvSkip.setVisibility(View.VISIBLE);
                JumpManager.getInstance().countdown--;
                if (JumpManager.getInstance().countdown == 0 && HomeLiveRepository.getInstance().homeLivePage != null) {
                    handler.sendEmptyMessageDelayed(1, 200);
                } else {
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            } else {
                enterApp();
            }
        }
    }

    /**
     * REORDER_TO_FRONT brings an existing MainActivity forward instead of stacking a new one. Type
     * and info are added only when set, so type 0 with null info adds no extras.
     */
    public final void startMainActivity(int type, String info) {
        Intent intent = new Intent(self, MainActivity.class);
        if (type > 0) {
            intent.putExtra("type", type);
        }
        if (!TextUtils.isEmpty(info)) {
            intent.putExtra("info", info);
        }
        if (!TextUtils.isEmpty(schemeQuery)) {
            intent.putExtra("scheme", schemeQuery);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        ActivityStack.resetTask();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mode = 1;

        super.onCreate(savedInstanceState);

        // When the system brings an existing task to the front, only the intent routing runs, and
        // this instance finishes without inflating views.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            checkIntent(getIntent());
            if (!isFinishing()) {
                finish();
            }
            return;
        }

        binding = ActivityLauncherBinding.inflate(getLayoutInflater());
        initActivityWithBinding(binding);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When logged in, status is reported as 1, with type 1 in visitor mode and 2 otherwise;
        // when logged out, both are 0.
        if (ChatNavigator.isLoggedIn()) {
            Map<String, String> maps = new HashMap<>();
            maps.put("status", "1");
            maps.put("type", MyInfo.isVisitorMode() ? "1" : "2");
            Analytics.track("enter_splash", maps);
        } else {
            Map<String, String> maps = new HashMap<>();
            maps.put("status", "0");
            maps.put("type", "0");
            Analytics.track("enter_splash", maps);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // After the grant results are recorded, the flow re-enters checkPrivacyAndStart. The
        // permission step is already marked as shown, so it is not requested again.
        PermissionChecker.onPermissionResult(grantResults);
        checkPrivacyAndStart();
    }
}
