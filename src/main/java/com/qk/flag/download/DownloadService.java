/*
 * Runs downloads as a started service that clients cannot bind to. Each start command either calls
 * DownloadManager.restore when the system restarts the service with a null intent, or reads the
 * URL, TYPE, ID and NAME extras and hands them to Downloader.download on the ThreadPool, keeping
 * the work off the main thread. Returning START_STICKY asks the system to recreate the service
 * after it is killed, which is what produces the null-intent case.
 */
package com.qk.flag.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.DownloadManager;
import unnamed.Downloader;
import unnamed.Logger2;
import unnamed.ThreadPool;

public class DownloadService extends Service {
    public static String logTag = DownloadService.class.getSimpleName();

    public DownloadService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger2.d(logTag, "onCreate");
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes binding impossible, so the service is driven only through start
        // intents.
        return null;
    }

    @Override
    public void onDestroy() {
        Logger2.d(logTag, "onDestroy");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger2.d(logTag, "onStartCommand flags = " + flags + " startId = " + startId);
        if (intent == null) {
            // 服务被系统重启时 intent 为空
            Logger2.d(logTag, "intent null");
            DownloadManager.restore();
        } else {
            String url = intent.getStringExtra("URL");
            // Missing extras arrive as 0 for TYPE and ID and as null for URL and NAME; they are
            // passed on unchecked.
            int type = intent.getIntExtra("TYPE", 0);
            long id = intent.getLongExtra("ID", 0L);
            String name = intent.getStringExtra("NAME");
            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    Downloader.download(DownloadService.this, url, type, id, name, 2);
                }
            });
        }
        return Service.START_STICKY;
    }
}
