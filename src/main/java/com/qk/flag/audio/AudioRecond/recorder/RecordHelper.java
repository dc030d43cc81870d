/*
 * Records microphone audio through one AudioRecord per recording, read in an AudioRecordThread
 * that loops while state is RECORDING. start resets the per-recording fields and launches the
 * thread. stop and discard only change state, which ends the read loop. For MP3, frames go to an
 * encoder thread whose finish listener calls notifyFinish. For WAV and PCM, the thread writes a
 * .tmp file and makeFile copies it into the result before calling notifyFinish. All callbacks are
 * posted to the main looper.
 */
package com.qk.flag.audio.AudioRecond.recorder;

import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.FileUtils;
import unnamed.Logger2;
import unnamed.Mp3EncodeThread;
import unnamed.RecordResultListener;
import unnamed.RecordStateListener;
import unnamed.WavUtils;

/**
 * 录音：AudioRecord 在自己的线程里读 PCM。MP3 边录边交给 Mp3EncodeThread 编码；WAV、PCM 先写临时
 * pcm 文件，停止后生成结果文件（WAV 在前面留 44 字节写文件头）。状态和结果回调在主线程
 */
public class RecordHelper {
    public static final String TAG = RecordHelper.class.getSimpleName();

    public enum RecordState {
        IDLE,
        RECORDING,
        PAUSE,
        STOP,
        FINISH
    }

    public static RecordHelper instance;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Volatile so that a write from stop on the caller's thread is seen by the read loop on
     * AudioRecordThread.
     */
    public volatile RecordState state = RecordState.IDLE;
    public RecordStateListener recordStateListener;
    public RecordResultListener recordResultListener;
    public RecordConfig currentConfig;
    public AudioRecordThread audioRecordThread;
    public Mp3EncodeThread mp3EncodeThread;
    public File resultFile;
    /**
     * Named after the result path with ".tmp" added, so "a.wav" gives "a.wav.tmp"; only the WAV
     * and PCM paths write it.
     */
    public File tmpFile;
    /**
     * 丢弃本次录音：结果文件删除，不回调结果
     */
    public volatile boolean discarded;

    public static synchronized RecordHelper getInstance() {
        if (instance == null) {
            instance = new RecordHelper();
        }
        return instance;
    }

    public RecordState getState() {
        return state;
    }

    public void setRecordStateListener(RecordStateListener recordStateListener) {
        this.recordStateListener = recordStateListener;
    }

    public void setRecordResultListener(RecordResultListener recordResultListener) {
        this.recordResultListener = recordResultListener;
    }

    /**
     * 正在录音时不再开始
     */
    public void start(String filePath, RecordConfig config) {
        // Accepts only IDLE or FINISH; RECORDING, PAUSE and STOP are refused with a log entry and
        // no callback.
        if (state != RecordState.IDLE && state != RecordState.FINISH) {
            Logger2.e(TAG, "状态异常当前状态： " + state.name());
            return;
        }
        currentConfig = config;
        // Cleared so that a discard from an earlier recording does not delete this recording's
        // result.
        discarded = false;
        resultFile = new File(filePath);
        tmpFile = new File(filePath + ".tmp");
        // The thread's constructor creates the AudioRecord and, for MP3, the encoder thread, so a
        // failure in either lands here and becomes an error callback while state stays unchanged.
        try {
            audioRecordThread = new AudioRecordThread();
            audioRecordThread.start();
        } catch (Exception e) {
            Logger2.e(TAG, "start e:" + e);
            notifyError("录音初始化失败");
        }
    }

    public void stop() {
        if (state == RecordState.IDLE || state == RecordState.FINISH) {
            return;
        }
        state = RecordState.STOP;
        notifyState();
    }

    /**
     * 停止（如在录音）并丢弃结果
     */
    public void discard() {
        discarded = true;
        stop();
        // With no recording running, the result is deleted now. A running recording is left in
        // STOP by stop(), so deletion waits for notifyFinish, which checks discarded.
        if (state == RecordState.IDLE || state == RecordState.FINISH) {
            deleteResult();
        }
    }

    public void deleteResult() {
        if (resultFile != null && resultFile.exists()) {
            resultFile.delete();
        }
    }

    public void notifyState() {
        // The listener and state are copied into locals before posting, so the callback reports
        // the state at this call even if it changes before the main thread runs it.
        final RecordStateListener listener = recordStateListener;
        final RecordState current = state;
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStateChanged(current);
            }
        });
    }

    public void notifyError(final String error) {
        final RecordStateListener listener = recordStateListener;
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(error);
            }
        });
    }

    public void notifyFinish() {
        // Deletes first if discarded, then resets to IDLE and announces it; the result callback is
        // posted only for a kept recording and carries the file captured here.
        if (discarded) {
            deleteResult();
        }
        state = RecordState.IDLE;
        notifyState();
        if (discarded) {
            return;
        }
        final RecordResultListener listener = recordResultListener;
        final File file = resultFile;
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(file);
            }
        });
    }

    /**
     * WAV：44 字节文件头（按结果文件总长）+ pcm；PCM：pcm 原样
     */
    public void makeFile() {
        boolean wav = currentConfig.getFormat() == RecordConfig.RecordFormat.WAV;
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(tmpFile);
            out = new FileOutputStream(resultFile);
            // Reserves 44 zero bytes at the start so the WAV header has room ahead of the audio.
            if (wav) {
                out.write(new byte[44]);
            }
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Logger2.e(TAG, "makeFile e:" + e);
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
            }
        }
        // The temp file is deleted even if the copy failed, and the header step is skipped when no
        // result file exists; notifyFinish runs either way.
        tmpFile.delete();
        if (wav && FileUtils.exists(resultFile)) {
            // The length passed includes the 44 reserved bytes: one second of 16 kHz mono 16-bit
            // audio is 32000 bytes of PCM, so 32044 is passed.
            WavUtils.writeBytesToFile(resultFile, WavUtils.buildWavHeader((int) resultFile.length(),
                    currentConfig.getSampleRate(), currentConfig.getChannelCount(), currentConfig.getRealEncoding()));
        }
        notifyFinish();
    }

    public class AudioRecordThread extends Thread {
        public AudioRecord audioRecord;
        public int bufferSize;

        public AudioRecordThread() {
            // Uses the platform minimum buffer for the configured rate, channel and encoding; the
            // same size goes to the MP3 encoder thread.
            bufferSize = AudioRecord.getMinBufferSize(currentConfig.getSampleRate(),
                    currentConfig.getChannelConfig(), currentConfig.getEncodingConfig());
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, currentConfig.getSampleRate(),
                    currentConfig.getChannelConfig(), currentConfig.getEncodingConfig(), bufferSize);
            // The encoder thread is started before recording begins, so it is already running when
            // the first frame is queued.
            if (currentConfig.getFormat() == RecordConfig.RecordFormat.MP3) {
                mp3EncodeThread = new Mp3EncodeThread(resultFile, bufferSize);
                mp3EncodeThread.start();
            }
        }

        @Override
        public void run() {
            try {
                if (currentConfig.getFormat() == RecordConfig.RecordFormat.MP3) {
                    recordMp3();
                } else {
                    recordPcm();
                }
            } catch (Exception e) {
                Logger2.e(TAG, "record e:" + e);
                state = RecordState.IDLE;
                notifyError("录音失败");
            }
        }

        public void recordPcm() throws IOException {
            state = RecordState.RECORDING;
            notifyState();
            FileOutputStream fos = new FileOutputStream(tmpFile);
            audioRecord.startRecording();
            byte[] buffer = new byte[bufferSize];
            while (state == RecordState.RECORDING) {
                int end = audioRecord.read(buffer, 0, buffer.length);
                // read can return zero or a negative error code; only positive counts are written.
                if (end > 0) {
                    fos.write(buffer, 0, end);
                }
            }
            // The AudioRecord is released before the file is built, so every recording needs a new
            // AudioRecordThread.
            audioRecord.stop();
            audioRecord.release();
            fos.close();
            makeFile();
        }

        public void recordMp3() {
            state = RecordState.RECORDING;
            notifyState();
            audioRecord.startRecording();
            short[] buffer = new short[bufferSize];
            while (state == RecordState.RECORDING) {
                int end = audioRecord.read(buffer, 0, buffer.length);
                if (end > 0) {
                    mp3EncodeThread.enqueue(new Mp3EncodeThread.PcmFrame(buffer, end));
                }
            }
            audioRecord.stop();
            audioRecord.release();
            // MP3 completion is reported only when the encoder invokes this listener, not when the
            // read loop ends.
            mp3EncodeThread.setOnFinishListener(new Mp3EncodeThread.OnEncodeFinishListener() {
                @Override
                public void onFinish() {
                    mp3EncodeThread = null;
                    notifyFinish();
                }
            });
        }
    }
}
