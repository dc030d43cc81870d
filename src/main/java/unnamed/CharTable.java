/*
 * Hashes UTF-8 text with MD5 and writes the 16 digest bytes as 32 lowercase hex characters, two
 * per byte, high nibble first.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要工具：MD5 后按 chars 表转成 32 位小写十六进制串（接口签名用）
 */
public class CharTable {

    public static final char[] chars = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f'};

    public static String digest(String text) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            char[] out = new char[bytes.length * 2];
            for (int i = 0; i < bytes.length; i++) {
                // The mask removes sign extension: byte 0xA5 is -91, shifting gives ...FA, and &
                // 0x0f leaves 10, so the output is 'a' then '5'.
                out[i * 2] = chars[(bytes[i] >> 4) & 0x0f];
                out[i * 2 + 1] = chars[bytes[i] & 0x0f];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // An empty string is returned only when the platform has no MD5 provider.
            return "";
        }
    }
}
