/*
 * Binds each FilterDestionSubModel's name into the title view of the city row layout, reusing the
 * base adapter's row handling.
 */
package com.jalsalia.vswlx.view.mine.widget;

import android.content.Context;
import android.view.View;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.view.list.model.FilterDestionSubModel;
import com.jalsalia.vswlx.view.mine.adapter.InforListAdapter;

import java.util.ArrayList;

/**
 * Rows of city names. It keeps the list it is given, so later changes to that list show on the
 * next redraw.
 */
public class MyCityListAdapter extends InforListAdapter<FilterDestionSubModel> {

    public MyCityListAdapter(Context context, ArrayList<FilterDestionSubModel> list) {
        super(context, R.layout.mine_city_location);
        // Assigned directly after super, bypassing setDataList, so no change notice goes out.
        // Nothing observes a new adapter yet.
        mDataList = list;
    }

    @Override
    protected void bind(View row, FilterDestionSubModel item, int position) {
        setText(row, R.id.title, item.getName());
    }
}
