/*
 * Drives the personal-centre screen. Its header shows either login and register buttons or the
 * user's name and head image, according to Session state. Its rows open other activities, a
 * service call, app rating and a share dialog. onCreateView inflates the layout, and
 * onActivityCreated binds views, builds UserLoginStateLogic, paints it and fetches profile data if
 * logged in. Login, logout and edit broadcasts reload or clear the shared
 * UserPersonalInfoCacheBean, and every successful fetch or resume repaints from that cache.
 * shareApp stores the dialog content in mDialogView, which getCustomerView hands out.
 */
package com.jalsalia.vswlx.view.mine.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.vip.sdk.session.Session;
import com.vip.sdk.session.control.SessionActionConstants;
import com.vip.sdk.session.control.callback.SessionCallback;
import com.vip.sdk.session.manager.SessionManager;
import com.vip.sdk.session.model.entity.UserEntity;
import com.vip.sdk.share_sdk.ShareHelper;
import com.vip.sdk.statistics.CpFrontBack;
import com.vip.sdk.statistics.CpPage;
import com.vip.sdk.statistics.config.CpConfig;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseFragment;
import com.jalsalia.vswlx.base.interfaces.CustomerFragmentCallBack;
import com.jalsalia.vswlx.base.interfaces.DefaultServerInterface;
import com.jalsalia.vswlx.base.manager.ActivityExchangeController;
import com.jalsalia.vswlx.base.manager.DialogManager;
import com.jalsalia.vswlx.base.manager.FragmentExchangeController;
import com.jalsalia.vswlx.base.manager.PhoneInforManager;
import com.jalsalia.vswlx.base.manager.TravelImageLoadOption;
import com.jalsalia.vswlx.base.manager.VTripCallManager;
import com.jalsalia.vswlx.base.manager.WBShare;
import com.jalsalia.vswlx.base.manager.WeixinManager;
import com.jalsalia.vswlx.base.model.CacheBean;
import com.jalsalia.vswlx.base.model.ServerController;
import com.jalsalia.vswlx.base.model.ServerErrorResult;
import com.jalsalia.vswlx.base.utils.SharePreferencesUtil;
import com.jalsalia.vswlx.base.utils.StringUtil;
import com.jalsalia.vswlx.base.widget.CircleImageView;
import com.jalsalia.vswlx.base.widget.dialog.DialogListener;
import com.jalsalia.vswlx.base.widget.dialog.DialogViewer;
import com.jalsalia.vswlx.view.mine.activity.AccountRegisterActivity;
import com.jalsalia.vswlx.view.mine.activity.FeedBackActivtiy;
import com.jalsalia.vswlx.view.mine.activity.InvoiceListActivity;
import com.jalsalia.vswlx.view.mine.activity.MyOrderListActivity;
import com.jalsalia.vswlx.view.mine.activity.PassengerListActivity;
import com.jalsalia.vswlx.view.mine.activity.SettingsActivity;
import com.jalsalia.vswlx.view.mine.activity.UserSettingActivity;
import com.jalsalia.vswlx.view.mine.controller.ExpandSessionFragmentCreator;
import com.jalsalia.vswlx.view.mine.helper.MineCenterHelper;
import com.jalsalia.vswlx.view.mine.manager.UserPersonalInfoManager;
import com.jalsalia.vswlx.view.mine.model.entity.UserPersonalInfoCacheBean;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Random;

/**
 * Implements CustomerFragmentCallBack so the share dialog shown by shareApp can get its content
 * view through getCustomerView.
 */
public class MineFragment extends BaseFragment implements CustomerFragmentCallBack {
	private final String TAG = "MineFragment";
	
	/**
	 * Custom broadcast action that is also listed in listReceiveActions. Receiving it reloads the
	 * user's profile data.
	 */
	public static final String EDIT_INFO_ACTION = "edit_info_action";
    @InjectView(R.id.login_icon)
    View mHeadView;
    @InjectView(R.id.login_btn)
    View mLoginTxt;
    @InjectView(R.id.register_btn)
    View mRegisterTxt;
    @InjectView(R.id.mine_main_login_btn)
    TextView mLoginBtn;
  
    @InjectView(R.id.mine_main_user_icon_iv)
    CircleImageView mLoginHeadView;
    /**
     * Kept from onCreateView so that onActivityCreated can bind views against the same root.
     */
    private View mRootView;
    /**
     * Stays null until initView runs in onActivityCreated. onResume and the server callbacks
     * dereference it, so they depend on that order.
     */
    private UserLoginStateLogic mUserLoginStateLogic;

    /**
     * Singleton reference read by the UI painter; it must be set before the first
     * updateLoginStateToUI call.
     */
    private UserPersonalInfoCacheBean mUserPersonalInfoCacheBean;
	private IWeiboShareAPI mWeiboShareAPI;
	/** The Weibo share in progress: PersonalCenterActivity hands it its activity results (the SSO answer). */
	public WBShare wbShare;
	/**
	 * Content view of the most recent share dialog, or null before shareApp first runs.
	 */
	private View mDialogView;
	/**
	 * One tag is used both to show the share dialog and to remove it in listener, so the two must
	 * match.
	 */
	private String IMG_OPERATION_DIALOG = "share_dialog";
	public static MineFragment newInstance(Bundle bundle) {
        MineFragment mineFragment = new MineFragment();
        mineFragment.setArguments(bundle);
        return mineFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	HashMap<String, String> configMap = new HashMap<String, String>();
    	SessionManager sessionManager = new SessionManager();  	
    	sessionManager.setConfig(configMap);
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = layoutInflater.inflate(R.layout.personal_center_fragment, container, false);
		// Records a page-enter event each time the view is created. onHiddenChanged and onResume
		// record the same page under their own conditions.
		CpPage page = new CpPage(CpConfig.page_prefix+"user_center");
		CpPage.property(page, "个人中心");
		CpPage.enter(page);
        ExpandSessionFragmentCreator.setFragmentCreator(new ExpandSessionFragmentCreator());
        return mRootView;
    }

    @Override
    protected void onMessageReceive(String action, int code, String msg, Serializable extra) {
        // Login success and profile edits both refetch data. Logout only empties the cache, and
        // the header is repainted later by onResume or updateLoginBtn.
        if (action.equals(SessionActionConstants.SESSION_LOGIN_SUCCESS)) {
            getUserInfoData();
        } else if (action.equals(SessionActionConstants.SESSION_LOGOUT)) {
            UserPersonalInfoCacheBean.getInstance().clear();
        } else if (action.equals(EDIT_INFO_ACTION)) {
            getUserInfoData();
        }
    }

    @Override
    public String[] listReceiveActions() {
        // The actions returned here must match the branches in onMessageReceive; any other action
        // is received but ignored.
        return new String[]{SessionActionConstants.SESSION_LOGIN_SUCCESS, SessionActionConstants.SESSION_LOGOUT, EDIT_INFO_ACTION};
    }
    
    /**
     * Starts false and changes only in onHiddenChanged. The onResume page event therefore fires
     * only after the fragment has been shown through a hide or show change.
     */
    boolean isShowing = false;
    @Override
    public void onHiddenChanged(boolean hidden) {
    	super.onHiddenChanged(hidden);
    	this.isShowing = !hidden;
    	if(!hidden){
    		CpPage page = new CpPage(CpConfig.page_prefix+"user_center");
    		CpPage.property(page, "个人中心");
    		CpPage.enter(page);
    	}
    }
    
    @Override
    public void onResume(){   	
    	super.onResume();
    	// Repaints on every resume, so Session or cache changes made in other activities appear
    	// when the user returns.
    	mUserLoginStateLogic.updateLoginStateToUI();
        if(isShowing  && CpFrontBack.num != 1){
        	CpPage page = new CpPage(CpConfig.page_prefix+"user_center");
    		CpPage.property(page, "个人中心");
    		CpPage.enter(page);
        }
    }

	public String getTAG() {
		return TAG;
	}
	
	private void startWeiboShare(){
		(wbShare = new WBShare(getActivity())).share("message@示例账号");
	}
	
	private void startWXShare(String title,String content,String imagePath,ShareHelper.ShareType sharetype){
		ShareHelper.ShareInfo info = new ShareHelper.ShareInfo();
		info.title = title;
		info.content = content;
		// An image file is attached only for a non-empty path; otherwise shareImage keeps its
		// default.
		if(!StringUtil.isEmpty(imagePath)){
			info.shareImage = new File(imagePath);
		}		
		info.type = sharetype;
		ShareHelper.doShare(getActivity(), info);
	}

	@Override
	public View getCustomerView(String mTag) {
		return mDialogView;
	}
	
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cache must be fetched before initView because the first repaint reads its fields.
        mUserPersonalInfoCacheBean = UserPersonalInfoCacheBean.getInstance();
        initView(mRootView);
        initListener();
        
        // Guests skip the fetch; the header already shows the login state after initView.
        if (Session.isLogin()) {
            getUserInfoData();
        }
    }

    /**
     * A guest is sent to login, and a logged-in user to the user settings screen. It is attached
     * to both the name text and the head image in initListener.
     */
    View.OnClickListener headViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!mUserLoginStateLogic.isLogin()) {
                gotoLogin();
            } else {
                ActivityExchangeController.goActivity(getActivity(), UserSettingActivity.class, new CacheBean());
            }
        }
    };

    public void initListener() {

        mLoginBtn.setOnClickListener(headViewClickListener);
        mLoginHeadView.setOnClickListener(headViewClickListener);
    }

    public void initView(View rootView) {
        // Injection must come before creating and painting the logic, since the painter uses the
        // bound fields.
        ButterKnife.inject(this, rootView);
        mUserLoginStateLogic = new UserLoginStateLogic();
        mUserLoginStateLogic.updateLoginStateToUI();
    }

    /**
     * 获取用户数据
     */
    private void getUserInfoData() {
        // Two independent requests are sent. Each success repaints separately, so the header
        // updates once per response, in whichever order they arrive.
        getPersonData();
        getBaseInforData();
    }

    /**
     * 获取个人资料
     */
    private void getPersonData() {
        ServerController serverController = new ServerController(getActivity());
        // Shows a progress indicator during the request. On failure it only delegates to the
        // default handling, with no repaint.
        serverController.setbShowProcess(true).setCallBackInterface(
                new DefaultServerInterface() {
                    public void businessSuccess() {
                        super.businessSuccess();
                        mUserLoginStateLogic.updateLoginStateToUI();
                    }

                    @Override
                    public void businessFail(ServerErrorResult data) {
                        super.businessFail(data);
                    }
                });
        UserPersonalInfoManager.getInstance().getPersonalInfo(getActivity(), serverController);
    }

    /**
     * 获取基础资料
     */
    private void getBaseInforData() {
        ServerController serverController = new ServerController(getActivity());
        serverController.setbShowProcess(true).setCallBackInterface(
                new DefaultServerInterface() {
                    public void businessSuccess() {
                        super.businessSuccess();
                        mUserLoginStateLogic.updateLoginStateToUI();
                    }
                });

        UserPersonalInfoManager.getInstance().getBaseInfo(getActivity(), serverController);
    }

    /**
     * Maps Session state and the cached profile onto the header widgets. It has no state of its
     * own.
     */
    private class UserLoginStateLogic {
        public UserLoginStateLogic() {
        }

        public void updateLoginStateToUI() {
            if (isLogin()) {
                mLoginTxt.setVisibility(View.GONE);
                mRegisterTxt.setVisibility(View.GONE);
                mHeadView.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(mUserPersonalInfoCacheBean.nickname)) {
                    // Assumes Session.getUserEntity() is non-null whenever isLogin() is true.
                    mLoginBtn.setText(MineCenterHelper.getUserNameEncrypt(Session.getUserEntity().getUserName()));
                }else {
                    if (StringUtil.isValidEmail(mUserPersonalInfoCacheBean.nickname)) {
                        mLoginBtn.setText(MineCenterHelper.getUserNameEncrypt(mUserPersonalInfoCacheBean.nickname));
                    }else {
                        mLoginBtn.setText(mUserPersonalInfoCacheBean.nickname);
                    }
                }

                // Without a head URL the local drawable from getUserHead is used. Otherwise
                // ImageLoader loads the URL into the view asynchronously.
                if (TextUtils.isEmpty(mUserPersonalInfoCacheBean.headImgUrl)) {
                    mLoginHeadView.setImageResource(getUserHead());
                } else {
                    ImageLoader.getInstance().displayImage(mUserPersonalInfoCacheBean.headImgUrl, mLoginHeadView, TravelImageLoadOption.optionForHeadWithNoCache);
                }
            } else {

                mLoginTxt.setVisibility(View.VISIBLE);
                mRegisterTxt.setVisibility(View.VISIBLE);
                // INVISIBLE, unlike the GONE used for the buttons when logged in, keeps the head
                // view's space in the layout.
                mHeadView.setVisibility(View.INVISIBLE);
                mLoginBtn.setText("登录");
                mLoginHeadView.setImageResource(R.drawable.icon_login_head);
            }
        }

        public void onUserDataLoaded() {
            updateLoginStateToUI();
        }

        private boolean isLogin() {
            return Session.isLogin();
        }
        /**
         * Looks up a per-user index under the key userName + "_personalcenter_head", so user
         * "alice" uses "alice_personalcenter_head". For an empty user name nothing is read or
         * saved. In every case the method returns R.drawable.icon_login_head.
         */
        private int getUserHead(){
            String userName = Session.getUserEntity().getUserName();
            if(!TextUtils.isEmpty(userName)){

                // A random head index is chosen once per user and remembered
                int headIndex = SharePreferencesUtil.getInt(userName+"_personalcenter_head",-1);
                if(headIndex == -1){
                    Random random = new Random();
                    // nextInt(5) yields 0 to 4, so a stored index can never equal the -1 "absent"
                    // default.
                    headIndex = random.nextInt(5);

                }
                // Saves on every call, including when the value was just read back unchanged.
                SharePreferencesUtil.saveInt(userName+"_personalcenter_head",headIndex);
                switch (headIndex){
                    default:
                        break;
                }
            }
            return R.drawable.icon_login_head;
        }

    }


    @OnClick(R.id.customer_phone)
    void gotoVIPService() {
        // The dialog title comes from a string resource, and placing the call is left to
        // VTripCallManager.
        String title = getActivity().getResources().getString(R.string.vip_service_toast);
        String phone = "4001234567" ;
        VTripCallManager.getInstance().callVIPService(getActivity(), title, phone);
    }

    @OnClick(R.id.go_comment_bar)
    void goMarkToComment() {
        PhoneInforManager.doCommnet(getActivity());
    }

    @OnClick(R.id.suggest_bar)
    void goToFeedBackActivity() {
        ActivityExchangeController.goActivity(getActivity(), FeedBackActivtiy.class, new CacheBean());
    }

    @OnClick(R.id.my_order)
    void goToOrderListActivity() {
        ActivityExchangeController.goActivity(getActivity(), MyOrderListActivity.class, new CacheBean());
    }

    @OnClick(R.id.passager_infor_set)
    void gotoPassenger() {
        Intent intent = new Intent(getActivity(), PassengerListActivity.class);
        // Opens the passenger list in its TYPE_SELECT mode.
        intent.putExtra(PassengerListActivity.TYPE_NAME, PassengerListActivity.TYPE_SELECT);
        ActivityExchangeController.goActivity(getActivity(), intent);
    }

    @OnClick(R.id.invoice)
    void gotoInvoice() {
        Intent intent = new Intent(getActivity(), InvoiceListActivity.class);
        ActivityExchangeController.goActivity(getActivity(), intent);
    }

    @OnClick(R.id.mine_main_settings_btn)
    void gotoSettings() {
        ActivityExchangeController.goActivity(getActivity(), SettingsActivity.class, new CacheBean());
    }

    /**
     * 跳转首页
     */
    @OnClick(R.id.goto_mainpage)
    void goHomePage() {
        // Finishes the host activity, so the user lands on whatever activity lies beneath it.
        getActivity().finish();
    }

    private void gotoLogin(){
        if(!Session.isLogin()){
            // The login callback is empty. The header refreshes through the SESSION_LOGIN_SUCCESS
            // broadcast and onResume instead.
            Session.startNormalLogin(getActivity(), new SessionCallback() {
                @Override
                public void callback(UserEntity userEntity) {
                }
            });
        }else{
            // When logged in, a confirm dialog is shown. Its second button logs out and its first
            // button dismisses.
            DialogViewer dialog = new DialogViewer(getActivity(),
                    "你确定要退出登录？",
                    0, null, "取消", "确定", new DialogListener() {

                @Override
                public void onDialogClick(Dialog myDlg, boolean isBtn1ButtonClick, boolean isBtn2ButtonClick) {
                    if (isBtn2ButtonClick) {
                        Session.logout();
                        // Updates only mLoginBtn's text. The buttons' visibility and the head
                        // image wait for the next updateLoginStateToUI.
                        updateLoginBtn();
                    }

                    if (isBtn1ButtonClick) {
                        myDlg.dismiss();
                    }
                }
            });
            dialog.show();
        }
    }

    /**
     * Shared by all share-dialog buttons. The cancel button (btn_bottom) falls through to default,
     * so its only effect is the dialog removal.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Removal comes first for every button, so each choice also closes the dialog.
			FragmentExchangeController.removeFragment(MineFragment.this.getChildFragmentManager(), IMG_OPERATION_DIALOG);
			switch(v.getId()){
			case R.id.share_btn1:
				startWeiboShare();
				break;
			case R.id.share_btn2:
				WeixinManager manager = new WeixinManager(getActivity());
				// The two WeChat buttons differ only in the last shareToWx argument: false here
				// and true for share_btn3.
				manager.shareToWx("title", "content", "http://share.example","", false);
				break;
			case R.id.share_btn3:
				WeixinManager circleManager = new WeixinManager(getActivity());
				circleManager.shareToWx("title", "content", "http://share.example","", true);
				break;
			default:
				break;
			}
		}
	};
    
    @OnClick(R.id.invite_bar)
    void shareApp(){
    	// A fresh view is inflated on every tap with no parent, which is why its layout params are
    	// set explicitly below.
    	View v = getActivity().getLayoutInflater().inflate(R.layout.share_type_dialog_layout,null);
        TextView title = (TextView) v.findViewById(R.id.title_bar);
        title.setVisibility(View.VISIBLE);
        TextView share1 = (TextView) v.findViewById(R.id.share_btn1);       
        share1.setOnClickListener(listener);
        TextView share2 = (TextView) v.findViewById(R.id.share_btn2);       
        share2.setOnClickListener(listener);
        TextView share3 = (TextView) v.findViewById(R.id.share_btn3);       
        share3.setOnClickListener(listener);
        View cancel = v.findViewById(R.id.btn_bottom);
        cancel.setOnClickListener(listener);
              
        mDialogView = v;
        // Full width, height fitted to content, placed at the bottom of its frame.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,Gravity.BOTTOM);
        mDialogView.setLayoutParams(lp);    
    	// mDialogView is assigned before this call because getCustomerView returns it for the
    	// dialog's content.
    	DialogManager.showCustomViewDialog(null, this, IMG_OPERATION_DIALOG);   
    	
    }

    @OnClick(R.id.login_btn)
    void gotoLoginPage() {
        // The login text and the header listener share gotoLogin, so both get its
        // guest-versus-logged-in handling.
        gotoLogin();
    }


    @OnClick(R.id.register_btn)
    void registerPage() {
        Intent intent = new Intent(getActivity(), AccountRegisterActivity.class);
		ActivityExchangeController.goActivity(getActivity(),intent);
    }

    /**
     * Sets only mLoginBtn's label from Session state. The other header widgets are left as they
     * are.
     */
    private void updateLoginBtn(){
        if(Session.isLogin()){
            mLoginBtn.setText("退出登录");
        }else{
            mLoginBtn.setText("登录");
        }
    }

}
