package com.qk.flag.audio.AudioRecond.recorder.mp3;

/**
 * Loads the native mp3lame library once, when the class is first used. If the library is missing,
 * class initialisation fails and no native method below can be called.
 */
public class Mp3Encoder {
    static {
        System.loadLibrary("mp3lame");
    }

    public static native void init(int inSampleRate, int outChannel, int outSampleRate, int outBitrate, int quality);

    /*
     *@brief  编码buffer数据
     *@param  buffer_l pcm格式的左声道buffer
     *@param  buffer_r pcm格式的右声道buffer
     *@param  samples buffer数据的sample数量（如果不是双声道，该值和buffer长度一致）
     *@param  mp3buf mp3存储器
     *@return mp3存储器的数据长度
     */
    public static native int encode(short[] buffer_l, short[] buffer_r, int samples, byte[] mp3buf);

    /*
     *@brief  结束录制
     *@param  mp3buf mp3存储器
     */
    public static native int flush(byte[] mp3buf);

    public static native void close();

    /**
     * Convenience wrapper that always passes quality 7. Callers choose only the rates, the channel
     * count and the bitrate.
     */
    public static void initDefault(int inRate, int outChannel, int outRate, int outKbit) {
        init(inRate, outChannel, outRate, outKbit, 7);
    }
}
