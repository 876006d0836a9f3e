/*
 * Request fields for a paged goods list query; the string filters start as empty strings, while
 * categoryId starts null.
 */
package com.jalsalia.vswlx.view.list.model.request;

import com.jalsalia.vswlx.base.network.BaseRequest;

public class GetGoodsListRequest extends BaseRequest {
	public String categoryId;
	public String fromCities = "";
	public String toCities = "";
	public int count;
	public int page;
	public String topics = "";
	public String routeType = "";
}
