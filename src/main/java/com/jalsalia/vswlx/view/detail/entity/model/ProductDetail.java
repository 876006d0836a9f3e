/*
 * Serializable product detail, the data of GoodDetailResponse, with images in listImg and per-date
 * prices in priceList.
 */
package com.jalsalia.vswlx.view.detail.entity.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductDetail implements Serializable {
    /**
     * sn, the four long-text fields and both lists start non-null as empty values; the other
     * strings start null.
     */
    public String sn = "";
    public long productId;
    public String title;
    public String subTitle;
    public String salePrice;
    public String oriPrice;
    /**
     * Boxed Integers can be null, unlike the long fields, which default to zero.
     */
    public Integer maxSaleNum;
    public Integer minSaleNum;
    public String departure;
    public String travelDays;
    public String categoryName;
    public String routeType;
    public String destination;
    public String tags;
    public String recommendReason;
    public long saleFrom;
    public long saleTo;
    public String visaDesc;
    public String childAllowed;
    public Integer hotFlag;
    public Integer recommendFlag;
    public ArrayList<String> listImg = new ArrayList<String>();
    public ArrayList<ProductDatePrice> priceList = new ArrayList<ProductDatePrice>();
    public String prdHighlights = "";
    public String feeDesc = "";
    public String bookDesc = "";
    public String tripsDetail = "";
}
