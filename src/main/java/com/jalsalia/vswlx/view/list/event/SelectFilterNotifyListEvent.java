/*
 * Carries a single FilterGroupModel, which can be set only through the constructor.
 */
package com.jalsalia.vswlx.view.list.event;

import com.jalsalia.vswlx.view.list.model.FilterGroupModel;

/**
 * 携带选中的筛选条件,通知列表刷新
 */
public class SelectFilterNotifyListEvent {
	
	/**
	 * The constructor always replaces this default instance, so passing null makes the getter
	 * return null.
	 */
	private FilterGroupModel mFilterGroupModel = new FilterGroupModel();
	
	public SelectFilterNotifyListEvent(FilterGroupModel filterModel){
		this.mFilterGroupModel = filterModel;
	}
	
	public FilterGroupModel getFilterGroupModel(){
		return this.mFilterGroupModel;
	}

}
