/*
 * Background thread that turns queued PCM frames into MP3 data and appends it to one output file.
 * Producers call enqueue, which adds a frame to a synchronized list and notifies the thread; run
 * opens the file and loops encodeFrame(takeFrame()) while running is true. Calling
 * setOnFinishListener starts shutdown: once the queue is empty, takeFrame flushes the encoder,
 * writes the tail, sets running to false and calls the listener. The encoder is initialised in the
 * constructor from RecordService's current config, so that config must exist before construction.
 */
package unnamed;

import com.qk.flag.audio.AudioRecond.recorder.RecordConfig;
import com.qk.flag.audio.AudioRecond.recorder.RecordService;
import com.qk.flag.audio.AudioRecond.recorder.mp3.Mp3Encoder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class Mp3EncodeThread extends Thread {

    public final static String TAG = Mp3EncodeThread.class
            .getSimpleName();

    /**
     * Shared by producer threads and this thread; frames are taken from the head, so they are
     * encoded in arrival order.
     */
    public List<Mp3EncodeThread.PcmFrame> frameQueue = Collections
            .synchronizedList(new LinkedList<Mp3EncodeThread.PcmFrame>());

    /**
     * Set by setOnFinishListener; takeFrame ends the work only when this is set and the queue is
     * empty, so frames queued earlier are still encoded.
     */
    public volatile boolean finishing = false;

    /**
     * Cleared only by finishEncoding; run's loop then stops after the current iteration.
     */
    public volatile boolean running = true;

    public FileOutputStream outputStream;

    public File outputFile;

    public byte[] mp3Buffer;

    public OnEncodeFinishListener listener;

    public Mp3EncodeThread(File ouputFile, int bufferSize) {
        outputFile = ouputFile;
        // Worked size: a bufferSize of 4096 gives 4096 * 2 * 1.25 + 7200 = 17440 bytes, computed
        // in double and then cast to int.
        mp3Buffer = new byte[(int) (bufferSize * 2 * 1.25 + 7200.0)];
        RecordConfig recordConfig = RecordService
                .getCurrentConfig();
        Mp3Encoder.initDefault(recordConfig.getSampleRate(),
                recordConfig.getChannelCount(), recordConfig.getSampleRate(),
                recordConfig.getRealEncoding());
    }

    public void enqueue(Mp3EncodeThread.PcmFrame frame) {
        if (frame == null)
            return;
        frameQueue.add(frame);
        // The notify happens under the same lock that takeFrame holds while rechecking the queue,
        // so a frame added between its empty check and wait() still wakes it.
        synchronized (this) {
            notify();
        }
    }

    private void finishEncoding() {
        running = false;
        // The flushed tail is written only when flush reports a positive count, and the stream is
        // closed in that same branch.
        int bytesWritten = Mp3Encoder.flush(mp3Buffer);
        if (bytesWritten > 0) {

            try {
                outputStream.write(mp3Buffer, 0, bytesWritten);
                outputStream.close();
            } catch (IOException e) {

            }
        }
        Logger2.d(TAG,
                "转换结束 :%s"
                        + outputFile.length());

        // The listener runs on this encoding thread, after the tail has been written.
        if (listener != null) {
            listener.onFinish();
        }
    }

    private void encodeFrame(Mp3EncodeThread.PcmFrame frame) {
        if (frame == null)
            return;

        // The same sample array is passed as both channel inputs to encode, and only the first
        // length samples are encoded.
        short[] pcm = frame.getSamples();
        int length = frame.getLength();
        if (length > 0) {
            int bytesOutput = Mp3Encoder.encode(pcm, pcm, length, mp3Buffer);


            try {
                outputStream.write(mp3Buffer, 0, bytesOutput);
            } catch (IOException e) {

            }
        }
    }

    private Mp3EncodeThread.PcmFrame takeFrame() {
        // The loop exits only with a frame available or by returning null after finishEncoding;
        // run passes that null to encodeFrame, which ignores it, and then sees running as false.
        while (frameQueue == null || frameQueue.size() == 0) {
            try {
                if (finishing) {
                    finishEncoding();
                    return null;
                }
                synchronized (this) {
                    // Rechecked inside the lock so a notify from enqueue or setOnFinishListener
                    // that lands between the outer check and wait() isn't lost.
                    if (!finishing && (frameQueue == null || frameQueue.size() == 0)) {
                        wait();
                    }
                }
            } catch (Exception e) {
            }
        }
        return frameQueue.remove(0);
    }

    /**
     * Registering the listener also sets finishing, so it must be called after the last enqueue;
     * frames added once the thread has finished are never encoded.
     */
    public void setOnFinishListener(OnEncodeFinishListener listener) {
        this.listener = listener;
        finishing = true;
        synchronized (this) {
            notify();
        }
    }

    @Override
    public void run() {
        try {
            // If the file can't be opened the thread ends here, so no frame is encoded and the
            // listener is never called.
            outputStream = new FileOutputStream(outputFile);
        } catch (FileNotFoundException e) {
            return;
        }

        while (running) {
            encodeFrame(takeFrame());
        }
    }

    public interface OnEncodeFinishListener {
        void onFinish();
    }

    public static class PcmFrame {
        public short[] samples;

        public int length;

        public PcmFrame(short[] samples, int len) {

            // The samples are cloned, so the caller may reuse its buffer for the next read; length
            // may be smaller than the array.
            this.samples = samples.clone();
            this.length = len;
        }

        public short[] getSamples() {
            return samples;
        }

        public int getLength() {
            return length;
        }
    }
}
