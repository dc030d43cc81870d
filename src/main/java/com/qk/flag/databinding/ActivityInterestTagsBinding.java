/*
 * Gives typed access to the views of activity_interest_tags: inflate builds the layout, and bind
 * finds a FlowTagLayout, a TitleMenuView and a ViewPager under a LinearLayout root.
 */
package com.qk.flag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.qk.flag.R;
import com.qk.flag.view.FlowTagLayout;
import com.qk.lib.common.view.TitleMenuView;

/**
 * Views of R.layout.activity_interest_tags.
 */
public final class ActivityInterestTagsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FlowTagLayout vFlowTag;

  /**
   * Bound from R.id.v_title_menu, while viewPager below comes from R.id.view_pager.
   */
  @NonNull
  public final TitleMenuView titleMenu;

  @NonNull
  public final ViewPager viewPager;

  public ActivityInterestTagsBinding(@NonNull LinearLayout rootView, @NonNull FlowTagLayout vFlowTag, @NonNull TitleMenuView titleMenu, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.vFlowTag = vFlowTag;
    this.titleMenu = titleMenu;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInterestTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInterestTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view by hand, so parent must be non-null
    // whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_interest_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInterestTagsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order v_flow_tag, v_title_menu, view_pager, and the first missing one is
    // named in the exception. Each result is cast to its custom class, so a wrong class under a
    // valid id throws ClassCastException instead.
    missingId: {
      id = R.id.v_flow_tag;
      FlowTagLayout vFlowTag = (FlowTagLayout) rootView.findViewById(id);
      if (vFlowTag == null) {
        break missingId;
      }

      id = R.id.v_title_menu;
      TitleMenuView titleMenu = (TitleMenuView) rootView.findViewById(id);
      if (titleMenu == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails here with
      // ClassCastException.
      return new ActivityInterestTagsBinding((LinearLayout) rootView, vFlowTag, titleMenu, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
