/*
 * A single GridView forms the whole ViewBinding root; getRoot returns the public rootGrid field
 * unchanged.
 */
package com.qk.flag.databinding;

import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PageEmojiBinding implements ViewBinding {

    @NonNull
    public GridView rootGrid;

    @NonNull
    @Override
    public GridView getRoot() {
        return rootGrid;
    }
}
