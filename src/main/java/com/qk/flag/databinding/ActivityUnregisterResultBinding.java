/*
 * Binds the activity_unregister_result layout: an ImageView and three TextViews under a
 * LinearLayout root. inflate creates the tree and passes its root to bind. bind finds the four
 * views by ID and throws a NullPointerException naming the first missing one; otherwise it builds
 * a binding whose fields are all final.
 */
package com.qk.flag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.qk.flag.R;

/**
 * Views of R.layout.activity_unregister_result.
 */
public final class ActivityUnregisterResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final TextView tvResultTitle;

  @NonNull
  public final TextView tvResultContent;

  @NonNull
  public final TextView tvNext;

  /**
   * Stores the views unchecked; bind performs the presence checks before calling it.
   */
  public ActivityUnregisterResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivResult, @NonNull TextView tvResultTitle, @NonNull TextView tvResultContent, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.ivResult = ivResult;
    this.tvResultTitle = tvResultTitle;
    this.tvResultContent = tvResultContent;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnregisterResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnregisterResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the root is returned detached for the caller to add. With true,
    // it is added to parent before bind runs.
    View root = inflater.inflate(R.layout.activity_unregister_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnregisterResultBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order iv_result, tv_result_title, tv_result_content, tv_next. If only
    // tv_next is absent, the first three are found and the message names tv_next.
    missingId: {
      id = R.id.iv_result;
      ImageView ivResult = (ImageView) rootView.findViewById(id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.tv_result_title;
      TextView tvResultTitle = (TextView) rootView.findViewById(id);
      if (tvResultTitle == null) {
        break missingId;
      }

      id = R.id.tv_result_content;
      TextView tvResultContent = (TextView) rootView.findViewById(id);
      if (tvResultContent == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = (TextView) rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new ActivityUnregisterResultBinding((LinearLayout) rootView, ivResult, tvResultTitle, tvResultContent, tvNext);
    }
    // Reached only through a break, so id is the missing view's ID; getResourceName gives its
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
