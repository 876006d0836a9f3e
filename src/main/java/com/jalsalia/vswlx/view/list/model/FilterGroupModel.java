/*
 * Groups three filter choices: product type, destination and departure city. Each is created at
 * construction, so the getters return non-null unless a setter was given null.
 */
package com.jalsalia.vswlx.view.list.model;

import java.io.Serializable;

public class FilterGroupModel implements Serializable ,Cloneable{
	
	/*filtetProductType 选择类型*/
	private FilterTravelType filtetProductType = new FilterTravelType();
	
	/*filtetDestion 目的地*/
	private FilterDestionModel filtetDestion = new FilterDestionModel();
	
	/*filtetCity 出发城市*/
	private FilterCityModel filtetCity = new FilterCityModel();
	public FilterGroupModel() {
		
	}
	public FilterTravelType getFilterProductType() {
		return filtetProductType;
	}
	public void setFilterProductType(FilterTravelType filtetProductType) {
		this.filtetProductType = filtetProductType;
	}
	public FilterDestionModel getFilterDestion() {
		return filtetDestion;
	}
	public void setFilterDestion(FilterDestionModel filtetDestion) {
		this.filtetDestion = filtetDestion;
	}
	public FilterCityModel getFilterCity() {
		return filtetCity;
	}
	public void setFilterCity(FilterCityModel filtetCity) {
		this.filtetCity = filtetCity;
	}
	@Override
	public Object clone() throws CloneNotSupportedException {
		// super.clone makes a shallow copy that shares the three sub-model objects with the
		// original. Editing a sub-model through the copy therefore changes the original, but
		// replacing one through a setter does not.
		FilterGroupModel copy = new FilterGroupModel();
		try {
			copy = (FilterGroupModel) super.clone();
		} catch (Exception e) {

		}
		return copy;
	}
	

}
