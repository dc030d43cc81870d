/*
 * Binds the live_dialog_gift_fragment layout, whose root must be a RootFrameLayout, to its single
 * RecyclerView, rv_content. inflate builds the tree without attaching it and passes it to bind.
 * bind either returns the binding or throws a NullPointerException naming rv_content.
 */
package com.qk.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qk.lib.common.view.RootFrameLayout;
import com.qk.live.R;

public final class LiveDialogGiftFragmentBinding implements ViewBinding {
  @NonNull
  public final RootFrameLayout rootView;

  /**
   * Only the list is kept here; its adapter and layout manager are left for the caller to set.
   */
  @NonNull
  public final RecyclerView rvContent;

  public LiveDialogGiftFragmentBinding(@NonNull RootFrameLayout rootView,
      @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public RootFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveDialogGiftFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveDialogGiftFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root rather than the
    // parent; the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.live_dialog_gift_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveDialogGiftFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported below.
    int id;
    missingId: {
      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a root of the wrong class raises ClassCastException
      // only when rv_content exists.
      return new LiveDialogGiftFragmentBinding((RootFrameLayout) rootView, rvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
