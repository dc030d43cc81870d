/*
 * Records from a Robolectric audio source that always returns a 440 Hz sine sampled at 16 000 Hz,
 * through RecordManager, and checks the files it produces. setUp installs the source, sets the
 * singleton manager to 16 000 Hz and stores each result file in result. record() picks a format,
 * starts, waits for RECORDING, lets about 300 ms of audio through, stops and waits for a file.
 * waitFor runs the main looper on each poll so that work posted there can finish.
 */
package unnamed;

import android.os.Looper;

import com.qk.flag.audio.AudioRecond.recorder.RecordConfig;
import com.qk.flag.audio.AudioRecond.recorder.RecordHelper;

import org.junit.After;
import org.junit.Before;
import com.qk.lib.common.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * H5: a recorded clip comes out as MP3 (through Mp3Encoder, here the JVM LAME stand-in) or as WAV
 * with its header; a discarded clip leaves no file and no result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RecorderTest {
    final AtomicReference<File> result = new AtomicReference<>();
    RecordManager manager;
    Mp3EncodeThread encoder;

    @Before
    public void setUp() {
        // a 440 Hz tone from the microphone
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // n counts samples across calls, so consecutive reads continue the wave without a
            // jump.
            long n;

            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                for (int i = 0; i < sizeInShorts; i++, n++) {
                    // Sample n has phase 2π·440·n/16000, and an amplitude of 8000 stays well
                    // inside the short range.
                    audioData[offsetInShorts + i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * n / 16000.0));
                }
                return sizeInShorts;
            }

            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                for (int i = 0; i + 1 < sizeInBytes; i += 2, n++) {
                    short s = (short) (8000 * Math.sin(2 * Math.PI * 440 * n / 16000.0));
                    // Each sample is stored as two bytes, low byte first, which is little-endian
                    // 16-bit PCM.
                    audioData[offsetInBytes + i] = (byte) s;
                    audioData[offsetInBytes + i + 1] = (byte) (s >> 8);
                }
                return sizeInBytes;
            }
        });
        manager = RecordManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication(), false);
        manager.setRecordConfig(new RecordConfig().setSampleRate(16000));
        // The listener stores the finished file for record() to return.
        manager.setRecordResultListener(result::set);
    }

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
    }

    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (true) {
            // The looper runs before every check, so the condition sees results posted to the main
            // thread.
            org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    File record(RecordConfig.RecordFormat format) throws Exception {
        // Cleared so that a file from an earlier recording cannot end the wait early.
        result.set(null);
        manager.setFormat(format);
        assertTrue(manager.start());
        waitFor(() -> manager.getState() == RecordHelper.RecordState.RECORDING);
        // The encoder thread is captured while recording, so the MP3 test can later check that it
        // ends.
        encoder = RecordHelper.getInstance().mp3EncodeThread;
        // The clip's length comes from this sleep, not from a sample count.
        Thread.sleep(300);
        manager.stop();
        waitFor(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void clipEncodesToMp3() throws Exception {
        byte[] mp3 = Files.readAllBytes(record(RecordConfig.RecordFormat.MP3).toPath());
        assertTrue(mp3.length > 1000);
        // an MPEG audio frame starts with 11 set bits
        assertEquals(0xff, mp3[0] & 0xff);
        assertEquals(0xe0, mp3[1] & 0xe0);
        // the encoder's thread ends once the clip is out
        encoder.join(2000);
        assertFalse(encoder.isAlive());
    }

    @Test
    public void clipAsWavHasItsHeaderAndDiscardLeavesNothing() throws Exception {
        File wav = record(RecordConfig.RecordFormat.WAV);
        ByteBuffer header = ByteBuffer.wrap(Files.readAllBytes(wav.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(header.array(), 0, 4, "US-ASCII"));
        assertEquals("WAVE", new String(header.array(), 8, 4, "US-ASCII"));
        // A WAV file has a 44-byte header: the int at byte 4 is the file length minus 8, the int
        // at 24 the sample rate, and the int at 40 the data size, the file length minus 44. For a
        // 9 644-byte file these are 9 636 and 9 600.
        assertEquals(wav.length() - 8, header.getInt(4));
        assertEquals(16000, header.getInt(24));
        assertEquals(wav.length() - 44, header.getInt(40));

        File dir = wav.getParentFile();
        // Counting the folder's files before a recording that is discarded; the same count
        // afterwards means the discarded clip left no file.
        int before = dir.list().length;
        result.set(null);
        assertTrue(manager.start());
        waitFor(() -> manager.getState() == RecordHelper.RecordState.RECORDING);
        manager.discard();
        waitFor(() -> manager.getState() == RecordHelper.RecordState.IDLE);
        // One more run of the main looper lets anything the discard posted happen, so a late
        // result would be seen by the check below.
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, result.get());
        assertEquals(before, dir.list().length);
    }
}
