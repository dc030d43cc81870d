/*
 * Gives typed access to a Fresco SimpleDraweeView and two TextViews inside the activity_demo tree,
 * rooted at a RootLinearLayout. bind looks them up through R.id constants, so lookups follow
 * resource renames at compile time. A missing view still aborts with a NullPointerException naming
 * its id. inflate always routes through bind, so a returned binding has every field set.
 */
package com.qk.flag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qk.flag.R;
import com.qk.lib.common.view.RootLinearLayout;

public final class ActivityDemoBinding implements ViewBinding {
  @NonNull
  public final RootLinearLayout rootView;

  @NonNull
  public final SimpleDraweeView avatarView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  public ActivityDemoBinding(@NonNull RootLinearLayout rootView,
      @NonNull SimpleDraweeView avatarView, @NonNull TextView textView,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.textView = textView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public RootLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only borrows LayoutParams from parent. The view is
    // attached by hand, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDemoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.avatarView;
      // Succeeds only if the view at R.id.avatarView is a SimpleDraweeView or subclass; a plain
      // ImageView there throws ClassCastException.
      SimpleDraweeView avatarView = (SimpleDraweeView) rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      // Checked after avatarView, so when both are missing the exception names R.id.avatarView.
      id = R.id.textView;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = (TextView) rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      // The root must itself be a RootLinearLayout, or this cast throws ClassCastException.
      return new ActivityDemoBinding((RootLinearLayout) rootView, avatarView, textView, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
