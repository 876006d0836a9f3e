/*
 * Backs a list view of plain strings. getCount and getItem read straight from the list given to
 * the constructor. getView inflates one row layout for each new row and caches its text view in a
 * holder stored as the row's tag, so recycled rows skip the view lookup.
 */
package com.jalsalia.vswlx.view.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalsalia.vswlx.R;

import java.util.ArrayList;

public class SearchResultAdapter extends BaseAdapter {
    private ArrayList<String> mDataList;
    private LayoutInflater mInflater;
    @SuppressWarnings("unused")
    private Context mContext;

    public SearchResultAdapter(Context context, ArrayList<String> list, LayoutInflater li) {
        this.mContext = context;
        this.mDataList = list;
        this.mInflater = li;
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
        // The position doubles as the id, so an item's id changes whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchResultViewHolder holder;
        View view = null;

        if (convertView == null) {
            holder = new SearchResultViewHolder();
            view = mInflater.inflate(R.layout.search_result_list_item, null);
            holder.resultText = (TextView) view.findViewById(R.id.content);
            view.setTag(holder);
        } else {
            // A recycled row already carries the holder set in the inflate branch, so the text
            // view lookup is not repeated.
            holder = (SearchResultViewHolder) convertView.getTag();
            view = convertView;
        }
        
        holder.resultText.setText(mDataList.get(position));
        
        return view;
    }
    
    
    public final class SearchResultViewHolder {
        public TextView resultText;
    }

}
