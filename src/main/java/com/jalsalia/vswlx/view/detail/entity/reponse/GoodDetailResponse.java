/*
 * Network response whose data field holds one ProductDetail.
 */
package com.jalsalia.vswlx.view.detail.entity.reponse;

import com.jalsalia.vswlx.base.network.BaseResponse;
import com.jalsalia.vswlx.view.detail.entity.model.ProductDetail;

public class GoodDetailResponse extends BaseResponse{
    public ProductDetail data;
}
