package com.jalsalia.vswlx.view.list.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 这里做一个公共的Model，使得公用当前列表
 */
public class CommonFillterDataModel implements Serializable{
	
	/*isOffshore 是否离岛*/
	public Boolean isOffshore;
	
	/*isProvince 是否是省份*/
	public Boolean isProvince;
	
	/*isHot 是否热门*/
	public Boolean isHot;
	
	/*isSelect 是否是选中状态*/
	public boolean isSelect;
	
	/*code 目的地code,等*/
	public String code = "";
	
	/*spy 目的地前缀 A-Z=等*/
	public String spy;
	
	/*pinyin 目的拼音*/
	public String pinyin = "";
	
	/*目的地名字,大理等*/
	public String name = "";
	
	/*用于目的地解析之后的二级选项*/
	public ArrayList<FilterDestionSubModel> subList = new ArrayList<FilterDestionSubModel>();

}
