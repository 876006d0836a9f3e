/*
 * Places a VersionResponse under data, next to the fields BaseResponse supplies.
 */
package com.jalsalia.vswlx.view.mine.model.Response;

import com.jalsalia.vswlx.base.network.BaseResponse;

/**
 * Response of the version check; data is null when there is no newer version.
 */
public class VersionResponseResult extends BaseResponse {
    public VersionResponse data;
}
