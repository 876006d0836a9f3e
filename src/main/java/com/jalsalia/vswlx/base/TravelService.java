/*
 * Runs one-off jobs requested through startService: for the "push" action a new thread registers
 * with the push server, then starts MQTTService and stops this start. Other actions and null
 * intents do nothing, and binding is refused.
 */
package com.jalsalia.vswlx.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.jalsalia.vswlx.base.push.PushAPI;
import com.jalsalia.vswlx.base.push.mqtt.MQTTService;
import com.jalsalia.vswlx.base.utils.LogUtils;

/**
 * Background work started by intent. Action "push": registers the device with the push server
 * off the main thread, then starts MQTTService to receive the pushes, then stops.
 */
public class TravelService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // The null check covers a start that delivers no intent.
        if (intent != null && "push".equals(intent.getAction())) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        new PushAPI(getApplicationContext()).registerPush();
                    } catch (Exception e) {
                        LogUtils.error("travel_push register: " + e.getMessage());
                    }
                    // MQTTService is started even when registration threw, since the catch above
                    // only logs.
                    startService(new Intent(TravelService.this, MQTTService.class));
                    // stopSelf(startId) stops the service only if no later start has arrived, so
                    // overlapping push requests don't cut each other off.
                    stopSelf(startId);
                }
            }).start();
        }
        // START_NOT_STICKY: if the process is killed, the job is not rerun.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
