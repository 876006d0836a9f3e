/*
 * Serializable data record for one product in the goods-list response. Strings start as "" and
 * image lists start empty, so those fields are non-null unless they are overwritten with null.
 */
package com.jalsalia.vswlx.view.list.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 旅游产品
 */
public class Product implements Serializable {

	public String tags = "";
	public String oriPrice = "";
	public String salePrice = "";
	public String categoryName = "";

	public String title = "";
	public String subTitle = "";
	public String recommendReason = "";
	public String destination = "";
	public String departure = "";
	public String routeType = "";
	public ArrayList<String> listImg = new ArrayList<String>();
	public ArrayList<String> bigImg = new ArrayList<String>();
	public ArrayList<String> hotImg = new ArrayList<String>();
	public ArrayList<String> highLightImg = new ArrayList<String>();
	public String isSaleOut = "";

	public long productId;
	public long saleFrom;
	public long saleTo;
	public boolean isShowTitle = false;
	/**
	 * hotFlag and recommendFlag are boxed Integers that stay null unless set, so unboxing them
	 * directly can throw NullPointerException.
	 */
	public Integer hotFlag;
	public Integer recommendFlag;
	
	public String hotCityCode = "";
	public String hotCityName = "";

}
