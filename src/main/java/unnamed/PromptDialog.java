/*
 * Dialog built on BaseDialog with the common_dialog_prompt layout, and one constructor takes a
 * custom layout instead. Each constructor maps its arguments onto BaseDialog's long parameter list
 * and fills the remaining slots with null, false or 0. The variants differ in one or two buttons,
 * their listeners, showBtn and needClose.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.qk.lib.common.R;

public class PromptDialog extends BaseDialog {

    public PromptDialog(Activity context, boolean cancel, Object title, Object content, String btnText, View.OnClickListener listener, boolean needClose) {
        // One button with a listener. The left button slots get null, so only btnText and listener
        // reach BaseDialog.
        super(context, cancel, R.layout.common_dialog_prompt, false, 0, title, content, null, false, null, null, btnText, listener, needClose);
    }

    public PromptDialog(Activity context, boolean cancel, Object title, Object content, String btnLeftText, String btnRightText, View.OnClickListener listener, boolean needClose) {
        // Two button texts share one listener, which is passed in the right-button listener slot,
        // while the left listener slot gets null.
        super(context, cancel, R.layout.common_dialog_prompt, false, 0, title, content, null, false, btnLeftText, null, btnRightText, listener, needClose);
    }

    public PromptDialog(Activity context, boolean cancel, Object title, Object content, String btnText) {
        // Single button with no listener, and needClose is always true.
        super(context, cancel, R.layout.common_dialog_prompt, false, 0, title, content, null, false, null, null, btnText, null, true);
    }

    public PromptDialog(Activity context, boolean cancel, boolean showBtn, Object title, Object content, String btnText, View.OnClickListener listener, boolean needClose) {
        // Same as the one-button form, but the caller chooses showBtn instead of false.
        super(context, cancel, R.layout.common_dialog_prompt, showBtn, 0, title, content, null, false, null, null, btnText, listener, needClose);
    }

    public PromptDialog(Activity context, boolean cancel, Object title, Object content, String btnLeftText, View.OnClickListener leftListener, String btnRightText, View.OnClickListener rightListener, boolean needClose) {
        // Two buttons, each with its own listener.
        super(context, cancel, R.layout.common_dialog_prompt, false, 0, title, content, null, false, btnLeftText, leftListener, btnRightText, rightListener, needClose);
    }

    public PromptDialog(Activity context, boolean cancel, boolean showBtn, Object title, Object content, String btnLeftText, View.OnClickListener leftClick, String btnRightText, View.OnClickListener rightClick, boolean needClose) {
        super(context, cancel, R.layout.common_dialog_prompt, showBtn, 0, title, content, null, false, btnLeftText, leftClick, btnRightText, rightClick, needClose);
    }

    /**
     * The only constructor that takes a layout id. The argument order differs from BaseDialog's:
     * layout comes before cancel here but after it in the super call.
     */
    public PromptDialog(Activity context, int layout, boolean cancel, Object title, Object content, String btnLeftText, View.OnClickListener leftClick, String btnRightText, View.OnClickListener rightClick, boolean needClose) {
        super(context, cancel, layout, false, 0, title, content, null, false, btnLeftText, leftClick, btnRightText, rightClick, needClose);
    }

    public PromptDialog(Activity context, boolean cancel, Object title, Object content) {
        // Title and content only: passes true for showBtn and for the ninth argument, no button
        // texts or listeners, and sets the content text size to 14. HttpManager's -997 debug
        // prompt uses this form.
        super(context, cancel, R.layout.common_dialog_prompt, true, 0, title, content, null, true, null, null, null, null, true);
        setContentTextSize(14.0F);
    }


}
