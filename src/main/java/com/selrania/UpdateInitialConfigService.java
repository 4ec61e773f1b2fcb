/*
 * Fills serverApi from the application's user component on each start, then stops at once.
 * START_NOT_STICKY keeps the system from restarting it after it is killed.
 */
package com.selrania;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.client.data.api.ServerApi;

/**
 * Started by the splash; it is injected, then stops itself.
 */
public class UpdateInitialConfigService extends Service {

    public ServerApi serverApi;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ((WhatsMonitorApplication) getApplication()).getUserComponent().inject(this);
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused; the service is only started.
        return null;
    }
}
