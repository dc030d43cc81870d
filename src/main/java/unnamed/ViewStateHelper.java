/*
 * Static helpers that drive two shared view groups, found by id under a root view. One is a title
 * bar with a title, a back control, two top-right slots and a red dot. The other is a page-state
 * overlay with a loading animation and failure, empty and visitor screens. The title bar helpers
 * look up each child and skip any that is missing, so a layout may leave parts out. The overlay
 * helpers expect iv_loading, tv_loading, tv_loading_retry and tv_loading_login to exist, and each
 * one sets the visibility of the text, retry and login children itself before showing root.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qk.lib.common.R;

public class ViewStateHelper {

    //隐藏加载界面
    public static void hideLoading(final View root, boolean animation) {
        // With animation, root is set to GONE at once and a 300 ms linear fade from full to zero
        // alpha is started; when the fade ends, root is set to GONE again and the loading icon's
        // animation is stopped. Without animation, both steps happen immediately.
        final ImageView iconView = root.findViewById(R.id.iv_loading);
        if (animation) {
            //渐变隐藏
            final AlphaAnimation animation1 = new AlphaAnimation(1.0f, 0.0f);
            animation1.setDuration(300);
            animation1.setInterpolator(new LinearInterpolator());
            animation1.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Exceptions here are printed instead of thrown, because the animation system
                    // calls this callback after hideLoading has already returned.
                    try {
                        root.setVisibility(View.GONE);
                        ImageLoader.stopAnimation(iconView);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            root.setVisibility(View.GONE);
            root.startAnimation(animation1);
        } else {
            root.setVisibility(View.GONE);
            ImageLoader.stopAnimation(iconView);
        }
    }

    /**
     * A null root returns early, with a toast only in debug builds. An empty title leaves tv_title
     * as it is. backText picks the back control: null leaves it untouched, empty uses the v_back
     * image, and any other text goes into tv_back. The listener is optional and always receives
     * onClickBack(false).
     */
    public static void setupTitleBar(View root, TopBarClickListener topRightClickListener, String backText,
                                     String title, Object topRightObj, Object topRight2Obj) {
        if (root == null) {
            if (DebugConfig.isDebug) {
                ToastUtil.show("no view_title");
            }
            return;
        }
        if (!TextUtils.isEmpty(title)) {
            TextView titleText = root.findViewById(R.id.tv_title);
            if (titleText != null) {
                titleText.setText(title);
                titleText.setVisibility(View.VISIBLE);
            }
        }
        if (backText != null) {
            View viewBack = null;
            if (!TextUtils.isEmpty(backText)) {
                TextView txtBack = root.findViewById(R.id.tv_back);
                if (txtBack != null) {
                    txtBack.setText(backText);
                    viewBack = txtBack;
                }
            } else {
                viewBack = root.findViewById(R.id.v_back);
            }

            if (viewBack != null) {
                viewBack.setVisibility(View.VISIBLE);
                if (topRightClickListener != null) {
                    viewBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            topRightClickListener.onClickBack(false);
                        }
                    });
                }
            }
        }
        // Both top-right slots are always configured, so a null object hides the first slot's
        // views and the second slot's container.
        setTopRightView(root, topRightClickListener, topRightObj);
        setTopRight2View(root, topRightClickListener, topRight2Obj);
    }

    /**
     * The background changes only when transparentStatusBar is true, and then becomes transparent;
     * false keeps the current background. isDarkStyle chooses white for the back icon and texts,
     * otherwise the default back icon and the black_2 color.
     */
    public static void setTitleBarStyle(View root, boolean transparentStatusBar, boolean isDarkStyle) {
        if (root == null) return;

        if (transparentStatusBar) {
            root.setBackgroundColor(transparentStatusBar ? Color.TRANSPARENT : root.getResources().getColor(R.color.common_top_bg));
        }

        ImageView imageView = root.findViewById(R.id.v_back);
        // The back icon is swapped only if it already has a drawable, so an empty back image stays
        // empty.
        if (imageView != null && imageView.getDrawable() != null) {
            imageView.setImageResource(isDarkStyle ? R.drawable.common_ic_back_white : R.drawable.common_ic_back);
        }

        TextView txtBack = root.findViewById(R.id.tv_back);
        if (txtBack != null) {
            txtBack.setTextColor(isDarkStyle ? Color.WHITE : txtBack.getResources().getColor(R.color.black_2));
        }

        TextView txtTitle = root.findViewById(R.id.tv_title);
        if (txtTitle != null) {
            txtTitle.setTextColor(isDarkStyle ? Color.WHITE : txtTitle.getResources().getColor(R.color.black_2));
        }
    }

    /**
     * The object's type picks the view: a positive Integer is an image resource for iv_top_right,
     * and a String is the text for tv_top_right; the other view is then hidden. Integer zero or
     * below, or an empty String, hides the chosen view too. Null or any other type hides both.
     * Example: 0 hides both the image and the text.
     */
    public static void setTopRightView(View root, final TopBarClickListener topRightClickListener, Object topRightO) {
        ImageView topRightView = root.findViewById(R.id.iv_top_right);
        TextView tvTopRight = root.findViewById(R.id.tv_top_right);
        if (topRightO != null) {
            // Each branch needs its view to exist. An Integer with no iv_top_right falls through
            // to the last else, which hides the text view.
            if (topRightO instanceof Integer && topRightView != null) {
                int topRightRes = (int) topRightO;
                if (topRightRes > 0) {
                    topRightView.setImageResource(topRightRes);
                    topRightView.setVisibility(View.VISIBLE);
                    // Without a listener the view is shown, but a click listener set on it earlier
                    // stays in place.
                    if (topRightClickListener != null) {
                        topRightView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                topRightClickListener.onClickTopRight(v);
                            }
                        });
                    }
                } else {
                    topRightView.setVisibility(View.GONE);
                }
                if (tvTopRight != null) {
                    tvTopRight.setVisibility(View.GONE);
                }
            } else if (topRightO instanceof String && tvTopRight != null) {
                String text = (String) topRightO;
                if (!TextUtils.isEmpty(text)) {
                    tvTopRight.setText(text);
                    tvTopRight.setVisibility(View.VISIBLE);
                    if (topRightClickListener != null) {
                        tvTopRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                topRightClickListener.onClickTopRight(v); // v 是文本框
                            }
                        });
                    }
                } else {
                    tvTopRight.setVisibility(View.GONE);
                }
                if (topRightView != null) {
                    topRightView.setVisibility(View.GONE);
                }
            } else {
                if (topRightView != null) {
                    topRightView.setVisibility(View.GONE);
                }
                if (tvTopRight != null) {
                    tvTopRight.setVisibility(View.GONE);
                }
            }
        } else {
            if (topRightView != null) {
                topRightView.setVisibility(View.GONE);
            }
            if (tvTopRight != null) {
                tvTopRight.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Follows the same rules as setTopRightView for iv_top_right_2 and tv_top_right_2, calling
     * onClickTopRight2, all inside v_top_right_2. Nothing happens when that container is missing.
     */
    public static void setTopRight2View(View root, final TopBarClickListener topRightClickListener, Object topRightO) {
        View vTopRight2 = root.findViewById(R.id.v_top_right_2);
        if (vTopRight2 != null) {
            ImageView topRightView = root.findViewById(R.id.iv_top_right_2);
            TextView tvTopRight = root.findViewById(R.id.tv_top_right_2);
            if (topRightO != null) {
                if (topRightO instanceof Integer && topRightView != null) {
                    int topRightRes = (int) topRightO;
                    if (topRightRes > 0) {
                        topRightView.setImageResource(topRightRes);
                        topRightView.setVisibility(View.VISIBLE);
                        if (topRightClickListener != null) {
                            topRightView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    topRightClickListener.onClickTopRight2(v);
                                }
                            });
                        }
                    } else {
                        topRightView.setVisibility(View.GONE);
                    }
                    if (tvTopRight != null) {
                        tvTopRight.setVisibility(View.GONE);
                    }
                } else if (topRightO instanceof String && tvTopRight != null) {
                    String text = (String) topRightO;
                    if (!TextUtils.isEmpty(text)) {
                        tvTopRight.setText(text);
                        tvTopRight.setVisibility(View.VISIBLE);
                        if (topRightClickListener != null) {
                            tvTopRight.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    topRightClickListener.onClickTopRight2(v); // v 是文本框
                                }
                            });
                        }
                    } else {
                        tvTopRight.setVisibility(View.GONE);
                    }
                    if (topRightView != null) {
                        topRightView.setVisibility(View.GONE);
                    }
                } else {
                    if (topRightView != null) {
                        topRightView.setVisibility(View.GONE);
                    }
                    if (tvTopRight != null) {
                        tvTopRight.setVisibility(View.GONE);
                    }
                }
                // Any non-null object shows the container, even when its Integer or String ended
                // up hiding both children. Null hides the container and leaves the children as
                // they were.
                vTopRight2.setVisibility(View.VISIBLE);
            } else {
                vTopRight2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Applies a background, a right margin in dp and an optional padding in pixels to
     * tv_top_right_2. The margin is set as marginEnd for ConstraintLayout, RelativeLayout and
     * LinearLayout params; any other parent type keeps its margin. Padding values are cut to int,
     * so 12.7 becomes 12.
     */
    public static void setTopRight2Background(View root, @DrawableRes int backgroundRes, RectF padding, int marginRight) {
        TextView textView = (TextView) root.findViewById(R.id.tv_top_right_2);
        if (textView != null) {
            textView.setBackgroundResource(backgroundRes);
            ViewGroup.LayoutParams lp = textView.getLayoutParams();
            if (lp instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) lp;
                params.setMarginEnd(DensityUtil.dp2px(marginRight));
            } else if (lp instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lp;
                params.setMarginEnd(DensityUtil.dp2px(marginRight));
            } else if (lp instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lp;
                params.setMarginEnd(DensityUtil.dp2px(marginRight));
            }

            if (padding != null) {
                textView.setPadding((int) padding.left, (int) padding.top, (int) padding.right, (int) padding.bottom);
            }
            // The margin was changed on the existing params object rather than through
            // setLayoutParams, so requestLayout is what makes it take effect.
            textView.requestLayout();
        }
    }

    public static void setTopRight2TextColor(View root, int textColor) {
        TextView textView = root.findViewById(R.id.tv_top_right_2);
        if (textView != null) {
            textView.setTextColor(textColor);
        }
    }

    /**
     * TextView.setTextSize(float) takes scaled pixels, so 14 means 14sp.
     */
    public static void setTopRight2TextSize(View root, int textSize) {
        TextView textView = root.findViewById(R.id.tv_top_right_2);
        if (textView != null) {
            textView.setTextSize(textSize);
        }
    }

    /**
     * Toggles only the container; the image and text inside keep the visibility that
     * setTopRight2View gave them.
     */
    public static void setTopRight2Visible(View root, boolean visible) {
        View vTopRight2 = root.findViewById(R.id.v_top_right_2);
        if (vTopRight2 != null) {
            vTopRight2.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Does nothing when the layout has no red dot.
     */
    public static void setTopRightRedPointVisible(View root, boolean visible) {
        View vTopRightRedPoint = root.findViewById(R.id.v_top_right_red_point);
        if (vTopRightRedPoint != null) {
            vTopRightRedPoint.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Does the same as setTopRight2Background, but for tv_top_right.
     */
    public static void setTopRightBackground(View root, @DrawableRes int backgroundRes, RectF padding, int marginRight) {
        TextView textView = (TextView) root.findViewById(R.id.tv_top_right);
        if (textView != null) {
            textView.setBackgroundResource(backgroundRes);
            ViewGroup.LayoutParams lp = textView.getLayoutParams();
            if (lp instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) lp;
                params.setMarginEnd(DensityUtil.dp2px(marginRight));
            } else if (lp instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lp;
                params.setMarginEnd(DensityUtil.dp2px(marginRight));
            } else if (lp instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lp;
                params.setMarginEnd(DensityUtil.dp2px(marginRight));
            }

            if (padding != null) {
                textView.setPadding((int) padding.left, (int) padding.top, (int) padding.right, (int) padding.bottom);
            }
            textView.requestLayout();
        }
    }

    public static void setTopRightTextColor(View root, int textColor) {
        TextView textView = root.findViewById(R.id.tv_top_right);
        if (textView != null) {
            textView.setTextColor(textColor);
        }
    }

    public static void setTopRightTextSize(View root, int textSize) {
        TextView textView = root.findViewById(R.id.tv_top_right);
        if (textView != null) {
            textView.setTextSize(textSize);
        }
    }

    /**
     * Showing never reveals an empty slot: the image is shown only if it has a drawable, and the
     * text only if it has at least one character. Hiding hides both without conditions. Example: a
     * text view with empty text is not made visible by setTopRightVisible(root, true).
     */
    public static void setTopRightVisible(View root, boolean visible) {
        {
            ImageView imageView = root.findViewById(R.id.iv_top_right);
            if (imageView != null) {
                if (visible) {
                    if (imageView.getDrawable() != null) {
                        imageView.setVisibility(View.VISIBLE);
                    }
                } else {
                    imageView.setVisibility(View.GONE);
                }
            }
        }

        {
            TextView textView = root.findViewById(R.id.tv_top_right);
            if (textView != null) {
                if (visible) {
                    if (textView.length() > 0) {
                        textView.setVisibility(View.VISIBLE);
                    }
                } else {
                    textView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Starts the page-loading animation on iv_loading, hides the message, retry and login views,
     * removes any click handler on root, and then shows root.
     */
    public static void showPageLoading(View root) {
        ImageView iconView = root.findViewById(R.id.iv_loading);
        ImageLoader.playAnimation(iconView, R.drawable.common_anim_page_loading);

        root.findViewById(R.id.tv_loading).setVisibility(View.GONE);
        root.findViewById(R.id.tv_loading_retry).setVisibility(View.GONE);
        root.findViewById(R.id.tv_loading_login).setVisibility(View.GONE);

        root.setOnClickListener(null);
        root.setVisibility(View.VISIBLE);
    }

    /**
     * The boolean from checkNetwork picks both the image and the message. true gives the fail
     * image and its message; false gives the network image and the other message. Retry is always
     * shown with the given listener, and a null listener leaves retry visible with no handler.
     */
    public static void showLoadFailed(View root, View.OnClickListener retryClick) {
        boolean networkAvailable = ChatNavigator2.checkNetwork(root.getContext(), false);

        int imageId = networkAvailable ? R.drawable.common_ic_loading_fail : R.drawable.common_ic_loading_net;
        ((ImageView) root.findViewById(R.id.iv_loading)).setImageResource(imageId);

        TextView tvLoading = root.findViewById(R.id.tv_loading);
        tvLoading.setText(networkAvailable ? "服务器好像在开小差" : "请检查您的手机网络是否正常");
        tvLoading.setVisibility(View.VISIBLE);

        root.findViewById(R.id.tv_loading_login).setVisibility(View.GONE);

        TextView retry = root.findViewById(R.id.tv_loading_retry);
        retry.setText("重新加载");
        retry.setOnClickListener(retryClick);
        retry.setVisibility(View.VISIBLE);

        root.setOnClickListener(null);
        root.setVisibility(View.VISIBLE);
    }


    /**
     * A resId of 0 or below falls back to the default nothing image, and empty text falls back to
     * the default label. Retry is shown, with onClickListener, only when retryText is non-empty;
     * otherwise it is hidden and the listener is ignored.
     */
    public static void showEmpty(View root, int resId, String text, String retryText, View.OnClickListener onClickListener) {
        if (resId <= 0) {
            resId = R.drawable.common_ic_loading_nothing;
        }
        ((ImageView) root.findViewById(R.id.iv_loading)).setImageResource(resId);

        TextView tvLoading = root.findViewById(R.id.tv_loading);
        tvLoading.setText(TextUtils.isEmpty(text) ? "暂无内容" : text);
        tvLoading.setVisibility(View.VISIBLE);

        root.findViewById(R.id.tv_loading_login).setVisibility(View.GONE);

        TextView tvRetry = root.findViewById(R.id.tv_loading_retry);
        if (!TextUtils.isEmpty(retryText)) {
            tvRetry.setText(retryText);
            tvRetry.setOnClickListener(onClickListener);
            tvRetry.setVisibility(View.VISIBLE);
        } else {
            tvRetry.setVisibility(View.GONE);
        }
        root.setOnClickListener(null);
        root.setVisibility(View.VISIBLE);
    }

    /**
     * Works like showEmpty but shows the login button instead of retry. The text is set as given,
     * with no default, and login is shown even when onClickListener is null.
     */
    public static void showVisitorMode(View root, int resId, String text, View.OnClickListener onClickListener) {
        if (resId <= 0) {
            resId = R.drawable.common_ic_visitor_mode;
        }
        ((ImageView) root.findViewById(R.id.iv_loading)).setImageResource(resId);

        TextView tvLoading = root.findViewById(R.id.tv_loading);
        tvLoading.setText(text);
        tvLoading.setVisibility(View.VISIBLE);

        root.findViewById(R.id.tv_loading_retry).setVisibility(View.GONE);

        TextView tvLogin = root.findViewById(R.id.tv_loading_login);
        tvLogin.setVisibility(View.VISIBLE);
        tvLogin.setOnClickListener(onClickListener);

        root.setOnClickListener(null);
        root.setVisibility(View.VISIBLE);
    }
}
