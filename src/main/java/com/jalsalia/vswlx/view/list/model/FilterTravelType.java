/*
 * A Serializable holder of a route type name and its code. code starts as an empty string, so it
 * is non-null unless set to null, while travelType starts as null.
 */
package com.jalsalia.vswlx.view.list.model;

import java.io.Serializable;

/**
 * The product-type filter: route type name (国内游, 出境游) and its code.
 */
public class FilterTravelType implements Serializable {
    private String travelType;
    private String code = "";

    public String getTravelType() {
        return travelType;
    }

    public void setTravelType(String travelType) {
        this.travelType = travelType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
