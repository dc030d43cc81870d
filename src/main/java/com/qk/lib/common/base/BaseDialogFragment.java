/*
 * Base for dialog fragments that shows as a full-width bottom sheet by default, builds its content
 * through subclass hooks and cleans up exactly once. onCreateView sizes the window through
 * initDialog, then calls getRootView, initView and load in that order and returns the root view.
 * checkClean runs from onPause when the fragment is being removed or its host is finishing, and
 * again from onDestroy; a flag makes only the first call do any work, which unregisters from
 * EventBus and then calls clean. Width and height recorded by setBottom or setTop are reapplied in
 * onResume. A visitor-mode event received on the main thread calls onLoginSuccess when visitor
 * mode turns off.
 */
package com.qk.lib.common.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.qk.lib.common.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DebugConfig;
import unnamed.EventMessage;
import unnamed.Logger2;
import unnamed.PaymentRouter;

public abstract class BaseDialogFragment extends DialogFragment {

    public BaseActivity activity;
    public final String TAG = this.getClass().getSimpleName();
    /**
     * Zero means no layout has been recorded, so onResume skips resizing. MATCH_PARENT is -1 and
     * WRAP_CONTENT is -2, so any recorded value is nonzero.
     */
    private int mLayoutWidth;

    private int mLayoutHeight;
    /**
     * Cleared after the first successful cleanup, so a later checkClean from onPause or onDestroy
     * does nothing.
     */
    private boolean mIsNeedClean = true;
    public View v;
    public long mId;

    public abstract void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract View getRootView();

    public abstract void load();

    /**
     * Registration is what lets onVisitorModeEvent receive events; this class never calls this
     * method itself.
     */
    public void initVisitorMode() {
        registerEventBus();
    }

    public void registerEventBus() {
        // EventBus rejects registering the same subscriber twice, so the check makes repeat calls
        // harmless.
        if (!EventBus.getDefault().isRegistered(BaseDialogFragment.this)) {
            EventBus.getDefault().register(BaseDialogFragment.this);
            Logger2.debug(TAG, "registerEventBus");
        }
    }

    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(BaseDialogFragment.this)) {
            EventBus.getDefault().unregister(BaseDialogFragment.this);
            Logger2.debug(TAG, "unregisterEventBus");
        }
    }

    public void clean() {
    }

    /**
     * In debug builds an exception from clean propagates and the flag stays set, so a later call
     * tries again. In release builds the exception is printed and the flag is cleared anyway.
     */
    public synchronized void checkClean() {
        if (mIsNeedClean) {
            unregisterEventBus();
            if (DebugConfig.isDebug) {
                Logger2.debug(TAG, "clean");
                clean();
            } else {
                try {
                    clean();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mIsNeedClean = false;
        }
    }

    public boolean isVisitorMode() {
        return PaymentRouter.isVisitorMode();
    }

    public boolean checkVisitorMode(View view, String name) {
        return checkVisitorMode(view, name, null);
    }

    /**
     * Returns true when the click was handed to the visitor-mode handler, which tells the caller
     * to skip its normal action. activity may be null here if the host was never a BaseActivity.
     */
    public boolean checkVisitorMode(View view, String name, View.OnClickListener listener) {
        if (isVisitorMode()) {
            PaymentRouter.handleVisitorClick(activity, view, name, listener);
            return true;
        }
        return false;
    }

    public void onLoginSuccess() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.debug(TAG, "onCreate " + (getActivity() != null));
        // A value already assigned by show(BaseActivity) is kept. Hosts that are not a
        // BaseActivity leave the field null.
        if (activity == null && getActivity() != null && getActivity() instanceof BaseActivity) {
            activity = (BaseActivity) getActivity();
        }
        // Style 0 is STYLE_NORMAL, and the theme comes from the library resources.
        setStyle(0, R.style.CommonDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger2.debug(TAG, "onCreateView");
        // 替换默认宽高
        initDialog();
        // v is taken from getRootView before initView and load run, and that same object is
        // returned.
        v = getRootView();
        initView(inflater, container, savedInstanceState);
        load();

        return v;
    }

    public void initDialog() {
        setCancelable(true);
        setBottom();
    }



    @Override
    public void onPause() {
        super.onPause();
        Logger2.debug(TAG, "onPause");
        // Cleans up as soon as the dialog is going away, instead of waiting for onDestroy.
        if (isRemoving() || (activity != null && activity.isFinishing())) {
            checkClean();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mLayoutWidth != 0 && mLayoutHeight != 0) {
            getWindow().setLayout(mLayoutWidth, mLayoutHeight);
        }
        Logger2.debug(TAG, "onResume");
    }


    @Override
    public void onDestroy() {
        Logger2.debug(TAG, "onDestroy");
        // Does nothing if onPause already ran the cleanup.
        checkClean();
        super.onDestroy();
    }

    @Override
    public void dismiss() {
        // Dismissing is a no-op unless the dialog exists. A dialog hidden because its host stopped
        // is dismissed allowing state loss, as the host's state may already be saved.
        if (getDialog() != null && getDialog().isShowing()) {
            super.dismiss();
        } else if (getDialog() != null) {
            super.dismissAllowingStateLoss();
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        // With no dialog there is nothing to dismiss, so the call is skipped.
        if (getDialog() != null) {
            super.dismissAllowingStateLoss();
        }
    }

    /**
     * Needs the dialog to exist, because getWindow returns null before it is created.
     */
    public BaseDialogFragment setAnimation(int animStyle) {
        getWindow().setWindowAnimations(animStyle);
        return this;
    }

    @Nullable
    public Window getWindow() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            return getDialog().getWindow();
        }
        return null;
    }

    public BaseDialogFragment setBottom() {
        setBottom(0f, true);
        return this;
    }

    public BaseDialogFragment setBottom(boolean isDim, boolean isAnim) {
        // true maps to 0, so the dim amount is set to none. false maps to -1, which falls outside
        // 0..1, so the theme's dim is left unchanged.
        setBottom(isDim ? 0 : -1, isAnim);
        return this;
    }

    public BaseDialogFragment setBottom(float dimAmount, boolean isAnim) {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setLayout(width, height);
        mLayoutHeight = height;
        mLayoutWidth = width;
        // Values outside 0..1, such as -1, keep the current dim amount.
        if (dimAmount >=0 && dimAmount <= 1) {
            window.setDimAmount(dimAmount);
        }
        if (isAnim) {
            window.setWindowAnimations(R.style.CommonDialogBottomAnim);
        }
        return this;
    }

    public BaseDialogFragment setTop() {
        setTop(0f, true);
        return this;
    }

    public BaseDialogFragment setTop(boolean isDim, boolean isAnim) {
        // Same mapping as setBottom: true sets dim 0, and false passes -1 so the dim is left as it
        // was.
        setTop(isDim ? 0 : -1, isAnim);
        return this;
    }

    public BaseDialogFragment setTop(float dimAmount, boolean isAnim) {
        Window window = getWindow();
        window.setGravity(Gravity.TOP);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setLayout(width, height);
        mLayoutHeight = height;
        mLayoutWidth = width;
        if (dimAmount >=0 && dimAmount <= 1) {
            window.setDimAmount(dimAmount);
        }
        if (isAnim) {
            window.setWindowAnimations(R.style.CommonDialogTopAnim);
        }
        return this;
    }


    public void show(BaseActivity activity) {
        this.activity = activity;
        // An empty tag is used when no name is given.
        show(activity, "");
    }

    public void show(BaseActivity activity, String name) {
        try {
            this.activity = activity;
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // Queues removal of this fragment ahead of the show transaction. Any exception,
            // including one from a null activity, is printed and swallowed, so a failed show
            // leaves no trace beyond the log.
            fragmentManager.beginTransaction().remove(this).commit();
            show(fragmentManager, name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removal is queued here as well, so calls that come through show(BaseActivity,
            // String) queue it twice.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Declared final, so subclasses react through onLoginSuccess instead of overriding this
     * method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onVisitorModeEvent(EventMessage event) {
        // Only the "is_visitor_mode" type is handled, and its data must be a non-null Boolean.
        // onLoginSuccess runs only when visitor mode turns off.
        if (event != null && event.type != null && event.type.equals("is_visitor_mode")) {
            boolean isVisitorMode = (Boolean) event.data;
            if (!isVisitorMode) {
                // Debug builds let errors from onLoginSuccess surface; release builds print them
                // and continue.
                if (DebugConfig.isDebug) {
                    onLoginSuccess();
                } else {
                    try {
                        onLoginSuccess();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }



}
