/*
 * List adapter for the second-level destination choices of a filter. Each row shows one
 * sub-destination name and is coloured as selected when it matches the destination held in the
 * shared FilterGroupModel. The constructor may insert a synthetic "全部" entry with an empty code at
 * the head of the caller's list. That modifies the list in place and shifts every other position
 * by one. Each row's text view carries its model as a tag.
 */
package com.jalsalia.vswlx.view.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.utils.StringUtil;
import com.jalsalia.vswlx.view.list.model.FilterDestionModel;
import com.jalsalia.vswlx.view.list.model.FilterDestionSubModel;
import com.jalsalia.vswlx.view.list.model.FilterGroupModel;

import java.util.ArrayList;

/**
 * @Description 目的地适配
 */
public class FilterDestionSubListAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<FilterDestionSubModel> mDataList;
    private LayoutInflater mInflater;
    private FilterGroupModel mFilterModel;
    private final String ALL_TEXT = "全部";

    public FilterDestionSubListAdapter(Context ctx, ArrayList<FilterDestionSubModel> dataList, LayoutInflater inflater,
            FilterGroupModel filterModel) {
        mContext = ctx;
        mDataList = dataList;
        // The "全部" entry is added only when the first item has a non-empty name other than "全部"
        // (ignoring case) and a non-empty code. For example, a list starting with name "A" and
        // code "X" grows by one, while a list already starting with "全部", or whose first code is
        // empty, is left as is. A null or empty list is not touched.
        if (mDataList != null && mDataList.size() > 0) {
            FilterDestionSubModel firstModel = mDataList.get(0);
            if (firstModel != null) {
                String name = firstModel.getName();
                if (!StringUtil.emptyOrNull(name) && !name.equalsIgnoreCase(ALL_TEXT)
                        && !StringUtil.emptyOrNull(firstModel.getCode())) {
                    // The inserted entry has an empty code, which getView treats as the "all"
                    // choice, and each of its string fields is set to an empty string.
                    FilterDestionSubModel resultModel = new FilterDestionSubModel();
                    resultModel.setCode("");
                    resultModel.setName(ALL_TEXT);
                    resultModel.setIsProvince(false);
                    resultModel.setSpy("");
                    resultModel.setPingying("");
                    resultModel.setOwnProviceCode("");
                    // Because the caller's list itself is changed, a second adapter built on the
                    // same list finds "全部" already first and does not add it again.
                    mDataList.add(0, resultModel);
                }
            }
        }
        mInflater = inflater;
        mFilterModel = filterModel;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int i) {
        return mDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public final class FilterDesionSubViewHolder {
        public TextView resultText;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        FilterDesionSubViewHolder holder = null;
        // Recycled rows reuse the holder stored in the view's tag, so inflating and looking up the
        // text view happen only for fresh rows.
        if (view == null) {
            holder = new FilterDesionSubViewHolder();
            view = mInflater.inflate(R.layout.list_filter_data_item, null);
            holder.resultText = (TextView) view.findViewById(R.id.content);
            view.setTag(holder);
        } else {
            holder = (FilterDesionSubViewHolder) view.getTag();
        }
        String code = mDataList.get(i).getCode();
        // Colour is set only when the group model and its destination are both non-null; otherwise
        // a recycled row keeps the colour from its previous position.
        if (mFilterModel != null) {
            FilterDestionModel filterModel = mFilterModel.getFilterDestion();
            if (filterModel != null) {
                // A row is highlighted when its code equals the selected destination code ignoring
                // case. The "全部" row is also highlighted when the selected code is empty and the
                // selected city name contains "全部". For example, a selected code "" with city name
                // "全部" lights up the row whose code is empty.
                if ((!StringUtil.emptyOrNull(filterModel.getCode()) && filterModel.getCode().equalsIgnoreCase(code))
                        || (StringUtil.emptyOrNull(filterModel.getCode()) && StringUtil.emptyOrNull(code) // 全部的情况
                                && !StringUtil.emptyOrNull(filterModel.getCityName()) && filterModel.getCityName().contains(ALL_TEXT))) {
                    holder.resultText.setTextColor(mContext.getResources().getColor(
                            R.color.foucs_32c9e8));
                } else {
                    holder.resultText.setTextColor(mContext.getResources().getColor(R.color.color_424242));
                }

            }
        }
        // The row's model is stored on the text view so it can be read back from the view later.
        holder.resultText.setTag(mDataList.get(i));
        holder.resultText.setText(mDataList.get(i).getName());
        return view;
    }

}
