/*
 * Network response whose data field holds a list of PriceCalendar entries.
 */
package com.jalsalia.vswlx.view.detail.entity.reponse;

import com.jalsalia.vswlx.base.network.BaseResponse;
import com.jalsalia.vswlx.view.detail.entity.model.PriceCalendar;

import java.util.List;

public class CalendarPriceResponse extends BaseResponse {
    public List<PriceCalendar> data;
}
