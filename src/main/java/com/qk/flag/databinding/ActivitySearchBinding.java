/*
 * Binds the search screen layout. inflate builds R.layout.activity_search without attaching it,
 * optionally adds it to a parent, then hands the root to bind. bind looks up eight required child
 * views in a fixed order, and it either builds the binding or throws, naming the first view that
 * is absent. The binding keeps the root and the children declared as final public fields so the
 * screen code can use them.
 */
package com.qk.flag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qk.flag.R;
import com.qk.lib.common.view.HorizontalMenuView;
import com.qk.lib.common.view.MyViewPager;
import com.qk.lib.common.view.RootLinearLayout;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  public final RootLinearLayout rootView;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final HorizontalMenuView tabMenu;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final MyViewPager viewPager;

  public ActivitySearchBinding(@NonNull RootLinearLayout rootView, @NonNull EditText searchInput,
      @NonNull RecyclerView resultList, @NonNull ImageView cancelButton,
      @NonNull HorizontalMenuView tabMenu, @NonNull ImageView clearSearchButton,
      @NonNull LinearLayout historyLayout, @NonNull LinearLayout searchLayout,
      @NonNull MyViewPager viewPager) {
    this.rootView = rootView;
    this.resultList = resultList;
    this.searchInput = searchInput;
    this.tabMenu = tabMenu;
    this.historyLayout = historyLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RootLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View view) {
    // id is declared outside the labeled block so that, after any break, it still holds the id of
    // the lookup that failed; for example, if searchInput is found but resultList is not, id is
    // 2131297533 when the message is built.
    int id;
    missingId: {
      id = 2131296575;
      EditText searchInput = (EditText) view.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      id = 2131297533;
      RecyclerView resultList = (RecyclerView) view.findViewById(id);
      if (resultList == null) {
        break missingId;
      }

      id = 2131298432;
      ImageView cancelButton = (ImageView) view.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = 2131298824;
      HorizontalMenuView tabMenu = (HorizontalMenuView) view.findViewById(id);
      if (tabMenu == null) {
        break missingId;
      }

      id = 2131299052;
      ImageView clearSearchButton = (ImageView) view.findViewById(id);
      if (clearSearchButton == null) {
        break missingId;
      }

      id = 2131299053;
      LinearLayout historyLayout = (LinearLayout) view.findViewById(id);
      if (historyLayout == null) {
        break missingId;
      }

      id = 2131299197;
      LinearLayout searchLayout = (LinearLayout) view.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = 2131299301;
      MyViewPager viewPager = (MyViewPager) view.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes view is the layout's RootLinearLayout root; passing a view of any other
      // type throws ClassCastException.
      return new ActivitySearchBinding((RootLinearLayout) view, searchInput, resultList,
          cancelButton, tabMenu, clearSearchButton, historyLayout, searchLayout, viewPager);
    }
    // This is reached only through a break; getResourceName turns the failed id into its resource
    // name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than parent,
    // which bind needs; parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
