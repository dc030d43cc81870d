/*
 * Base fragment whose subclasses build their root view through init and then fill in the hooks
 * initView, load, loadData and updateUI. loading shows the loading view, runs loadData on
 * ThreadPool and posts the result back through mHandler. deliverResult then picks a retry, empty
 * or data state and releases the updating flag. The updating and inited flags are compare-and-set
 * under the fragment's lock, so checkUpdate admits only one doUpdate at a time, and checkClean,
 * called from onDestroy, undoes EventBus registration once.
 */
package com.qk.lib.common.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.qk.lib.common.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Map;

import unnamed.Analytics;
import unnamed.ChatNavigator2;
import unnamed.DebugConfig;
import unnamed.DefaultableResult;
import unnamed.DensityUtil;
import unnamed.EventMessage;
import unnamed.Logger2;
import unnamed.PaymentRouter;
import unnamed.PromptDialog;
import unnamed.ThreadPool;
import unnamed.ToastUtil;
import unnamed.TopBarClickListener;
import unnamed.ViewStateHelper;

/**
 * 基类Fragment：onCreate 里调用 init(布局) 生成视图，随后执行 initView 和 load；
 * loading 在后台执行 loadData，结果交给 updateUI（加载、空数据、重试视图与 BaseActivity 相同）
 */
public class BaseFragment extends Fragment implements TopBarClickListener {
    public final String TAG = getClass().getSimpleName();
    public final String tag = TAG;

    public BaseActivity activity;
    public BaseActivity mActivity;

    /**
     * 根视图；v 与 contentView 是同一个
     */
    public View rootView;
    public View v;
    public View contentView;

    public boolean mIsLoadLayout;
    public boolean updating;
    public boolean inited;
    public boolean needsCleanup = true;

    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Exceptions from a subclass's initHandler are printed and swallowed, so one bad
                // message does not stop the handler.
                initHandler(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public void initHandler(Message msg) {
    }

    /**
     * 初始化视图
     */
    public void initView() {
    }

    /**
     * 视图初始化后加载
     */
    public void load() {
    }

    /**
     * 后台获取数据
     */
    public Object loadData() {
        return null;
    }

    /**
     * 显示数据
     */
    public void updateUI(Object data) {
    }

    /**
     * checkUpdate 取得更新标记后执行；更新结束时调用 isUpdate(true, false)
     */
    public void doUpdate(boolean auto) {
        // A subclass that overrides doUpdate must release the flag the same way, otherwise every
        // later checkUpdate is refused.
        isUpdate(true, false);
    }

    public void onTabClick() {
    }

    public void onTabSelect(int index) {
    }

    public void onLoginSuccess() {
    }

    public void onOpenStateChanged(boolean isOpen) {
    }

    public void clean() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            // Both fields stay null when the host is not a BaseActivity; methods that call into
            // activity, such as showHttpDialog, require a BaseActivity host.
            activity = (BaseActivity) context;
            mActivity = activity;
        }
    }

    public void init(int layout) {
        initLayout(layout);
    }

    public void init(ViewBinding viewBinding) {
        initLayout(viewBinding);
    }

    public synchronized void initLayout(int layout) {
        // With no parent given, the root element's own layout attributes are not applied at
        // inflation.
        setRootView(getLayoutInflater().inflate(layout, null, false));
    }

    public synchronized void initLayout(ViewBinding viewBinding) {
        setRootView(viewBinding.getRoot());
    }

    public final void setRootView(View view) {
        rootView = view;
        v = view;
        contentView = view;
        // The order matters: initView sees the new root, the layout flag is set, and only then
        // does load run, so load can rely on both.
        initView();
        mIsLoadLayout = true;
        load();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Before init has run there is no root, so the default Fragment behaviour is used.
        if (rootView == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // ViewPager 重建页面时视图仍挂在旧的父布局上
        if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    /**
     * 状态栏占位高度
     */
    public void adapterStatus() {
        if (rootView != null) {
            DensityUtil.applyStatusBarHeight(rootView.findViewById(R.id.v_status));
        }
    }

    /**
     * 无参为当前是否在更新；两个参数时，更新标记等于 except 才改为 newVal，返回是否修改
     */
    public boolean isUpdate() {
        return updating;
    }

    public synchronized boolean isUpdate(boolean except, boolean newVal) {
        // Compare-and-set example: with updating false, isUpdate(false, true) sets it and returns
        // true, and a second identical call returns false until isUpdate(true, false) clears it.
        if (updating == except) {
            updating = newVal;
            return true;
        }
        return false;
    }

    public boolean isInit() {
        return inited;
    }

    public synchronized boolean isInit(boolean except, boolean newVal) {
        // Same compare-and-set on inited, so a caller runs one-time setup only when it wins
        // isInit(false, true).
        if (inited == except) {
            inited = newVal;
            return true;
        }
        return false;
    }

    /**
     * 没有正在进行的更新时执行 doUpdate(auto)
     */
    public void checkUpdate(boolean auto) {
        // Example: for two quick calls, the first sets the flag and runs doUpdate, and the second
        // sees the flag set and does nothing.
        if (isUpdate(false, true)) {
            doUpdate(auto);
        }
    }

    public final View findLoadingView(View v) {
        // A null view searches the fragment's root for in_loading.
        View parent = v == null ? rootView : v;
        // Returns null when neither a view nor a root exists.
        return parent == null ? null : parent.findViewById(R.id.in_loading);
    }

    public void loading(View v) {
        loading(v, false, 0, null, null);
    }

    public void loading(View v, String hint) {
        loading(v, false, 0, null, hint);
    }

    /**
     * 显示加载视图并在后台执行 loadData
     */
    public void loading(final View v, final boolean visible, final int imageRes, final String text, final String hint) {
        // This method does not set the updating flag, yet deliverResult always clears it when it
        // finishes.
        ViewStateHelper.showPageLoading(findLoadingView(v));
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                Object obj = null;
                try {
                    // A thrown exception leaves obj null, so it ends in the retry state just like
                    // a null result.
                    obj = loadData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final Object result = obj;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Skips delivery when the fragment is detached or its activity is closing,
                        // so views of a page that is going away are not touched.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        deliverResult(v, result, visible, imageRes, text, hint);
                    }
                });
            }
        });
    }

    /**
     * null 为失败，显示重试；DefaultableResult 无数据时显示空视图；其余交给 loadDataOK。结束后释放更新标记
     */
    public void deliverResult(View v, Object result, boolean visible, int imageRes, String text, String hint) {
        try {
            if (result == null) {
                showRetryState(v, imageRes, text, hint);
            } else if (result instanceof DefaultableResult && ((DefaultableResult) result).isNoDate()) {
                showEmptyState(v, imageRes, text, hint);
            } else {
                loadDataOK(v, result, visible);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (DebugConfig.debug) {
                // Debug builds show the exception message in a dialog; other builds show only a
                // toast.
                new PromptDialog(getActivity(), true, "数据异常", e.getMessage(), "知道了").show();
            } else {
                ToastUtil.show("数据异常");
            }
        }
        // Placed outside the try, so the flag is released even when a state method throws.
        isUpdate(true, false);
    }

    public void loadDataOK(View v, Object result, boolean visible) {
        updateUI(result);
        // Only DefaultableResult results close the loading view; others leave it to updateUI.
        if (result instanceof DefaultableResult) {
            ViewStateHelper.hideLoading(findLoadingView(v), visible);
        }
    }

    public void showLoadingNothing(View v) {
        showEmptyState(v, 0, null, null);
    }

    public void showLoadingNothing(View v, String hint) {
        showEmptyState(v, 0, null, hint);
    }

    public void showLoadingNothing(View v, int imageRes, String text) {
        showEmptyState(v, imageRes, text, null);
    }

    public void showLoadingNothing(View v, int imageRes, String text, String hint) {
        showEmptyState(v, imageRes, text, hint);
    }

    /**
     * 空数据；有 hint 时点击重新加载（无网络时显示重试）
     */
    public void showEmptyState(final View v, final int imageRes, final String text, final String hint) {
        // Without a hint there is no click listener, so the empty view cannot start a reload.
        View.OnClickListener listener = TextUtils.isEmpty(hint) ? null : new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a connection it reloads with the same arguments; without one it shows the
                // retry view, which keeps those arguments for the next tap.
                if (ChatNavigator2.checkNetwork(getActivity(), true)) {
                    loading(v, false, imageRes, text, hint);
                } else {
                    showRetryState(v, imageRes, text, hint);
                }
            }
        };
        ViewStateHelper.showEmpty(findLoadingView(v), imageRes, text, hint, listener);
    }

    public void showLoadingNet(View v) {
        showRetryState(v, 0, null, null);
    }

    public void showRetryState(final View v, final int imageRes, final String text, final String hint) {
        ViewStateHelper.showLoadFailed(findLoadingView(v), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same reload-or-retry choice as in the empty view; the arguments are carried
                // through so a later success or failure shows the same image, text and hint.
                if (ChatNavigator2.checkNetwork(getActivity(), true)) {
                    loading(v, false, imageRes, text, hint);
                } else {
                    showRetryState(v, imageRes, text, hint);
                }
            }
        });
    }

    public void closeLoading(View v) {
        ViewStateHelper.hideLoading(findLoadingView(v), false);
    }

    public void showHttpDialog(String hint) {
        activity.showProgressDialogText(hint);
    }

    public void closeHttpDialog() {
        activity.hideProgressDialog();
    }

    /**
     * 标题栏：返回键和右上角图片
     */
    public void initTitle(String title, int topRightRes) {
        // Requires init to have run and the layout to contain v_title.
        ViewStateHelper.setupTitleBar(rootView.findViewById(R.id.v_title), this, "", title, topRightRes, null);
    }

    public void setTitle(String title) {
        // Does nothing when there is no root, title bar or title view; a null title clears the
        // text.
        View titleBar = rootView == null ? null : rootView.findViewById(R.id.v_title);
        if (titleBar != null) {
            TextView tv = titleBar.findViewById(R.id.tv_title);
            if (tv != null) {
                tv.setText(title == null ? "" : title);
            }
        }
    }

    @Override
    public void onClickBack(boolean fromKey) {
        if (activity != null) {
            activity.onClickBack(fromKey);
        }
    }

    @Override
    public void onClickTopRight(View view) {
    }

    @Override
    public void onClickTopRight2(View view) {
    }

    public void startActivity(Class<?> cls) {
        // Builds the intent from getActivity(), so the fragment must be attached.
        startActivity(new Intent(getActivity(), cls));
    }

    /**
     * 访客模式需要登录状态变化时收到 is_visitor_mode 事件
     */
    public void initVisitorMode() {
        registerEventBus();
    }

    public boolean isVisitorMode() {
        return PaymentRouter.isVisitorMode();
    }

    /**
     * 打开登录（没有提示文字时直接进入登录页）
     */
    public void toLogin() {
        // Passes only the host activity; all other arguments are null.
        PaymentRouter.showLoginDialog(activity, null, null, null);
    }

    /**
     * 访客时提示登录并返回 true，调用方应停止后续操作
     */
    public boolean checkVisitorMode(View view, String text, View.OnClickListener listener, Map<String, String> parameters) {
        // Requires a BaseActivity host, since activity is used directly.
        return activity.requireLogin(view, text, listener, parameters);
    }

    /**
     * 访客视图：图片、文字和登录按钮；点击登录时记录 trackEvent（label 为来源）
     */
    public void showVisitorMode(View v, int imageRes, String text, final String trackEvent,
                                final View.OnClickListener listener, final String label) {
        ViewStateHelper.showVisitorMode(findLoadingView(v), imageRes, text, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is recorded only for a non-empty trackEvent; the login dialog opens
                // either way and receives the caller's listener.
                if (!TextUtils.isEmpty(trackEvent)) {
                    Analytics.onEvent(trackEvent, "label", label);
                }
                PaymentRouter.showLoginDialog(activity, view, null, listener);
            }
        });
    }

    public void registerEventBus() {
        // The isRegistered check means repeated calls, for example from initVisitorMode, register
        // only once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            Logger2.d(TAG, "registerEventBus");
        }
    }

    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
            Logger2.d(TAG, "unregisterEventBus");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onVisitorModeEvent(EventMessage msg) {
        // Only visitor mode turning off (login) reaches onLoginSuccess.
        if (msg != null && "is_visitor_mode".equals(msg.type) && Boolean.FALSE.equals(msg.data)) {
            try {
                onLoginSuccess();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 只执行一次：注销事件并回调 clean
     */
    public synchronized void checkClean() {
        // needsCleanup is cleared first, so a second call from any path skips both the unregister
        // and clean.
        if (needsCleanup) {
            needsCleanup = false;
            unregisterEventBus();
            try {
                // Exceptions from a subclass's clean are printed, so onDestroy still reaches
                // super.onDestroy.
                clean();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Drops posted results first, so no pending loading delivery runs after the fragment is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        checkClean();
        super.onDestroy();
    }
}
