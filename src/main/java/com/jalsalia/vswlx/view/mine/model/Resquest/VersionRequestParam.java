/*
 * Adds one string field to BaseRequest naming the installed version.
 */
package com.jalsalia.vswlx.view.mine.model.Resquest;

import com.jalsalia.vswlx.base.network.BaseRequest;

/**
 * Request of the version check: the installed version.
 */
public class VersionRequestParam extends BaseRequest {
    public String version;
}
