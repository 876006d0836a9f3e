/*
 * Response that carries one page of products in data, along with the page number, page size and
 * total count as nullable Integers.
 */
package com.jalsalia.vswlx.view.list.model.response;

import com.jalsalia.vswlx.base.network.BaseResponse;
import com.jalsalia.vswlx.view.list.model.Product;

import java.util.List;

public class GetGoodsListResponse extends BaseResponse {
	public static class PorductInfor {
		public Integer pageNum;
		public Integer size;
		public Integer total;
		public List<Product> productList;
	}

	public PorductInfor data;

}
