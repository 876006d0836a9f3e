package com.vip.sdk.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the maker's SDK (com.vip.sdk): one random device id, made on first use and kept on the device.
 */
public class DeviceUuidFactory {

    private final SharedPreferences mPrefs;

    public DeviceUuidFactory(Context context) {
        mPrefs = context.getSharedPreferences("device_uuid", Context.MODE_PRIVATE);
    }

    public String getDeviceUuid() {
        synchronized (DeviceUuidFactory.class) {
            String uuid = mPrefs.getString("uuid", null);
            if (uuid == null) {
                uuid = UUID.randomUUID().toString();
                mPrefs.edit().putString("uuid", uuid).commit();
            }
            return uuid;
        }
    }
}
