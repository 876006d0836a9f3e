/*
 * Adapter for the travel product list. It keeps its own list of products and binds each one into a
 * recycled row through ProductListViewHolder, whose fields ButterKnife fills when the holder is
 * built. Each row shows the title and sale price, a struck-through original price when present,
 * and optional tag and recommendation lines. Row images are loaded with Universal Image Loader.
 * setListData replaces the whole list and refreshes the view.
 */
package com.jalsalia.vswlx.view.list.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.manager.TravelImageLoadOption;
import com.jalsalia.vswlx.base.utils.ImageScaleUtil;
import com.jalsalia.vswlx.base.utils.StringUtil;
import com.jalsalia.vswlx.base.widget.RoundAngleImageView;
import com.jalsalia.vswlx.view.home.helper.HomePageHelpUtil;
import com.jalsalia.vswlx.view.list.helper.ListHelpUtil;
import com.jalsalia.vswlx.view.list.model.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 产品列表适配器
 */


public class ProductListAdapter extends BaseAdapter {
    /**
     * This list is only cleared and refilled and is never reassigned, so it is never null.
     */
    private List<Product> mListData = new ArrayList<Product>();
    private LayoutInflater mInflater;
    private Context mContext;

    public ProductListAdapter(Context ctx, LayoutInflater inflate) {
        mContext = ctx;
        mInflater = inflate;
    }

    public void setListData(List<Product> listData) {
        // The old data is cleared before copying, so later changes to the caller's list show only
        // after another call. A null argument makes addAll throw after the old data is already
        // gone.
        mListData.clear();
        mListData.addAll(listData);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int i) {
        return mListData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Product listItem = mListData.get(position);
        ProductListViewHolder viewHolder = null;
        // A fresh row gets a holder bound by ButterKnife; a recycled row reuses the holder kept in
        // its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.travel_product__list_item_layout, null);
            viewHolder = new ProductListViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ProductListViewHolder) convertView.getTag();
        }

        // A null product leaves a recycled row showing whatever it displayed before.
        if (listItem != null) {
            viewHolder.productName.setText(listItem.title);
            // The sale price is a two-part span: the currency string and the price, each with its
            // own text style.
            viewHolder.mSalePrice.setText(HomePageHelpUtil.getSpannableStringBuilder(mContext,
                    R.style.text_12_f10180, mContext.getResources().getString(R.string.rmb),
                    R.style.text_18_f10180, listItem.salePrice));
            // 原价
            if (!StringUtil.emptyOrNull(listItem.oriPrice)) {
                // The strike-through flag is ORed into the paint and never cleared, so a recycled
                // row keeps it even when the text is later emptied.
                viewHolder.mOriPrice.getPaint().setFlags(viewHolder.mOriPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                viewHolder.mOriPrice.setText(HomePageHelpUtil.getSpannableStringBuilder(mContext,
                        R.style.text_7_bbbbbb, mContext.getResources().getString(R.string.rmb),
                        R.style.text_10_bbbbbb, listItem.oriPrice));
            } else {
                viewHolder.mOriPrice.setText("");
            }

            // The tag label is hidden rather than emptied when there is no tag, so it takes no
            // space in the row.
            if (!StringUtil.emptyOrNull(listItem.tags)) {
                viewHolder.mMarkLabel.setVisibility(View.VISIBLE);
                viewHolder.mMarkLabel.setText(listItem.tags);
            } else {
                viewHolder.mMarkLabel.setVisibility(View.GONE);
            }

            if (mListData != null) {
                // A list with more than one product loads with TravelImageLoadOption.options; a
                // list with a single product uses listOptions instead.
                if (mListData.size() > 1) {
                    ImageLoader.getInstance().displayImage(getImageViewUrl(listItem), viewHolder.itemImage,
                            TravelImageLoadOption.options);
                } else {
                    ImageLoader.getInstance().displayImage(getImageViewUrl(listItem), viewHolder.itemImage,
                            TravelImageLoadOption.listOptions);
                }
            }

            if (!StringUtil.emptyOrNull(listItem.recommendReason)) {
                viewHolder.mLightTextview.setVisibility(View.VISIBLE);
                // The recommendation text is passed through ListHelpUtil.getSplitString with a
                // comma as the separator.
                viewHolder.mLightTextview.setText(ListHelpUtil.getSplitString(listItem.recommendReason, ","));
            } else {
                viewHolder.mLightTextview.setVisibility(View.GONE);
            }

        }
        return convertView;
    }

    /**
     * Picks the first bigImg entry when it is non-empty, else the first listImg entry, else an
     * empty string. For example, bigImg [""] with listImg ["b"] yields "b". The chosen URL goes to
     * displayImage even when it is empty.
     */
    private String getImageViewUrl(Product product) {
        String resultUrl = "";
        if ((product.bigImg  != null && product.bigImg.size() > 0)&& !StringUtil.emptyOrNull(product.bigImg.get(0))) {
            resultUrl = product.bigImg.get(0);
        } else if(product.listImg != null && product.listImg.size() >0){
            resultUrl = product.listImg.get(0);
        }
        return resultUrl;
    }

    class ProductListViewHolder {
        @InjectView(R.id.listitem_image)
        RoundAngleImageView itemImage;
        @InjectView(R.id.product_name)
        TextView productName;
        @InjectView(R.id.oriPrice)
        TextView mOriPrice;
        @InjectView(R.id.salePrice)
        TextView mSalePrice;
        @InjectView(R.id.light_textview)
        TextView mLightTextview;
        @InjectView(R.id.mark_label)
        TextView mMarkLabel;


        public ProductListViewHolder(View view) {
            // Injection runs first, so itemImage exists before its scale ratio is set from
            // ImageScaleUtil.productListScaleOption.
            ButterKnife.inject(this, view);
            itemImage.setScaleRatio(ImageScaleUtil.productListScaleOption.scale);
            
        }

    }
}
