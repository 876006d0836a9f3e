/*
 * Request carrying the product id, as a string, to look up.
 */
package com.jalsalia.vswlx.view.detail.entity.request;

import com.jalsalia.vswlx.base.network.BaseRequest;

public class GoodDetailRequest extends BaseRequest{
    //商品ID
    public String productId;
}
