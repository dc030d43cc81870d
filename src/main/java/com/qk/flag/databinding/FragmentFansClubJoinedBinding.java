/*
 * Binds a layout with a LinearLayout root to four required children: an ImageView, a RecyclerView,
 * a TextView and a LinearLayout. inflate creates the view from a layout resource and calls bind.
 * bind checks the children in that order and builds the binding only if all exist, otherwise
 * throwing a NullPointerException naming the first missing id.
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

public final class FragmentFansClubJoinedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView textView;

  /**
   * The LinearLayout argument is stored in the field named root, which is separate from the
   * rootView returned by getRoot.
   */
  public FragmentFansClubJoinedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull RecyclerView recyclerView,
      @NonNull TextView textView, @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.root = linearLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFansClubJoinedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFansClubJoinedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; true for attachToParent needs a non-null parent for the addView
    // call.
    View root = inflater.inflate(2131493082, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFansClubJoinedBinding bind(@NonNull View rootView) {
    // id of the view being looked up, reported if it is missing
    int missingId = 2131296772;
    ImageView imageView = rootView.findViewById(2131296772);
    if (imageView != null) {
      missingId = 2131297506;
      RecyclerView recyclerView = rootView.findViewById(2131297506);
      if (recyclerView != null) {
        missingId = 2131297838;
        TextView textView = rootView.findViewById(2131297838);
        if (textView != null) {
          missingId = 2131298588;
          LinearLayout linearLayout = rootView.findViewById(2131298588);
          if (linearLayout != null) {
            // The cast requires the layout root to be a LinearLayout; any other root throws
            // ClassCastException.
            return new FragmentFansClubJoinedBinding((LinearLayout) rootView, imageView,
                recyclerView, textView, linearLayout);
          }
        }
      }
    }
    // For instance, a layout lacking the TextView reaches here with missingId set to that view's
    // id.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
