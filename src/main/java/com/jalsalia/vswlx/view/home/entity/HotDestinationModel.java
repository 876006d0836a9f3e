/*
 * Holds a destination's price, title and image address, with the price kept as text.
 */
package com.jalsalia.vswlx.view.home.entity;

import java.io.Serializable;

public class HotDestinationModel implements Serializable{
	public String price;
	public String title;
	public String imgUrl;
	public boolean isShowTitle;
}
