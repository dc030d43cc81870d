/*
 * Base activity that records its simple class name and caches a dark-mode flag so subclasses react
 * only to changes. Each resume marks the app as foreground through ServerReporter.
 */
package com.qk.flag.main.activity;

import android.os.Bundle;

import com.qk.lib.common.base.BaseActivity;

import unnamed.ConfigHelper;
import unnamed.ServerReporter;

public class MyActivity extends BaseActivity {

    public final String className = getClass().getSimpleName();
    public boolean darkMode;

    public MyActivity self = this;

    public void updateDarkMode() {
        // The hook fires only when ConfigHelper differs from the cached flag. Because darkMode
        // starts false, the first call fires only if dark mode is on.
        if (darkMode != ConfigHelper.isDarkMode()) {
            darkMode = ConfigHelper.isDarkMode();
            onDarkModeChanged(darkMode);
        }
    }

    /**
     * Empty by default. Subclasses override it to restyle their views.
     */
    public void onDarkModeChanged(boolean darkMode) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        ServerReporter.getInstance().setBackground(false);
    }
}
