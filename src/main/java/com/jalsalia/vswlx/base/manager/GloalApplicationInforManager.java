/*
 * Fetches place lists from the travel API, caches them for the whole app and rebuilds them into
 * the models that the filter and list screens read. Each request method calls the server only when
 * its raw list is null or empty. On a good response it stores the raw list, then starts a
 * background thread that rebuilds the derived lists under the object lock and reports success
 * afterwards. On failure the raw list is set to null so the next call fetches again. The getters
 * return the stored lists themselves, so callers see later rebuilds and share any changes they
 * make.
 */
package com.jalsalia.vswlx.base.manager;

import android.util.Log;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.vip.sdk.api.ParametersUtils;
import com.vip.sdk.api.VipAjaxCallback;
import com.vip.sdk.session.common.utils.UserEntityKeeper;
import com.jalsalia.vswlx.base.network.NetWorkConstans;
import com.jalsalia.vswlx.base.utils.StringUtil;
import com.jalsalia.vswlx.view.home.entity.PlaceName;
import com.jalsalia.vswlx.view.home.entity.request.GetPlaceByFilterRequest;
import com.jalsalia.vswlx.view.home.entity.request.GetPlaceRequest;
import com.jalsalia.vswlx.view.home.entity.response.GetPlaceByFilterResponse;
import com.jalsalia.vswlx.view.home.entity.response.GetPlaceResponse;
import com.jalsalia.vswlx.view.home.fragment.SearchFragment;
import com.jalsalia.vswlx.view.list.model.CommonFillterDataModel;
import com.jalsalia.vswlx.view.list.model.FilterDestionSubModel;

import java.util.ArrayList;

public class GloalApplicationInforManager {
	/**
	 * Created when the class loads. The private constructor leaves getInstance as the only way to
	 * reach it, so every screen shares the same cached lists.
	 */
	private static GloalApplicationInforManager managerInstance=new GloalApplicationInforManager();
	/**
	 * The three place requests share this one slot. A request calls whichever listener is set when
	 * it finishes, not the one that was set when it started.
	 */
	private CallBackGetAllPlaceListener mCallBackGetAllPlaceListener ;
	/**
	 * Only requestHotDestionPlaceName reads this listener.
	 */
	private SearchFragment.GetHotDestionLintener mGetHotDestionLintener ;
	
	private ArrayList<PlaceName> mHotDestionData=new ArrayList<PlaceName>();//////热门目的城市数据
	private ArrayList<PlaceName> mAllListPlaceData=new ArrayList<PlaceName>();//////目的城市数据
	/**
	 * setFilterToCityList fills this from mAllListPlaceData with the offshore places only, in
	 * server order.
	 */
	private ArrayList<CommonFillterDataModel> mFillterOverseaToCityPlaceData=new ArrayList<CommonFillterDataModel>();
	/**
	 * Holds the domestic non-province places from the same pass. It is filled in step with
	 * mChinaCityForListDestionSubModel, so index i in both lists is the same city.
	 */
	private ArrayList<CommonFillterDataModel> mChinaCityForFilterToCityList=new ArrayList<CommonFillterDataModel>();
	
	
	/**
	 * Each entry also carries the code of the province that came before it in the server list.
	 */
	private ArrayList<FilterDestionSubModel> mChinaCityForListDestionSubModel=new ArrayList<FilterDestionSubModel>();

	private ArrayList<PlaceName> mAllPlaceFromCityListData=new ArrayList<PlaceName>();//////出发城市数据
	/**
	 * setFilterFromCityList fills this and the next list from mAllPlaceFromCityListData. Offshore
	 * places go here; domestic non-province places go in the next list.
	 */
	private ArrayList<CommonFillterDataModel> mFillterOverseaFromCityPlaceData=new ArrayList<CommonFillterDataModel>();
	private ArrayList<CommonFillterDataModel> mChinaCityForFromCityFilterList=new ArrayList<CommonFillterDataModel>();
	
	/**
	 * The raw source for mProvicePlace and mChinaCity, which setAllChinaCityList rebuilds.
	 */
	private ArrayList<PlaceName> mAllPlaceData=new ArrayList<PlaceName>();
	
	private ArrayList<PlaceName> mProvicePlace=new ArrayList<PlaceName>();
	private ArrayList<FilterDestionSubModel> mChinaCity=new ArrayList<FilterDestionSubModel>();
	
	/**
	 * These fields hold the values of the place currently being processed in a build loop.
	 * setIntelToCity, setIntelFromCity and setOverSea read them, so call those helpers only right
	 * after the loop has loaded the same place.
	 */
	private String fcode="";
	private String fname="";
	private String fpinyin="";
	private boolean fisHot;
	private boolean fisOffshore;
	private boolean fisProvince;
	String fspy="";
	
	/**
	 * One query object, built on the application context, sends every request in this class.
	 */
	private AQuery mAquery=new AQuery(com.jalsalia.vswlx.base.TravelBaseApplication.getAppContext());
	/***获取地点列表的回调*/
	public static interface CallBackGetAllPlaceListener{
		/**
		 * Receives the status message, or an empty string when the status has none.
		 */
		public void failCallBack(String errorMessage);
		/**
		 * Passes no data; the listener reads the results through the getters.
		 */
		public void successCallBack();
	}
	private  GloalApplicationInforManager(){
		
	}
	
	public  static  GloalApplicationInforManager  getInstance( ){
		return managerInstance;
		
	}
	public     void setCallBackGetAllPlaceListener(CallBackGetAllPlaceListener action )
	{
		mCallBackGetAllPlaceListener =action ;
		
	}
	
	public     void setGetHotDestionLintener(SearchFragment.GetHotDestionLintener action )
	{
		mGetHotDestionLintener =action ;
		
	}
	/*******向服务器请求热门目的城市*/
	public void requestHotDestionPlaceName()
	{
		// Non-empty means cached. In that case nothing is sent and no listener is called, unlike
		// the other request methods, so the caller reads getHotDestionCIty itself.
		if(mHotDestionData==null||mHotDestionData.size()<1){
			GetPlaceRequest request=new GetPlaceRequest();
			  /***检测用户是否已经登录，若已经登录，则获取相应的userToken、userSecret*/
			  String token = UserEntityKeeper.readAccessToken().getUserToken();
			  // An empty token means the request goes out without user credentials.
			  if(token.length() != 0) {
			     request.userToken = UserEntityKeeper.readAccessToken().getUserToken();
			     request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
			  }
			  /***生成签名等登录信息*/
			  ParametersUtils mParams = new ParametersUtils(request);
			  /***生成url*/
			  String url = mParams.getReqURL("http://travel-api.example/search/get_hot_place_list/v1");
			  /***封装成VipAjaxCallback,并且设置http head参数*/
			  VipAjaxCallback<GetPlaceResponse> callback = new VipAjaxCallback<GetPlaceResponse>(mParams.getHeaderMap()) {
			    public void callback(String url, GetPlaceResponse object, AjaxStatus status) {
			      super.callback(url, object, status);
			      // Success needs both a parsed body and the success code. A null object, for
			      // example after a network error, takes the failure branch.
			      if(object != null&&object.code==NetWorkConstans.VIPNetworkSuccess) {
			    	 
			    	  	
			         //解析decode后的json数据
			         mHotDestionData= (ArrayList<PlaceName>) object.data;//////热门目的城市数据
			         // A null payload becomes an empty list. An empty list still fails the size
			         // check, so the next call fetches again.
			         if(mHotDestionData==null){
			        	 mHotDestionData=new ArrayList<PlaceName>();
			         }
			         if (mGetHotDestionLintener != null) {
			        	 mGetHotDestionLintener.successBack();
			         }
			      }else{
					 if (mGetHotDestionLintener != null) {
						 mGetHotDestionLintener.failBack();
					 }
					 // Null here also forces a refetch; getHotDestionCIty turns it into an empty
					 // list for readers.
					 mHotDestionData=null;
			      }
			    }
			      
			  };
			  // Returns before the response arrives; all results come back through the callback.
			  mAquery.ajax(url, GetPlaceResponse.class, callback);
		}

	}

	/********向服务器请求地点列表数据，并且分装成筛选器需要的数据格式*/
	
	public void requestPlaceForToCityList()
	{
	      if(mAllListPlaceData==null||mAllListPlaceData.size()<1){
	    	  GetPlaceByFilterRequest request = new GetPlaceByFilterRequest();
	          // requestPlaceForListFromCity sends 0 to the same endpoint. That value is the only
	          // difference between the two requests.
	          request.isDest=1;
	    	  /***检测用户是否已经登录，若已经登录，则获取相应的userToken、userSecret*/
	    	  String token = UserEntityKeeper.readAccessToken().getUserToken();
	    	  if(token.length() != 0) {
	    	     request.userToken = UserEntityKeeper.readAccessToken().getUserToken();
	    	     request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
	    	  }
	    	  /***生成签名等登录信息*/
	    	  ParametersUtils mParams = new ParametersUtils(request);
	    	  /***生成url*/
	    	  String url = mParams.getReqURL("http://travel-api.example/search/get_place_list/v1");
	    	  /***封装成VipAjaxCallback,并且设置http head参数*/
	    	 
	    	  VipAjaxCallback<GetPlaceByFilterResponse> callback = new VipAjaxCallback<GetPlaceByFilterResponse>(mParams.getHeaderMap()) {
	    	    public void callback(String url, GetPlaceByFilterResponse object, AjaxStatus status) {
	    	      super.callback(url, object, status);
	    	      if(object != null&&object.code==NetWorkConstans.VIPNetworkSuccess) {
	    	    	 // The raw list is replaced before the derived lists are rebuilt. Between here
	    	    	 // and the end of the build thread, readers see new raw data while the derived
	    	    	 // lists are empty or only partly filled.
	    	    	 mAllListPlaceData=(ArrayList<PlaceName>) object.data;
	    	    	
			    	if(mAllListPlaceData==null){
			        	mAllListPlaceData=new ArrayList<PlaceName>();
			        }
				     // Clearing before the thread starts lets the builder append to empty lists. A
				     // failed fetch leaves the old derived entries in place, so without these
				     // clears the next successful fetch would add duplicates.
				     mFillterOverseaToCityPlaceData.clear();
				     mChinaCityForFilterToCityList.clear();
				     mChinaCityForListDestionSubModel.clear();
				     // Success is reported from this background thread, after the build has
				     // finished. The listener must move any UI work to the main thread.
				     Thread thread = new Thread(new Runnable(){
						@Override
						public void run() {
							Log.d("xinx", "thread2");
							setFilterToCityList();
							if (mCallBackGetAllPlaceListener != null){
						       mCallBackGetAllPlaceListener.successCallBack();
						    } 
						}
				     });
					thread.start();
			    
	    	      }else{
	    	    	 String msg=StringUtil.emptyOrNull(status.getMessage())?"":status.getMessage();
				     // Null rather than empty, so the guard above sends the request again on the
				     // next call.
				     mAllListPlaceData=null;
			    	  if (mCallBackGetAllPlaceListener != null){
				          mCallBackGetAllPlaceListener.failCallBack(msg);
				      } 
	    	      }
	    	    }
	    	      
	    	  };
	    	  mAquery.ajax(url, GetPlaceByFilterResponse.class, callback);
	        
	    }else{
	      // Cached path: success is reported on the calling thread, before this method returns.
	      if(mCallBackGetAllPlaceListener!=null){
	    	  mCallBackGetAllPlaceListener.successCallBack();
	      }
	    }
	  
	}
	// The three list builders share the f* fields and run on their own threads: one at a time.
	private synchronized void setFilterToCityList(){
		 String ownerProviceCode="";
		for(int i=0;i<mAllListPlaceData.size();i++){
			PlaceName  placeName=mAllListPlaceData.get(i);
			  fcode=placeName.code;
			  fname=placeName.name;
			  fpinyin=placeName.pinyin;
			  fisHot=placeName.isHot;
			  fisOffshore=placeName.isOffshore;
			  fisProvince=placeName.isProvince;
			  fspy=placeName.spy;
			
			if (placeName.isOffshore) {
				CommonFillterDataModel model = new CommonFillterDataModel();
				setOverSea(mFillterOverseaToCityPlaceData,model,placeName);
			} else {
			
				if(fisProvince){
					ownerProviceCode=placeName.code;
				}else{
					FilterDestionSubModel destionModel=new FilterDestionSubModel();
					setIntelToCity(destionModel,placeName,ownerProviceCode);
				}
			}
		}
	}
	/**
	 * Builds two models of the same city from the f* fields and appends one to each list at the
	 * same index. Callers that pair the two lists by position depend on that. spy comes from
	 * placeName, which is the same value as fspy.
	 */
	void setIntelToCity(FilterDestionSubModel destionModel,PlaceName placeName,String ownerProviceCode){
		CommonFillterDataModel commonFillterDataModel=new CommonFillterDataModel();
		commonFillterDataModel.code=fcode;
		commonFillterDataModel.name=fname;
		commonFillterDataModel.pinyin=fpinyin;
		commonFillterDataModel.isHot=fisHot;
		commonFillterDataModel.isOffshore=fisOffshore;
		commonFillterDataModel.isProvince=fisProvince;
		commonFillterDataModel.spy=placeName.spy;
		destionModel.setCode(fcode);
		destionModel.setName(fname);
		destionModel.setIsProvince(fisProvince);
		destionModel.setSpy(fspy);
		destionModel.setPingying(fpinyin);
		destionModel.setOwnProviceCode(ownerProviceCode);
		mChinaCityForListDestionSubModel.add(destionModel);
		mChinaCityForFilterToCityList.add(commonFillterDataModel);
	}
	
	/********从服务器获取出发城市列表数据，并且分装成筛选器需要的数据格式*/
	public void requestPlaceForListFromCity(){
		   // Same caching rule as the destination request: a null or empty list means fetch.
		   if(mAllPlaceFromCityListData==null||mAllPlaceFromCityListData.size()<1){
		    	  GetPlaceByFilterRequest request = new GetPlaceByFilterRequest();
		           request.isDest=0;
		    	  /***检测用户是否已经登录，若已经登录，则获取相应的userToken、userSecret*/
		    	  String token = UserEntityKeeper.readAccessToken().getUserToken();
		    	  if(token.length() != 0) {
		    	     request.userToken = UserEntityKeeper.readAccessToken().getUserToken();
		    	     request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		    	  }
		    	  /***生成签名等登录信息*/
		    	  ParametersUtils mParams = new ParametersUtils(request);
		    	  /***生成url*/
		    	  String url = mParams.getReqURL("http://travel-api.example/search/get_place_list/v1");
		    	  /***封装成VipAjaxCallback,并且设置http head参数*/
		    	 
		    	  VipAjaxCallback<GetPlaceByFilterResponse> callback = new VipAjaxCallback<GetPlaceByFilterResponse>(mParams.getHeaderMap()) {
		    	    public void callback(String url, GetPlaceByFilterResponse object, AjaxStatus status) {
		    	      super.callback(url, object, status);
		    	      if(object != null&&object.code==NetWorkConstans.VIPNetworkSuccess) {
		    	    	 mAllPlaceFromCityListData=(ArrayList<PlaceName>) object.data;
		    	    	 if(mAllPlaceFromCityListData==null){
		    	    		 mAllPlaceFromCityListData=new ArrayList<PlaceName>();
		    	    	 }
		    	    	 // Only these two lists are rebuilt for departures; the destination
		    	    	 // sub-model list is left as it is.
		    	    	 mFillterOverseaFromCityPlaceData.clear();
		    	    	 mChinaCityForFromCityFilterList.clear();
		   			  Thread thread = new Thread(new Runnable(){
		   				@Override
		   				public void run() {
		   					Log.d("xinx", "thread3");
		   					// Runs under the same lock as the other two builders. This stops it
		   					// from overwriting the f* fields while another build is running.
		   					setFilterFromCityList();
		   					if (mCallBackGetAllPlaceListener != null){
		   				       mCallBackGetAllPlaceListener.successCallBack();
		   				    } 
		   				}
		   			  });
		   			thread.start();
					    
		    	      }else{
		    	    	 String msg=StringUtil.emptyOrNull(status.getMessage())?"":status.getMessage();
					     // Null makes the next call fetch again, while the derived departure lists
					     // keep their old contents.
					     mAllPlaceFromCityListData=null;
				    	  if (mCallBackGetAllPlaceListener != null){
					          mCallBackGetAllPlaceListener.failCallBack(msg);
					      } 
		    	      }
		    	    }
		    	      
		    	  };
		    	  mAquery.ajax(url, GetPlaceByFilterResponse.class, callback);
		        
		    }else{
		      if(mCallBackGetAllPlaceListener!=null){
		    	  mCallBackGetAllPlaceListener.successCallBack();
		      }
		    }
	
	}
	/**
	 * Same loop as setFilterToCityList, but provinces are skipped entirely and no owner code is
	 * tracked, because the departure models have no province field.
	 */
	private synchronized void setFilterFromCityList(){
		for(int i=0;i<mAllPlaceFromCityListData.size();i++){
			PlaceName  placeName=mAllPlaceFromCityListData.get(i);
			  fcode=placeName.code;
			  fname=placeName.name;
			  fpinyin=placeName.pinyin;
			  fisHot=placeName.isHot;
			  fisOffshore=placeName.isOffshore;
			  fisProvince=placeName.isProvince;
			  fspy=placeName.spy;
			
			if (placeName.isOffshore) {
				CommonFillterDataModel model = new CommonFillterDataModel();
				setOverSea(mFillterOverseaFromCityPlaceData,model,placeName);
			} else {
			
				if(!fisProvince){
					setIntelFromCity(placeName);	
				}
			}
		}
	}
/**
 * Appends a single filter model for a domestic departure city, built from the f* fields.
 */
void setIntelFromCity(PlaceName placeName){
	CommonFillterDataModel commonFillterDataModel=new CommonFillterDataModel();
	commonFillterDataModel.code=fcode;
	commonFillterDataModel.name=fname;
	commonFillterDataModel.pinyin=fpinyin;
	commonFillterDataModel.isHot=fisHot;
	commonFillterDataModel.isOffshore=fisOffshore;
	commonFillterDataModel.isProvince=fisProvince;
	commonFillterDataModel.spy=placeName.spy;
	mChinaCityForFromCityFilterList.add(commonFillterDataModel);
}
/**
 * Fills the model passed in and appends it. Both callers create a new model for each place, so no
 * list entry is shared.
 */
void setOverSea(ArrayList<CommonFillterDataModel> overseaData,CommonFillterDataModel  model,PlaceName placeName){
		  
		model.code=fcode;
		model.name=fname;
		model.pinyin=fpinyin;
		model.isHot=fisHot;
		model.isOffshore=fisOffshore;
		model.isProvince=fisProvince;
		model.spy=placeName.spy;
		overseaData.add(model);
	  }
	   
/*******向服务器请求目的城可出发城市的地点列表数据*/
public void requestAllPlaceName()
{
   // An empty result from a previous fetch counts as missing, so it is requested again.
   if(mAllPlaceData==null||mAllPlaceData.size()<1){
 	  GetPlaceRequest request = new GetPlaceRequest();
 	  /***检测用户是否已经登录，若已经登录，则获取相应的userToken、userSecret*/
 	  String token = UserEntityKeeper.readAccessToken().getUserToken();
 	  if(token.length() != 0) {
 	     request.userToken = UserEntityKeeper.readAccessToken().getUserToken();
 	     request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
 	  }
 	  /***生成签名等登录信息*/
 	  ParametersUtils mParams = new ParametersUtils(request);
 	  /***生成url*/
 	  String url = mParams.getReqURL("http://travel-api.example/search/get_all_place_list/v1");
 	  /***封装成VipAjaxCallback,并且设置http head参数*/
 	 
 	  VipAjaxCallback<GetPlaceResponse> callback = new VipAjaxCallback<GetPlaceResponse>(mParams.getHeaderMap()) {
 	    public void callback(String url, GetPlaceResponse object, AjaxStatus status) {
 	      super.callback(url, object, status);
 	      if(object != null&&object.code==NetWorkConstans.VIPNetworkSuccess) {
 	    	 
 	    	 mAllPlaceData=(ArrayList<PlaceName>) object.data;
 	    	 if(mAllPlaceData==null){
 	        	 mAllPlaceData=new ArrayList<PlaceName>();
 	         }
 		     // No lists are cleared here, because setAllChinaCityList clears its own lists inside
 		     // the lock.
 		     Thread thread = new Thread(new Runnable(){
 				@Override
 				public void run() {
 					Log.d("xinx", "thread1");
 					setAllChinaCityList();
 					if (mCallBackGetAllPlaceListener != null){
 				       mCallBackGetAllPlaceListener.successCallBack();
 				    } 
 				}
 		     });
 			thread.start();
 	      }else{
 	    	 // The server status message, or an empty string, is passed to the listener.
 	    	 String msg=StringUtil.emptyOrNull(status.getMessage())?"":status.getMessage();
 	    	 mAllPlaceData=null;
 	    	 if (mCallBackGetAllPlaceListener != null){
 	          mCallBackGetAllPlaceListener.failCallBack(msg);
            } 
 	      }
 	    }
 	      
 	  };
 	  mAquery.ajax(url, GetPlaceResponse.class, callback);
      
  }else{
    if(mCallBackGetAllPlaceListener!=null){
  	  mCallBackGetAllPlaceListener.successCallBack();
    }
  }
}

	/**
	 * Clears and refills its lists under the object lock. Provinces are kept as the original
	 * PlaceName objects in mProvicePlace; domestic cities become sub-models in mChinaCity with the
	 * last province's code; offshore places are dropped. Example: [P1, C1, X (offshore), C2] gives
	 * provinces [P1] and cities [C1, C2], both owned by P1.
	 */
	public synchronized void setAllChinaCityList(){
		mProvicePlace.clear();
		mChinaCity.clear();
		String ownerProviceCode="";
		for(int i=0;i<mAllPlaceData.size();i++){
			PlaceName  placeName=mAllPlaceData.get(i);
			  fcode=placeName.code;
			  fname=placeName.name;
			  fpinyin=placeName.pinyin;
			  fisHot=placeName.isHot;
			  fisOffshore=placeName.isOffshore;
			  fisProvince=placeName.isProvince;
			  fspy=placeName.spy;
			
			if (!placeName.isOffshore) {
			
				if(fisProvince){
					ownerProviceCode=placeName.code;
					mProvicePlace.add(placeName);
					
				}else{
					FilterDestionSubModel destionModel=new FilterDestionSubModel();
					destionModel.setCode(fcode);
					destionModel.setName(fname);
					destionModel.setIsProvince(fisProvince);
					destionModel.setSpy(fspy);
					destionModel.setPingying(fpinyin);
					destionModel.setOwnProviceCode(ownerProviceCode);
					mChinaCity.add(destionModel);
				}
			}
		}
	}
	
	/******目的城市的数据结构筛选器*/
	public ArrayList<CommonFillterDataModel> getFillterOverseaPlaceData(){
		// Returns the live list, which a build thread may be filling while the caller reads it.
		if(mFillterOverseaToCityPlaceData==null){
			mFillterOverseaToCityPlaceData=new ArrayList<CommonFillterDataModel>();
		}
		return mFillterOverseaToCityPlaceData ;
	}
	public ArrayList<CommonFillterDataModel> getmChinaCityForFilterList(){
		if(mChinaCityForFilterToCityList==null){
			mChinaCityForFilterToCityList=new ArrayList<CommonFillterDataModel>();
		}
		return mChinaCityForFilterToCityList;
	}
	
	
	/******出发城市的数据结构筛选器*/
	public ArrayList<CommonFillterDataModel> getOverseaFromCityForFilterList(){
		if(mFillterOverseaFromCityPlaceData==null){
			mFillterOverseaFromCityPlaceData=new ArrayList<CommonFillterDataModel>();
		}
		return mFillterOverseaFromCityPlaceData;
	}
	public ArrayList<CommonFillterDataModel> getChinaFromCityForFilterList(){
		if(mChinaCityForFromCityFilterList==null){
			mChinaCityForFromCityFilterList=new ArrayList<CommonFillterDataModel>();
		}
		return mChinaCityForFromCityFilterList;
	}
	
	
	/******目的城市的数据格式-列表*/
     public ArrayList<PlaceName> getAllToCityListFilterPlaceData(){
    	 // Unlike most getters, this one can return null after a failed fetch, so callers must
    	 // check for it.
    	 return mAllListPlaceData;
     }
     /******出发城市的数据格式筛选器*/
     public ArrayList<PlaceName> getAllFromCityListFilterPlaceData(){
    	 // Null after a failed departure fetch, and empty before the first success.
    	 return mAllPlaceFromCityListData;
     }
   
	/******全部地点数据*/
     public ArrayList<PlaceName> getAllPlaceList(){
    	 // Null after a failed fetch. The list is read by setAllChinaCityList, which rebuilds the
    	 // province and city lists.
    	 return  mAllPlaceData;
    }
	/**
	 * Filled only by setAllChinaCityList, so it stays empty until requestAllPlaceName succeeds.
	 */
	public ArrayList<PlaceName> getProvicePlace(){
		if(mProvicePlace==null){
			mProvicePlace=new ArrayList<PlaceName>();
		}
		return mProvicePlace;
	} 
	/**
	 * Filled only by the destination build, at the same positions as getmChinaCityForFilterList.
	 */
	public ArrayList<FilterDestionSubModel> getAllSubChinaCity(){
		if(mChinaCityForListDestionSubModel==null){
			mChinaCityForListDestionSubModel=new ArrayList<FilterDestionSubModel>();
		}
		return mChinaCityForListDestionSubModel;
	}
	public ArrayList<FilterDestionSubModel> getChinaCity(){
		if(mChinaCity==null){
			mChinaCity=new ArrayList<FilterDestionSubModel>();
		}
		return mChinaCity;
	} 
	/**
	 * Turns the null left by a failed fetch into an empty list. Because that list is empty, the
	 * next requestHotDestionPlaceName call still fetches.
	 */
	public ArrayList<PlaceName> getHotDestionCIty(){
		if(mHotDestionData==null){
			mHotDestionData=new ArrayList<PlaceName>();
		}
		return mHotDestionData;
	} 

}
