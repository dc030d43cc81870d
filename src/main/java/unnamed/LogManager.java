/*
 * Reads logcat inside the app. startLogcat stores the context and starts one background thread
 * that runs "logcat -v time" and passes every output line to the singleton's addLine, which adds
 * it to a list of tagged entries that is never trimmed. stopLogcat destroys the process, which
 * ends the read loop, and clears the thread so a later startLogcat can start over.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.qk.lib.common.BaseApplication;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 调试用的 logcat 查看：startLogcat 起一个线程读取 "logcat -v time" 的输出，
 * 每行记为 "级别####标签####日志行"（级别同 android.util.Log，6 为 ERROR），LogListAdapter 显示
 */
public class LogManager {

    public static final String TAG = "LogManager";

    /**
     * "-v time" 的行：日期 时间 级别/标签(pid): 内容
     */
    public static final Pattern LINE = Pattern.compile("^\\S+\\s+\\S+\\s+([VDIWEAF])/([^(]*)\\(");

    public static LogManager instance;

    public static Context context;

    public static Process process;

    public static Thread readThread;

    /**
     * Entries are appended while holding this list's monitor; code reading it through getLogs can
     * lock the same object.
     */
    public final List<String> logs = new ArrayList<>();

    public static synchronized LogManager getInstance() {
        if (instance == null) {
            instance = new LogManager();
        }
        return instance;
    }

    public List<String> getLogs() {
        return logs;
    }

    public void copyLog(String log, boolean toast) {
        // Falls back to the application context when startLogcat has not stored one.
        ChatNavigator2.copyToClipboard(context != null ? context : BaseApplication.context, log, toast);
    }

    public static synchronized void startLogcat(Context ctx) {
        context = ctx;
        // A second start only updates the context; the reader that is already running is kept.
        if (readThread != null) {
            return;
        }
        readThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    process = Runtime.getRuntime().exec(new String[]{"logcat", "-v", "time"});
                    BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        getInstance().addLine(line);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "logcat: " + e);
                }
            }
        }, "logcat");
        readThread.start();
    }

    public static synchronized void stopLogcat() {
        if (process != null) {
            process.destroy();
            process = null;
        }
        readThread = null;
    }

    public void addLine(String line) {
        int level = Log.VERBOSE;
        String tag = "";
        Matcher m = LINE.matcher(line);
        // Lines that do not match keep VERBOSE and an empty tag.
        if (m.find()) {
            char c = m.group(1).charAt(0);
            // V, D, I, W and E map by position onto Log's consecutive constants. For example, 'W'
            // is at index 3, giving 3 + VERBOSE (2) = 5, which is Log.WARN. Both A and F become
            // ASSERT.
            level = c == 'A' || c == 'F' ? Log.ASSERT : "VDIWE".indexOf(c) + Log.VERBOSE;
            // The tag is the text between the slash and the opening parenthesis, with padding
            // trimmed.
            tag = m.group(2).trim();
        }
        synchronized (logs) {
            logs.add(level + "####" + tag + "####" + line);
        }
    }
}
