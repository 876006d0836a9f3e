/*
 * Adapter for a left-hand filter list that serves three filter kinds chosen by FilterEnumType.
 * CPLX, MDD and CFCS compare rows against the product-type, destination and city codes of the
 * shared FilterGroupModel. Rows that have a sub-list show a right arrow; tapping one toggles its
 * selection and posts a FilterDestionSubEvent carrying that sub-list. A leaf row posts a
 * FilterListViewItemClickEvent with its model. Both events go through the default EventBus.
 * setDataList swaps the data, filter kind and selection together and clears the sub-menu flag.
 */
package com.jalsalia.vswlx.view.list.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.utils.StringUtil;
import com.jalsalia.vswlx.view.list.event.FilterDestionSubEvent;
import com.jalsalia.vswlx.view.list.event.FilterListViewItemClickEvent;
import com.jalsalia.vswlx.view.list.helper.ListHelpUtil.FilterEnumType;
import com.jalsalia.vswlx.view.list.model.CommonFillterDataModel;
import com.jalsalia.vswlx.view.list.model.FilterGroupModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * @Description 左侧过滤数据适配
 */
public class ListFilterDataAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<CommonFillterDataModel> mDataList;
    private FilterEnumType mFilterEnumType;

    private LayoutInflater mInflater;
    private FilterGroupModel mSelectedFilterModel;
    /**
     * Public and reassigned on every bind of a row that has a sub-list, so it refers to the most
     * recently bound such row, not necessarily the tapped one.
     */
    public TextView mCurrentSubTextView;
    private final String ALL_TEXT = "全部";
    private final String INLAND_TEXT = "国内";
    /**
     * Shared by all rows: the click listener sets it, and the constructor, setDataList and leaf
     * clicks clear it. setTextColor reads it during binding.
     */
    private boolean isShowSub;// 是否显示子菜单


    // 点击目的地 Item 显示2级菜单
    private View.OnClickListener mItemClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The listener sits on the row view, whose tag is the FilterViewHolder; the model
            // comes from the holder's text view tag set in getView.
            if (v.getTag() instanceof FilterViewHolder) {
                final FilterViewHolder holder = (FilterViewHolder) v.getTag();
                final TextView content = holder.resultText;
                CommonFillterDataModel model = (CommonFillterDataModel) holder.resultText.getTag();
                // subList is read without a null check, so every model must carry a non-null
                // sub-list, even if it is empty.
                if (model.subList.size() > 0) {
                    // Tapping a parent row flips its selection, and the new state drives both the
                    // highlight and the event's isShow flag. A second tap therefore posts the same
                    // sub-list with isShow false.
                    content.setSelected(!content.isSelected());
                    if (content.isSelected()) {
                        content.setTextColor(mContext.getResources().getColor(R.color.foucs_37c9e8));
                        content.setBackgroundColor(mContext.getResources().getColor(R.color.e8e8e8));
                    } else {
                        content.setTextColor(mContext.getResources().getColor(R.color.color_424242));
                        content.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                    }
                    // Follows the row's new selection. While it is true, setTextColor paints the
                    // "国内" row highlighted.
                    isShowSub = content.isSelected();
                    FilterDestionSubEvent event = new FilterDestionSubEvent(model.subList);
                    event.setIsShow(content.isSelected());
                    EventBus.getDefault().post(event);
                } else {
                    // A leaf row clears the shared sub-menu flag and drops any selected look
                    // before posting its model.
                    isShowSub = false;
                    content.setSelected(false);
                    content.setTextColor(mContext.getResources().getColor(R.color.color_424242));
                    content.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                    FilterListViewItemClickEvent event = new FilterListViewItemClickEvent(model);
                    EventBus.getDefault().post(event);
                }

            }
        }
    };

    public ListFilterDataAdapter(Context ctx, ArrayList<CommonFillterDataModel> dataList, LayoutInflater inflater,
            FilterEnumType filterType, FilterGroupModel filterModel) {
        mContext = ctx;
        mDataList = dataList;
        mInflater = inflater;
        mFilterEnumType = filterType;
        mSelectedFilterModel = filterModel;
        isShowSub = false;
    }

    public void setDataList(ArrayList<CommonFillterDataModel> dataList, FilterEnumType filterType,
            FilterGroupModel filterModel) {
        // A null list is ignored entirely, so the filter type, selection and flag also keep their
        // old values.
        if (dataList != null) {
            mDataList = dataList;
            notifyDataSetChanged();
            mFilterEnumType = filterType;
            mSelectedFilterModel = filterModel;
            isShowSub = false;
        }

    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the model; the model is available from the row's
        // text view tag.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public final class FilterViewHolder {
        public TextView resultText;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        FilterViewHolder holder = null;
        if (view == null) {
            holder = new FilterViewHolder();
            view = mInflater.inflate(R.layout.list_filter_data_item, null);
            holder.resultText = (TextView) view.findViewById(R.id.content);
            view.setTag(holder);
        } else {
            holder = (FilterViewHolder) view.getTag();
        }
        // Order matters here. setArrowDrawableVisible first resets the colour and background, and
        // setTextColor at the end then paints the selection colour over them.
        setArrowDrawableVisible(holder.resultText, (mDataList.get(i).subList.size() > 0));
        // A single listener instance serves every row and tells rows apart through the tags set
        // below.
        view.setOnClickListener(mItemClick);
        holder.resultText.setTag(mDataList.get(i));
        holder.resultText.setText(mDataList.get(i).name);
        setTextColor(holder.resultText, mDataList.get(i));
        return view;
    }

    void setTextColor(TextView nameView, CommonFillterDataModel model) {
        // The selected model and its part for the current type must be non-null, as neither is
        // checked. A type other than these three leaves the colour from the arrow step.
        if (mFilterEnumType == FilterEnumType.CPLX) {
            String code = mSelectedFilterModel.getFilterProductType().getCode();
            setColor(nameView, model, code);
        } else if (mFilterEnumType == FilterEnumType.MDD) {
            String code = mSelectedFilterModel.getFilterDestion().getCode();
            setColor(nameView, model, code);
        } else if (mFilterEnumType == FilterEnumType.CFCS) {
            String code = mSelectedFilterModel.getFilterCity().getCode();
            setColor(nameView, model, code);
        }

        // This runs after setColor, so while a sub-menu is open the row named "国内" is highlighted
        // whatever its code.
        if (isShowSub) {
            if (nameView.getText() != null) {
                String name = nameView.getText().toString();
                if (!StringUtil.emptyOrNull(name) && name.equalsIgnoreCase(INLAND_TEXT)) {
                    nameView.setTextColor(mContext.getResources().getColor(R.color.foucs_37c9e8));
                }
            }

        }
    }

    void setColor(TextView nameView, CommonFillterDataModel model, String code) {
        // model.code must be non-null because equals is called on it; a null selected code simply
        // never matches.
        if (
        // 1.code相同
        (model.code.equals(code))) {
            // code为空时只有"全部"项高亮
            if (!StringUtil.emptyOrNull(code) || (!StringUtil.emptyOrNull(model.name) && model.name.contains(ALL_TEXT))) {
                // For example, a selected code "" matches every row whose code is "", but only a
                // row whose name contains "全部" is highlighted. The other matching rows keep the
                // grey set in setArrowDrawableVisible.
                nameView.setTextColor(mContext.getResources().getColor(R.color.foucs_37c9e8));
            }
        } else {
            // Non-matching rows are reset to the default grey.
            nameView.setTextColor(mContext.getResources().getColor(R.color.color_424242));
        }
    }

    /**
     * The arrow is passed in the right-hand slot, so it shows on the right. The bounds must be
     * set explicitly because setCompoundDrawables uses them as given.
     * mCurrentSubTextView ends up pointing at the last bound row that has a sub-list.
     */
    protected void setArrowDrawableVisible(TextView tv, boolean show) {
        Drawable right = null;
        Drawable rightIcon = mContext.getResources().getDrawable(R.drawable.icon_arrow);
        if (show) {
            mCurrentSubTextView = tv;
            // A selected parent row keeps its highlighted look when rebound, although setTextColor
            // may still change the text colour afterwards.
            if (tv.isSelected()) {
                tv.setTextColor(mContext.getResources().getColor(R.color.foucs_32c9e8));
                tv.setBackgroundColor(mContext.getResources().getColor(R.color.F7F7F7));
            } else {
                tv.setTextColor(mContext.getResources().getColor(R.color.color_424242));
                tv.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            }
            rightIcon.setBounds(0, 0, rightIcon.getMinimumWidth(), rightIcon.getMinimumHeight());
            right = rightIcon;
        } else {
            tv.setTextColor(mContext.getResources().getColor(R.color.color_424242));
            tv.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            // Only leaf rows are made non-focusable; parent rows keep their focusability
            // unchanged.
            tv.setFocusable(false);
            right = null;

        }
        // 添加右边图片
        tv.setCompoundDrawables(null, null, right, null);
    }
}
