/*
 * Keeps one shared RecordConfig and forwards start, stop and state queries to the RecordHelper
 * singleton.
 */
package com.qk.flag.audio.AudioRecond.recorder;

/**
 * 录音的当前配置与开始、结束（录音本身在 RecordHelper 的线程里进行）
 */
public class RecordService {

    public static RecordConfig currentConfig = new RecordConfig();

    public static RecordConfig getCurrentConfig() {
        return currentConfig;
    }

    public static void changeConfig(RecordConfig config) {
        currentConfig = config;
    }

    /**
     * changeConfig replaces the object, so a recording already started keeps the config it was
     * given here.
     */
    public static void startRecording(String filePath) {
        RecordHelper.getInstance().start(filePath, currentConfig);
    }

    public static void stopRecording() {
        RecordHelper.getInstance().stop();
    }

    public static RecordHelper.RecordState getState() {
        return RecordHelper.getInstance().getState();
    }
}
