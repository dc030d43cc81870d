/*
 * Runs DownloadService against an HttpStandIn that serves a file of seeded random bytes, and calls
 * Downloader.download directly for a path the server doesn't serve. Each test starts its own
 * server and clears DownloadManager.loaded first. The service's download is watched only through
 * DownloadManager.find(1, 0, url), polled until that record reaches state 2, after which the
 * written file must match the served bytes. The missing path must return null, leave a record in
 * state -1 and create no file.
 */
package unnamed;

import android.content.Intent;

import com.qk.flag.download.DownloadInfo;
import com.qk.flag.download.DownloadService;
import com.qk.lib.common.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import server.HttpStandIn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * H4: DownloadService writes the bytes the server serves to the download folder and records the
 * download; a missing file is recorded as failed after its retries.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DownloadTest {
    HttpStandIn server;

    @Before
    public void setUp() throws Exception {
        // BaseApplication.context is a static read by the code under test, so it is set to this
        // run's application before the server or service starts.
        BaseApplication.context = RuntimeEnvironment.getApplication();
        server = HttpStandIn.start();
        DownloadManager.loaded = false;
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Polls every 20 ms and fails with "timed out" once 8 s pass with the condition still false.
     */
    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    @Test
    public void serviceWritesServedBytesAndMissingFileFails() throws Exception {
        byte[] bytes = new byte[100_000];
        // A fixed seed gives the same 100 000 bytes on every run, so a failure repeats.
        new Random(7).nextBytes(bytes);
        String url = server.putFile("apk/update.apk", bytes);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadService.class)
                .putExtra("URL", url).putExtra("TYPE", 1).putExtra("NAME", "update.apk");
        Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);

        File file = new File(Downloader.getDownloadDir(RuntimeEnvironment.getApplication()), "update.apk");
        // find is called twice because the record may not exist yet when polling starts, and a
        // null record must not end the wait.
        waitFor(() -> DownloadManager.find(1, 0, url) != null && DownloadManager.find(1, 0, url).state == 2);
        assertArrayEquals(bytes, Files.readAllBytes(file.toPath()));
        // The record's info field holds the path of the written file.
        assertEquals(file.getPath(), DownloadManager.find(1, 0, url).info);

        String missing = server.getBaseUrl() + "files/apk/none.apk";
        // This call returns null without any polling, and the record for the attempt is already
        // there when find runs on the next line.
        assertNull(Downloader.download(RuntimeEnvironment.getApplication(), missing, 1, 2, "none.apk", 1));
        DownloadInfo failed = DownloadManager.find(1, 2, missing);
        assertEquals(-1, failed.state);
        assertFalse(new File(file.getParent(), "none.apk").exists());
    }
}
