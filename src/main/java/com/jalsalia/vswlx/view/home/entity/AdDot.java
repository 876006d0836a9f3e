/*
 * Holds one advertisement record as public fields and is the element type of the ad lists in
 * AdImageResponse, TopAdvModel and HomeData.
 */
package com.jalsalia.vswlx.view.home.entity;

import java.io.Serializable;

public class AdDot implements Serializable {
    public String url;
    public String filename;
    public String version;
    public String group;
    public String tag;
    public String comments;
    public String pictitle;//图片标题
    public String target;
    public String resolution;
    public String imgFullPath;
    public String bannerid;
    public String zone_id;
    public String service_provider;
    public String warehouse;
    public String activate_time;
    public String adlink;
    public String areaid;
    public String ass_bannerid;
    public String expire_time;
    public String gomethod;
    /**
     * Flags such as is_preload and isbutton are kept as strings, so callers compare or parse them
     * as text.
     */
    public String is_preload;
    public String isbutton;
    public String pic_subfileId;
    public String sex;
    public String sfilename;
    public String showtime;
    public String showtype;
    public String weight;
    /**
     * The only field that is not a String; it stays false until a caller sets it.
     */
    public boolean isShowTitle=false;

}
