package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.qk.jni.QKJni;
import com.qk.lib.common.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CryptoUtil2Test {

    @Test
    public void requestBodyRoundTripsWithTheHttpKey() {
        String key = CryptoUtil2.decode(new QKJni().getKeyOfHttp());
        String iv = new QKJni().getIvOfHttp();
        assertEquals(16, key.length());
        String json = "{\"uid\":1001,\"name\":\"小明\"}";
        String cipher = CryptoUtil2.encrypt(json, key, iv);
        assertFalse(cipher.contains("1001"));
        assertEquals(json, CryptoUtil2.decrypt(cipher, key, iv));
        // a wrong key does not give the text back
        assertEquals("", CryptoUtil2.decrypt(cipher, "0000000000000000", iv));
    }

    @Test
    public void savedLoginValuesAreStoredEncrypted() {
        AppConfig.setLoginPwd("pa55word");
        String stored = PreferenceUtil.getString("login_pwd");
        assertNotEquals("pa55word", stored);
        assertFalse(stored.isEmpty());
        assertEquals("pa55word", AppConfig.getLoginPwd());
    }
}
