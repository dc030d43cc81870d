/*
 * Binds a layout with a LinearLayout root to six required children: a Fresco SimpleDraweeView,
 * four TextViews and an ImageView. inflate builds the view detached from a layout resource,
 * optionally adds it to the parent, then calls bind. bind checks the children one at a time in
 * declaration order and builds the binding only if none is missing. Otherwise it throws a
 * NullPointerException naming the resource of the first absent id.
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

import com.facebook.drawee.view.SimpleDraweeView;

public final class DialogUserWatchwordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final ImageView imageView;

  /**
   * Arguments are stored in the same order as bind passes them; the fields are final and so cannot
   * be repointed.
   */
  public DialogUserWatchwordBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView avatar, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView, @NonNull TextView thirdTextView,
      @NonNull TextView fourthTextView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserWatchwordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserWatchwordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding manually still applies the parent's layout params while the flag
    // decides attachment; a null parent with true would fail at addView.
    View root = inflater.inflate(2131493075, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserWatchwordBinding bind(@NonNull View rootView) {
    // id of the view being looked up, reported if it is missing
    int missingId = 2131296747;
    // Each step sets missingId before its lookup, so if the third TextView is absent, missingId
    // still holds its id when the lookups stop.
    SimpleDraweeView avatar = rootView.findViewById(2131296747);
    if (avatar != null) {
      missingId = 2131297765;
      TextView firstTextView = rootView.findViewById(2131297765);
      if (firstTextView != null) {
        missingId = 2131297877;
        TextView secondTextView = rootView.findViewById(2131297877);
        if (secondTextView != null) {
          missingId = 2131298022;
          TextView thirdTextView = rootView.findViewById(2131298022);
          if (thirdTextView != null) {
            missingId = 2131298293;
            TextView fourthTextView = rootView.findViewById(2131298293);
            if (fourthTextView != null) {
              missingId = 2131298519;
              ImageView imageView = rootView.findViewById(2131298519);
              if (imageView != null) {
                return new DialogUserWatchwordBinding((LinearLayout) rootView, avatar, firstTextView,
                    secondTextView, thirdTextView, fourthTextView, imageView);
              }
            }
          }
        }
      }
    }
    // getResourceName turns the numeric id into its resource name for the message, and throws
    // Resources.NotFoundException if the id is unknown.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
