/*
 * Every constructor either calls the two-argument one or repeats its steps: pick the theme,
 * remember the activity, and tie both the back key and touch-outside to one cancel flag. The long
 * constructor then fills a layout by fixed view ids, hiding text views given null and buttons
 * given null text, and wires every click through setClick, which can dismiss before calling the
 * listener. Each id is looked up on demand, so a layout lacking a view simply skips that step.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.qk.lib.common.R;

/**
 * 通用弹出框：标题 tv_title、内容 tv_content、提示 tv_tips、左按钮 v_cancel、右按钮 v_ok、关闭 v_close。
 * The content is set in the constructor, so findViewById works right after it. The window is a
 * plain centred one (WaitDialog) unless setupWindow / setWindowStyle / setWindowDim move it to the
 * bottom, as BaseDialogFragment.setBottom does.
 */
public class BaseDialog extends Dialog {

    public Activity activity;
    /**
     * getClass() gives the runtime class, so each subclass gets its own name.
     */
    public String tag = getClass().getSimpleName();
    /**
     * Whatever the opener attaches to the dialog, read back through getExtra.
     */
    public Object extra;

    /**
     * No content: the subclass sets it in onCreate.
     */
    public BaseDialog(Activity activity, boolean cancel) {
        super(activity, R.style.WaitDialog);
        this.activity = activity;
        // One flag drives both, so these constructors cannot allow one without the other;
        // setOptions can split them later.
        setCancelable(cancel);
        setCanceledOnTouchOutside(cancel);
    }

    public BaseDialog(Activity activity, boolean cancel, int layout) {
        this(activity, cancel);
        setContentView(layout);
    }

    public BaseDialog(Activity activity, boolean cancel, View view) {
        this(activity, cancel);
        setContentView(view);
    }

    /**
     * showClose shows v_close, which dismisses. theme 0 means WaitDialog. A null title or content
     * hides its view; contentLeft aligns the content to the left. A null button text hides that
     * button; a click calls the listener, and with needClose also dismisses.
     */
    public BaseDialog(Activity activity, boolean cancel, int layout, boolean showClose, int theme,
                      Object title, Object content, String tips, boolean contentLeft,
                      String leftText, View.OnClickListener leftClick,
                      String rightText, View.OnClickListener rightClick, boolean needClose) {
        super(activity, theme != 0 ? theme : R.style.WaitDialog);
        this.activity = activity;
        setCancelable(cancel);
        setCanceledOnTouchOutside(cancel);
        // The layout must be set before the findViewById calls below, or every lookup returns null
        // and all those steps are skipped.
        setContentView(layout);

        setText(findViewById(R.id.tv_title), title);
        setText(findViewById(R.id.tv_content), content);
        if (contentLeft) {
            setMessageGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
        TextView tipsView = findViewById(R.id.tv_tips);
        // Tips only become visible here; an empty or null tip leaves the view as the layout has
        // it.
        if (tipsView != null && !TextUtils.isEmpty(tips)) {
            tipsView.setText(tips);
            tipsView.setVisibility(View.VISIBLE);
        }

        setButton(R.id.v_cancel, leftText, leftClick, needClose);
        setButton(R.id.v_ok, rightText, rightClick, needClose);

        // The close view always dismisses and has no listener; showClose only decides whether it
        // is visible.
        View close = findViewById(R.id.v_close);
        if (close != null) {
            close.setVisibility(showClose ? View.VISIBLE : View.GONE);
            setOnCloseClickListener(null, true);
        }
    }

    private static void setText(TextView view, Object text) {
        if (view == null) {
            return;
        }
        if (text == null) {
            view.setVisibility(View.GONE);
        } else {
            // Non-text values go through String.valueOf, so an Integer 5 shows as "5"; an empty
            // string still makes the view visible.
            view.setText(text instanceof CharSequence ? (CharSequence) text : String.valueOf(text));
            view.setVisibility(View.VISIBLE);
        }
    }

    private void setButton(int id, String text, View.OnClickListener listener, boolean needClose) {
        TextView button = findViewById(id);
        if (button == null) {
            return;
        }
        // Null hides the button and leaves it without a listener; an empty string still shows it.
        if (text == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        setClick(button, listener, needClose);
    }

    private void setClick(View view, final View.OnClickListener listener, final boolean dismiss) {
        if (view == null) {
            return;
        }
        // Replaces any listener set earlier on this view, so setLeftClick, setRightClick and
        // setOnCloseClickListener override the constructor's wiring.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 先关闭再回调，回调里可以再弹出新的弹出框
                if (dismiss) {
                    dismiss();
                }
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    /**
     * 左按钮 v_cancel
     */
    public void setLeftClick(View.OnClickListener listener, boolean dismiss) {
        // Does nothing if the current layout has no v_cancel.
        setClick(findViewById(R.id.v_cancel), listener, dismiss);
    }

    /**
     * 右按钮 v_ok
     */
    public void setRightClick(View.OnClickListener listener, boolean dismiss) {
        setClick(findViewById(R.id.v_ok), listener, dismiss);
    }

    /**
     * 关闭按钮 v_close
     */
    public void setOnCloseClickListener(View.OnClickListener listener, boolean dismiss) {
        setClick(findViewById(R.id.v_close), listener, dismiss);
    }

    public void setTitleText(String title) {
        setText(findViewById(R.id.tv_title), title);
    }

    public void setContent(Object content) {
        setText(findViewById(R.id.tv_content), content);
    }

    /**
     * In sp.
     */
    public void setContentTextSize(float size) {
        TextView content = findViewById(R.id.tv_content);
        if (content != null) {
            content.setTextSize(size);
        }
    }

    public void setMessageGravity(int gravity) {
        TextView content = findViewById(R.id.tv_content);
        if (content != null) {
            content.setGravity(gravity);
        }
    }

    public Object getExtra() {
        return extra;
    }

    /**
     * The back key and a touch outside each close the dialog only when allowed.
     */
    public void setOptions(boolean canceledOnTouchOutside, boolean cancelable) {
        // Unlike the constructors, this sets the back key and touch-outside independently.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    public void setFullScreen() {
        // Changes only the width and height; gravity stays as it was.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setDimAmount(float dimAmount) {
        getWindow().setDimAmount(dimAmount);
    }

    /**
     * Bottom, full width, no dim, sliding in.
     */
    public void setupWindow() {
        // Dim 0 removes the background shade entirely, with the slide animation on.
        setWindowDim(0f, true);
    }

    public void setWindowStyle(boolean isDim, boolean isAnim) {
        // true passes 0 and sets the dim amount to 0. false passes -1, which leaves the theme's dim.
        setWindowDim(isDim ? 0 : -1, isAnim);
    }

    public void setWindowDim(float dimAmount, boolean isAnim) {
        Window window = getWindow();
        // Bottom gravity and full width apply on every call, even when dim and animation are left
        // alone.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Any value outside 0..1 is ignored rather than clamped, e.g. 1.5 changes nothing.
        if (dimAmount >= 0 && dimAmount <= 1) {
            window.setDimAmount(dimAmount);
        }
        if (isAnim) {
            // Without isAnim the theme's window animation stays.
            window.setWindowAnimations(R.style.CommonDialogBottomAnim);
        }
    }
}
