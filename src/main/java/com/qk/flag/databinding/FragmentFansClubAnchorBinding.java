/*
 * Binds a layout with a LinearLayout root to twelve required children: two ImageViews, a Fresco
 * SimpleDraweeView, a RecyclerView, five TextViews, a plain View and two LinearLayouts. inflate
 * builds the view from a layout resource and passes it to bind. bind finds the children one by one
 * in a fixed order and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 主播粉丝团
 */
public final class FragmentFansClubAnchorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView avatarView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final TextView fifthTextView;

  @NonNull
  public final View view;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * Arguments arrive in the same order bind looks them up; the fields are final, so the binding
   * cannot be repointed at other views.
   */
  public FragmentFansClubAnchorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull SimpleDraweeView avatarView,
      @NonNull ImageView imageView2, @NonNull RecyclerView recyclerView,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView,
      @NonNull TextView thirdTextView, @NonNull TextView fourthTextView,
      @NonNull TextView fifthTextView, @NonNull View view, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayout2) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.recyclerView = recyclerView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
    this.view = view;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFansClubAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates without a parent, so the root gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFansClubAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and only added when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(2131493081, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFansClubAnchorBinding bind(@NonNull View rootView) {
    // id of the view being looked up, reported if it is missing
    int missingId = 2131296772;
    // Every lookup first records its id in missingId, so when one returns null the nesting unwinds
    // straight to the throw with that id still set.
    ImageView imageView = rootView.findViewById(2131296772);
    if (imageView != null) {
      missingId = 2131296830;
      SimpleDraweeView avatarView = rootView.findViewById(2131296830);
      if (avatarView != null) {
        missingId = 2131296885;
        // Two separate ImageViews are required, each under its own id, and both are checked before
        // the RecyclerView.
        ImageView imageView2 = rootView.findViewById(2131296885);
        if (imageView2 != null) {
          missingId = 2131297504;
          RecyclerView recyclerView = rootView.findViewById(2131297504);
          if (recyclerView != null) {
            missingId = 2131297855;
            TextView firstTextView = rootView.findViewById(2131297855);
            if (firstTextView != null) {
              missingId = 2131297858;
              TextView secondTextView = rootView.findViewById(2131297858);
              if (secondTextView != null) {
                missingId = 2131297948;
                TextView thirdTextView = rootView.findViewById(2131297948);
                if (thirdTextView != null) {
                  missingId = 2131298022;
                  TextView fourthTextView = rootView.findViewById(2131298022);
                  if (fourthTextView != null) {
                    missingId = 2131298199;
                    TextView fifthTextView = rootView.findViewById(2131298199);
                    if (fifthTextView != null) {
                      missingId = 2131298423;
                      // Declared as a plain View, so any view type carrying this id passes the
                      // check.
                      View view = rootView.findViewById(2131298423);
                      if (view != null) {
                        missingId = 2131298588;
                        LinearLayout linearLayout = rootView.findViewById(2131298588);
                        if (linearLayout != null) {
                          missingId = 2131298609;
                          LinearLayout linearLayout2 = rootView.findViewById(2131298609);
                          if (linearLayout2 != null) {
                            // Reached after all twelve lookups succeed; the cast requires the
                            // layout root to be a LinearLayout.
                            return new FragmentFansClubAnchorBinding((LinearLayout) rootView,
                                imageView, avatarView, imageView2, recyclerView, firstTextView,
                                secondTextView, thirdTextView, fourthTextView, fifthTextView, view,
                                linearLayout, linearLayout2);
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // For example, if the RecyclerView is absent, missingId still holds its id, and the message
    // carries that id's resource name.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
