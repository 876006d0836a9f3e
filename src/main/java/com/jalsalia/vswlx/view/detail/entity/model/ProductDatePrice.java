/*
 * Serializable entry for one trip date of a product SKU: sale price, market price and stock, all
 * as strings, with productId kept as a long.
 */
package com.jalsalia.vswlx.view.detail.entity.model;

import java.io.Serializable;

public class ProductDatePrice implements Serializable {
    /**
     * <p>日期</p>
     */
    public String tripDate;

    /**
     *<p>售价</p>
     */
    public String salePrice;

    /**
     *<p>市场价</p>
     */
    public String oriPrice;

    /**
     *<p>库存</p>
     */
    public String stock;

    /**
     * <p>产品编码</p>
     */
    public long productId;

    /**
     * <p>产品skuid</p>
     */
    public String skuId;
}
