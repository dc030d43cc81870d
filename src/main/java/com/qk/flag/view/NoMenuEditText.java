/*
 * An EditText that blocks the text-selection action menu and long press, and turns off input
 * suggestions; both constructors apply the same setup through disableTextMenu.
 */
package com.qk.flag.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

/**
 * 点文字无复制菜单 NoMenuEditText
 */
@SuppressLint({"NewApi", "AppCompatCustomView"})
public class NoMenuEditText extends EditText {
    public NoMenuEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        disableTextMenu();
    }

    public NoMenuEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        disableTextMenu();
    }

    /**
     * Disable copy and paste
     */
    public final void disableTextMenu() {

        //隐藏长按菜单
        setCustomSelectionActionModeCallback(new NoMenuActionCallback());
        // Long press is turned off as well, so pressing and holding does not run the view's
        // long-click handling.
        setLongClickable(false);
    }


    //取消软键盘联想
    @Override
    public boolean isSuggestionsEnabled() {
        // Returning false tells TextView not to show suggestion spans for this field.
        return false;
    }

    // Returning false from onCreateActionMode makes the system abandon the action mode, so the
    // copy and paste menu never appears and the other callbacks do nothing.
    public class NoMenuActionCallback implements ActionMode.Callback {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {

        }

    }
}
