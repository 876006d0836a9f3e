package com.jalsalia.vswlx.view.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.view.mine.model.entity.InvoiceInfor;

import java.util.ArrayList;

/**
 * Rows of the invoice list: invoice title and recipient.
 */
public class InvoiceInforAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    private ArrayList<InvoiceInfor> mDataList = new ArrayList<InvoiceInfor>();

    public InvoiceInforAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setDataList(ArrayList<InvoiceInfor> dataList) {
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
            convertView = mInflater.inflate(R.layout.invoicelist_item, parent, false);
        }
        InvoiceInfor item = mDataList.get(position);
        ((TextView) convertView.findViewById(R.id.invoicetitle_content)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.recipients_contetent)).setText(item.getRecipients());
        return convertView;
    }
}
