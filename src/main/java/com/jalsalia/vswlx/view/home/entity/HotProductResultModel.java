/*
 * Holds one product as strings only, including the sale-out and show-title flags.
 */
package com.jalsalia.vswlx.view.home.entity;

import java.io.Serializable;

public class HotProductResultModel implements Serializable{
	public String name;
	public String price;
	public String url;
	public String isSaleOut;
	public String isShowTitle;

}
