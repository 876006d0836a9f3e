package com.jalsalia.vswlx.base.model;

import android.os.Binder;

/**
 * 缓存在activity之间传递的数据
 */

public class CacheBean extends Binder{

}
