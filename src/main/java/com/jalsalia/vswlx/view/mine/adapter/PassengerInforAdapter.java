package com.jalsalia.vswlx.view.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.view.mine.model.entity.PassengerInfor;

import java.util.ArrayList;

/**
 * Rows of the passenger list: name, paper type and paper code.
 */
public class PassengerInforAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    private ArrayList<PassengerInfor> mDataList = new ArrayList<PassengerInfor>();

    public PassengerInforAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setDataList(ArrayList<PassengerInfor> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.passengerlist_item, parent, false);
        }
        PassengerInfor item = mDataList.get(position);
        ((TextView) convertView.findViewById(R.id.passengerslist_item_name_tv)).setText(item.getName());
        ((TextView) convertView.findViewById(R.id.passengerslist_item_type_tv)).setText(item.getPaperType());
        ((TextView) convertView.findViewById(R.id.passengerslist_item_code_tv)).setText(item.getPaperCode());
        return convertView;
    }
}
