/*
 * Hosts the four-tab main screen and everything layered over it: a floating mini live player, a
 * lazily built side panel, routing of deep links and notifications, and a chain of start-up
 * dialogs. The dialog chain is a small state machine. checkAllDialogs resets dialogStep and calls
 * showNextDialog, which advances the step on the UI thread and runs one check method. Each check
 * either shows its dialog and calls showNextDialog again when that dialog closes, or calls it
 * straight away. Any path that stops early clears checkingDialogs, and helper classes in this
 * package reach the activity's views only through the static accessors.
 */
package com.qk.flag.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.bugtags.library.Bugtags;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.qk.flag.R;
import com.qk.flag.databinding.ViewMeSideBinding;
import com.qk.flag.gson.ProfileUserPageMoreBean;
import com.qk.flag.main.account.MyInfo;
import com.qk.flag.main.activity.MyActivity;
import com.qk.flag.module.action.DailySignInfo;
import com.qk.flag.module.home.HomeLiveFragment;
import com.qk.flag.module.home.SeaFragment;
import com.qk.flag.module.jump.JumpInfo;
import com.qk.flag.module.login.NewUserGiftInfo;
import com.qk.flag.module.me.MeMoreAdapter;
import com.qk.flag.module.me.MeNewFragment;
import com.qk.flag.module.record.MsgJumpBean;
import com.qk.flag.module.record.RecordFragment;
import com.qk.flag.tcp.TcpService;
import com.qk.lib.common.BaseApplication;
import com.qk.lib.common.base.BaseFragment;
import com.qk.lib.common.http.infosubmit.AgreementUpdateBean;
import com.qk.lib.common.view.CommonViewHelper;
import com.qk.lib.common.view.GuideCircleView;
import com.qk.lib.common.view.verticalscrollview.EasyLayoutScroll;
import com.qk.live.bean.LiveAnchorBean;
import com.qk.live.bean.LiveNewUserGiftBean;
import com.qk.live.bean.LiveRoomBean;
import com.qk.live.room.LiveRoomActivity;
import com.qk.live.view.LiveVolumeView;
import com.qk.live.view.SideSlipLiveView;

import java.lang.reflect.Method;
import java.net.URLDecoder;

import org.json.JSONObject;

import unnamed.AccountApi;
import unnamed.Analytics;
import unnamed.AdHelper;
import unnamed.ActiveRequestManager;
import unnamed.ActivityStack;
import unnamed.ActivityStyler;
import unnamed.AppConfig;
import unnamed.AppStartHelper;
import unnamed.BaseDialog;
import unnamed.BaseLoader;
import unnamed.BaseManager;
import unnamed.BannerView;
import unnamed.BoolCallback;
import unnamed.CacheCleaner;
import unnamed.ChatDbManager;
import unnamed.ChatNavigator;
import unnamed.ChatNavigator2;
import unnamed.ClickActionHandler;
import unnamed.ConfigHelper;
import unnamed.ConsultHelper;
import unnamed.ConversationManager;
import unnamed.CrashReporter;
import unnamed.DailySignManager;
import unnamed.DbMsgManager;
import unnamed.DebugConfig;
import unnamed.DelayedClickListener;
import unnamed.DensityUtil;
import unnamed.DialogHelper;
import unnamed.FollowApi;
import unnamed.HttpManager;
import unnamed.ImageLoader;
import unnamed.JumpManager;
import unnamed.LiveAnchorManager;
import unnamed.LiveRoomCache;
import unnamed.LiveRoomManager;
import unnamed.Logger2;
import unnamed.LoginManager;
import unnamed.MainPageListener;
import unnamed.MessageLogic;
import unnamed.OnViewClickListener;
import unnamed.RecyclerViewHelper;
import unnamed.ResultCallback;
import unnamed.ResultListener;
import unnamed.RouteNavigator;
import unnamed.ServerReporter;
import unnamed.SourceMapper;
import unnamed.ThreadPool;
import unnamed.ToastUtil;
import unnamed.UidStore;
import unnamed.UserProfileManager;
import unnamed.WebPageLauncher;

/**
 * 主页面
 */
public class MainActivity extends MyActivity implements MainPageListener, ResultListener {
    /**
     * Static, so it is shared by every instance. It is set in onResumeFragments and cleared in
     * onPause, and read to decide whether the mini avatar may start spinning and whether the
     * delayed guide may appear.
     */
    public static boolean isResumed;
    /**
     * Pending new-user gift popup. checkNewGiftDialog shows it and then sets it back to null, so
     * it is consumed on first display.
     */
    public static NewUserGiftInfo newUserGift;
    /**
     * Static, so the one-hour update throttle in checkUpdateDialog survives a new activity
     * instance. It is stamped before the request is sent, so a failed check also waits an hour.
     */
    public static long lastUpdateCheckTime;
    /**
     * Titles double as the tab tags, so fragments are found by these strings. An index into this
     * array is the tab index used by selectTab and updateTabBadge: 0 sea, 1 live, 2 messages, 3
     * me.
     */
    public static final String[] tabTitles = {"音海", "直播", "消息", "我的"};
    public static final int[] tabIcons = {R.drawable.ic_main_tab_sea, R.drawable.ic_main_tab_live, R.drawable.ic_main_tab_msg, R.drawable.ic_main_tab_me};
    /**
     * Time of the back press that last showed the exit hint; a second press within 2000 ms of it
     * sends the app to the home screen.
     */
    public static long lastBackPressTime = 0L;
    public View maskView;
    public boolean needGuide;
    /**
     * True while a dialog chain run is in progress; checkAllDialogs refuses to start another run
     * until some step clears it.
     */
    public boolean checkingDialogs;
    /**
     * Current position in the dialog chain. showNextDialog increments it before choosing a step,
     * so resetting it to 0 makes the next run start at step 1.
     */
    public int dialogStep;
    /**
     * Set when the new-user gift image is tapped; step 7 of the chain skips the daily sign-in
     * dialog for an hour after it.
     */
    public long lastNewGiftTime;
    /**
     * Built once on the first switch into young mode and reused afterwards, so its listeners are
     * attached only once.
     */
    public Dialog passwordDialog;
    public AdHelper dialogQueue;
    public ViewMeSideBinding sideBinding;
    public ViewStub sideStub;
    public MeMoreAdapter meMoreAdapter;
    public MainTabHost tabHost;
    /**
     * Only written by ActiveCheckTask when the server returned a popup; compared against the clock
     * in checkActiveDialog.
     */
    public long lastActiveTime;
    public View recommendView;
    public View miniView;
    public SimpleDraweeView miniAvatar;
    public LiveVolumeView volumeView;
    public ImageView miniIcon;
    public View miniBackground;
    /**
     * Fires whenever the customer-service unread count changes; only a positive count triggers the
     * active request, while a count of 0 is just logged.
     */
    public UnreadCountChangeListener unreadCountListener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(int i) {
            Logger2.debug("unRead", "" + i);
            if (i > 0) {
                ActiveRequestManager.getInstance().requestActive(5, 0L);
            }
        }
    };

    /**
     * These static accessors let MiniViewTouchListener, MiniViewAnimationListener, ActiveCheckTask
     * and the popup classes reach this activity's views and methods.
     */
    public static View getMiniBackground(MainActivity activity) {
        return activity.miniBackground;
    }

    public static View getMiniView(MainActivity activity) {
        return activity.miniView;
    }

    public static View getRecommendView(MainActivity activity) {
        return activity.recommendView;
    }

    /**
     * Returns the stored time so the call can also be used as an expression.
     */
    public static long setLastActiveTime(MainActivity activity, long time) {
        activity.lastActiveTime = time;
        return time;
    }

    /**
     * Lets code outside the activity continue the dialog chain, for example after the active popup
     * closes or its check fails.
     */
    public static void invokeNextDialog(MainActivity activity) {
        activity.showNextDialog();
    }

    /**
     * This getter and the two below all return the same self reference; they differ only in which
     * caller uses them.
     */
    public static MyActivity getTaskActivity(MainActivity activity) {
        return activity.self;
    }

    public static MyActivity getPopupActivity(MainActivity activity) {
        return activity.self;
    }

    public static MyActivity getPopupClickActivity(MainActivity activity) {
        return activity.self;
    }

    @Override
    public void onCleanup() {
        Logger2.debug("MainActivity", "clean all");
        BaseManager.clean();
        CacheCleaner.clean();

        // Passing false unregisters unreadCountListener, the counterpart of the registration with
        // true in onCreate.
        Unicorn.addUnreadCountChangeListener(unreadCountListener, false);
    }

    /**
     * 检查并弹出活动H5对话框
     */
    public final void checkActiveDialog() {
        Logger2.debug("MainActivity", "checkAndShowActiveDialog");
        // Step 5 asks the server for an activity popup at most once a minute. With lastActiveTime
        // 100000 and now 130000, the gap of 30000 is not over 60000, so the step is skipped. At
        // 170000 the gap is 70000, so ActiveCheckTask runs on the thread pool, and it continues
        // the chain itself later.
        final long time = System.currentTimeMillis();
        if (time - lastActiveTime > 1000 * 60) {//1分钟请求一次
            ThreadPool.execute(new ActiveCheckTask(this, time));
        } else {
            showNextDialog();
        }
    }

    /**
     * 检查并弹出服务协议更新对话框
     */
    public final void checkAgreementDialog() {
        Logger2.debug("MainActivity", "checkAndShowAgreementUpdateDialog");
        // Step 2: a failed load continues the chain. An empty content string means there are no
        // changed terms and also continues; otherwise the new terms are shown with their links.
        new BaseLoader(self, false) {
            @Override
            public Object loadData() {
                return ActiveRequestManager.getInstance().getAgreementUpdate();
            }

            @Override
            public void loadFail(View loadingView) {
                showNextDialog();
            }

            @Override
            public void loadOK(View loadingView, Object result) {
                final AgreementUpdateBean info = (AgreementUpdateBean) result;
                if (TextUtils.isEmpty(info.content)) {
                    showNextDialog();
                } else {
                    final BaseDialog dialog = new BaseDialog(self, false, R.layout.dialog_agreement_update);
                    TextView textView = dialog.findViewById(R.id.update_agreement_content);
                    CommonViewHelper.setLinkText(self, textView, info.content, info.list);
                    dialog.findViewById(R.id.update_agreement_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Refusing the new terms clears the stored consent and logs the user
                            // out, and the chain is not continued.
                            dialog.cancel();
                            AppConfig.setLoginAgree(false);
                            ChatNavigator.logout(self);
                        }
                    });
                    // The confirm button records consent on the server. Only a true answer closes
                    // the dialog and continues the chain; otherwise the dialog stays open.
                    dialog.findViewById(2131298900).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new BaseLoader(self, "请稍后...") {
                                @Override
                                public Object loadData() {
                                    return ActiveRequestManager.getInstance().agreeAgreementUpdate();
                                }

                                @Override
                                public void loadOK(View loadingView, Object result) {
                                    if ((Boolean) result) {
                                        dialog.cancel();
                                        showNextDialog();
                                    }
                                }
                            };
                        }
                    });
                    dialog.show();
                }
            }
        };
    }

    /**
     * 检查并显示所有对话框
     */
    public final synchronized void checkAllDialogs() {//保证只有一次检测
        // Entry point of the chain, run on every resume. It is synchronized together with the
        // checkingDialogs flag, so overlapping calls start at most one run. In young mode nothing
        // is shown at all.
        Logger2.debug("MainActivity", "checkAndShowAllDialog");
        if (ConfigHelper.isYoungMode()) {//青少年模式不检查
            Logger2.debug("MainActivity", "checkAndShowAllDialog+checkYoungMode");
            return;
        }
        if (checkingDialogs) {
            Logger2.debug("MainActivity", "checkAndShowAllDialog+mIsCheckShowAllDialog" + checkingDialogs);
            return;
        }
        checkingDialogs = true;
        // Reset before the first showNextDialog, which increments the step to 1 and so starts at
        // the update check.
        dialogStep = 0;
        showNextDialog();
    }

    /**
     * 检查并弹出每日签到弹窗页
     */
    public final void checkDailySignDialog() {
        Logger2.debug("MainActivity", "checkAndShowDailySignDialog");
        // Step 7 loads today's sign-in info. The dialog is always created, but it is shown only
        // when rewardList has entries, and cancelling it continues the chain. With no rewards, or
        // when the load fails, the chain continues at once.
        new BaseLoader(self, false) {
            @Override
            public Object loadData() {
                return DailySignManager.getInstance().getSignInInfo(true, false);
            }

            @Override
            public void loadFail(View loadingView) {
                showNextDialog();
            }

            @Override
            public void loadOK(View loadingView, Object result) {
                final DailySignInfo info = (DailySignInfo) result;
                Dialog dialog = DialogHelper.showSignInDialog(self, info, null);
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        //取消弹出
                        showNextDialog();
                    }
                });
                if (info.rewardList != null && info.rewardList.size() > 0) {//有奖励弹出每日签到
                    dialog.show();
                } else {
                    showNextDialog();
                }
                Analytics.onEvent("sign_in");
            }
        };
    }

    @Override
    public void onDarkModeChanged(boolean dark) {
        // On entering young mode (dark true) the screen jumps to the first tab and shows a
        // password dialog that is needed to leave it. Nothing happens when dark is false.
        if (dark) {
            selectTab(0);//选中第一个为音海
            if (passwordDialog == null) {
                passwordDialog = new BaseDialog(self, false, R.layout.dialog_young_close);
                final EditText editText = passwordDialog.findViewById(R.id.password_edittext);
                final View confirm = passwordDialog.findViewById(2131298900);
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A correct password leaves young mode, hides the dialog and clears the
                        // field, so the reused dialog starts empty next time. A wrong password
                        // only shows a toast.
                        if (ConfigHelper.checkPassword(editText.getText().toString())) {
                            ConfigHelper.exitYoungMode();
                            passwordDialog.cancel();
                            editText.setText("");
                            updateDarkMode();
                        } else {
                            ToastUtil.show("输入密码错误");
                        }
                    }
                });
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Confirm is enabled only at exactly four characters; 3 or 5 characters
                        // leave it disabled.
                        confirm.setEnabled(s.length() == 4);
                    }
                });
            }
            // The dialog is reused, so it is shown only when not already on screen. The side panel
            // is closed only if it was ever built.
            if (!passwordDialog.isShowing()) {
                passwordDialog.show();
            }
            if (sideBinding != null) {
                sideBinding.sideSlipLiveView.close();
            }
        }
    }

    @Override
    public void onInitViews() {
        // Tabs are added in the same order as tabTitles, so tab index, title and tag always line
        // up.
        LayoutInflater inflater = LayoutInflater.from(this);
        tabHost = findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), R.id.main_tabcontent);
        tabHost.getTabWidget().setBackgroundColor(0x00000000);//透明背景
        tabHost.getTabWidget().setDividerDrawable(null);//去掉分隔线
        tabHost.addTab(tabHost.newTabSpec(tabTitles[0]).setIndicator(createTabView(inflater, 0, tabIcons[0])), SeaFragment.class, null);
        tabHost.addTab(tabHost.newTabSpec(tabTitles[1]).setIndicator(createTabView(inflater, 1, tabIcons[1])), HomeLiveFragment.class, null);
        tabHost.addTab(tabHost.newTabSpec(tabTitles[2]).setIndicator(createTabView(inflater, 2, tabIcons[2])), RecordFragment.class, null);
        tabHost.addTab(tabHost.newTabSpec(tabTitles[3]).setIndicator(createTabView(inflater, 3, tabIcons[3])), MeNewFragment.class, null);
        TabWidget tab = tabHost.getTabWidget();
        // Pushes the third tab right by a fifth of the screen width, leaving a gap in the middle
        // of the tab bar; on a 1080 px wide screen that is 216 px.
        int offset = DensityUtil.screenWidth / 5;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getChildTabViewAt(2).getLayoutParams();
        params.leftMargin = offset;
        recommendView = findViewById(R.id.main_live_recommend);
        // The recommend button asks the server for a recommended anchor. It joins that room only
        // when the answer is OK and uid is positive; otherwise it shows a no-recommendation toast.
        recommendView.setOnClickListener(new DelayedClickListener(3L) {
            @Override
            public void onSingleClick(View v) {
                new BaseLoader(self, this) {
                    @Override
                    public Object loadData() {
                        return LiveAnchorManager.getInstance().getRecommendAnchor();
                    }

                    @Override
                    public void loadOK(View loadingView, Object result) {
                        LiveAnchorBean bean = (LiveAnchorBean) result;
                        if (bean.isOK() && bean.uid > 0) {
                            ClickActionHandler.joinLive(self, bean.uid, "0");
                        } else {
                            ToastUtil.show("暂无推荐直播");
                        }
                    }
                };
            }
        });
        miniView = findViewById(R.id.main_live_mini_view);
        // Hidden until showMiniLive finds an active room.
        miniView.setVisibility(View.GONE);
        // A long press enters drag mode. It marks the mini view selected, which
        // MiniViewTouchListener checks before moving it, freezes banner and scroll auto-changes,
        // and fades in the dustbin background.
        miniView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Analytics.onEvent("mini_long_press_view");
                miniView.setSelected(true);
                BannerView.setBanChange(true);
                EasyLayoutScroll.setAllBanChange(true);
                recommendView.setVisibility(View.VISIBLE);
                AlphaAnimation animation = new AlphaAnimation(0, 1);
                animation.setDuration(200);
                miniBackground.startAnimation(animation);
                miniBackground.setVisibility(View.VISIBLE);
                ChatNavigator2.vibrate(self, 200L);
                return true;
            }
        });
        miniView.setOnTouchListener(new MiniViewTouchListener(this));
        miniAvatar = findViewById(R.id.main_live_mini_avatar);
        volumeView = findViewById(R.id.main_live_mini_volume);
        volumeView.init(0xffffc200, DensityUtil.dp2px(1), DensityUtil.dp2px(17), DensityUtil.dp2px(22), DensityUtil.dp2px(2), 1000);
        miniIcon = findViewById(R.id.main_live_mini_icon);
        miniBackground = findViewById(R.id.main_live_mini_background);
        miniBackground.setVisibility(View.GONE);
        maskView = findViewById(R.id.main_flag_mask);

        TextView newView = findViewById(R.id.main_new_ad);

        // The side panel stays an unbuilt stub until showSideProfile first inflates it.
        sideStub = findViewById(R.id.main_side_stub);
    }

    @Override
    public void onInitData() {
        // In young mode, scheme links in the launching intent are ignored and only the young-mode
        // UI is applied.
        if (ConfigHelper.isYoungMode()) {
            updateDarkMode();
        } else {
            handleSchemeIntent(getIntent());
        }

        // Registers this activity for message notifications, which arrive through onResult and
        // refresh the tab badges.
        MessageLogic.getInstance().notifyListener = this;
        updateTabBadge(2);

        // The message badge is refreshed once from local data above and again after the
        // conversation list is fetched.
        new BaseLoader(self, false) {//加载会话列表
            @Override
            public Object loadData() {
                return ConversationManager.getInstance().fetchConversationList();
            }

            @Override
            public void loadOK(View loadingView, Object result) {
                updateTabBadge(2);
            }
        };

        LiveRoomManager.getInstance().setRoomListener(this);

        // The mini-player guide is wanted only if it has not been marked as shown before.
        needGuide = !AppConfig.isGuideMainMini();

        //检测正在直播
        LiveRoomBean bean = LiveRoomCache.getLiveRoom();
        // A cached live room means one is still open, so the mini player is shown and the room
        // state is set to 2.
        if (bean != null) {
            showMiniLive(bean.uid, bean.head);
            LiveRoomManager.getInstance().setRoomState(2);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {//手动转发给"我的"页面
        // Results are forwarded by hand to the "me" fragment, found by its tab tag, when that
        // fragment exists.
        super.onActivityResult(requestCode, resultCode, data);
        BaseFragment f = (BaseFragment) tabHost.fragmentManager.findFragmentByTag(tabTitles[3]);
        if (f != null) {
            f.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        ActivityStack.setCurrent(this);
        isResumed = true;
        // Room state 1 makes the mini avatar spin. While the guide is still pending, it is shown
        // 100 ms later, and only if the activity is still resumed and the mini view still visible
        // by then.
        if (LiveRoomManager.getInstance().roomState == 1) {
            if (needGuide) {
                updateMiniState(1);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isResumed && miniView.getVisibility() == View.VISIBLE) {
                            showGuide();
                        }
                    }
                }, 100);
            } else {
                updateMiniState(1);
            }
        }
        // A jump stored by LauncherActivity runs once and is cleared, so a later resume does not
        // repeat it.
        if (LauncherActivity.pendingJumpInfo != null) {
            JumpManager.getInstance().jump(this, LauncherActivity.pendingJumpInfo);
            LauncherActivity.pendingJumpInfo = null;
        }
        updateTabBadge(2);

        // Starts the dialog chain on each resume; checkAllDialogs ignores the call while a run is
        // in progress.
        checkAllDialogs();

        ServerReporter.getInstance().syncConfig();

        CrashReporter.getInstance().start();
        CrashReporter.getInstance().check();

        // The crash report update runs on the thread pool, and its failures are only printed.
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    CrashReporter.getInstance().update();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onPause() {
        // Clearing isResumed stops the delayed guide and keeps updateMiniState from starting the
        // spin while paused. The volume animation is stopped only when the room state is 1.
        isResumed = false;
        maskView.setVisibility(View.GONE);
        if (LiveRoomManager.getInstance().roomState == 1) {
            volumeView.stop();
        }
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        if (!isFinishing()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the value is already in place while the base class
        // initialises.
        mode = 3;
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.main_fade, R.anim.main_fade);
        // Binds the current user id for push and crash reporting, creates the conversation tables
        // and clears cached message data before the layout is built.
        UidStore.bindUid(this, MyInfo.getUid());
        Bugtags.setUserData("uid", String.valueOf(MyInfo.getUid()));
        DbMsgManager.createConversationTables();
        MessageLogic.getInstance().clearData();
        ServerReporter.getInstance().reportUserActive(true);

        TcpService.start();

        initActivityWithLayout(R.layout.activity_main);
        ActivityStyler.apply(this);
        // Handles a customer-service notification carried in the launching intent.
        parseIntent();

        // Registered here and unregistered in onCleanup.
        Unicorn.addUnreadCountChangeListener(unreadCountListener, true);
        registerEventBus();

        // The helper behind step 4 of the dialog chain.
        dialogQueue = new AdHelper(self);

        // Debug builds show a test button that loads a test entry class by reflection; if that
        // class is absent, only an error is logged. Under automated testing, the same class's
        // autoTest method is called after 1000 ms.
        if (DebugConfig.debug) {
            final View test_enter = findViewById(R.id.test_enter);
            test_enter.setVisibility(View.VISIBLE);
            test_enter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Class<?> cls = Class.forName("com.qk.flag.QKTestEnter");
                        try {
                            Method method = cls.getDeclaredMethod("onClickTest", MyActivity.class, View.class);
                            method.setAccessible(true);
                            method.invoke(cls, self, v);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                        Logger2.error("MainActivity", "缺少TestUtil文件");
                    }
                }
            });
            if (BaseApplication.isAutoTest()) {
                FollowApi.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Class<?> cls = Class.forName("com.qk.flag.QKTestEnter");
                            try {
                                Method method = cls.getDeclaredMethod("autoTest", MyActivity.class, View.class);
                                method.setAccessible(true);
                                method.invoke(cls, self, test_enter);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                            Logger2.error("MainActivity", "缺少TestUtil文件");
                        }
                    }
                }, 1000L);
            }
        }

        new BaseLoader(self, false) {
            @Override
            public Object loadData() {
                return LoginManager.getInstance().getPhoneTypes();
            }

            @Override
            public void loadOK(View loadingView, Object result) {

            }
        };
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed. A first press shows a hint and stamps the time; a second press
        // within 2000 ms starts the home screen instead of finishing. Presses at 5000 and 6500 ms
        // are 1500 apart, so the second one goes home. At 5000 and 8000 ms the gap is 3000, so the
        // hint shows again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                    ToastUtil.show("再按一次返回键切换到桌面");
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    Analytics.onEventValue("exit_app", "type", "1");
                    Intent home = new Intent(Intent.ACTION_MAIN);
                    home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    home.addCategory(Intent.CATEGORY_HOME);
                    startActivity(home);
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        overridePendingTransition(R.anim.main_fade, R.anim.main_fade);

        FollowApi.lastTime = 0L;

        // Young mode ignores all routing, and the new intent is not stored either.
        if (ConfigHelper.isYoungMode()) return;//青少年模式直接返回
        // A positive type selects a routing action. Otherwise the tab and sub_tab extras choose a
        // tab, and any scheme extra is handled.
        final int type = intent.getIntExtra("type", 0);
        if (type > 0) {
            switch (type) {
                // Type 1 opens sub-tab 0 of the messages tab; unknown positive types fall to the
                // default and open sub-tab 1 of it.
                case 1:
                    selectTabAt(2, 0);
                    break;
                // The info extra holds a uid as text. Only a positive uid switches to the first
                // tab, notifies the message logic and opens that live room.
                case 10:
                    long uid = Long.parseLong(intent.getStringExtra("info"));
                    if (uid > 0) {
                        selectTab(0);
                        MessageLogic.getInstance().notifySystem(uid == 20200 ? 2 : 3, null);
                        ClickActionHandler.openLive(self, uid, null, 0, "0", null);
                    }
                    break;
                case 14:
                    // The JSON in info is turned into a jump, and parse failures are printed and
                    // ignored. Type 19 below works the same way and also reports the push id when
                    // it is non-zero.
                    try {
                        JumpManager.getInstance().jump(this, new JumpInfo(new JSONObject(intent.getStringExtra("info"))));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 19://类型跳转
                    try {
                        MsgJumpBean info = new MsgJumpBean(new JSONObject(intent.getStringExtra("info")));
                        info.jump(self);
                        if (info.pushId != 0) {
                            ServerReporter.getInstance().reportEventAsync(info.pushId, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 101://音海
                    selectTab(0);
                    break;
                // Type 1002 opens the room without the uid check or tab switch that type 10
                // performs.
                case 1002:
                    long uid2 = Long.parseLong(intent.getStringExtra("info"));
                    ClickActionHandler.openLive(self, uid2, null, 0, "0", null);
                    break;
                default://默认跳转到消息
                    selectTabAt(2, 1);
                    break;
            }
        } else {//切换到对应tab
            int tab = intent.getIntExtra("tab", -1);
            int sub_tab = intent.getIntExtra("sub_tab", -1);
            Logger2.debug("MainActivity", "selectTab " + tab + " " + sub_tab);
            // A tab of -1, meaning the extra is missing, leaves the tab unchanged; a tab with
            // sub_tab -1 selects only the tab.
            if (tab >= 0) {
                if (sub_tab >= 0) {
                    selectTabAt(tab, sub_tab);
                } else {
                    selectTab(tab);
                }
            }

            handleSchemeIntent(intent);
        }
        // Stored so later getIntent calls see it, then checked for a customer-service
        // notification.
        setIntent(intent);
        parseIntent();
    }

    /**
     * 处理scheme跳转
     */
    public final void handleSchemeIntent(final Intent intent) {
        // Reads the scheme extra; handleScheme does nothing when it is empty or missing.
        handleScheme(self, intent.getStringExtra("scheme"));
    }

    /**
     * scheme处理
     */
    public void handleScheme(MyActivity context, String scheme) {//根据不同的Scheme跳转到不同的地方
        Logger2.debug("MainActivity", "scheme:" + scheme);
        // A jump parameter holding JSON wins and ends the method. Only when it is absent or fails
        // to decode or parse are type, uid, index and source read, each keeping its default when
        // missing or not numeric.
        if (!TextUtils.isEmpty(scheme)) {
            //type:3 个人主页，需要解析uid
            //type:4 直播间，需要解析uid
            //type:5 消息页
            //type:6 url
            //type:7 首页
            int type, index = -1;
            long uid = 0;

            try {
                //jump参数为json时直接跳转
                String jump = URLDecoder.decode(ChatNavigator2.getParam(scheme, "jump"), "UTF-8");
                if (!TextUtils.isEmpty(jump)) {
                    JSONObject json = new JSONObject(jump);
                    MsgJumpBean bean = new MsgJumpBean(json);
                    bean.jump(context);
                    if (bean.pushId != 0) {
                        ServerReporter.getInstance().reportEventAsync(bean.pushId, 1);
                    }
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Defaults are type 7 (first tab), uid 0, index -1 and source 0, so a scheme with no
            // parameters selects tab 0 with no sub-tab.
            type = 7;//默认跳转到首页
            try {
                type = Integer.parseInt(ChatNavigator2.getParam(scheme, "type"));
            } catch (Exception e) {
            }
            try {
                uid = ChatNavigator2.getLongParam(scheme, "uid");
            } catch (Exception e) {
            }

            try {
                ChatNavigator2.getLongParam(scheme, "id");
            } catch (Exception e) {
            }
            try {
                index = Integer.parseInt(ChatNavigator2.getParam(scheme, "index"));
            } catch (Exception e) {
            }
            int source = 0;
            try {
                source = Integer.parseInt(ChatNavigator2.getParam(scheme, "source"));
            } catch (Exception e) {
            }

            // The from parameter is only logged to analytics.
            try {
                String from = ChatNavigator2.getParam(scheme, "from");
                if (!TextUtils.isEmpty(from)) {
                    Analytics.onEventValue("external_enter_app_source", "from", from);
                }
            } catch (Exception e) {
            }

            switch (type) {
                case 3:
                    RouteNavigator.openProfile(uid);
                    break;
                case 4:
                    ClickActionHandler.openLive(context, uid, null, 0, "7", SourceMapper.map(source));
                    break;
                case 5://消息页
                    selectTab(2);
                    break;
                case 6:
                    // Type 6 takes everything after the first "&url=" (or "?url=" when there is
                    // none) to the end of the scheme, so later parameters stay part of the url:
                    // "...&url=abc&x=1" opens "abc&x=1". Five is the length of the marker, and
                    // with no marker nothing opens.
                    int i = scheme.indexOf("&url=");
                    if (i == -1) {
                        i = scheme.indexOf("?url=");
                    }
                    if (i != -1) {
                        String url = scheme.substring(i + 5);//截取url参数
                        Logger2.debug("MainActivity", "scheme web url = " + url);
                        WebPageLauncher.getInstance().openUrl(context, url);
                    }
                    break;
                case 7:
                    selectTabAt(0, index);
                    break;
            }
        }
    }

    @Override
    public void showMiniLive(final long uid, final String url) {
        // May be called off the UI thread, so all view work is posted to it. The avatar reloads
        // only when the url differs from the one kept in the tag: a repeat call with the same url
        // keeps the image, and a null url always reloads.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (url == null || !String.valueOf(miniAvatar.getTag()).equals(url)) {
                    miniAvatar.setTag(url);
                    ImageLoader.loadAvatar(miniAvatar, url);
                }
                miniView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Analytics.onEvent("mini_click_view_for_open");
                        ClickActionHandler.joinLive(self, uid, "0");
                    }
                });
                miniView.setVisibility(View.VISIBLE);
                // While the mini view is selected for dragging, the recommend button stays
                // visible.
                if (!miniView.isSelected()) {
                    recommendView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void updateMiniState(final int state) {
        // Does nothing once the mini view is gone. State 0 clears the avatar and hides the player,
        // bringing back the recommend button. State 1 starts a long linear spin lasting
        // 1000*60*60*24*365 ms, but only while resumed. State 2 cancels the spin and shows the
        // icon.
        if (miniView.getVisibility() == View.GONE) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (state) {
                    case 0://停止
                        miniAvatar.setController(null);
                        miniAvatar.setTag(null);
                        miniAvatar.animate().rotation(0).setDuration(0).start();
                        miniIcon.setVisibility(View.GONE);
                        miniView.setVisibility(View.GONE);
                        recommendView.setVisibility(View.VISIBLE);
                        break;
                    case 1://开始播放
                        if (isResumed) {
                            miniAvatar.animate().rotation(1.41912E9f).setDuration(1000L * 60 * 60 * 24 * 365).setInterpolator(new LinearInterpolator()).start();
                        }
                        miniIcon.setVisibility(View.GONE);
                        break;
                    case 2://暂停播放
                        miniAvatar.animate().cancel();
                        miniIcon.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    public final void showGuide() {
        // Shown at most once: needGuide is cleared and the guide is saved as shown before the
        // dialog is built.
        if (!needGuide) {
            return;
        }
        needGuide = false;
        AppConfig.markGuideMainMini();
        final BaseDialog dialog = new BaseDialog(self, false, R.layout.dialog_guide_main_mini);
        dialog.setFullScreen();
        dialog.setDimAmount(0);
        GuideCircleView circleView = dialog.findViewById(R.id.dialog_head);
        circleView.setTarget(dialog.findViewById(R.id.guid_line_a));
        final View jt = dialog.findViewById(R.id.guide_mini_mask);
        // The arrow moves up 75 dp over 1500 ms and repeats forever, so it is cleared when the
        // dialog is cancelled.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -DensityUtil.dp2px(75));
        animation.setDuration(1500);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);//永久循环
        jt.startAnimation(animation);
        dialog.findViewById(2131298900).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                jt.clearAnimation();
            }
        });
        dialog.show();
    }

    public void updateTabBadge(int index) {
        // Only indices 2 and 3 have badges; other values, such as codes passed from onResult, do
        // nothing. The message badge shows the unread total capped at 99+: 7 shows "7", 150 shows
        // "99+", and 0 hides it.
        switch (index) {
            case 2:
                try {
                    TextView tipView = tabHost.getTabWidget().getChildTabViewAt(index).findViewById(R.id.message_tip_tv);
                    int value = ChatDbManager.getTotalNewsNum(-1);//加载消息数
                    if (value > 0) {
                        tipView.setText(value > 99 ? "99+" : Integer.toString(value));
                        tipView.setVisibility(View.VISIBLE);
                    } else {
                        tipView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    tabHost.getTabWidget().getChildTabViewAt(index).findViewById(R.id.me_tip_tv).setVisibility(UserProfileManager.getInstance().hasUnread() ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void selectTab(int index) {
        Logger2.debug("MainActivity", "selectTab index " + index);
        // A sub-index of -1 means only the tab is switched.
        selectTabAt(index, -1);
    }

    public void selectTabAt(final int index, final int subIndex) {//选中某一个tab
        Logger2.debug("MainActivity", "selectTab index " + index + " " + subIndex);
        // Sub-tab selection is forwarded only for tabs 0 to 2 and only when subIndex is 0 or more.
        // It runs through FollowApi.runOnMain. If the fragment's layout is not loaded yet, it
        // retries once after 1000 ms and is dropped if the layout is still not loaded.
        try {
            tabHost.setCurrentTab(index);
            if (subIndex >= 0 && (index == 0 || index == 1 || index == 2)) {//音海和直播和消息
                final Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        BaseFragment f = (BaseFragment) tabHost.fragmentManager.findFragmentByTag(tabHost.getCurrentTabTag());
                        if (f.mIsLoadLayout) {
                            f.onTabSelect(subIndex);
                        } else {
                            FollowApi.runDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (f.mIsLoadLayout) {
                                        f.onTabSelect(subIndex);
                                    }
                                }
                            }, 1000L);
                        }
                    }
                };
                FollowApi.runOnMain(task);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final View createTabView(final LayoutInflater inflater, final int index, final int icon) {
        View root = inflater.inflate(R.layout.item_main_tab, null);
        LottieAnimationView iconView = root.findViewById(R.id.picture_anim);
        iconView.setImageResource(icon);
        TextView nameView = root.findViewById(R.id.main_tab_name);
        nameView.setText(tabTitles[index]);
        // Detects a tap on the tab that is already selected. pressedInside is set on down only if
        // this tab is current, and cleared when the finger leaves the view's bounds. On up or
        // cancel, but not move, the current fragment's onTabClick runs. Returning false leaves
        // normal tab switching to the tab host.
        root.setOnTouchListener(new View.OnTouchListener() {
            private boolean pressedInside = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pressedInside = tabTitles[index].equals(tabHost.getCurrentTabTag());
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_CANCEL:
                        if (pressedInside) {
                            float x = event.getX();
                            float y = event.getY();
                            if (x < 0 || x > v.getWidth() || y < 0 || y > v.getHeight()) {
                                pressedInside = false;//手指滑动时，判断是否超出tab边界
                            }
                        }
                        if (pressedInside && event.getAction() != MotionEvent.ACTION_MOVE) {//不是MOVE状态
                            try {
                                BaseFragment f = (BaseFragment) tabHost.fragmentManager.findFragmentByTag(tabHost.getCurrentTabTag());
                                f.onTabClick();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;

                }
                return false;
            }
        });
        return root;
    }

    /**
     * 检查并弹出更新对话框
     */
    public final void checkUpdateDialog() {
        Logger2.debug("MainActivity", "checkAndShowUpdateDialog");
        //执行更新检测
        final long time = System.currentTimeMillis();
        // Step 1 allows at most one check per hour. A last check at 0 and now 1800000 ms skips
        // straight to the next step; at 3600001 the request is sent. On success AppStartHelper
        // decides, and its callback continues the chain; a failed request continues it directly.
        if (time - lastUpdateCheckTime > 1000 * 60 * 60) {//1小时请求一次更新
            lastUpdateCheckTime = time;
            new BaseLoader(self, false) {
                @Override
                public Object loadData() {
                    JSONObject result = HttpManager.parseData(AccountApi.requestUpdate());
                    return result.optInt("update") == 1;
                }

                @Override
                public void loadFail(View loadingView) {
                    showNextDialog();
                }

                @Override
                public void loadOK(View loadingView, Object result) {
                    AppStartHelper.checkUpdate(self, new BoolCallback() {
                        @Override
                        public void onResult(boolean update) {
                            showNextDialog();
                        }
                    });
                }
            };
        } else {
            showNextDialog();
        }
    }

    /**
     * 检查并弹出青少年对话框
     */
    public final void checkYoungDialog() {
        Logger2.debug("MainActivity", "checkAndShowYoungDialog");
        // Step 3: the left button continues the chain, while the right button ends the run and
        // turns on young mode.
        if (ConfigHelper.shouldShowYoungDialog()) {
            Dialog d = new BaseDialog(self, false, R.layout.dialog_young_open);
            ((BaseDialog) d).setLeftClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showNextDialog();
                }
            }, true);
            ((BaseDialog) d).setRightClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkingDialogs = false;
                    ConfigHelper.openYoungMode(self);
                }
            }, true);
            d.show();
        } else {
            showNextDialog();
        }
    }

    /**
     * 检查并显示下一个对话框
     */
    public final void showNextDialog() {
        // Ignored once the activity is finishing. Work is posted to the UI thread because callers
        // include worker threads such as ActiveCheckTask, so the step counter is only changed
        // there.
        if (isFinishing()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    dialogStep++;
                    Logger2.debug("MainActivity", "checkAndShowNextDialog step:" + dialogStep);
                    switch (dialogStep) {
                        case 1://检查并弹出更新对话框
                            checkUpdateDialog();
                            break;
                        case 2://检查并弹出更新服务协议对话框
                            checkAgreementDialog();
                            break;
                        case 3://检查并弹出青少年对话框
                            checkYoungDialog();
                            break;
                        case 4:
                            // A non-empty result means the helper showed something, so the run
                            // ends here; an empty one continues.
                            dialogQueue.checkAndShow(new ResultCallback() {
                                @Override
                                public void result(String result) {
                                    if (!TextUtils.isEmpty(result)) {//已弹了
                                        checkingDialogs = false;
                                    } else {//没有弹
                                        showNextDialog();
                                    }
                                }
                            });
                            break;
                        case 5://检查并弹出活动H5对话窗
                            checkActiveDialog();
                            break;
                        case 6://检查新用户是否有礼物弹出
                            checkNewGiftDialog();
                            break;
                        case 7://检查每日是否可以签到弹窗
                            // Skipped in visitor mode and within an hour of tapping the gift
                            // popup. A lastNewGiftTime of 0 always qualifies; one set 1800000 ms
                            // ago does not. When skipped, the step is bumped past 7 and control
                            // falls through into the default finish.
                            if (!isVisitorMode() && (lastNewGiftTime <= 0 || System.currentTimeMillis() - lastNewGiftTime >= 1000 * 60 * 60)) {//上次弹礼物弹窗已经超过一小时
                                checkDailySignDialog();
                                break;
                            }
                            dialogStep++;
                        default:
                            // Past the last step, this may simulate a tap on the current tab for
                            // the sea voice guide, then ends the run.
                            if (AppConfig.isNeedShowSeaVoiceGuide()) {//直接模拟音海点击
                                ((BaseFragment) tabHost.fragmentManager.findFragmentByTag(tabHost.getCurrentTabTag())).onTabClick();
                            }
                            checkingDialogs = false;
                            Logger2.debug("MainActivity", "checkAndShowDialog over");
                            break;
                    }
                } catch (Exception e) {//出现异常时停止检测
                    // Any exception ends the run, so the next resume can start a new one.
                    e.printStackTrace();
                    checkingDialogs = false;
                    Logger2.debug("MainActivity", "checkAndShowDialog error stop");
                }
            }
        });
    }

    /**
     * 检查并弹出新用户礼物对话框
     */
    public final void checkNewGiftDialog() {
        Logger2.debug("MainActivity", "checkAndShowNewGiftDialog");
        // Step 6 shows the gift popup once and clears newUserGift. When the item list is
        // non-empty, its popup fields are copied into a static bean on LiveRoomActivity.
        if (newUserGift != null) {//弹出新礼物弹窗
            final BaseDialog dialog = new BaseDialog(self, false, R.layout.dialog_new_user_gift);
            ImageLoader.loadImage(dialog.findViewById(R.id.pop_normal_image), newUserGift.popup_pic_url);
            final long uid = newUserGift.uid;
            if (newUserGift.popup_item_list != null && !newUserGift.popup_item_list.isEmpty()) {
                LiveNewUserGiftBean bean = new LiveNewUserGiftBean();
                LiveRoomActivity.newUserGiftBean = bean;
                bean.popup_icon_url = newUserGift.popup_icon_url;
                bean.popup_title = newUserGift.popup_title;
                bean.popup_des = newUserGift.popup_des;
                bean.popup_item_list = newUserGift.popup_item_list;
            }
            dialog.findViewById(R.id.pop_normal_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the image records the time used by step 7, then joins the gift's
                    // room. A successful join ends the run; otherwise the chain continues.
                    lastNewGiftTime = System.currentTimeMillis();
                    dialog.cancel();
                    if (ClickActionHandler.joinLive(self, uid, "0")) {
                        checkingDialogs = false;
                        Logger2.debug("MainActivity", "checkAndShowDialog stop");
                    } else {
                        showNextDialog();
                    }
                }
            });
            dialog.show();
            newUserGift = null;
        } else {
            showNextDialog();
        }
    }

    @Override
    public void onResult(int code, Object result) {
        // Results may arrive from any thread. Code -100 carries a profile bean, or null, for the
        // side panel; any other code is treated as a tab index for updateTabBadge.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (code) {
                    case -100://更新个人信息
                        showSideProfile(result != null ? ((ProfileUserPageMoreBean) result) : null);
                        break;
                    default://刷新tab
                        updateTabBadge(code);
                        break;
                }
            }
        });
    }

    /**
     * 首页侧滑布局更新
     */
    public final void showSideProfile(ProfileUserPageMoreBean info) {
        // Null info means open the panel; non-null info only refreshes its sign dot and list. The
        // panel is inflated from the stub on the first call only.
        if (sideBinding == null) {
            sideBinding = ViewMeSideBinding.bind(sideStub.inflate());

            // The fake view fills the width left over by the 224 dp menu and closes the menu when
            // tapped. Where dp2px(224) is 672 on a 1080 px screen, it is 408 px wide.
            sideBinding.viewFake.setLayoutParams(new RelativeLayout.LayoutParams(DensityUtil.screenWidth - DensityUtil.dp2px(224), ViewGroup.LayoutParams.MATCH_PARENT));
            sideBinding.sideSlipLiveView.setMenuSize(DensityUtil.dp2px(224), 0);
            sideBinding.viewFake.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sideBinding.sideSlipLiveView.close();
                }
            });

            RecyclerViewHelper.init(sideBinding.recyclerView, true);
            meMoreAdapter = new MeMoreAdapter(self, new ResultCallback() {
                @Override
                public void result(String action) {
                    if (sideBinding.sideSlipLiveView != null) {
                        sideBinding.sideSlipLiveView.close();
                    }
                }
            });
            sideBinding.recyclerView.setAdapter(meMoreAdapter);

            sideBinding.sideSlipLiveView.setOpenBack(new SideSlipLiveView.OnOpenListener() {
                @Override
                public void onOpen() {
                    sideBinding.viewFake.setVisibility(View.VISIBLE);
                }

                @Override
                public void onClose() {
                    sideBinding.viewFake.setVisibility(View.GONE);
                }
            });

            // Tapping the header loads sign-in info, and the sign-in dialog shows only when
            // rewards exist. Cancelling it reloads the profile extras to refresh the dot, the
            // list, the "me" badge and the current tab.
            sideBinding.contentLayout.setOnClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    new BaseLoader(self, false) {
                        @Override
                        public Object loadData() {
                            return DailySignManager.getInstance().getSignInInfo(false, false);
                        }

                        @Override
                        public void loadOK(View loadingView, Object result) {
                            final DailySignInfo info = (DailySignInfo) result;
                            Dialog dialog = DialogHelper.showSignInDialog(self, info, null);
                            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    new BaseLoader(self, false) {
                                        @Override
                                        public Object loadData() {
                                            return UserProfileManager.getInstance().getUserPageMore();
                                        }

                                        @Override
                                        public void loadOK(View loadingView, Object result) {
                                            final ProfileUserPageMoreBean more = (ProfileUserPageMoreBean) result;
                                            updateTabBadge(3);
                                            if (more != null) {
                                                if (more.sign != null) {
                                                    sideBinding.viewSpace2.setVisibility(more.sign.dot ? View.VISIBLE : View.GONE);
                                                }
                                                meMoreAdapter.loadData(more.list);
                                                BaseFragment f = (BaseFragment) tabHost.fragmentManager.findFragmentByTag(tabHost.getCurrentTabTag());
                                                f.onTabClick();
                                            }
                                        }
                                    };
                                }
                            });
                            if (info.rewardList != null && info.rewardList.size() > 0) {//有奖励弹出每日签到
                                dialog.show();
                            }
                        }

                        @Override
                        public void loadFail(View loadingView) {

                        }
                    };
                }
            });

            // The panel is opened and closed while invisible, then revealed 400 ms later; only a
            // null info then opens it.
            sideBinding.sideSlipLiveView.setVisibility(View.INVISIBLE);
            sideBinding.sideSlipLiveView.open();
            sideBinding.sideSlipLiveView.close();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sideBinding.sideSlipLiveView.setVisibility(View.VISIBLE);
                    if (info == null) {
                        sideBinding.sideSlipLiveView.open();
                    }
                }
            }, 400);
        } else {
            if (info == null) {
                sideBinding.sideSlipLiveView.open();
            }
        }
        if (info != null) {
            if (info.sign != null) {
                sideBinding.viewSpace2.setVisibility(info.sign.dot ? View.VISIBLE : View.GONE);
            }
            meMoreAdapter.loadData(info.list);
        }
    }

    public final void parseIntent() {
        // Replacing the intent with an empty one after opening the consult screen stops a later
        // parseIntent call from opening it again.
        if (getIntent().hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN")) {
            ConsultHelper.openConsult(this, null, "安卓-通知栏");
            setIntent(new Intent());
        }
    }
}
