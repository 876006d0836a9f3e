/*
 * Shows a pinyin-sorted list of provinces with a letter side bar for jumping, a text filter and a
 * header naming the currently located region, and reports the user's pick through
 * SelectProviceListListener. Province data comes from the GloalApplicationInforManager cache. When
 * the cache is empty the data is requested, and the result returns through a Handler that either
 * reloads the list or shows a failure toast. Tapping a province opens CityListByProviceFragment
 * with that province's code, and its pick is forwarded to the listener before this fragment pops
 * itself. Tapping the header asks whether to locate; on confirmation a new Baidu location runs,
 * and once a city arrives setLocation hands that city out with an empty code.
 */
package com.jalsalia.vswlx.view.mine.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.vip.sdk.customui.titlebar.ISDKTitleBar;
import com.vip.sdk.customui.titlebar.SDKTitleBar;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseFragment;
import com.jalsalia.vswlx.base.TravelBaseApplication;
import com.jalsalia.vswlx.base.interfaces.ExcuteDialogFragmentCallBack;
import com.jalsalia.vswlx.base.manager.BaiDuLbsService;
import com.jalsalia.vswlx.base.manager.DialogManager;
import com.jalsalia.vswlx.base.manager.FragmentExchangeController;
import com.jalsalia.vswlx.base.manager.GloalApplicationInforManager;
import com.jalsalia.vswlx.base.manager.ToastManager;
import com.jalsalia.vswlx.base.model.LocationCityModel;
import com.jalsalia.vswlx.base.utils.StringUtil;
import com.jalsalia.vswlx.view.home.entity.PlaceName;
import com.jalsalia.vswlx.view.list.model.FilterDestionSubModel;
import com.jalsalia.vswlx.view.mine.widget.CharacterParser;
import com.jalsalia.vswlx.view.mine.widget.ClearEditText;
import com.jalsalia.vswlx.view.mine.widget.PinyinComparator;
import com.jalsalia.vswlx.view.mine.widget.SideBar;
import com.jalsalia.vswlx.view.mine.widget.SortAdapter;

import java.util.ArrayList;
import java.util.Collections;

public class MineLocationFragment extends BaseFragment implements
        ISDKTitleBar, ExcuteDialogFragmentCallBack {

    /**
     * Bundle key under which the tapped province's code is passed to CityListByProviceFragment.
     */
    public static String PROVICECODE="provicecode";

    private String NEED_LOCATON ="need_location";
    /**
     * Dialog tag that onRightBtnClick checks to recognise the confirm button of the location
     * prompt.
     */
    private String LOCATION_DIALOG ="LOCATION_DIALOG";

    private SDKTitleBar mTitleBar;
    private View mRootView;
    private SideBar sideBar;
    private TextView dialog;
    private TextView mMyLocationTxt;
    private SortAdapter adapter;
    private ClearEditText mClearEditText;

    private CharacterParser characterParser;
    private ArrayList<PlaceName> sourceDataList = new ArrayList<PlaceName>();
    private PinyinComparator pinyinComparator;
    private ListView sortListView;
    /**
     * Set when the user confirms the location prompt, and cleared on cancel or after setLocation
     * runs. setLocation passes the located city to the listener only while this is true.
     */
    private boolean isLocationClick ;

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
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * place-manager callbacks posted through it update the adapter on that thread rather than on
     * their own.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    // Replaces the working list, so later filtering searches the new data, sorted as
                    // the cached list is.
                    sourceDataList = GloalApplicationInforManager.getInstance().getProvicePlace();
                    Collections.sort(sourceDataList, pinyinComparator);
                    adapter.updateListView(sourceDataList);
                    break;
                // Sent by failCallBack, which sets what to 1 before posting.
                case 1:
                    ToastManager.show(getActivity(),"获取城市数据失败");
                    break;
            }
        };
    };

    @Override
    public void onRightBtnClick(String tag) {
        // Only the location prompt is handled here; any other dialog tag is ignored.
        if(tag.equals(LOCATION_DIALOG)){
            isLocationClick =true;
            // Any running location is stopped first so that init starts a fresh request, and
            // locationNotify is registered so the result reaches setLocation.
            BaiDuLbsService.getInstance().stopTravelLoacation();
            BaiDuLbsService.getInstance().init(getActivity());//发起定位
            BaiDuLbsService.getInstance().setCallBack(locationNotify);
        }
    }

    @Override
    public void onLeftBtnClick(String tag) {
        // Cancelling clears the flag, so a later location result only refreshes the header text
        // and does not notify the listener.
        isLocationClick =false;
    }


    public interface SelectProviceListListener{
        void selectItem(FilterDestionSubModel data);
    }

    private SelectProviceListListener mSelectProviceListListener;

    public void setSelectProviceListListener(SelectProviceListListener listener) {
        mSelectProviceListListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.my_location_fragment_layout, container, false);
        initViews();
        return mRootView;
    }

    public static MineLocationFragment newInstance(Bundle bundle){
        MineLocationFragment fragment = new MineLocationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void startDialog(){
        showExitDialog("是否定位",LOCATION_DIALOG,"好","取消");
    }

    private void showExitDialog(String title,String tag,String postiveText,String negativeText){
        DialogManager.showSimpleExcuteDialog(null,this, title,tag,postiveText,negativeText);
    }

    private void setLocation(){
        String city = TravelBaseApplication.getApp().getCityModel().getCity();
        String provice = TravelBaseApplication.getApp().getCityModel().getProvice();
        // When city and province are the same string, for example both "X", the header shows the
        // label followed by "X" once. Otherwise province "A" and city "B" give the label followed
        // by "A B".
        if(city.equals(provice)){
            mMyLocationTxt.setText("定位地区："+city);
        }else{
            mMyLocationTxt.setText("定位地区："+provice+" "+city);
        }
        if(isLocationClick) {
            FilterDestionSubModel model = new FilterDestionSubModel();
            model.setName(city);
            model.setCode("");
            mSelectProviceListListener.selectItem(model);
        }
        // Reset after every call, so the first call from initViews and later location results
        // cannot notify the listener again without a new confirmation.
        isLocationClick = false;
    }

    private  void initViews() {
        //实例化汉字转拼音类
        mTitleBar = (SDKTitleBar) mRootView.findViewById(R.id.title);
        mTitleBar.setSDKTitlebarListener(this);
        characterParser = CharacterParser.getInstance();

        pinyinComparator = new PinyinComparator();

        mMyLocationTxt= (TextView) mRootView.findViewById(R.id.my_locaton);
        // Runs at view creation with whatever city the app model already holds; isLocationClick is
        // false then, so only the text is set.
        setLocation();
        mMyLocationTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDialog();
            }
        });
        sideBar = (SideBar) mRootView.findViewById(R.id.sidrbar);
        dialog = (TextView) mRootView.findViewById(R.id.dialog);
        //设置右侧触摸监听
        sideBar.setTextView(dialog);

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // -1 means no item starts with the touched letter, so the list stays where it is.
                // adapter is assigned later in initViews, but this listener only runs on a touch,
                // after initViews has finished.
                if (position != -1) {
                    sortListView.setSelection(position);
                }

            }
        });

        sortListView = (ListView) mRootView.findViewById(R.id.country_lvcountry);
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                CityListByProviceFragment cityListFragment = new CityListByProviceFragment();
                Bundle bundle = new Bundle();
                // The code comes from the adapter's item at the tapped position, so it follows the
                // filtered list currently shown, not sourceDataList.
                bundle.putString(PROVICECODE, ((PlaceName)adapter.getItem(position)).code);
                cityListFragment.setArguments(bundle);
                cityListFragment.setSelectCityListListener(new CityListByProviceFragment.SelectCityListListener() {
                    @Override
                    public void selectItem(FilterDestionSubModel data) {
                        mSelectProviceListListener.selectItem(data);
                        // After forwarding the city, this pops the province list as well.
                        close();
                    }
                });
                // The city list is added over the whole content area under the tag "CityLocation",
                // using the same fragment manager that close() pops.
                FragmentExchangeController.addFragment(getFragmentManager(), cityListFragment,
                        android.R.id.content, "CityLocation");
            }
        });
        ArrayList<PlaceName> allProvicePlace = GloalApplicationInforManager.getInstance().getProvicePlace();
        //对数据进行排序
        if(allProvicePlace != null && allProvicePlace.size()>0){
            sourceDataList = allProvicePlace;
        }else{
            GloalApplicationInforManager.getInstance().setCallBackGetAllPlaceListener(mCallBackGetAllPlaceListener);
            GloalApplicationInforManager.getInstance().requestAllPlaceName();
        }
        // Sorts in place, so when the cache was used this reorders the shared cached list itself.
        Collections.sort(sourceDataList, pinyinComparator);
        adapter = new SortAdapter(getActivity(), sourceDataList);
        sortListView.setAdapter(adapter);

        //根据输入框输入值的改变来过滤搜索
        mClearEditText = (ClearEditText) mRootView.findViewById(R.id.filter_edit);
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every keystroke, including deletions back to empty, which restores
                // the full list.
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Returns a pooled message from the handler, with a plain new Message as the fallback.
     */
    Message getMessage() {
        Message msg = handler.obtainMessage();
        if (msg == null) {
            msg = new Message();
        }
        return msg;
    }


    GloalApplicationInforManager.CallBackGetAllPlaceListener mCallBackGetAllPlaceListener = new GloalApplicationInforManager.CallBackGetAllPlaceListener() {
        @Override
        public void successCallBack() {
            // The message actually sent is a fresh obtainMessage() whose what defaults to 0, which
            // selects the reload branch.
            getMessage().what = 0;
            handler.sendMessage(handler.obtainMessage());
        }

        @Override
        public void failCallBack(String errorMessage) {
            Message msg = getMessage();
            msg.what = 1;
            handler.sendMessage(msg);
        }
    };

    private BaiDuLbsService.LocationNotify locationNotify=new BaiDuLbsService.LocationNotify(){
        @Override
        public void notify(LocationCityModel cityModel) {
            // Results without a city are ignored, so a failed location leaves the header
            // unchanged.
            if(cityModel!=null&&!StringUtil.isEmpty(cityModel.getCity())){
                setLocation();
            }
        }
    };

    private void filterData(String filterStr){
        ArrayList<PlaceName> filterDataList = new ArrayList<PlaceName>();
        // An empty filter makes the working list sourceDataList itself, not a copy.
        if(TextUtils.isEmpty(filterStr)){
            filterDataList = sourceDataList;
        }else{
            filterDataList.clear();
            for(PlaceName sortModel : sourceDataList){
                String name = sortModel.name;
                // A place matches when its name contains the typed text anywhere, or when its
                // pinyin from characterParser begins with it. The prefix test is case-sensitive,
                // so typed letters must match the case that getSelling produces.
                if(name.indexOf(filterStr) != -1 || characterParser.getSelling(name).startsWith(filterStr)){
                    filterDataList.add(sortModel);
                }
            }
        }
        // Sorting again keeps the results in side-bar letter order before the adapter shows them.
        Collections.sort(filterDataList, pinyinComparator);
        adapter.updateListView(filterDataList);
    }

    void close() {
        getFragmentManager().popBackStack();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops location so that a request started from the prompt does not keep running after the
        // fragment is gone.
        BaiDuLbsService.getInstance().stopTravelLoacation();
    }

}
