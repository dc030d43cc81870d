/*
 * A single TextView forms the whole ViewBinding root; getRoot returns the public rootText field as
 * assigned.
 */
package com.qk.flag.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemViewflipperBinding implements ViewBinding {

    @NonNull
    public TextView rootText;

    @NonNull
    @Override
    public TextView getRoot() {
        return rootText;
    }
}
