// Robolectric shadow of Mp3Encoder: on this host there is no libmp3lame.so to load, so the class's
// static loadLibrary is skipped and its native methods go to the JVM LAME stand-in Mp3LameJvm
// (stubs/). Registered for every test in robolectric.properties (shadows=...).
package com.qk.flag.audio.AudioRecond.recorder.mp3;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Mp3Encoder.class)
public class ShadowMp3Encoder {

    /**
     * An empty replacement for the class's static initializer, so none of its static setup runs
     * when Mp3Encoder is first used.
     */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static void init(int inSampleRate, int outChannel, int outSampleRate, int outBitrate, int quality) {
        // Arguments pass through unchanged to the static Mp3LameJvm methods.
        Mp3LameJvm.init(inSampleRate, outChannel, outSampleRate, outBitrate, quality);
    }

    @Implementation
    protected static int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf) {
        // The result comes back exactly as Mp3LameJvm returns it, with no check against the length
        // of mp3buf.
        return Mp3LameJvm.encode(bufferLeft, bufferRight, samples, mp3buf);
    }

    @Implementation
    protected static int flush(byte[] mp3buf) {
        return Mp3LameJvm.flush(mp3buf);
    }

    @Implementation
    protected static void close() {
        Mp3LameJvm.close();
    }
}
