/*
 * A plain holder with no checks: data is an untyped Object, so whoever reads it must cast it
 * according to type.
 */
package com.jalsalia.vswlx.view.home.entity;

/**
 * One row of the home page list: a row type and the object that row shows.
 */
public class MulTypeAdapterDataItem {
    private int type;
    private Object data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
