/*
 * Shows a travel product's details from a Product passed in the arguments under the key "product".
 * onCreateView inflates the layout and initView binds views and sets click listeners;
 * onActivityCreated then reads the Product and fills the name, code, price and top image, so the
 * views exist before data is written. Taps on the four section headers flip the selected state of
 * their images, and the VIP button hands a message and number to VTripCallManager, both behind a
 * fast double click check. The top image's animation is switched on in onResume and off in
 * onPause, and onDestroyView releases the bound views.
 */
package com.jalsalia.vswlx.view.detail.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseFragment;
import com.jalsalia.vswlx.base.manager.TravelImageLoadOption;
import com.jalsalia.vswlx.base.manager.VTripCallManager;
import com.jalsalia.vswlx.base.utils.CheckDoubleClickUtil;
import com.jalsalia.vswlx.base.utils.StringUtil;
import com.jalsalia.vswlx.base.widget.AutoAnmiationScaleImageView;
import com.jalsalia.vswlx.base.widget.LoadingLayout;
import com.jalsalia.vswlx.base.widget.scrollview.StickyScrollView;
import com.jalsalia.vswlx.base.widget.scrollview.overscrollview.OverScrollView;
import com.jalsalia.vswlx.view.home.helper.HomePageHelpUtil;
import com.jalsalia.vswlx.view.list.model.Product;

import java.io.Serializable;

/**
 * 旅游商品详情
 */
public class TravelDeatilCloneFragment extends BaseFragment implements View.OnClickListener, OverScrollView.OverScrollListener, OverScrollView.OverScrollTinyListener {

    /**
     * Fixed tag string handed out by getTAG.
     */
    private final String TAG = "TravelDeatilFragment";
    private LayoutInflater mInflater;
    /*View*/
    private View mRootView;
    @InjectView(R.id.ScrollView)
    StickyScrollView mScrollView; //详情的ScrollView
    @InjectView(R.id.topimg)
    AutoAnmiationScaleImageView mTopImageView; //商品的头部
    @InjectView(R.id.product_name)
    TextView mProductNameTxt;
    @InjectView(R.id.product_code)
    TextView mProductCodeTxt;
    @InjectView(R.id.salePrice)
    TextView mSalePriceTxt;


    @InjectView(R.id.light)
    View mLightContainer;
    @InjectView(R.id.show_light)
    ImageView mLightImage;
    @InjectView(R.id.light_entity)
    LinearLayout mLightEntityView;

    @InjectView(R.id.route_contianer)
    View mRouteContainer;
    @InjectView(R.id.show_route)
    ImageView mRouteImage;
    @InjectView(R.id.route_entity)
    LinearLayout mRouteEntityView;

    @InjectView(R.id.cast_contianer)
    View mCastContainer;
    @InjectView(R.id.show_cast)
    ImageView mCastImage;
    @InjectView(R.id.cast_entity)
    LinearLayout mCastEntityView;

    @InjectView(R.id.bookinginfor_contianer)
    View mBookingContainer;
    @InjectView(R.id.show_bookinginfo)
    ImageView mBookImage;

    @InjectView(R.id.bookinginfor_entity)
    LinearLayout mBookEntityView;

    @InjectView(R.id.call_vip)
    Button mCallVipTravelService;
    @InjectView(R.id.bookbtn)
    Button mBookBtn;

    private LoadingLayout mLoadingLayout;

    /**
     * Base offset for scrollDistance, where half the pull distance is subtracted from it.
     */
    private static final int PADDING = -10;

    String mTopImageUrl;


    @Override
    protected void onMessageReceive(String action, int code, String desc, Serializable serializable) {
        super.onMessageReceive(action, code, desc, serializable);
        // Compares against the one action listed in listReceiveActions.
        if (action.equals("GET_PRODUCT_DETAIL_ACTION")) {
        }
    }

    @Override
    public String[] listReceiveActions() {
        // Actions this fragment lists for BaseFragment to deliver to onMessageReceive.
        return new String[]{"GET_PRODUCT_DETAIL_ACTION"};
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout params, and the fragment
        // manager attaches the returned view itself.
        mRootView = inflater.inflate(R.layout.travel_detail_fragment_layout, container, false);
        mInflater = inflater;
        // mRootView must be set first, since ButterKnife searches it for the ids.
        initView();
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments must hold a Product under "product"; refreshData reads its fields with no
        // null checks.
        Product product = (Product) getArguments().getSerializable("product");
        refreshData(product);
    }

    /**
     * 刷新商品数据
     */
    private void refreshData(Product productDetail) {

        mProductNameTxt.setText(productDetail.title);
        // The text is the localized prefix followed by the numeric id, for example prefix plus
        // 1024.
        mProductCodeTxt.setText(getString(R.string.product_detail_code) + productDetail.productId);
        // Builds a spannable price with the rmb string in one text style and salePrice in another.
        mSalePriceTxt.setText(HomePageHelpUtil.getSpannableStringBuilder(getActivity(), R.style.text_12_f10180,
                getActivity().getResources().getString(R.string.rmb), R.style.text_18_f10180, productDetail.salePrice));
        // Only the first image is shown; listImg must not be empty, since get(0) throws on an
        // empty list.
        mTopImageUrl = productDetail.listImg.get(0);
        // When StringUtil.emptyOrNull reports no URL, the top image gets neither a background flag
        // nor a load.
        if (!StringUtil.emptyOrNull(mTopImageUrl)) {
            mTopImageView.setHaveBackGround(true);
            ImageLoader.getInstance().displayImage(mTopImageUrl, mTopImageView, TravelImageLoadOption.options);
        }
    }


    private void initView() {
        // Binding has to come before addListener, which uses the bound fields.
        ButterKnife.inject(this, mRootView);
        addListener();
        // The release handler also runs once here, at setup.
        scrollLoosen();
    }

    /**
     * 添加监听器
     */
    void addListener() {
        mLightContainer.setOnClickListener(this);
        mRouteContainer.setOnClickListener(this);
        mCastContainer.setOnClickListener(this);
        mBookingContainer.setOnClickListener(this);
        mCallVipTravelService.setOnClickListener(this);
        mBookBtn.setOnClickListener(this);
    }

    @Override
    public void scrollDistance(int tinyDistance, int totalDistance) {
        // Handles only a pull past the top (totalDistance at or below zero) with a nonzero step,
        // and only while the top image still has bottom padding.
        if (totalDistance <= 0) {
            if (tinyDistance != 0) {

                if (mTopImageView.getPaddingBottom() != 0) {
                    // For totalDistance = -40 this gives -10 - (-20) = 10; integer division
                    // truncates toward zero, so -41 also gives 10.
                    int padding = PADDING - totalDistance / 2;
                }
            }
        }

    }

    /**
     * 松手
     */
    @Override
    public void scrollLoosen() {
    }


    /**
     * header拖动释放
     */
    @Override
    public void headerScroll() {
        // Shows a toast when the pulled header is released; no data is reloaded here.
        Toast.makeText(getActivity(), "开始刷新", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void footerScroll() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // reStartAnima(true) here pairs with reStartAnima(false) in onPause, tying the top image's
        // animation to the fragment being resumed.
        mTopImageView.reStartAnima(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        mTopImageView.reStartAnima(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The injected views and the root are inflated again in onCreateView.
        ButterKnife.reset(this);
        // Drops the root too, so the fragment holds nothing from the destroyed hierarchy until
        // onCreateView inflates it again.
        mRootView = null;
    }

    public String getTAG() {
        return TAG;
    }


    /**
     * @param bundle Product 商品信息
     */
    public static TravelDeatilCloneFragment newInstance(Bundle bundle) {
        // The arguments are set before the fragment is attached, so the system can restore them
        // when it re-creates the fragment.
        TravelDeatilCloneFragment fragment = new TravelDeatilCloneFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onClick(View v) {

        // Taps that CheckDoubleClickUtil flags as a fast repeat are dropped, for every button.
        if (!CheckDoubleClickUtil.isFastDoubleClick()) {
            switch (v.getId()) {
                // Each section header flips the selected state of its own image; the entity
                // layouts are not changed here.
                case R.id.light:
                    mLightImage.setSelected(mLightImage.isSelected() ? false : true);
                    break;
                case R.id.route_contianer:
                    mRouteImage.setSelected(mRouteImage.isSelected() ? false : true);
                    break;
                case R.id.cast_contianer:
                    mCastImage.setSelected(mCastImage.isSelected() ? false : true);
                    break;
                case R.id.bookinginfor_contianer:
                    mBookImage.setSelected(mBookImage.isSelected() ? false : true);
                    break;
                case R.id.call_vip:
                    // The localized message and a fixed number go to VTripCallManager, which
                    // handles the call itself.
                    String message = getActivity().getResources().getString(R.string.vip_service_toast);
                    String phoneNum = "4000000000";
                    VTripCallManager.getInstance().callVIPService(getActivity(), message, phoneNum);
                    break;
            }
        }
    }
}
