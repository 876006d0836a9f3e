package com.jalsalia.vswlx.view.detail.entity.model;

/**
 * One day's price and stock entry; every value is kept as a string.
 */
public class PriceCalendar {
    //sku id
    public String skuId;
    public String stock;
    public String id;
    //travel date
    public String tripDate;
    //original price
    public String oriPrice;
    //sale price
    public String salePrice;

}
