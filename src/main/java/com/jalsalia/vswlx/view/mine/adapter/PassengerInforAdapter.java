/*
 * Binds each PassengerInfor's name, paper type and paper code into the passenger row layout
 * through the base adapter's setText. The phone is kept on the item but never shown.
 */
package com.jalsalia.vswlx.view.mine.adapter;

import android.content.Context;
import android.view.View;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.view.mine.model.entity.PassengerInfor;

/**
 * Rows of the passenger list: name, paper type and paper code.
 */
public class PassengerInforAdapter extends InforListAdapter<PassengerInfor> {

    public PassengerInforAdapter(Context context) {
        super(context, R.layout.passengerlist_item);
    }

    @Override
    protected void bind(View row, PassengerInfor item, int position) {
        setText(row, R.id.passengerslist_item_name_tv, item.getName());
        setText(row, R.id.passengerslist_item_type_tv, item.getPaperType());
        setText(row, R.id.passengerslist_item_code_tv, item.getPaperCode());
    }
}
