/*
 * Process-wide setup: onCreate stores the instance for getApp, starts the image loader with
 * default settings, and plugs the app's session flow, session support and fragment creator into
 * the session SDK's static hooks. The last located city is kept here for any screen to read.
 */
package com.jalsalia.vswlx.base;

import com.jalsalia.vswlx.base.model.LocationCityModel;
import com.jalsalia.vswlx.base.support.VTravelSessionSupprot;
import com.jalsalia.vswlx.view.mine.controller.ExpandSessionFragmentCreator;
import com.jalsalia.vswlx.view.mine.manager.VSTravelSessionFlow;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.vip.sdk.base.BaseApplication;
import com.vip.sdk.custom.SessionFragmentCreator;
import com.vip.sdk.session.Session;

/**
 * The app's Application. Its static getAppContext() is the one it inherits from the SDK's
 * BaseApplication. It keeps the last located city, starts the image loader and puts the app's
 * sign-in screens, flow and progress into the session SDK.
 */
public class TravelBaseApplication extends BaseApplication {

    /**
     * getApp() returns null until onCreate below has run.
     */
    private static TravelBaseApplication sApp;
    /**
     * Empty names until a city is located.
     */
    private LocationCityModel mCityModel = new LocationCityModel("", "", "", "");

    @Override
    public void onCreate() {
        super.onCreate();
        sApp = this;
        // The loader is set up once for the process, before any screen can display an image with
        // it.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        Session.setSessionFlow(new VSTravelSessionFlow());
        Session.setSessionSupport(new VTravelSessionSupprot());
        SessionFragmentCreator.setFragmentCreator(new ExpandSessionFragmentCreator());
    }

    public static TravelBaseApplication getApp() {
        return sApp;
    }

    public LocationCityModel getCityModel() {
        return mCityModel;
    }

    public void setCityModel(LocationCityModel cityModel) {
        // Replaces the whole model; anyone holding the object from an earlier getCityModel keeps
        // the old values.
        mCityModel = cityModel;
    }
}
