/*
 * Holds two private static test hooks that take an activity and a title view: one opens the search
 * screen and the other does nothing.
 */
package com.qk.flag;

import android.view.View;

import com.qk.flag.main.activity.MyActivity;
import com.qk.flag.module.search.SearchActivity;

public class QKTestEnter {
    private static final String TAG = "QKTestEnter";

    private static final void onClickTest(MyActivity activity, View layoutTitle) {
        activity.openActivity(SearchActivity.class);
    }

    private static final void autoTest(MyActivity activity, View layoutTitle) {
    }

}
