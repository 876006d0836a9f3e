/*
 * Singleton that turns the device position into a LocationCityModel. init picks the newest cached
 * fix or asks for one update, and both paths end in onLocationChanged, which reverse-geocodes on a
 * new thread and posts the result to the main thread. Set the callback before init, because init
 * may already be producing a result; stopTravelLoacation cancels both the pending update and
 * delivery.
 */
package com.jalsalia.vswlx.base.manager;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.jalsalia.vswlx.base.TravelBaseApplication;
import com.jalsalia.vswlx.base.model.LocationCityModel;
import com.jalsalia.vswlx.base.utils.LogUtils;

import java.io.IOException;
import java.util.List;

/**
 * Locates the device with Android's LocationManager and names its city with Geocoder. The
 * result goes on the main thread to the application (when a city was found) and to the one
 * LocationNotify set.
 */
public class BaiDuLbsService implements LocationListener {

    public interface LocationNotify {
        void notify(LocationCityModel cityModel);
    }

    private static final BaiDuLbsService sInstance = new BaiDuLbsService();
    /**
     * Results are posted to the main looper, so the callback and the application update always run
     * on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The application context, kept so the singleton holds no activity.
     */
    private Context mContext;
    private LocationManager mLocationManager;
    /**
     * One callback at a time; setCallBack replaces the previous listener.
     */
    private LocationNotify mCallBack;

    public static BaiDuLbsService getInstance() {
        return sInstance;
    }

    /**
     * Starts locating: the newest last known location of the enabled providers, else one update
     * from the best enabled provider; nothing happens when none is enabled.
     */
    public void init(Activity activity) {
        mContext = activity.getApplicationContext();
        mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        for (String provider : mLocationManager.getProviders(true)) {
            Location location = mLocationManager.getLastKnownLocation(provider);
            // Example: a network fix at time 1000 and a GPS fix at 900 keep the network one,
            // because the newer time wins.
            if (location != null && (last == null || location.getTime() > last.getTime())) {
                last = location;
            }
        }
        if (last != null) {
            onLocationChanged(last);
            return;
        }
        // An empty Criteria accepts any provider, and true limits the choice to enabled ones, so
        // null means none is on.
        String provider = mLocationManager.getBestProvider(new Criteria(), true);
        if (provider != null) {
            // The main looper is given so onLocationChanged runs on the UI thread whatever thread
            // called init.
            mLocationManager.requestSingleUpdate(provider, this, Looper.getMainLooper());
        }
    }

    /**
     * The callback that gets the next result.
     */
    public void setCallBack(LocationNotify callBack) {
        mCallBack = callBack;
    }

    /**
     * Stops a pending update and drops the callback, so no result arrives after this.
     */
    public void stopTravelLoacation() {
        if (mLocationManager != null) {
            // Guarded because init may never have run.
            mLocationManager.removeUpdates(this);
        }
        // Clearing the callback also silences a geocode thread already running, since its posted
        // runnable checks the callback on the main thread.
        mCallBack = null;
    }

    /**
     * Names the place off the main thread (Geocoder blocks); city and province are "" when it
     * cannot.
     */
    @Override
    public void onLocationChanged(final Location location) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String city = "";
                String provice = "";
                try {
                    List<Address> addresses = new Geocoder(mContext).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        Address address = addresses.get(0);
                        city = address.getLocality() != null ? address.getLocality() : "";
                        // The province falls back to the city name, so an address with a locality
                        // but no admin area still fills both.
                        provice = address.getAdminArea() != null ? address.getAdminArea() : city;
                    }
                } catch (IOException e) {
                    LogUtils.error("geocoder: " + e.getMessage());
                }
                // The model is built even when naming failed, so the callback always learns the
                // position; the coordinates are carried as strings.
                final LocationCityModel model = new LocationCityModel(city, provice,
                        String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // An empty city leaves the application's earlier city in place instead of
                        // overwriting it with blanks; the callback still gets the blank model.
                        if (model.getCity().length() > 0) {
                            TravelBaseApplication.getApp().setCityModel(model);
                        }
                        if (mCallBack != null) {
                            mCallBack.notify(model);
                        }
                    }
                });
            }
        }).start();
    }

    // Older Android versions call these without a default body.
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
