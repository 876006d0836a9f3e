/*
 * Singleton created on the first getInstance call and reused afterwards, so every caller shares
 * one instance. That instance builds its AQuery on the application context when it is constructed.
 */
package com.jalsalia.vswlx.view.mine.manager;

import com.androidquery.AQuery;
import com.vip.sdk.base.BaseApplication;
import com.jalsalia.vswlx.view.mine.model.entity.PassengerInfor;

public class PassengerManager {

    public static PassengerManager instance;

    private PassengerManager() {
    }

    public static PassengerManager getInstance() {
        if (instance == null) {
            instance = new PassengerManager();
        }
        return instance;
    }

    AQuery aq = new AQuery(BaseApplication.getAppContext());

    public void getAllPassengers() {

    }

    public void deletePassenger(PassengerInfor infor) {

    }

}
