/*
 * Holds the recording parameters that RecordHelper reads when it builds the AudioRecord and, for
 * WAV, the file header. Setters return this, so a whole config can be built in one chain. The
 * defaults give 16 kHz mono 16-bit PCM saved as WAV.
 */
package com.qk.flag.audio.AudioRecond.recorder;

import android.media.AudioFormat;

import java.io.Serializable;

/**
 * 录音参数：格式、声道、位宽、采样率、保存目录。setXxx 返回自身，可以连写
 */
public class RecordConfig implements Serializable {

    public RecordFormat format = RecordFormat.WAV;
    public int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    public int encodingConfig = AudioFormat.ENCODING_PCM_16BIT;
    public int sampleRate = 16000;
    /**
     * Has no default here and stays null until setRecordDir is called.
     */
    public String recordDir;

    public RecordFormat getFormat() {
        return format;
    }

    public RecordConfig setFormat(RecordFormat format) {
        this.format = format;
        return this;
    }

    public int getChannelConfig() {
        return channelConfig;
    }

    public RecordConfig setChannelConfig(int channelConfig) {
        this.channelConfig = channelConfig;
        return this;
    }

    /**
     * 声道数：单声道 1，立体声 2
     */
    public int getChannelCount() {
        // Any value other than CHANNEL_IN_STEREO counts as one channel, so the default
        // CHANNEL_IN_MONO gives 1.
        return channelConfig == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
    }

    public int getEncodingConfig() {
        return encodingConfig;
    }

    public RecordConfig setEncodingConfig(int encodingConfig) {
        this.encodingConfig = encodingConfig;
        return this;
    }

    /**
     * 每个采样的位数：8 或 16
     */
    public int getRealEncoding() {
        // Only ENCODING_PCM_8BIT yields 8; every other encoding, including the default
        // ENCODING_PCM_16BIT, reports 16.
        return encodingConfig == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public RecordConfig setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }

    public String getRecordDir() {
        return recordDir;
    }

    public RecordConfig setRecordDir(String recordDir) {
        this.recordDir = recordDir;
        return this;
    }

    /**
     * Each format carries the extension it is saved with; for example, WAV gives ".wav".
     */
    public enum RecordFormat {
        MP3(".mp3"),
        WAV(".wav"),
        PCM(".pcm");

        private final String extension;

        RecordFormat(String extension) {
            this.extension = extension;
        }

        public String getExtension() {
            return extension;
        }
    }
}
