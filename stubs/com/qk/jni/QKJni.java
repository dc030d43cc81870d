// Stand-in for com.qk.jni.QKJni, the app's JNI class whose native library is not in the project.
// HttpManager asks it for the key (which it then decodes with CryptoUtil2.decode) and the iv of
// the request encryption. These values are the ones the backend stand-in (stubs/server) shares;
// the key is handed out in the same encoded form the native library used.
package com.qk.jni;

public class QKJni {

    private static final String KEY_OF_HTTP = "ewAhEWoJw3unA672NwUNgsjhYw8eEEXRy4Lejq6VclE=";

    private static final String IV_OF_HTTP = "6Kuj5nU9v3a6CStQ";

    /**
     * 接口加密的 key（已用内置 key 加密，调用方用 CryptoUtil2.decode 解开）
     */
    public String getKeyOfHttp() {
        return KEY_OF_HTTP;
    }

    /**
     * 接口加密的 iv
     */
    public String getIvOfHttp() {
        return IV_OF_HTTP;
    }
}
