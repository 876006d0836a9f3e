/*
 * Shows the order-list screen's title bar only. After inflating the layout it injects the back
 * button and title fields, sets the title from a string resource, and makes the back button finish
 * the hosting activity.
 */
package com.jalsalia.vswlx.view.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseFragment;

public class MyOrderListFragment extends BaseFragment implements View.OnClickListener{
    private View mRootView;
    @InjectView(R.id.titleview_btn_left)
    FrameLayout backView;//返回按钮
    @InjectView(R.id.titleview_text)
    TextView mTitleTextView;

    /**
     * Fixed identifier returned by getTAG, unaffected by the class's runtime name.
     */
    private final String TAG = "MyOrderListFragment";
    public String getTAG(){
        return TAG;
    }

    /**
     * Attaches the given bundle as arguments; nothing in this class reads them.
     */
    public static MyOrderListFragment newInstance(Bundle bundle){
        MyOrderListFragment fragment = new MyOrderListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.my_orderlist_fragment, container,false);
        initView();
        return mRootView;
    }

    private void initView(){
        // Must run before the two lines below, since backView and mTitleTextView stay null until
        // injection binds them.
        ButterKnife.inject(this, mRootView);
        mTitleTextView.setText(getString(R.string.order_list_title));
        backView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back button registers this listener, so other ids fall through with no action.
        switch (view.getId()){
            case R.id.titleview_btn_left:
                close();
                break;
        }
    }

    /**
     * Finishes the whole activity rather than popping a fragment, and does nothing once the
     * fragment is detached and getActivity returns null.
     */
    private void close(){
        if(getActivity()!=null){
            getActivity().finish();
        }
    }
}
