/*
 * Shows the cities of one province in a list and hands the tapped city to a listener before
 * removing itself from the back stack. onCreateView inflates the layout, wires the title bar and
 * builds the adapter over mCityList. onActivityCreated then fills that same list with clones of
 * the app-wide city entries whose province code matches the one passed in the arguments. A
 * listener must be set through setSelectCityListListener before any row is tapped, because the
 * click handler calls it directly.
 */
package com.jalsalia.vswlx.view.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.vip.sdk.customui.titlebar.ISDKTitleBar;
import com.vip.sdk.customui.titlebar.SDKTitleBar;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseFragment;
import com.jalsalia.vswlx.base.manager.GloalApplicationInforManager;
import com.jalsalia.vswlx.view.list.model.FilterDestionSubModel;
import com.jalsalia.vswlx.view.mine.widget.MyCityListAdapter;

import java.util.ArrayList;

public class CityListByProviceFragment extends BaseFragment implements ISDKTitleBar {
	private View mRootView;
	private ListView sortListView;
	private SDKTitleBar mTitleBar;
	private MyCityListAdapter cityAdapter;
	
	private String mProviceCode;
	private ArrayList<FilterDestionSubModel> mCityList = new ArrayList<FilterDestionSubModel>();
	
	private SelectCityListListener mSelectCityListListener;
	
	@Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

		mRootView = inflater.inflate(R.layout.city_location_fragment_layout, container, false);
		initViews();
				
		return mRootView;
	}
	
	@Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        // getArguments() must be non-null, so the fragment has to be created with an arguments
        // Bundle.
        mProviceCode = getArguments().getString(MineLocationFragment.PROVICECODE, "");
        ArrayList<FilterDestionSubModel> infoList = GloalApplicationInforManager.getInstance().getChinaCity();
        
        // Cities of one province are contiguous; stop once the matching block has ended
        boolean isFindCity = false;
        // isNotOwnProvice is set by any non-matching city and cleared by a matching one, so it
        // means "the last city seen was outside the province".
        boolean isNotOwnProvice = false;
        for(FilterDestionSubModel item : infoList){
        	
        	// The stop is checked at the start of the next pass. With province codes A,B,B,C,B and
        	// target B: A sets isNotOwnProvice, the two Bs are added and clear it, and C sets it
        	// again. The loop then breaks before reaching the last B.
        	if(isFindCity && isNotOwnProvice) {
        		break;
        	}
        	
        	if(item.getOwnProviceCode().equals(mProviceCode)){
        		isFindCity = true;
        		isNotOwnProvice = false;
        		try {
					// If clone throws CloneNotSupportedException, that city is skipped and the
					// loop continues.
					mCityList.add((FilterDestionSubModel) item.clone());
				} catch (CloneNotSupportedException e) {
				}
        	} else {
        		isNotOwnProvice = true;
        	}

        }
	}
	
	public void setSelectCityListListener(SelectCityListListener listener){
		this.mSelectCityListListener = listener;
	}
	
	private void initViews(){
		mTitleBar = (SDKTitleBar)mRootView.findViewById(R.id.title);
		mTitleBar.setSDKTitlebarListener(this);
        
        sortListView = (ListView) mRootView.findViewById(R.id.country_lvcountry);
		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// The row position indexes the adapter directly. The listener gets the city first,
				// then the fragment pops itself.
				mSelectCityListListener.selectItem((FilterDestionSubModel) cityAdapter.getItem(position));
				close();
			}
		});
		
		// The adapter shares mCityList, the same list instance that onActivityCreated fills later.
		cityAdapter = new MyCityListAdapter(getActivity(),mCityList);
		sortListView.setAdapter(cityAdapter);
	}
	
    /**
     * Callback that receives the city the user picked from the list.
     */
    public interface SelectCityListListener {
        void selectItem(FilterDestionSubModel city);
    }
	
	@Override
	public void onTitleClicked() {
		
	}
	
	@Override
	public void onLeftClicked() {
		close();
	}
	
	@Override
	public void onRightClicked() {
		
	}
	
	/**
	 * Shared by the left title button and the row click, so both leave the screen the same way.
	 */
	void close(){
		getFragmentManager().popBackStack();
	}

}
