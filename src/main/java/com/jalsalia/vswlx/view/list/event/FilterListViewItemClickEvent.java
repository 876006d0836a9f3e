/*
 * Carries one CommonFillterDataModel in a public field. The constructor, setter and getter all use
 * that same field, so code can also read or write it directly.
 */
package com.jalsalia.vswlx.view.list.event;

import com.jalsalia.vswlx.view.list.model.CommonFillterDataModel;

public class FilterListViewItemClickEvent {
	
	public CommonFillterDataModel mListItemClickModel;
	
	public FilterListViewItemClickEvent(CommonFillterDataModel model){
		this.mListItemClickModel = model;
	}

	public void setmListItemClickModel(CommonFillterDataModel model) {
		this.mListItemClickModel = model;
	}
	
	public CommonFillterDataModel getmListItemClickModel(){
		return this.mListItemClickModel;
	}
	
}
