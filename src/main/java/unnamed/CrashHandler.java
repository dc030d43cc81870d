/*
 * Catches uncaught exceptions process-wide, builds a text report of app version, Build fields and
 * stack traces, writes it into a crash folder and hands it to AppConfig and ServerReporter. init
 * must run first: it saves the context that buildCrashReport needs, remembers the previous default
 * handler and installs this one. On a crash, uncaughtException builds the report through
 * collectDeviceInfo then writeCrashFile, and then either chains to the previous handler in debug
 * builds or kills the process.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler{
	public static final String TAG = CrashHandler.class.getSimpleName();
	public static CrashHandler INSTANCE = new CrashHandler();
    public Context context;
    public Thread.UncaughtExceptionHandler defaultHandler;
    //用来存储设备信息
    public final Map<String, String> deviceInfo = new HashMap<>();
    /**
     * Formats the local-time part of each crash file name.
     */
    public final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * 收集设备信息
     */
    public void collectDeviceInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A missing versionName is recorded as the text "null".
                String versionName = (pi.versionName == null ? "null" : pi.versionName);
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Every declared field of Build is read by reflection; a field whose value is null throws
        // on toString and is skipped by the per-field catch, leaving the rest recorded. Entries
        // accumulate in deviceInfo, and repeated calls overwrite the same keys.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
                LiveLog.d(TAG, field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    public final String buildCrashReport(Throwable e) {
    	// Null is returned only for a null throwable, which uncaughtException treats as nothing to
    	// report.
    	if(e == null) {
    		return null;
    	}
    	
        collectDeviceInfo(context);
        return writeCrashFile(e);
    }

    public void init(Context context) {
        this.context = context;
        // The previous handler is kept so debug builds can still pass crashes on to it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }
    
    /** 将crash信息写入文件并返回 */
    public final String writeCrashFile(Throwable ex) {
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key + "=" + value + "\n");
        }

        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        // Each cause in the chain is printed again after the top-level trace.
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        sb.append(result);
        LiveLog.error(TAG, "crash:" +  sb.toString());
        try {
            long timestamp = System.currentTimeMillis();

            // The millisecond timestamp after the second-resolution time keeps names distinct for
            // two crashes in the same second.
            String crashFileName = "crash" + "-" + dateFormat.format(new Date()) + "-" + timestamp + ".txt";
            File dir = new File(UiExecutor.getRootDir().getPath() + "/crash/");
            if (!dir.exists()) {
            	// If the folder can't be created, the report is returned without writing a file.
            	if(!dir.mkdirs()) {
            		return sb.toString();
            	}
            }
            FileOutputStream fos = new FileOutputStream(dir.getPath() + "/" + crashFileName);
            fos.write(sb.toString().getBytes());
            fos.close();

        } catch (Exception e) {
        	// Write failures are only printed; the report text is still returned.
        	e.printStackTrace();
        }
        return sb.toString();

    }
    
	@Override
	public void uncaughtException(Thread t, Throwable e) {
		String crash = buildCrashReport(e);
		if(!TextUtils.isEmpty(crash)) {
			AppConfig.setCrashError(crash);
			ServerReporter.reportCrash(crash);
		}
		
		// Debug builds pass the crash on to the previous handler; other builds end the process
		// with status 1.
		if (BuildEnv.isDebug) {
			Thread.UncaughtExceptionHandler handler = this.defaultHandler;
			if(handler != null) {
				handler.uncaughtException(t, e);
			}
		} else {
			android.os.Process.killProcess(android.os.Process.myPid());  
			System.exit(1);
		}
	}
}
