/*
 * Builds a GET_CONTENT intent for picking openable files, with its MIME type taken from the accept
 * string. createIntent calls getAcceptTypes and uses a single type directly, or the wildcard plus
 * an extra listing every type.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.webkit.MimeTypeMap;

public final class FileChooserAction extends FileChooserHelper.Action {
    public final String accept;

    public FileChooserAction(ChooserClient client, String accept, String capture) {
        this.accept = accept;
    }

    @Override
    public final Intent createIntent() {
        Intent i = new Intent("android.intent.action.GET_CONTENT");
        i.addCategory("android.intent.category.OPENABLE");
        // Several accepted types go in EXTRA_MIME_TYPES under the wildcard type.
        String[] types = getAcceptTypes();
        String type = types.length == 1 ? types[0] : "*/*";
        // setTypeAndNormalize exists only from API 16, so older versions fall back to the plain
        // setType.
        if (Build.VERSION.SDK_INT >= 16) {
            i.setTypeAndNormalize(type);
        } else {
            i.setType(type);
        }
        if (types.length > 1) {
            i.putExtra(Intent.EXTRA_MIME_TYPES, types);
        }
        return i;
    }

    public final String[] getAcceptTypes() {
        // The accept attribute is a comma-separated list of types and ".ext" file extensions.
        String[] types = (com.uc.webview.export.internal.utility.k.w(this.accept) ? "*/*" : this.accept).split(",");
        for (int n = 0; n < types.length; n++) {
            // Extensions are looked up without their dot, so ".PNG" becomes "png" and then its
            // registered MIME type.
            String type = types[n].trim().toLowerCase();
            String mime = type.startsWith(".") ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(type.substring(1)) : type;
            // Unknown extensions and blank entries become the wildcard, so "a,,b" never yields an
            // empty type.
            types[n] = mime == null || mime.isEmpty() ? "*/*" : mime;
        }
        return types;
    }
}
