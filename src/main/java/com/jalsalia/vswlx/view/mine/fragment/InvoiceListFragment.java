/*
 * Shows a list of invoice entries and opens the invoice editor in add mode from either of two add
 * buttons. onCreateView inflates the layout, injects the views, creates the adapter and loads the
 * list. A "MINE_GET_INVOICE_LIST_ACTION" message rebuilds and rebinds the list through the same
 * loadInvoiceData path. The entries come from getInvoiceList, which fills the shared mInvoiceList
 * rather than fetching data.
 */
package com.jalsalia.vswlx.view.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseFragment;
import com.jalsalia.vswlx.base.manager.ActivityExchangeController;
import com.jalsalia.vswlx.view.mine.activity.ModifyInvoiceActivity;
import com.jalsalia.vswlx.view.mine.adapter.InvoiceInforAdapter;
import com.jalsalia.vswlx.view.mine.model.entity.InvoiceInfor;

import java.io.Serializable;
import java.util.ArrayList;

public class InvoiceListFragment extends BaseFragment{
	
	private View mRootView;
	@InjectView(R.id.passager_infor_list) ListView mInvoiceListView;	
	InvoiceInforAdapter mInvoiceListAdapter;
	
	private ArrayList<InvoiceInfor> mInvoiceList = new ArrayList<InvoiceInfor>();	

	@Override
	protected void onMessageReceive(String action, int code, String msg, Serializable data) { 
		super.onMessageReceive(action, code, msg, data);
		// The action must be non-null. Any other action is handled only by the superclass.
		if(action.equalsIgnoreCase("MINE_GET_INVOICE_LIST_ACTION")){
			loadInvoiceData();
		}
	}	
		
	/**
	 * Re-attaches the adapter on every call, then replaces its data with a freshly built list.
	 */
	void loadInvoiceData(){
		
		mInvoiceListView.setAdapter(mInvoiceListAdapter);
		mInvoiceListAdapter.setDataList(getInvoiceList());
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
		
		mRootView = inflater.inflate(R.layout.invoice_list_fragment_layout, container, false);
		// Must run before initView. loadInvoiceData uses the injected mInvoiceListView.
		ButterKnife.inject(this, mRootView);
		
		initView();
		return mRootView;
	}
	
	@Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
 
	}
	
	// Builds a fixed list of sample invoice entries
	ArrayList<InvoiceInfor> getInvoiceList() {
		// Cleared first so that repeated loads replace the entries rather than add to them.
		// Fifteen items are built, for example title1 with 小李1 up to title15 with 小李15.
		mInvoiceList.clear();
		for (int i = 0; i < 15; i++) {
			
			InvoiceInfor item = new InvoiceInfor();
			item.setTitle("title" + String.valueOf(i + 1));
			
			item.setRecipients("小李" + String.valueOf(i + 1));
			item.setAddress("上海地址" + String.valueOf(i + 1));
			item.setPhone("电话" + String.valueOf(i + 1));
			
			mInvoiceList.add(item);
		}

		return mInvoiceList;
	}
	
	@Override
	public String[] listReceiveActions() {
		// Registers the same action string that onMessageReceive checks, so the list refreshes
		// when that message arrives.
		return new String[]{"MINE_GET_INVOICE_LIST_ACTION"};
	}

	
	private void initView() {
		// The adapter must exist before loadInvoiceData attaches it.
		mInvoiceListAdapter = new InvoiceInforAdapter(getActivity());
		loadInvoiceData();
	}
	
	@OnClick(R.id.left_back)void goBack(){
		// getActivity() can be null once the fragment is detached, so finish is skipped then.
		if(getActivity() != null) {
			getActivity().finish();
		}
	}
	@OnClick(R.id.add_btn)void addNewInvoice(){
		gotoAddInvoiceActivity();
	}
	
	@OnClick(R.id.add_newone)void addNewInvoiceByTitleBtn(){
		gotoAddInvoiceActivity();
	}
	
	void gotoAddInvoiceActivity() {
		Intent intent = new Intent(getActivity(),ModifyInvoiceActivity.class);
		// Tells ModifyInvoiceActivity to open in add mode rather than edit mode.
		intent.putExtra(ModifyInvoiceActivity.TAG, ModifyInvoiceActivity.InvoiceType.add);
		ActivityExchangeController.goActivity(getActivity(), intent);
	}
	
}
