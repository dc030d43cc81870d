/*
 * Gives typed access to one LinearLayout-rooted layout: backButton, recordList, emptyLayout,
 * footerLayout, emptyImage, emptyText, titleText, and four child views each wrapped in a nested
 * ItemRecordFindBinding. inflate builds the tree and passes its root to bind. bind searches that
 * root for each id in order, and for the four nested items it confirms the view exists before
 * calling ItemRecordFindBinding.bind on it. Any missing id ends binding with a
 * NullPointerException that names it.
 */
package com.qk.flag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView recordList;

  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * A nested binding over the child found by its own id; its fields come from
   * ItemRecordFindBinding.bind, not from lookups in this class.
   */
  @NonNull
  public final ItemRecordFindBinding firstFindItem;

  @NonNull
  public final ItemRecordFindBinding secondFindItem;

  @NonNull
  public final ItemRecordFindBinding thirdFindItem;

  @NonNull
  public final ItemRecordFindBinding fourthFindItem;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView titleText;

  /**
   * Receives the views bind found, plus the four nested bindings already built from children of
   * the same root.
   */
  public FragmentRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull RecyclerView recordList, @NonNull LinearLayout emptyLayout,
      @NonNull RelativeLayout findLayout, @NonNull ItemRecordFindBinding firstFindItem,
      @NonNull ItemRecordFindBinding secondFindItem, @NonNull ItemRecordFindBinding thirdFindItem,
      @NonNull ItemRecordFindBinding fourthFindItem, @NonNull LinearLayout footerLayout,
      @NonNull ImageView emptyImage, @NonNull TextView emptyText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.recordList = recordList;
    this.emptyLayout = emptyLayout;
    this.firstFindItem = firstFindItem;
    this.secondFindItem = secondFindItem;
    this.thirdFindItem = thirdFindItem;
    this.fourthFindItem = fourthFindItem;
    this.footerLayout = footerLayout;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the view by hand, so the parent still supplies layout params
    // while bind receives the layout's own root.
    View root = inflater.inflate(2131493091, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Uses the same labelled-block pattern as the profile binding: each null lookup breaks out with
   * id set to that lookup's value. For the nested items, the null check runs before
   * ItemRecordFindBinding.bind, so that method only ever receives a view that was found.
   */
  @NonNull
  public static FragmentRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = 2131296733;
      ImageView backButton = (ImageView) rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131297506;
      RecyclerView recordList = (RecyclerView) rootView.findViewById(id);
      if (recordList == null) {
        break missingId;
      }

      id = 2131298494;
      LinearLayout emptyLayout = (LinearLayout) rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = 2131298618;
      RelativeLayout findLayout = (RelativeLayout) rootView.findViewById(id);
      if (findLayout == null) {
        break missingId;
      }

      id = 2131298619;
      // Looked up as a plain View with no cast; only the nested binding needs a concrete type.
      View firstFindView = rootView.findViewById(id);
      if (firstFindView == null) {
        break missingId;
      }
      ItemRecordFindBinding firstFindItem = ItemRecordFindBinding.bind(firstFindView);

      id = 2131298620;
      View secondFindView = rootView.findViewById(id);
      if (secondFindView == null) {
        break missingId;
      }
      ItemRecordFindBinding secondFindItem = ItemRecordFindBinding.bind(secondFindView);

      id = 2131298621;
      View thirdFindView = rootView.findViewById(id);
      if (thirdFindView == null) {
        break missingId;
      }
      ItemRecordFindBinding thirdFindItem = ItemRecordFindBinding.bind(thirdFindView);

      id = 2131298622;
      View fourthFindView = rootView.findViewById(id);
      if (fourthFindView == null) {
        break missingId;
      }
      ItemRecordFindBinding fourthFindItem = ItemRecordFindBinding.bind(fourthFindView);

      id = 2131298959;
      LinearLayout footerLayout = (LinearLayout) rootView.findViewById(id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131298960;
      ImageView emptyImage = (ImageView) rootView.findViewById(id);
      if (emptyImage == null) {
        break missingId;
      }

      id = 2131298961;
      TextView emptyText = (TextView) rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = 2131298991;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; the root is cast to LinearLayout last, so a root of
      // another class fails here with ClassCastException.
      return new FragmentRecordBinding((LinearLayout) rootView, backButton, recordList, emptyLayout,
          findLayout, firstFindItem, secondFindItem, thirdFindItem, fourthFindItem, footerLayout,
          emptyImage, emptyText, titleText);
    }
    // Reached only through a break; the id left by the failed lookup is converted to its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
