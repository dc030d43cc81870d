/*
 * Wraps AES/CBC/PKCS5Padding encryption behind string-in, string-out helpers. Ciphertext is Base64
 * NO_WRAP text. The three-argument methods take the key and iv per call. The one-argument methods
 * and decode use the class's built-in pair. Every failure is caught and logged, and the caller
 * gets "" instead of an exception.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加解密工具
 * <p>
 * AES/CBC/PKCS5Padding，密文为 Base64（NO_WRAP）。key 和 iv 取字符串的 UTF-8 字节（key 16/24/32 位，iv 16 位）。<br/>
 * 接口请求：encrypt/decrypt(text, key, iv)，key 和 iv 由 HttpManager 提供；
 * 本地保存的登录信息：encrypt/decrypt(text)，使用内置的 key 和 iv；
 * decode 解开用内置 key 加密保存的串（如 QKJni 给出的 key）。<br/>
 * 失败或传入空串时返回 ""。
 */
public class CryptoUtil2 {
    private static final String TAG = "CryptoUtil2";

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    /**
     * 本地加密用的 key 和 iv
     */
    private static final String LOCAL_KEY = "qkFlagLocalKey16";
    private static final String LOCAL_IV = "qkFlagLocalIv016";

    /**
     * Returns "" without trying to encrypt when text, key or iv is empty.
     */
    public static String encrypt(String text, String key, String iv) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(key) || TextUtils.isEmpty(iv)) {
            return "";
        }
        try {
            // The key's UTF-8 bytes must be 16, 24 or 32 long and the iv's 16, or cipher init
            // throws and "" is returned.
            byte[] result = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(result, Base64.NO_WRAP);
        } catch (Exception e) {
            Logger2.error(TAG, "encrypt " + e);
            return "";
        }
    }

    public static String decrypt(String text, String key, String iv) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(key) || TextUtils.isEmpty(iv)) {
            return "";
        }
        try {
            // Invalid Base64, a wrong key or iv, or bad padding all end in the catch and give "".
            byte[] result = cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(Base64.decode(text, Base64.NO_WRAP));
            return new String(result, StandardCharsets.UTF_8);
        } catch (Exception e) {
            Logger2.error(TAG, "decrypt " + e);
            return "";
        }
    }

    /**
     * 本地保存的值加密
     */
    public static String encrypt(String text) {
        return encrypt(text, LOCAL_KEY, LOCAL_IV);
    }

    /**
     * 本地保存的值解密
     */
    public static String decrypt(String text) {
        return decrypt(text, LOCAL_KEY, LOCAL_IV);
    }

    /**
     * 解开内置 key 加密的串，解不开时返回 ""
     */
    public static String decode(String text) {
        // Behaves exactly like the one-argument decrypt.
        return decrypt(text);
    }

    private static Cipher cipher(int mode, String key, String iv) throws Exception {
        // A new Cipher is built on each call, so no Cipher state is shared between threads.
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }
}
