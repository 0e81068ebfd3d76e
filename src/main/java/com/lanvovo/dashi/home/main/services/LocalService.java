package com.lanvovo.dashi.home.main.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keep-alive service started and stopped by HomeService.callService, together with its
 * RemoteService partner. It holds no work of its own; it is restarted by the system
 * while enabled.
 */
public class LocalService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
