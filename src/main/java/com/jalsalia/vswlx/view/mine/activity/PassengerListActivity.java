/*
 * Opens the passenger list, which serves both for choosing a passenger and for managing them,
 * selected by the int extra under TYPE_NAME. initView adds a PassengerListFragment to
 * passenger_list_container. The select and default branches create the same fragment, so the type
 * read here does not change which fragment is shown.
 */
package com.jalsalia.vswlx.view.mine.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseActivity;
import com.jalsalia.vswlx.view.mine.fragment.PassengerListFragment;

/**
 * 乘车人列表界面
 */
public class PassengerListActivity extends BaseActivity {

    public static final int TYPE_SELECT = 0;//选择乘车人
    public static final int TYPE_MANAGER = 1;//乘车人管理
    public static String TYPE_NAME = PassengerListActivity.class.getSimpleName() + "_type";
    private static String TAG = PassengerListActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passengerlist_activity_layout);
        // A recreated screen gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            initView();
        }

    }


    private void initView() {
        // A missing extra defaults to TYPE_SELECT.
        int type = getIntent().getIntExtra(TYPE_NAME, TYPE_SELECT);
        Fragment fragment;
        switch (type) {
            case TYPE_SELECT:
                fragment = new PassengerListFragment();
                break;
            default:
                fragment = new PassengerListFragment();
                break;
        }
        // commit runs asynchronously, so the fragment is attached after this method returns.
        getSupportFragmentManager().beginTransaction().add(R.id.passenger_list_container, fragment).commit();
    }


    private void addListener() {

    }

}
