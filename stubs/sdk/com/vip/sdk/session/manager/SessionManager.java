package com.vip.sdk.session.manager;

import java.util.HashMap;

/**
 * Stand-in for the maker's SDK (com.vip.sdk) session: configuration entry; the device sign-in takes no configuration.
 */
public class SessionManager {

    public void setConfig(HashMap<String, String> config) {
    }
}
