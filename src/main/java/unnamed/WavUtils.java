package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class WavUtils {


    /**
     * Builds a 44-byte PCM header: 12 bytes of RIFF descriptor, a 24-byte fmt chunk and an 8-byte
     * data chunk header.
     */
    public static byte[] buildWavHeader(int fileLength,
                                        int longSampleRate, int channelCount,
                                        int bitPerSample) {

        // Narrowed to short, so values above 32767 wrap.
        WavUtils.WavHeader wavHeader = new WavUtils.WavHeader(fileLength, longSampleRate,
                (short) channelCount, (short) bitPerSample);

        return wavHeader.toBytes();
    }

    public static class WavHeader {

        /* RIFF Chunk Descriptor */
        public int riffSize;                   // RIFF Chunk Size

        /* "fmt" sub-chunk (to describe the format of the audio data) */
        public short channels;                 // number of channels
        public int sampleRate;                 // sample rate
        public int byteRate;                   // byte rate
        public short blockAlign;               // block align = (Channels * BitsPerSample) / 8
        public short bitsPerSample;            // bits per sample

        /* "data" sub-chunk  */
        public int dataSize;                   // Sub-chunk size

        public WavHeader(int fileLength,
                         int longSampleRate, short channels, short BitsPerSample) {

            // fileLength is the whole file length including the header. For example, 44144 gives a
            // dataSize of 44100.
            this.riffSize = fileLength - 8;
            this.channels = channels;
            this.sampleRate = longSampleRate;
            // Worked example: 16000 Hz, 16 bits, mono gives 16000 * 16 / 8 * 1 = 32000 bytes per
            // second. Stereo 16-bit gives blockAlign 4.
            this.byteRate = longSampleRate * BitsPerSample / 8 * channels;
            this.blockAlign = (short) (channels * BitsPerSample / 8);
            this.bitsPerSample = BitsPerSample;
            this.dataSize = fileLength - 44; // minus the 44-byte header
        }

        public byte[] toBytes() {
            byte[] b = WavByteUtils.merge(WavByteUtils.stringToBytes("RIFF"), WavByteUtils.intToBytes(riffSize));
            b = WavByteUtils.merge(WavByteUtils.merge(b, WavByteUtils.stringToBytes("WAVE")), WavByteUtils.stringToBytes("fmt "));
            // 16 is the fmt chunk size for PCM, and 1 is the PCM format code.
            b = WavByteUtils.merge(WavByteUtils.merge(b, WavByteUtils.intToBytes(16)), WavByteUtils.shortToBytes((short) 1));
            b = WavByteUtils.merge(WavByteUtils.merge(b, WavByteUtils.shortToBytes(channels)), WavByteUtils.intToBytes(sampleRate));
            b = WavByteUtils.merge(WavByteUtils.merge(b, WavByteUtils.intToBytes(byteRate)), WavByteUtils.shortToBytes(blockAlign));
            b = WavByteUtils.merge(WavByteUtils.merge(b, WavByteUtils.shortToBytes(bitsPerSample)), WavByteUtils.stringToBytes("data"));
            b = WavByteUtils.merge(b, WavByteUtils.intToBytes(dataSize));
            return b;
        }

    }

    /**
     * Overwrites only the first header.length bytes of an existing file. A missing file does
     * nothing, and I/O errors are swallowed.
     */
    public static void writeBytesToFile(File file, byte[] header) {
        if (!FileUtils.exists(file)) {
            return;
        }

        RandomAccessFile accessor = null;
        try {
            // open our file with write access
            accessor = new RandomAccessFile(file, "rw");

            // "rw" mode does not truncate, so the audio after the header is kept.
            accessor.seek(0);
            accessor.write(header);

            // close the file
            accessor.close();
        } catch (Exception ex) {

        } finally {
            try {
                if (accessor != null) {
                    accessor.close();
                }

            } catch (IOException e1) {
            }
        }
    }
}
