/*
 * Keeps the top advert entries in a list that starts empty rather than null.
 */
package com.jalsalia.vswlx.view.home.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class TopAdvModel implements Serializable {
	public ArrayList<AdDot> advUrlList = new ArrayList<AdDot>();

}
