/*
 * Singleton created on the first getInstance call and reused afterwards; the AQuery field is built
 * on the application context when that single instance is constructed.
 */
package com.jalsalia.vswlx.view.mine.manager;

import com.androidquery.AQuery;
import com.vip.sdk.base.BaseApplication;

public class MineOrderManager {

    public static MineOrderManager instance;

    private MineOrderManager() {
    }

    public static MineOrderManager getInstance() {
        if (instance == null) {
            instance = new MineOrderManager();
        }
        return instance;
    }

    AQuery aq = new AQuery(BaseApplication.getAppContext());

    public void getAllOrders() {

    }

}
