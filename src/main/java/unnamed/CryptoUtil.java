/*
 * Produces lowercase hex MD5 digests of strings, and AES/CBC/PKCS5 ciphertext of data that first
 * gets a 16-byte length header from padBytes.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoUtil {

    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Hashes the UTF-8 bytes of str. Any digest or encoding failure is logged and null is
     * returned, so callers must handle null; a null str throws NullPointerException, which is not
     * caught.
     */
    public static String md5(String str) {
        try {
            byte[] bytes = str.getBytes("utf-8");
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(bytes);
            byte[] digestBytes = digest.digest();
            StringBuilder s = new StringBuilder(digestBytes.length * 2);
            for (int i = 0, e = digestBytes.length; i < e; i++) {
                byte b = digestBytes[i];
                // Masking before the shift keeps the byte's sign bits out, so byte -1 (0xff) gives
                // "ff" with the high nibble first.
                s.append(HEX_DIGITS[(b & 0xf0) >> 4]);
                s.append(HEX_DIGITS[b & 0xf]);
            }
            return s.toString();
        } catch (NoSuchAlgorithmException e) {
            Logger2.error("SDKWaStat", "", e);
        } catch (UnsupportedEncodingException e) {
            Logger2.error("SDKWaStat", "", e);
        }
        return null;
    }

    public static byte[] aesEncrypt(byte[] data) throws Exception {
        byte[] IV = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        byte[] AES_KEY = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        IvParameterSpec params = new IvParameterSpec(IV);
        SecretKeySpec spec = new SecretKeySpec(AES_KEY, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, spec, params);
        // The ciphertext covers the 16-byte header plus the data, with PKCS5 padding added on top
        // by the cipher.
        byte[] result = padBytes(data);
        return cipher.doFinal(result);
    }

    /**
     * Returns a new array: bytes 0–3 hold a.length little-endian, bytes 4–15 are zero, and a
     * follows from offset 16. Example: length 300 (0x12C) gives header bytes 0x2C, 0x01, 0, 0.
     */
    public static byte[] padBytes(final byte[] a) {
        byte[] output = new byte[16 + a.length];
        for (int i = 0; i < 4; i++)
            output[i] = (byte) ((a.length >> (8 * i)) & 0xFF);
        for (int i = 4; i < 16; i++)
            output[i] = 0;
        System.arraycopy(a, 0, output, 16, a.length);
        return output;
    }
}
