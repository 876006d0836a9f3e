/*
 * Holds CacheBean objects in a static map between screens, keyed by the bean's hashCode, '#' and
 * class name. getPageCacheBean removes the entry as it returns it, so each stored bean can be
 * fetched once; a second fetch or an unknown key gives null.
 */
package com.jalsalia.vswlx.base.manager;

import com.jalsalia.vswlx.base.model.CacheBean;

import java.util.HashMap;

/**
 * Activity 传值缓存管理
 * 
 */
public class AppCacheBeanController {

    private static HashMap<String, CacheBean> pageBeanMap = new HashMap<String, CacheBean>();

    public static void addPageCacheBean(CacheBean cacheBean) {
        if (cacheBean != null) {
            String key = cacheBean.hashCode() + "#" + cacheBean.getClass().getName();
            pageBeanMap.put(key, cacheBean);
        }
    }

    public static void removePageCacheBean(CacheBean cacheBean) {
        if (cacheBean != null) {
            String key = cacheBean.hashCode() + "#" + cacheBean.getClass().getName();
            pageBeanMap.remove(key);
        }
    }

    public static CacheBean getPageCacheBean(String key) {
        CacheBean bean = pageBeanMap.remove(key);
        return bean;
    }
}
