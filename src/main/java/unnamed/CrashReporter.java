/*
 * Keeps a time-stamped text log in one in-memory buffer and mirrors it to PrefsStore after every
 * change, so the log survives a restart. init reloads the saved text once, and every other entry
 * point calls it first. flush reads a snapshot under the lock and sends it outside the lock, so
 * record is not blocked during the request. After a successful send it removes only the sent
 * prefix. check and update limit automatic sends to one per UPDATE_INTERVAL.
 */
package unnamed;

import android.text.TextUtils;

import com.qk.flag.main.account.MyInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 运行日志上报：record 记下一条（带时间，存到本地，重启后还在），report 记下并马上提交，
 * flush / update 把积攒的日志一次提交（RequestHelper.getCrashReportApi），成功后清空。
 * 与 CrashHandler（进程崩溃时写崩溃文件）不同，这里收的是运行中的异常记录。
 */
public class CrashReporter {
    private static final String TAG = "CrashReporter";
    private static final String KEY_PENDING = "crash_reporter_pending";
    /**
     * 本地最多保留的字符数，超出时丢掉最早的记录
     */
    private static final int MAX_LENGTH = 32 * 1024;
    /**
     * 两次自动提交的最短间隔
     */
    private static final long UPDATE_INTERVAL = 10 * 60 * 1000L;

    private static CrashReporter instance;

    /**
     * The buffer is shared by all threads and guarded by this object's monitor.
     */
    private final StringBuilder pending = new StringBuilder();
    private boolean inited;
    private boolean started;
    private long lastUpdateTime;

    public static synchronized CrashReporter getInstance() {
        if (instance == null) {
            instance = new CrashReporter();
        }
        return instance;
    }

    /**
     * 读回上次没提交的记录
     */
    public synchronized void init() {
        if (inited) {
            return;
        }
        inited = true;
        String saved = PrefsStore.getString(KEY_PENDING);
        if (!TextUtils.isEmpty(saved)) {
            // Saved text is inserted at the front so it stays ahead of anything already in the
            // buffer.
            pending.insert(0, saved);
        }
    }

    public synchronized void record(String msg) {
        init();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        pending.append(time).append(' ').append(msg).append('\n');
        if (pending.length() > MAX_LENGTH) {
            // This keeps the newest MAX_LENGTH characters. For example, 32800 characters drops the
            // first 32 and leaves 32768, which can cut a line in the middle.
            pending.delete(0, pending.length() - MAX_LENGTH);
        }
        // The whole buffer is rewritten to prefs on each record, not just the new line.
        PrefsStore.putString(KEY_PENDING, pending.toString());
    }

    /**
     * 记下并在后台提交
     */
    public void report(String msg) {
        record(msg);
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                flush();
            }
        });
    }

    /**
     * 提交积攒的记录（网络请求，后台线程调用）；没有记录时不发请求
     */
    public boolean flush() {
        String content;
        synchronized (this) {
            init();
            content = pending.toString();
        }
        if (TextUtils.isEmpty(content)) {
            // With nothing pending, no request is made and the call counts as success.
            return true;
        }
        long uid = MyInfo.getUid();
        if (ResponseParser.isSuccess(RequestHelper.getCrashReportApi(uid, "Android_" + uid + "_" + content), false)) {
            synchronized (this) {
                // 提交期间新记下的保留到下次
                pending.delete(0, Math.min(content.length(), pending.length()));
                PrefsStore.putString(KEY_PENDING, pending.toString());
                // lastUpdateTime changes only on success, so after a failed send check keeps
                // returning true and update retries on its next call.
                lastUpdateTime = System.currentTimeMillis();
            }
            return true;
        }
        Logger2.debug(TAG, "flush fail");
        return false;
    }

    /**
     * 首页第一次显示时记下本次启动
     */
    public synchronized void start() {
        if (!started) {
            started = true;
            record("start uid " + MyInfo.getUid() + " version " + DeviceInfo.appVersionName);
        }
    }

    /**
     * 积攒的记录是否到了该提交的时候
     */
    public synchronized boolean check() {
        // lastUpdateTime starts at 0, so the first check with pending text passes at once.
        return pending.length() > 0 && System.currentTimeMillis() - lastUpdateTime > UPDATE_INTERVAL;
    }

    /**
     * 到时间就提交（后台线程调用）
     */
    public void update() {
        if (check()) {
            flush();
        }
    }
}
