/*
 * Subclasses pass in a row layout and implement bind. getView reuses a recycled row when the list
 * offers one and inflates a new one only otherwise, then lets bind write the item's values into
 * it. Every list in the mine centre shares this row handling.
 */
package com.jalsalia.vswlx.view.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of a mine-centre list (passengers, invoices, places, cities): each item inflates the row
 * layout and bind() fills it. The adapter keeps the list it is given.
 */
public abstract class InforListAdapter<T> extends BaseAdapter {
    private final LayoutInflater mInflater;
    private final int mLayoutId;
    /**
     * Starts empty so getCount is 0 before any data arrives. Subclasses may assign it directly,
     * which sends no change notice.
     */
    protected ArrayList<T> mDataList = new ArrayList<T>();

    protected InforListAdapter(Context context, int layoutId) {
        mInflater = LayoutInflater.from(context);
        mLayoutId = layoutId;
    }

    /**
     * Keeps the caller's list itself rather than a copy, then asks the list view to redraw.
     * dataList must not be null, because getCount calls size on it.
     */
    public void setDataList(ArrayList<T> dataList) {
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
        // The position doubles as the id, so an item's id changes when items before it are
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Because rows are reused, bind must set every view it uses, or text from an earlier item
        // stays visible.
        if (convertView == null) {
            // Passing false makes the parent supply only layout params, and the ListView adds the
            // row itself.
            convertView = mInflater.inflate(mLayoutId, parent, false);
        }
        bind(convertView, mDataList.get(position), position);
        return convertView;
    }

    protected abstract void bind(View row, T item, int position);

    /**
     * id must name a TextView inside row, or the cast fails.
     */
    protected static void setText(View row, int id, String text) {
        ((TextView) row.findViewById(id)).setText(text);
    }
}
