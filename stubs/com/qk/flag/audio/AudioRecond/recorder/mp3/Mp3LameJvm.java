// Stand-in for libmp3lame.so, the native LAME library (and its JNI glue) behind Mp3Encoder's native
// methods: the same four calls (init, encode, flush, close) on the JVM, over the pure-Java LAME
// port jump3r (de.sciss:jump3r, served by the registry). Robolectric's shadow of Mp3Encoder hands
// its native methods to these.
package com.qk.flag.audio.AudioRecond.recorder.mp3;

import de.sciss.jump3r.lowlevel.LameEncoder;

import javax.sound.sampled.AudioFormat;

public final class Mp3LameJvm {

    private static LameEncoder encoder;
    private static int channels = 1;

    private Mp3LameJvm() {
    }

    /**
     * As lame_init with in/out sample rate, channel count, bitrate (kbit/s) and quality (0 best,
     * 9 worst), then lame_init_params.
     */
    public static synchronized void init(int inSampleRate, int outChannel, int outSampleRate, int outBitrate, int quality) {
        close();
        channels = outChannel == 2 ? 2 : 1;
        AudioFormat source = new AudioFormat(inSampleRate, 16, channels, true, false);
        encoder = new LameEncoder(source, outBitrate, LameEncoder.CHANNEL_MODE_AUTO, quality, false);
        if (outSampleRate > 0 && outSampleRate != inSampleRate) {
            encoder.setFormat(source, new AudioFormat(outSampleRate, 16, channels, true, false));
        }
    }

    /**
     * As lame_encode_buffer: encodes samples PCM samples (the right channel is read only for
     * stereo) into mp3buf and returns the number of bytes written, or -1 before init.
     */
    public static synchronized int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf) {
        if (encoder == null) {
            return -1;
        }
        byte[] pcm = new byte[samples * channels * 2];
        int pos = 0;
        for (int i = 0; i < samples; i++) {
            short left = bufferLeft[i];
            pcm[pos++] = (byte) left;
            pcm[pos++] = (byte) (left >> 8);
            if (channels == 2) {
                short right = bufferRight[i];
                pcm[pos++] = (byte) right;
                pcm[pos++] = (byte) (right >> 8);
            }
        }
        return encoder.encodeBuffer(pcm, 0, pcm.length, mp3buf);
    }

    /**
     * As lame_encode_flush: writes the last frames into mp3buf and returns their byte count.
     */
    public static synchronized int flush(byte[] mp3buf) {
        if (encoder == null) {
            return -1;
        }
        return encoder.encodeFinish(mp3buf);
    }

    public static synchronized void close() {
        if (encoder != null) {
            encoder.close();
            encoder = null;
        }
    }
}
