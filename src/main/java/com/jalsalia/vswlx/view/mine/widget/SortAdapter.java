/*
 * Each row shows the place name. bind uses getPositionForSection to show the letter header only on
 * the first row of each letter. The list must already be sorted with PinyinComparator so that each
 * letter forms one group.
 */
package com.jalsalia.vswlx.view.mine.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.view.home.entity.PlaceName;
import com.jalsalia.vswlx.view.mine.adapter.InforListAdapter;

import java.util.ArrayList;

/**
 * Rows of places grouped by index letter; the first row of each letter shows the letter above it.
 */
public class SortAdapter extends InforListAdapter<PlaceName> {

    public SortAdapter(Context context, ArrayList<PlaceName> list) {
        super(context, R.layout.mine_location);
        // Keeps the caller's list without notifying, since nothing observes a new adapter yet.
        mDataList = list;
    }

    /**
     * Shows the given list instead of the current one.
     */
    public void updateListView(ArrayList<PlaceName> list) {
        setDataList(list);
    }

    @Override
    protected void bind(View row, PlaceName place, int position) {
        String letter = PinyinComparator.getSortLetter(place);
        TextView catalog = (TextView) row.findViewById(R.id.catalog);
        // Scans the list from the top for every bound row. With rows Beijing, Baoding, Chengdu,
        // position 0 shows "B", position 1 hides its header and position 2 shows "C".
        catalog.setVisibility(position == getPositionForSection(letter.charAt(0)) ? View.VISIBLE : View.GONE);
        catalog.setText(letter);
        setText(row, R.id.title, place.name);
    }

    /**
     * The first position whose index letter is the given character, or -1 when there is none.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < mDataList.size(); i++) {
            // Compares the letter's char with the int section, so a caller can pass a SideBar
            // letter's charAt(0). '#' matches places without an A to Z letter.
            if (PinyinComparator.getSortLetter(mDataList.get(i)).charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }
}
