/*
 * Shows a passenger list in a ListView through PassengerInforAdapter, filled from
 * getPassengerList, which builds 15 generated entries. The list is loaded once when the view is
 * created and again whenever the action MINE_GET_PASSENGER_LIST_ACTION arrives, which
 * listReceiveActions declares. Both add buttons open ModifyPassengerActivity in add mode.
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
import com.jalsalia.vswlx.view.mine.activity.ModifyPassengerActivity;
import com.jalsalia.vswlx.view.mine.adapter.PassengerInforAdapter;
import com.jalsalia.vswlx.view.mine.model.entity.PassengerInfor;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 乘车人列表
 */
public class PassengerListFragment extends BaseFragment{
    private View mRootView;
    @InjectView(R.id.passager_infor_list)
    ListView mPassengerListView;
    PassengerInforAdapter mPassengerListAdapter;

    private ArrayList<PassengerInfor> passengerList = new ArrayList<PassengerInfor>();


    @Override
    protected void onMessageReceive(String action, int code, String message,
                                    Serializable data) {
        super.onMessageReceive(action, code, message, data);
        // Compared case-insensitively, and it must match the string that listReceiveActions
        // declares for the message to arrive here.
        if(action.equalsIgnoreCase("MINE_GET_PASSENGER_LIST_ACTION")){
            loadPassengerData();
        }
    }

    /**
     * Sets the adapter again on every load, then replaces its data with a freshly rebuilt list.
     */
    void loadPassengerData(){
        mPassengerListView.setAdapter(mPassengerListAdapter);
        mPassengerListAdapter.setDataList(getPassengerList());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.passenger_list_fragment_layout, container,false);
        ButterKnife.inject(this, mRootView);
        initView();
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Clears and refills the same list field each call, so repeated loads never stack entries. For
     * example, i = 0 gives the name "名字1" and the paper code "1231".
     */
    ArrayList<PassengerInfor> getPassengerList(){
        passengerList.clear();
        for(int i=0 ;i<15;i++){
            PassengerInfor passengerInfo = new PassengerInfor();
            passengerInfo.setName("名字"+String.valueOf(i+1));
            passengerInfo.setPaperType("证件"+String.valueOf(i+1));
            passengerInfo.setPaperCode("123"+String.valueOf(i+1));
            passengerInfo.setPhone("电话"+String.valueOf(i+1));
            passengerList.add(passengerInfo);
        }
        return passengerList;
    }

    /**
     * 声明所监听的协议
     */
    @Override
    public String[] listReceiveActions() {
        return new String[]{"MINE_GET_PASSENGER_LIST_ACTION"};
    }

    /**
     * Called after ButterKnife.inject, so mPassengerListView is already bound.
     */
    private void initView() {
        mPassengerListAdapter = new PassengerInforAdapter(getActivity());
        loadPassengerData();
    }

    @OnClick(R.id.left_back)
    void  goBack(){
        if(getActivity()!=null){
            getActivity().finish();
        }
    }

    @OnClick(R.id.add_btn)
    void addNewPassenger(){
        gotoAddPassengerActivity();
    }

    /**
     * The title-bar button and the list's add button lead to the same screen.
     */
    @OnClick(R.id.add_newone)
    void addNewPassengerByTitleBtn(){
        gotoAddPassengerActivity();
    }

    void gotoAddPassengerActivity(){
        Intent intent = new Intent(getActivity(), ModifyPassengerActivity.class);
        // The add type under ModifyPassengerActivity.TAG tells that activity to create a new
        // passenger rather than edit one.
        intent.putExtra(ModifyPassengerActivity.TAG, ModifyPassengerActivity.PassengerType.add);
        ActivityExchangeController.goActivity(getActivity(), intent);
    }
}
