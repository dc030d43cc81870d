/*
 * Byte helpers for building a WAV header: integers are split little-endian, tags become ASCII
 * bytes, and merge joins two arrays.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * WAV 文件头的字节拼接，数值按小端序
 */
public class WavByteUtils {

    public static byte[] intToBytes(int data) {
        // Low byte first; for example, 44100 (0x0000AC44) gives 44 AC 00 00.
        return new byte[]{(byte) data, (byte) (data >> 8), (byte) (data >> 16), (byte) (data >> 24)};
    }

    public static byte[] shortToBytes(short data) {
        return new byte[]{(byte) data, (byte) (data >> 8)};
    }

    public static byte[] stringToBytes(String str) {
        // One byte per character, so "RIFF" gives 4 bytes.
        return str.getBytes(StandardCharsets.US_ASCII);
    }

    public static byte[] merge(byte[] first, byte[] second) {
        // Allocates a new array on every call; neither input is changed.
        byte[] result = new byte[first.length + second.length];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }
}
