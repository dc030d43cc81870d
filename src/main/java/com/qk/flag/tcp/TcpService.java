/*
 * Ties the ConnectionManager connection to this service's lifetime. start and stop go through the
 * application context, so they need no caller context. The service cannot be bound. START_STICKY
 * asks the system to recreate it after it is killed, which runs onStartCommand and connects again.
 */
package com.qk.flag.tcp;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.qk.lib.common.BaseApplication;

import unnamed.ConnectionManager;
import unnamed.Logger2;

/**
 * 长连接服务
 * <p>
 * Keeps the long connection of ConnectionManager open while the app runs: every start connects
 * (or logs in again on the open connection), and the connection ends with the service.
 */
public class TcpService extends Service {

    public static void start() {
        Context context = BaseApplication.instance;
        try {
            // Any failure from startService is only printed, so callers of start never see an
            // exception.
            context.startService(new Intent(context, TcpService.class));
        } catch (Exception e) {
            // Android 8+ refuses to start a service while the app is in the background.
            e.printStackTrace();
        }
    }

    public static void stop() {
        Context context = BaseApplication.instance;
        context.stopService(new Intent(context, TcpService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger2.debug("TcpService", "onStartCommand");
        ConnectionManager.start();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        Logger2.debug("TcpService", "onDestroy");
        // Disconnecting before super.onDestroy closes the connection while the service is still
        // alive.
        ConnectionManager.disconnect();
        super.onDestroy();
    }
}
