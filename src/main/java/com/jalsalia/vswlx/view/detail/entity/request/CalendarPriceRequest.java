/*
 * Request naming a goods id, with page and count fields.
 */
package com.jalsalia.vswlx.view.detail.entity.request;

import com.jalsalia.vswlx.base.network.BaseRequest;

public class CalendarPriceRequest extends BaseRequest {
    public int gid;
    public int page;
    public int count;
}
