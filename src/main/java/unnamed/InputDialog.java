/*
 * Builds a dialog from the common input layout on top of BaseDialog's title, content and two
 * buttons. setupInput then fills the text field, can raise the keyboard, and replaces the right
 * button's click handler. Call setupInput before show so the keyboard mode and handler are already
 * in place.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.qk.lib.common.R;

/**
 * 输入框弹出框：BaseDialog 的标题、内容和左右按钮，加一个输入框 et_content。
 * The right button hands the input to setupInput's callback; an empty input shows the empty tip
 * and keeps the dialog open.
 */
public class InputDialog extends BaseDialog {

    /**
     * When true, the dialog dismisses itself after a non-empty submit and before the callback
     * runs.
     */
    public final boolean rightClose;

    public InputDialog(Activity activity, boolean cancel, int theme, boolean showClose, Object title, Object content,
                       String leftText, boolean leftClose, String rightText, boolean rightClose) {
        // The right button gets a null listener here; setupInput installs the real one.
        super(activity, cancel, R.layout.common_dialog_input, showClose, theme, title, content, null, false,
                leftText, null, rightText, null, leftClose);
        this.rightClose = rightClose;
    }

    /**
     * text fills the input and hint is shown while it is empty. showKeyboard focuses the input and
     * opens the soft keyboard with the dialog.
     */
    public void setupInput(String text, String hint, final String emptyTip, final ResultCallback callback, boolean showKeyboard) {
        final EditText input = findViewById(R.id.et_content);
        input.setText(text);
        // Puts the cursor after the prefilled text; this is skipped for null, which has no length.
        if (text != null) {
            input.setSelection(text.length());
        }
        input.setHint(hint);
        if (showKeyboard) {
            input.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value is trimmed, so input made only of spaces counts as empty.
                String value = input.getText().toString().trim();
                if (TextUtils.isEmpty(value)) {
                    ToastUtil.show(emptyTip);
                    return;
                }
                if (rightClose) {
                    dismiss();
                }
                // A null callback is allowed; a submit then does nothing beyond the optional
                // dismiss.
                if (callback != null) {
                    callback.result(value);
                }
            }
        }, false);
    }
}
