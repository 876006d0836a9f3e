/*
 * Holds one located place as four immutable strings set once by the constructor. Coordinates stay
 * as the text they were given, so nothing here parses or range-checks them, and callers convert
 * them where needed.
 */
package com.jalsalia.vswlx.base.model;

/**
 * A located place: city and province names, latitude and longitude as text.
 */
public class LocationCityModel {

    private final String city;
    private final String provice;
    private final String latitude;
    private final String longitude;

    public LocationCityModel(String city, String provice, String latitude, String longitude) {
        this.city = city;
        this.provice = provice;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getCity() {
        return city;
    }

    public String getProvice() {
        return provice;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
