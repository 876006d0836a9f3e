/*
 * The same shape as the departure-city filter: a Serializable holder whose code starts as an empty
 * string rather than null, while the city name has no default.
 */
package com.jalsalia.vswlx.view.list.model;

import java.io.Serializable;

/**
 * The destination filter: city name, pinyin and code.
 */
public class FilterDestionModel implements Serializable {
    private String cityName;
    private String pinying;
    private String code = "";

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setPinying(String pinying) {
        this.pinying = pinying;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
