/*
 * Binds a chat screen layout with a RelativeLayout root to its required views: an EditText, an
 * ImageView, a ListView, three LinearLayouts, an included menu, a TextView and a ViewPager. The
 * included menu is wrapped as a nested DialogChatMenuBinding. inflate creates the view from a
 * layout resource and forwards it to bind. bind requires every one of these views and checks them
 * in a fixed order. It then either builds the binding or throws a NullPointerException naming the
 * first missing id.
 */
package com.qk.flag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ListView lvChat;

  @NonNull
  public final LinearLayout layoutEmoji;

  @NonNull
  public final DialogChatMenuBinding layoutMore;

  @NonNull
  public final TextView btnSend;

  /**
   * Parameter names differ from field names: etContent is the EditText, ivEmoji the ImageView and
   * lvChat the ListView. layoutEmoji takes the middle LinearLayout argument named root, layoutMore
   * the nested menu binding and btnSend the TextView.
   */
  public FragmentChatBinding(@NonNull RelativeLayout rootView, @NonNull EditText editText,
      @NonNull ImageView imageView, @NonNull ListView listView,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout root,
      @NonNull LinearLayout linearLayout2, @NonNull DialogChatMenuBinding menuBinding,
      @NonNull TextView textView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.etContent = editText;
    this.ivEmoji = imageView;
    this.lvChat = listView;
    this.layoutEmoji = root;
    this.layoutMore = menuBinding;
    this.btnSend = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true the parent must be non-null because it is
    // added here with addView.
    View root = inflater.inflate(2131493079, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // id of the view being looked up, reported if it is missing
    int missingId = 2131296578;
    EditText editText = rootView.findViewById(2131296578);
    if (editText != null) {
      missingId = 2131296735;
      ImageView imageView = rootView.findViewById(2131296735);
      if (imageView != null) {
        missingId = 2131297258;
        ListView listView = rootView.findViewById(2131297258);
        if (listView != null) {
          missingId = 2131298462;
          LinearLayout linearLayout = rootView.findViewById(2131298462);
          if (linearLayout != null) {
            missingId = 2131298583;
            LinearLayout root = rootView.findViewById(2131298583);
            if (root != null) {
              missingId = 2131298585;
              LinearLayout linearLayout2 = rootView.findViewById(2131298585);
              if (linearLayout2 != null) {
                missingId = 2131298811;
                // The included menu is found as a plain View, then wrapped with
                // DialogChatMenuBinding.bind before the remaining lookups run, so its own binding
                // is built first.
                View menuView = rootView.findViewById(2131298811);
                if (menuView != null) {
                  DialogChatMenuBinding menuBinding = DialogChatMenuBinding.bind(menuView);
                  missingId = 2131299077;
                  TextView textView = rootView.findViewById(2131299077);
                  if (textView != null) {
                    missingId = 2131299292;
                    ViewPager viewPager = rootView.findViewById(2131299292);
                    if (viewPager != null) {
                      // Reached only after all nine lookups succeed; the root is cast to
                      // RelativeLayout, so another root type throws ClassCastException.
                      return new FragmentChatBinding((RelativeLayout) rootView, editText, imageView,
                          listView, linearLayout, root, linearLayout2, menuBinding, textView, viewPager);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // missingId holds the id of the lookup that returned null, for example the ViewPager's id if
    // only that view is absent.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
