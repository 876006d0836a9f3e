package com.jalsalia.vswlx.view.mine.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.view.list.model.FilterDestionSubModel;

import java.util.ArrayList;

/**
 * Rows of city names. It keeps the list it is given, so later changes to that list show on the
 * next redraw.
 */
public class MyCityListAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    private final ArrayList<FilterDestionSubModel> mList;

    public MyCityListAdapter(Context context, ArrayList<FilterDestionSubModel> list) {
        mInflater = LayoutInflater.from(context);
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.mine_city_location, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.title)).setText(mList.get(position).getName());
        return convertView;
    }
}
