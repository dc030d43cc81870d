/*
 * Produces Base64 text using '-' and '_' in place of '+' and '/', with no line breaks and no
 * trailing '=' characters.
 */
package unnamed;

import android.util.Base64;

/**
 * 编码：把字节转成 URL 中可用的 Base64 文本（不换行、不补位）
 */
public class CodecUtil {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
