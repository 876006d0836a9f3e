/*
 * Carries a list of FilterDestionSubModel items and a show flag; the constructor keeps the list
 * reference as passed, without copying, and the flag stays false until setIsShow is called.
 */
package com.jalsalia.vswlx.view.list.event;

import com.jalsalia.vswlx.view.list.model.FilterDestionSubModel;

import java.util.ArrayList;

public class FilterDestionSubEvent {
	
	private ArrayList<FilterDestionSubModel> subModel;
	
	private boolean mIsShow;
	
	public FilterDestionSubEvent(ArrayList<FilterDestionSubModel> model){
		this.subModel = model;
	}
	
	public ArrayList<FilterDestionSubModel> getFilterDestionSubModel(){
		return this.subModel;
	}
	
	public void setIsShow(boolean show){
		this.mIsShow = show;
	}
	
	public boolean isShow(){
		return this.mIsShow;
	}
	
	@Override
	public String toString() {
	   return "class:FilterDestionSubEvent";
	}
}
