/*
 * Checks small helpers through the values their callers read back. These are a device id built
 * from ANDROID_ID and stored, operator names taken from the SIM code, and preference and table
 * values kept per user or shared. They also include the crash handler's report and its fallback,
 * an MD5 digest and AES frame, and Lottie colour parsing. The tests share static state such as
 * DeviceInfo.did, BuildEnv.isDebug and the default uncaught handler, so each test clears or
 * restores what it changes. The rule supplies the local server and the logins.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.airbnb.lottie.parser.moshi.JsonReader;
import com.qk.flag.StandInRule;
import com.qk.flag.main.account.MyInfo;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okio.Buffer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * H10: the rules of the small helpers that their callers rely on: the device id kept once made,
 * the operator named from the SIM, per-user values in preferences and the per-user table, the
 * public key/value table, the crash handler's report, the UC stat digest and frame, and Lottie's
 * colour values.
 */
@RunWith(RobolectricTestRunner.class)
public class SmallHelpersTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * The Robolectric application, so settings, preferences and system services are the ones the
     * helpers read.
     */
    Context context = RuntimeEnvironment.getApplication();

    /**
     * DeviceInfo.did caches the id in a static field and the crash test turns BuildEnv.isDebug on,
     * so both are put back to keep tests independent of their order.
     */
    @After
    public void tearDown() {
        DeviceInfo.did = null;
        BuildEnv.isDebug = DebugConfig.isDebug;
    }

    @Test
    public void deviceIdIsMadeOnceAndKeptAndTheOperatorIsNamedFromTheSim() {
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // The cache is cleared so getDid must build the id from the ANDROID_ID just set.
        DeviceInfo.did = null;
        String did = DeviceInfo.getDid();
        // The id must begin with the ANDROID_ID followed by "_FIX_"; the message argument prints
        // the full id if it does not.
        assertTrue(did, did.startsWith("a1b2c3d4e5f60718_FIX_"));
        assertEquals(did, DeviceIdStore.loadDid());
        // With the cache cleared again the same id must come back, which shows it is read from
        // DeviceIdStore rather than built anew.
        DeviceInfo.did = null;
        assertEquals(did, DeviceInfo.getDid());

        // the start-up read takes the stored id and names the operator
        TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String[][] operators = {{"46000", "中国移动"}, {"46002", "中国移动"}, {"46001", "中国联通"}, {"46003", "中国电信"}, {"310260", ""}};
        // Each SIM code in the table must give its listed name, and the last, unlisted code gives
        // the empty string; re-reading telephony must never replace the stored device id.
        for (String[] operator : operators) {
            shadowOf(phone).setSimOperator(operator[0]);
            DeviceInfo.initTelephonyInfo(context);
            assertEquals(operator[1], DeviceInfo.operatorName);
            assertEquals(did, DeviceInfo.did);
        }

        // a long ANDROID_ID is cut to 60 characters
        LiveDbPublicManager.putValue(DeviceIdStore.KEY, null);
        // The stored id was removed just above and the cache is cleared, so getDid builds a fresh
        // id; from a 64-character ANDROID_ID the whole id comes out 60 characters long.
        DeviceInfo.did = null;
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789012345678901234567890123456789012345678901234567890123");
        assertEquals(60, DeviceInfo.getDid().length());

        // Each byte becomes two upper-case hex digits joined by colons, and (byte) 0xff, which is
        // -1 as a signed byte, must still print FF; an empty address gives null, not an empty
        // string.
        assertEquals("0A:1B:FF", DeviceInfo.formatMacAddress(new byte[]{0x0a, 0x1b, (byte) 0xff}));
        assertNull(DeviceInfo.formatMacAddress(new byte[0]));
    }

    @Test
    public void valuesAreKeptPerUserAndInThePublicTable() {
        // preferences: the user variants are the current user's own
        MyInfo.saveUid(20001);
        // Under uid 20001, putUserBoolean keys the value to that user while putLong2 is expected
        // to be shared. After switching to 20002 the boolean reads its default true, but the long
        // still reads 1234. Switching back shows false again.
        PreferenceUtil.putUserBoolean("push_switch", false);
        PreferenceUtil.putLong2("login_code_time", 1234L);
        MyInfo.saveUid(20002);
        assertTrue(PreferenceUtil.getUserBoolean("push_switch", true));
        assertEquals(1234L, PreferenceUtil.getLong2("login_code_time", 0));
        MyInfo.saveUid(20001);
        assertFalse(PreferenceUtil.getUserBoolean("push_switch", true));

        // the per-user table: made at login, one table per account
        standIn.login("13800000001");
        // Writing last_sign twice keeps only the later value, 43.
        UserDbStore.putLong("last_sign", 42L);
        UserDbStore.putBoolean("guide_shown", true);
        UserDbStore.putLong("last_sign", 43L);
        assertEquals(43L, UserDbStore.getLong("last_sign", 0));
        assertTrue(UserDbStore.getBoolean("guide_shown", false));
        long first = MyInfo.getUid();
        // The second phone number logs in as a different uid whose table holds neither value, so
        // both reads fall back to their defaults.
        standIn.login("13800000002");
        assertTrue(first != MyInfo.getUid());
        assertEquals(7L, UserDbStore.getLong("last_sign", 7L));
        assertFalse(UserDbStore.getBoolean("guide_shown", false));

        // the public table: "1" is true, missing gives the default, null is kept as ""
        LiveDbPublicManager.putBoolean("guide_done", true);
        assertTrue(LiveDbPublicManager.getBoolean("guide_done", false));
        LiveDbPublicManager.putBoolean("guide_done", false);
        // After putBoolean(false) the default true is not returned: the default applies only to a
        // key never written, as never_set shows.
        assertFalse(LiveDbPublicManager.getBoolean("guide_done", true));
        assertTrue(LiveDbPublicManager.getBoolean("never_set", true));
        LiveDbPublicManager.putValue("note", null);
        // A null value reads back as "" rather than null.
        assertEquals("", LiveDbPublicManager.getValue("note"));
    }

    @Test
    public void crashIsWrittenStoredReportedAndHandedOn() throws Exception {
        // The crash handler is expected to pass each crash on to the handler that was the default
        // before init. So a recording handler is installed first, and the real default is saved
        // for the finally block.
        final List<Throwable> handedOn = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
        try {
            CrashHandler.getInstance().init(context);
            // init makes the getInstance object the process-wide default handler.
            assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
            // A null throwable gives no report.
            assertNull(CrashHandler.getInstance().buildCrashReport(null));
            // Holds for the rest of this test; tearDown restores it from DebugConfig.
            BuildEnv.isDebug = true;

            // the server takes the report: nothing is kept for the next start
            final RuntimeException crash = new RuntimeException("boom", new IllegalStateException("inner cause"));
            // crashOn joins the crash thread, so its writes to handedOn and the server are visible
            // here.
            crashOn(crash);
            // The very exception object is passed on, as assertSame requires.
            assertSame(crash, handedOn.get(0));
            assertEquals(1, standIn.server.count("report/crash"));
            String sent = String.valueOf(standIn.server.lastParams("report/crash").get("content"));
            // The sent content starts with "Android_0_" and carries both the exception's message
            // and its cause's message.
            assertTrue(sent.startsWith("Android_0_") && sent.contains("boom") && sent.contains("inner cause"));
            // After a successful send the kept error is empty, so the next start has nothing to
            // resend.
            assertEquals("", AppConfig.getCrashError());
            // Each crash is also written to a file under the root dir's crash folder; one crash
            // gives exactly one file holding its text.
            File[] files = new File(UiExecutor.getRootDir(), "crash").listFiles();
            assertEquals(1, files.length);
            assertTrue(new String(java.nio.file.Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8).contains("boom"));

            // the server is out of reach: the report is kept to be sent at the next start
            HttpManager.setAppHost("http://127.0.0.1:1/");
            crashOn(new RuntimeException("second"));
            // The failed send leaves the report in AppConfig for the next start, and the crash is
            // still passed on, making two.
            assertTrue(AppConfig.getCrashError().contains("second"));
            assertEquals(2, handedOn.size());
        } finally {
            // Restored even when an assertion fails, so later tests do not run with the recording
            // handler.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    /** The crash as it comes: on a thread of its own. */
    static void crashOn(RuntimeException crash) throws InterruptedException {
        // The handler receives the new thread as its thread argument, as it would for an exception
        // escaping that thread's run.
        Thread thread = new Thread(() -> CrashHandler.getInstance().uncaughtException(Thread.currentThread(), crash));
        thread.start();
        // join waits at most 10 seconds; after that the test goes on and checks whatever the
        // handler has done so far.
        thread.join(10000);
    }

    @Test
    public void statDigestAndFrameAndLottieColours() throws Exception {
        // md5 returns the 32-character lower-case hex digest; the expected value is the standard
        // MD5 of "abc".
        assertEquals("900150983cd24fb0d6963f7d28e17f72", CryptoUtil.md5("abc"));

        // the AES frame: the length (little-endian) in 16 bytes, then the data, under the zero key
        byte[] data = "stat".getBytes(StandardCharsets.UTF_8);
        // The test decrypts with AES/CBC/PKCS5Padding and a key and IV of its own, so the check
        // holds only if aesEncrypt uses the same mode, key and IV.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(new byte[16], "AES"), new IvParameterSpec(new byte[16]));
        byte[] frame = cipher.doFinal(CryptoUtil.aesEncrypt(data));
        // "stat" is 4 bytes, so the 16-byte header is 4 followed by fifteen zero bytes and the
        // plaintext is 20 bytes long; PKCS5 padding makes the ciphertext 32.
        assertArrayEquals(new byte[]{4, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 's', 't', 'a', 't'}, frame);

        // Lottie colours: 0..1 values are scaled to 0..255; larger values are taken as they are
        assertEquals(Color.argb(255, 255, 127, 0), (int) ColorParser.INSTANCE.parse(reader("[1, 0.5, 0, 1]"), 1f));
        // Values above 1 are used unscaled, alpha 128 included.
        assertEquals(Color.argb(128, 10, 20, 30), (int) ColorParser.INSTANCE.parse(reader("[10, 20, 30, 128]"), 1f));
    }

    /**
     * Wraps the JSON text in an okio Buffer, the source Lottie's moshi-based JsonReader reads
     * from.
     */
    static JsonReader reader(String json) {
        return JsonReader.of(new Buffer().writeUtf8(json));
    }
}
