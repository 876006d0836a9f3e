/*
 * Holds a date and time as separate numeric fields, year through second.
 */
package com.jalsalia.vswlx.view.detail.entity.model;

public class DayModel {

    public long year;
    public long month;
    public long day;
    public long hour;
    public long minute;
    public long second;
}
