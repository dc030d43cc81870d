/*
 * Fragment counterpart of MyActivity: it keeps the same dark-mode change check and foreground
 * report. It also captures the host activity as a MyActivity whenever a layout is set up, by
 * either a layout id or a view binding.
 */
package com.qk.flag.main.activity;

import androidx.viewbinding.ViewBinding;

import com.qk.lib.common.base.BaseFragment;

import unnamed.ConfigHelper;
import unnamed.ServerReporter;

public class MyFragment extends BaseFragment {

    public final String className = getClass().getSimpleName();

    public MyActivity activity;
    public boolean darkMode;

    public void updateDarkMode() {
        // This repeats MyActivity's check, so a fragment and its host each track their own flag.
        if (darkMode != ConfigHelper.isDarkMode()) {
            darkMode = ConfigHelper.isDarkMode();
            onDarkModeChanged(darkMode);
        }
    }

    public void onDarkModeChanged(boolean darkMode) {
    }

    @Override
    public synchronized void initLayout(int layout) {
        // Both initLayout overloads store the host before the base class builds the layout. The
        // cast throws ClassCastException if the host is not a MyActivity.
        activity = (MyActivity) getActivity();
        super.initLayout(layout);
    }

    @Override
    public void onResume() {
        super.onResume();
        ServerReporter.getInstance().setBackground(false);
    }
    @Override
    public synchronized void initLayout(ViewBinding viewBinding) {
        activity = (MyActivity) getActivity();
        super.initLayout(viewBinding);
    }
}
