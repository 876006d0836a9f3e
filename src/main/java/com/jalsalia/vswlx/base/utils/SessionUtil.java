/*
 * A process-wide, lazily created singleton that maps string keys to arbitrary objects for
 * in-memory session data. The synchronized getter creates only one instance. The ConcurrentHashMap
 * lets attributes be read and written from several threads.
 */
package com.jalsalia.vswlx.base.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SessionUtil {
    private static SessionUtil sSession;
    private Map<String, Object> mAttributes = new ConcurrentHashMap<String, Object>();

    public static synchronized SessionUtil getSession() {
        if (sSession == null) {
            sSession = new SessionUtil();
        }
        return sSession;
    }

    public void clear() {
        mAttributes.clear();
    }

    public Object getAttribute(String key) {
        return mAttributes.get(key);
    }

    public void putAttribute(String key, Object value) {
        // ConcurrentHashMap rejects null values. Here a null is ignored instead, leaving any
        // earlier mapping for the key in place.
        if (value != null) {
            mAttributes.put(key, value);
        }
    }

    public Object removeAttribute(String key) {
        return mAttributes.remove(key);
    }

    public boolean hasAttribute(String key) {
        // A null key throws NullPointerException, as ConcurrentHashMap rejects null keys.
        return mAttributes.containsKey(key);
    }
}
