/*
 * Builds a GET_CONTENT chooser intent for openable content, filtered by the MIME type taken from
 * accept.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;

public final class FileChooserAction extends FileChooserHelper.Action {
    public final String accept;

    public FileChooserAction(ChooserClient client, String accept, String capture) {
        this.accept = accept;
    }

    @Override
    public final Intent createIntent() {
        Intent i = new Intent("android.intent.action.GET_CONTENT");
        i.addCategory("android.intent.category.OPENABLE");
        // From API 16, setTypeAndNormalize lowercases the MIME type before setting it; older
        // versions set it unchanged.
        if (Build.VERSION.SDK_INT >= 16) {
            i.setTypeAndNormalize(getAcceptTypes()[0]);
        } else {
            i.setType(getAcceptTypes()[0]);
        }
        return i;
    }

    public final String[] getAcceptTypes() {
        return new String[]{com.uc.webview.export.internal.utility.k.w(this.accept) ? "*/*" : this.accept};
    }
}
