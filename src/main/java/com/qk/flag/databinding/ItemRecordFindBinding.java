/*
 * Binds a RelativeLayout item root whose children img_find, sdv_cover, tv_title and view_content
 * must all exist. bind is the path that checks them before building an instance; the constructor
 * keeps the root, a container reference and the content view as final fields, and getRoot returns
 * the root.
 */
package com.qk.flag.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qk.flag.R;

public final class ItemRecordFindBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout layoutContainer;

    @NonNull
    public final View contentView;

    public ItemRecordFindBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView imgFind,
                                 @NonNull SimpleDraweeView sdvCover, @NonNull TextView tvTitle,
                                 @NonNull RelativeLayout layoutContainer, @NonNull View contentView) {
        this.rootLayout = rootLayout;
        this.layoutContainer = layoutContainer;
        this.contentView = contentView;
    }

    /**
     * Looks up the required child views; throws naming the first one that is missing.
     */
    @NonNull
    public static ItemRecordFindBinding bind(@NonNull View rootView) {
        // id always holds the ID currently being looked up, so after a failed lookup it names
        // exactly that missing view.
        int id;
        // The labeled block gives every failed check one exit to the shared throw below, while a
        // full match returns from inside it.
        missingId:
        {
            id = R.id.img_find;
            ImageView imgFind = rootView.findViewById(id);
            if (imgFind != null) {
                id = R.id.sdv_cover;
                SimpleDraweeView sdvCover = rootView.findViewById(id);
                if (sdvCover != null) {
                    id = R.id.tv_title;
                    TextView tvTitle = rootView.findViewById(id);
                    if (tvTitle != null) {
                        // The container is the root itself cast to RelativeLayout, so both fields
                        // reference one view; a root of another type makes this cast throw
                        // ClassCastException.
                        RelativeLayout layoutContainer = (RelativeLayout) rootView;

                        id = R.id.view_content;
                        View contentView = rootView.findViewById(id);
                        if (contentView != null) {
                            return new ItemRecordFindBinding((RelativeLayout) rootView, imgFind, sdvCover, tvTitle, layoutContainer, contentView);
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the integer ID into its resource name, so a missing tv_title is
        // reported by name, not number.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
