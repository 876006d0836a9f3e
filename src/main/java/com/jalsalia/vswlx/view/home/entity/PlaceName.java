/*
 * Describes one place; its string fields start as empty strings rather than null, and its three
 * flags default to false.
 */
package com.jalsalia.vswlx.view.home.entity;

import java.io.Serializable;

/**
 * 地点的实体类
 * 
 * 
 */
public class PlaceName implements Serializable {
    public String code = "";
    public String name = "";
    public String pinyin = "";
    public String spy = "";
    public String firstWord = "";
    public boolean isOffshore;
    public boolean isHot;
    public boolean isProvince;
   
}
