package com.jalsalia.vswlx.view.mine.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.view.home.entity.PlaceName;

import java.util.ArrayList;

/**
 * Rows of places grouped by index letter; the first row of each letter shows the letter above it.
 */
public class SortAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    private ArrayList<PlaceName> mList;

    public SortAdapter(Context context, ArrayList<PlaceName> list) {
        mInflater = LayoutInflater.from(context);
        mList = list;
    }

    /**
     * Shows the given list instead of the current one.
     */
    public void updateListView(ArrayList<PlaceName> list) {
        mList = list;
        notifyDataSetChanged();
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
            convertView = mInflater.inflate(R.layout.mine_location, parent, false);
        }
        PlaceName place = mList.get(position);
        String letter = PinyinComparator.getSortLetter(place);
        TextView catalog = (TextView) convertView.findViewById(R.id.catalog);
        catalog.setVisibility(position == getPositionForSection(letter.charAt(0)) ? View.VISIBLE : View.GONE);
        catalog.setText(letter);
        ((TextView) convertView.findViewById(R.id.title)).setText(place.name);
        return convertView;
    }

    /**
     * The first position whose index letter is the given character, or -1 when there is none.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < mList.size(); i++) {
            if (PinyinComparator.getSortLetter(mList.get(i)).charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }
}
