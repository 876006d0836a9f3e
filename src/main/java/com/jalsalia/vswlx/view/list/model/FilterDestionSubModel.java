/*
 * Serializable, cloneable record for one destination sub-option. It holds a name, code, pinyin,
 * prefix, owning province code, and selection and province flags. name and code start as "", and
 * the other strings start as null.
 */
package com.jalsalia.vswlx.view.list.model;

import java.io.Serializable;

public class FilterDestionSubModel implements Serializable,Cloneable {
	
	/*pingying 存储拼音*/
	private String pingying;
	
	/*isProvince 是否是省份*/
	private boolean isProvince;
	
	/*isSelect 是否是选中状态*/
	private boolean isSelect = false;
	
	/*spy 目的地前缀 A-Z=等*/
	private String spy;
	
	/*目的地名字,大理等*/
	private String name = "";
	
	/*目的地 code*/
	private String code = "";
	
	/*目的地对应的省份code*/
	private String ownProviceCode;
	
	public FilterDestionSubModel(){
		
	}

	public String getOwnProviceCode() {
		return ownProviceCode;
	}

	public void setOwnProviceCode(String ownProviceCode) {
		this.ownProviceCode = ownProviceCode;
	}

	public String getPingying() {
		return pingying;
	}

	public void setPingying(String pingying) {
		this.pingying = pingying;
	}

	/**
	 * The getter boxes the primitive field, so it never returns null. The setter unboxes its
	 * argument, so passing null throws NullPointerException.
	 */
	public Boolean getIsProvince() {
		return isProvince;
	}

	public void setIsProvince(Boolean isProvince) {
		this.isProvince = isProvince;
	}

	public String getSpy() {
		return spy;
	}

	public void setSpy(String spy) {
		this.spy = spy;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean select) {
		this.isSelect = select;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Because the class implements Cloneable, super.clone makes a field-by-field copy. The
		// pre-built default instance is returned only if that call throws.
		FilterDestionSubModel copy = new FilterDestionSubModel();
		try {
			copy = (FilterDestionSubModel) super.clone();
		} catch (Exception e) {

		}
		return copy;
	}

}
