/*
 * Holds one selected product for display; only price starts as an empty string, while the other
 * strings start null.
 */
package com.jalsalia.vswlx.view.home.entity;

import java.io.Serializable;

public class SelectionModel implements Serializable{

	public String price="";
	public String title;
	public String name;
	public String mark;
	public String content;
	public String imgUrl;
	public String isSaleOut;
	public boolean isShowTitle;
}
