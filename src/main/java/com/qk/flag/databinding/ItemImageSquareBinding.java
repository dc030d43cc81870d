/*
 * Uses a single SimpleDraweeView as the whole ViewBinding root; getRoot returns the public
 * rootImage field as assigned.
 */
package com.qk.flag.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemImageSquareBinding implements ViewBinding {

    @NonNull
    public SimpleDraweeView rootImage;

    @NonNull
    @Override
    public SimpleDraweeView getRoot() {
        return rootImage;
    }
}
