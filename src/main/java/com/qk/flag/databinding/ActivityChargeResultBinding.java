/*
 * Binds the activity_charge_result tree to final fields under a RootLinearLayout root. bind looks
 * up every view by a literal integer id, in ascending numeric order, and builds each local before
 * the next lookup. With all present it passes them and the root to the constructor; otherwise it
 * throws a NullPointerException that names the failing id. inflate creates the tree from the
 * layout resource and always ends in bind. So a layout lacking a required id fails at inflation
 * rather than leaving a null field. getRoot returns the same root instance that bind received.
 */
package com.qk.flag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qk.flag.R;
import com.qk.lib.common.view.RootLinearLayout;

public final class ActivityChargeResultBinding implements ViewBinding {
  @NonNull
  public final RootLinearLayout rootView;

  /**
   * textView2, textView3 and textView4 hold the second, third and fourth TextView that bind finds,
   * in its lookup order.
   */
  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  /**
   * relativeLayout1 and relativeLayout2 come from the two RelativeLayout lookups, which sit on
   * either side of the linearLayout4 lookup in bind.
   */
  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final LinearLayout linearLayout5;

  /**
   * view1 and view2 are looked up as plain View with no cast, so any widget type at those ids
   * satisfies bind.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * linearLayout6 through linearLayout10 come from the last five lookups in bind, in that order.
   */
  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final LinearLayout linearLayout10;

  public ActivityChargeResultBinding(@NonNull RootLinearLayout rootView,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearLayout3, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull RelativeLayout relativeLayout1,
      @NonNull LinearLayout linearLayout4, @NonNull RelativeLayout relativeLayout2,
      @NonNull LinearLayout linearLayout5, @NonNull View view1, @NonNull View view2,
      @NonNull LinearLayout linearLayout6, @NonNull LinearLayout linearLayout7,
      @NonNull LinearLayout linearLayout8, @NonNull LinearLayout linearLayout9,
      @NonNull LinearLayout linearLayout10) {
    this.rootView = rootView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.relativeLayout1 = relativeLayout1;
    this.linearLayout4 = linearLayout4;
    this.relativeLayout2 = relativeLayout2;
    this.linearLayout5 = linearLayout5;
    this.view1 = view1;
    this.view2 = view2;
    this.linearLayout6 = linearLayout6;
    this.linearLayout7 = linearLayout7;
    this.linearLayout8 = linearLayout8;
    this.linearLayout9 = linearLayout9;
    this.linearLayout10 = linearLayout10;
  }

  @Override
  @NonNull
  public RootLinearLayout getRoot() {
    // Returns the RootLinearLayout that bind cast from the inflated root, not a copy or a fresh
    // lookup.
    return rootView;
  }

  @NonNull
  public static ActivityChargeResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams here; the root is added by hand below and
    // only when attachToParent is true. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_charge_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChargeResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each literal serves as both the lookup key and, on failure, the argument to
      // getResourceName. This ensures the message names the step that failed.
      id = 2131297205;
      // A view that exists at this id but is not a LinearLayout throws ClassCastException from
      // this cast, not the NullPointerException below.
      LinearLayout linearLayout1 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = 2131297206;
      LinearLayout linearLayout2 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = 2131297207;
      LinearLayout linearLayout3 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = 2131297768;
      TextView textView1 = (TextView) rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131297769;
      TextView textView2 = (TextView) rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131297770;
      TextView textView3 = (TextView) rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131297773;
      TextView textView4 = (TextView) rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131298234;
      TextView textView5 = (TextView) rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131298495;
      RelativeLayout relativeLayout1 = (RelativeLayout) rootView.findViewById(id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = 2131298496;
      LinearLayout linearLayout4 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = 2131298497;
      RelativeLayout relativeLayout2 = (RelativeLayout) rootView.findViewById(id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = 2131298499;
      LinearLayout linearLayout5 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = 2131298717;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = 2131298719;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = 2131298729;
      LinearLayout linearLayout6 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = 2131298730;
      LinearLayout linearLayout7 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = 2131298731;
      LinearLayout linearLayout8 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = 2131299138;
      LinearLayout linearLayout9 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout9 == null) {
        break missingId;
      }

      id = 2131299139;
      LinearLayout linearLayout10 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout10 == null) {
        break missingId;
      }

      // The root itself must be a RootLinearLayout, or this cast throws ClassCastException even
      // after all children were found.
      return new ActivityChargeResultBinding((RootLinearLayout) rootView, linearLayout1,
          linearLayout2, linearLayout3, textView1, textView2, textView3, textView4, textView5,
          relativeLayout1, linearLayout4, relativeLayout2, linearLayout5, view1, view2,
          linearLayout6, linearLayout7, linearLayout8, linearLayout9, linearLayout10);
    }
    // Reached only through a break, so id holds the value assigned just before the failing lookup.
    // The name is resolved through rootView's own Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
