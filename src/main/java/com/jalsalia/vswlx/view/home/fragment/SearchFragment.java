/*
 * Runs a search panel with a text field, a grid of hot destinations, a list of recent searches,
 * and buttons for domestic and overseas routes. onCreateView binds the views and calls initView,
 * which slides the panel in, loads hot cities from GloalApplicationInforManager (requesting them
 * first if none are cached), and wires the listeners. Each change to the text decides whether the
 * action button searches or closes the panel. Enter, the search button and history taps all open
 * the travel list page through TravelListController and write the term to history on a background
 * thread. mCurrentSearchData carries the term that addOrUpDataHistory saves, and onResume rebuilds
 * the history rows from HomePageHelpUtil.
 */
package com.jalsalia.vswlx.view.home.fragment;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseFragment;
import com.jalsalia.vswlx.base.TravelBaseApplication;
import com.jalsalia.vswlx.base.manager.GloalApplicationInforManager;
import com.jalsalia.vswlx.base.manager.ToastManager;
import com.jalsalia.vswlx.base.manager.VSInputMethodManager;
import com.jalsalia.vswlx.base.utils.DeviceUtil;
import com.jalsalia.vswlx.base.utils.StringUtil;
import com.jalsalia.vswlx.base.widget.LineGridView;
import com.jalsalia.vswlx.base.widget.dialog.CustomPopWindow;
import com.jalsalia.vswlx.view.home.adapter.SearchResultAdapter;
import com.jalsalia.vswlx.view.home.entity.PlaceName;
import com.jalsalia.vswlx.view.home.helper.HomePageHelpUtil;
import com.jalsalia.vswlx.view.home.widget.SearchResultListPopWindow;
import com.jalsalia.vswlx.view.list.manager.TravelListController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * The type parameter E types only mSearchList here; newInstance builds a raw instance.
 */
public class SearchFragment<E> extends BaseFragment implements
		View.OnClickListener {
	public final static String TAG = "SearchFragment";

	private View mRootView;
	private RelativeLayout mSearchContainer;// 搜索内容区

	private LineGridView mHotDestionGridView;// 热门目的地区

	/**
	 * One map per hot city, keyed "place_name". The grid's SimpleAdapter reads this same list
	 * instance, so it must be refilled in place, never replaced.
	 */
	private ArrayList<HashMap<String, String>> mHotDestionDataList = new ArrayList<HashMap<String, String>>();// 热门目的地集合
	/**
	 * Reassigned by initHistoryListView to the table read from HomePageHelpUtil.
	 * addOrUpDataHistory passes the ids of its first and last entries to the history update and
	 * insert calls.
	 */
	private ArrayList<HomePageHelpUtil.SearchHistoryModel> mAllHistoryRecordListData = new ArrayList<HomePageHelpUtil.SearchHistoryModel>();// 历史记录集合

	private ListView mSearchResultListView;// 搜索结果展示区

	private EditText mEditText;
	private ProgressBar mProcessBar;
	private ArrayList<E> mSearchList = new ArrayList<E>();
	private ImageView clearImage;

	private BaseAdapter resultAdapter;

	private String mHintStr = "";
	private String mNoHistory = "";
	private String mClearHistory = "";

	private LinearLayout mHistoryRecordView;// 历史记录区
	private TextView mEmptyTip;// 历史记录为空的提示

	private LayoutInflater mInflater;
	private TextView mClearAllHistoryView;// 清除所有历史记录

	private TextView overseaBtn;// 点击出境游
	private TextView internalBtn;// 点击国内游
	private TextView searchBtn;// 点击进行站内游搜索
	/**
	 * Filled with twelve fixed names by createHotDestionDataArray; the grid itself is built from
	 * the manager's hot city list, not from this array.
	 */
	private String[] placeArray = new String[12];// 固定的热门目的地名称
	private LinearLayout mHotDestionContainer;
	private SearchResultListPopWindow mSearchResultListPopWindow;
	/**
	 * The term last typed, tapped or searched. addOrUpDataHistory saves whatever this holds, so it
	 * must be set before that call.
	 */
	private String mCurrentSearchData = "";
	/**
	 * True while the field holds non-blank text; the cancel_btn click reads it to choose between
	 * searching and closing.
	 */
	private boolean mIsSearch;

	GloalApplicationInforManager.CallBackGetAllPlaceListener mCallBackGetAllPlaceListener = new GloalApplicationInforManager.CallBackGetAllPlaceListener() {

		@Override
		public void successCallBack() {

		}

		@Override
		public void failCallBack(String errorMessage) {

		}
	};

	// 关闭视图
	public void closeAnimation() {
		// Plays the exit animation, then dismisses after 250 ms so the animation runs before the
		// fragment goes. Nothing happens if the view was never created.
		if (mSearchContainer != null) {
			loadAnimation(mSearchContainer, R.anim.out_screen_from_left);
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					dismissSelf();
				}
			}, 250);

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment system adds the returned view to the
		// container itself.
		mRootView = inflater.inflate(R.layout.search_fragment_layout, container,
				false);
		mSearchContainer = (RelativeLayout) mRootView
				.findViewById(R.id.search_container);
		mEditText = (EditText) mRootView.findViewById(R.id.auto_fix_text);
		mProcessBar = (ProgressBar) mRootView.findViewById(R.id.search_progress);
		clearImage = (ImageView) mRootView.findViewById(R.id.clean_search_text);
		mNoHistory = getString(R.string.search_nohistory);
		mClearHistory = getString(R.string.clear_all_history);

		internalBtn = (TextView) mRootView.findViewById(R.id.internal);
		overseaBtn = (TextView) mRootView.findViewById(R.id.overseas);
		searchBtn = (TextView) mRootView.findViewById(R.id.cancel_btn);
		mHotDestionContainer = (LinearLayout) mRootView
				.findViewById(R.id.hot_destion_container);
		mHotDestionGridView = (LineGridView) mRootView
				.findViewById(R.id.hot_gridview);
		mSearchResultListView = (ListView) mRootView
				.findViewById(R.id.search_result_list);
		mHistoryRecordView = (LinearLayout) mRootView
				.findViewById(R.id.history_recordlist);
		mEmptyTip = (TextView) mRootView.findViewById(R.id.empty_tip);
		mClearAllHistoryView = (TextView) mRootView.findViewById(R.id.clear_all);
		// Kept for addNewRecordView, which inflates history rows long after onCreateView returns.
		mInflater = inflater;
		// initView dereferences every field bound above, so it must run after all the findViewById
		// calls.
		initView();
		return mRootView;
	}

	/**
	 * 功能：初始化控件 *
	 */
	void initView() {
		// SearchAnimationListener sets the container visible when this entry animation ends.
		loadAnimation(mSearchContainer, R.anim.into_screen_from_right);

		// With cities already cached, this fills mHotDestionDataList at once, before it has an
		// adapter. createHotGridView at the end then builds the adapter on the filled list, and
		// later callbacks notify it.
		createHotDestionDataArray();
		searchBtn.setText(getString(R.string.cancel_title));
		clearImage.setOnClickListener(this);
		searchBtn.setOnClickListener(this);
		mClearAllHistoryView.setOnClickListener(this);
		initSearchResultListView();
		mEditText.setOnTouchListener(editTouch);
		mEditText.addTextChangedListener(cityTextWatcher);
		// Only the ACTION_UP of Enter searches, so one key press starts one search. Returning
		// false leaves the key to the EditText's default handling.
		mEditText.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_ENTER
						&& event.getAction() == KeyEvent.ACTION_UP) {
					VSInputMethodManager.hideSoftInput(getActivity(), mEditText);
					String queryText;
					// With no typed text, the search uses the hint. randomSearchEditHintText sets
					// that hint to a random hot destination.
					if (mEditText.getText() == null
							|| StringUtil.emptyOrNull(mEditText.getText()
									.toString())) {
						queryText = mEditText.getHint().toString();
					} else {
						queryText = mEditText.getText().toString();
					}
					startFuzzySearchList(queryText);

				}
				return false;
			}
		});
		internalBtn.setOnClickListener(this);
		overseaBtn.setOnClickListener(this);

		createHotGridView();
	}

	/**
	 * 函数功能：加载动画
	 * 
	 * @param view
	 * @param anim
	 */
	private void loadAnimation(View view, int anim) {
		// The animation is loaded with the application context. setFillAfter keeps the final
		// frame's transform applied after the animation ends.
		Animation lAnim = AnimationUtils.loadAnimation(
				TravelBaseApplication.getAppContext(), anim);
		lAnim.setFillAfter(true);
		view.startAnimation(lAnim);
		lAnim.setAnimationListener(new SearchAnimationListener());
	}

	/**
	 * 动画变化后的监听
	 * 
	 */
	private class SearchAnimationListener implements Animation.AnimationListener {

		@Override
		public void onAnimationStart(Animation animation) {

		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// Posting moves the visibility change out of the animation callback to a later pass of
			// the main loop.
			new Handler().post(new Runnable() {

				@Override
				public void run() {
					mSearchContainer.setVisibility(View.VISIBLE);
				}
			});
		}
	}

	/**
	 * 功能：展示搜索结果列表 *
	 */
	void initSearchResultListView() {
		// The adapter starts on the empty list from getSearchListResultData, so the result list
		// has no rows at first.
		resultAdapter = new SearchResultAdapter(getActivity(),
				getSearchListResultData(), mInflater);
		TextView header = new TextView(getActivity());
		header.setGravity(Gravity.LEFT);
		header.setPadding(DeviceUtil.dip2px(18), DeviceUtil.dip2px(15),
				0, DeviceUtil.dip2px(15));
		header.setText(getString(R.string.search_history_title));
		header.setTextAppearance(getActivity(), R.style.text_15_333333);
		mSearchResultListView.setAdapter(resultAdapter);
		mSearchResultListView.setOnScrollListener(onScrollListener);
		mSearchResultListView.setOnItemClickListener(mOnItemClickListener);

		// Build.VERSION.SDK is the API level as a string. Parsing it limits the over-scroll call
		// to Gingerbread (API 9) and later, where setOverScrollMode exists.
		if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.GINGERBREAD) {
			mSearchResultListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}
	}

	/**
	 * Returns a new empty list on each call.
	 */
	private ArrayList<String> getSearchListResultData() {
		ArrayList<String> listItem = new ArrayList<String>();
		return listItem;
	}

	/**
	 * Handles a result-row tap. The row item is cast to String and stored as the current term,
	 * then recorded in history on the UI thread. processItemClick then dismisses the fragment by
	 * default.
	 */
	protected AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			VSInputMethodManager.hideSoftInput(getActivity(), mEditText);
			mCurrentSearchData = (String) parent.getItemAtPosition(position);
			addOrUpDataHistory();
			processItemClick(position);
		}
	};
	public AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// The keyboard hides once the user drags or flings the list, but not when the list
			// settles.
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
					|| scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
				VSInputMethodManager.hideSoftInput(getActivity(), mEditText);
			}

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

		}
	};

	// 创建热门目的地数据Array
	void createHotDestionDataArray() {
		// The hot section stays hidden until refreshHotCityGridView finds at least one city.
		mHotDestionContainer.setVisibility(View.GONE);
		placeArray[0] = "马尔代夫";
		placeArray[1] = "巴厘岛";
		placeArray[2] = "柬埔寨";
		placeArray[3] = "帕劳";
		placeArray[4] = "韩国";
		placeArray[5] = "日本";
		placeArray[6] = "欧洲";
		placeArray[7] = "北京";
		placeArray[8] = "丽江";
		placeArray[9] = "杭州";
		placeArray[10] = "香港";
		placeArray[11] = "澳门";
		// With no cached cities, a request is sent and a listener registered. Success refills the
		// grid; failure hides the section and shows a toast. With cities cached, the grid is
		// filled at once.
		if (GloalApplicationInforManager.getInstance().getHotDestionCIty() == null
				|| GloalApplicationInforManager.getInstance()
						.getHotDestionCIty().size() <= 0) {
			GloalApplicationInforManager.getInstance()
					.requestHotDestionPlaceName();
			GloalApplicationInforManager.getInstance()
					.setGetHotDestionLintener(new GetHotDestionLintener() {

						@Override
						public void successBack() {
							refreshHotCityGridView();
						}

						@Override
						public void failBack() {
							mHotDestionContainer.setVisibility(View.GONE);
							ToastManager.show(getActivity(), "暂无热门目的地");
						}
					});
		} else {
			refreshHotCityGridView();
		}
	}

	/**
	 * Rechecks the manager's list because the success callback may still find it empty. Only a
	 * non-empty list reaches randomSearchEditHintText, whose nextInt needs a positive bound.
	 */
	void refreshHotCityGridView() {
		if (GloalApplicationInforManager.getInstance().getHotDestionCIty() == null
				|| GloalApplicationInforManager.getInstance()
						.getHotDestionCIty().size() <= 0) {
			mHotDestionContainer.setVisibility(View.GONE);
			ToastManager.show(getActivity(), "暂无热门目的地");
		} else {
			mHotDestionContainer.setVisibility(View.VISIBLE);
			// Refills mHotDestionDataList, the same list instance the grid's SimpleAdapter is
			// built on in createHotGridView, with one map per city, so a rebuilt view or a later
			// callback does not add the cities again. A grid that has its adapter is told.
			mHotDestionDataList.clear();
			for (PlaceName place : GloalApplicationInforManager.getInstance()
					.getHotDestionCIty()) {
				initHotDesGrid(place, mHotDestionDataList);
			}
			if (mHotDestionGridView.getAdapter() != null) {
				((BaseAdapter) mHotDestionGridView.getAdapter()).notifyDataSetChanged();
			}
			randomSearchEditHintText();
		}
	}

	/**
	 * Callback passed to setGetHotDestionLintener: successBack when hot cities are available,
	 * failBack when the request fails.
	 */
	public interface GetHotDestionLintener {
		void successBack();

		void failBack();
	}

	/**
	 * 功能：初始化历史记录卡片 *
	 */
	void initHistoryListView() {
		// Rebuilds the history area from scratch on each resume: old rows go and the table is
		// reread. Each model gets viewIndex equal to its position, so three records get 0, 1 and
		// 2.
		if (mHistoryRecordView != null) {
			mHistoryRecordView.removeAllViews();
		}
		mAllHistoryRecordListData = HomePageHelpUtil
				.getSearchHistoryDataTable();
		// An empty table shows the empty tip and hides clear-all; a non-empty one does the
		// reverse.
		if (mAllHistoryRecordListData.size() == 0) {
			mEmptyTip.setVisibility(View.VISIBLE);
			mClearAllHistoryView.setVisibility(View.GONE);
		} else {
			mEmptyTip.setVisibility(View.GONE);
			mClearAllHistoryView.setVisibility(View.VISIBLE);
		}
		int num = 0;
		for (HomePageHelpUtil.SearchHistoryModel model : mAllHistoryRecordListData) {
			model.viewIndex = num++;
			addNewRecordView(model);
		}
	}

	/**
	 * 功能：添加就一本记录到用户历史记录区 *
	 */
	void addNewRecordView(HomePageHelpUtil.SearchHistoryModel model) {
		// Inflated with a null parent, so the root layout attributes from the XML are not applied
		// to the row.
		View historyView = mInflater.inflate(R.layout.histroy_list_record_item,
				null);
		// The row and its clear button both route to onClick, which tells them apart by view id.
		// The model tag on each lets the clear case find the record id.
		historyView.setOnClickListener(this);
		historyView.setTag(model);
		TextView textView = (TextView) historyView.findViewById(R.id.content);
		textView.setText(model.recordContent);
		View clearView = historyView.findViewById(R.id.clear);
		clearView.setOnClickListener(this);
		clearView.setTag(model);
		// At most six rows get a view. Records past the sixth stay in mAllHistoryRecordListData
		// but are not shown; with ten records, only indexes 0 to 5 appear.
		if (mHistoryRecordView.getChildCount() < 6) {
			mHistoryRecordView.addView(historyView);
		}
	}

	/**
	 * Random.nextInt(n) returns 0 to n-1, so with 12 cities the hint comes from index 0 to 11.
	 * nextInt throws when n is 0, which is why this is reached only with a non-empty list.
	 */
	private void randomSearchEditHintText() {
		Random random = new Random();
		int runNumber = random.nextInt(GloalApplicationInforManager
				.getInstance().getHotDestionCIty().size());
		if (runNumber < GloalApplicationInforManager.getInstance()
				.getHotDestionCIty().size())
			mEditText.setHint(GloalApplicationInforManager.getInstance()
					.getHotDestionCIty().get(runNumber).name);
	}

	/**
	 * 功能：创建热门目的块 *
	 */
	void createHotGridView() {
		// Three columns, so twelve cities fill four rows.
		mHotDestionGridView.setNumColumns(3);
		SimpleAdapter saImageItems = new SimpleAdapter(getActivity(),
				mHotDestionDataList, R.layout.search_hotdestion_gridview_item,
				new String[] { "place_name" }, new int[] { R.id.placename });
		mHotDestionGridView.setAdapter(saImageItems);
		mHotDestionGridView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Each grid item is one map from initHotDesGrid. Its "place_name" is
						// resolved to a code, and a blank code means no navigation happens.
						@SuppressWarnings("unchecked")
						HashMap<String, String> map = (HashMap<String, String>) parent
								.getItemAtPosition(position);
						String cityCode = getCityCode(map.get("place_name"));
						VSInputMethodManager.hideSoftInput(getActivity(),
								mEditText);
						if (!StringUtil.emptyOrNull(cityCode)) {
							TravelListController.goToTravelListPageByDestion(
									getActivity(), map.get("place_name"), cityCode);

						}
					}
				});
	}

	/**
	 * 功能：获取城市Code *
	 */
	String getCityCode(String cityname) {
		// Resolves the name only against the manager's hot destination list, not against any wider
		// place list.
		ArrayList<PlaceName> allPlaceData = GloalApplicationInforManager
				.getInstance().getHotDestionCIty();
		String cityCode = HomePageHelpUtil
				.getCityCode(cityname, allPlaceData);
		return cityCode;
	}

	/**
	 * 功能：初始化热门目的地Map数据 *
	 */
	void initHotDesGrid(PlaceName place,
			ArrayList<HashMap<String, String>> hotDestionDataList) {
		// Keyed "place_name", the key the grid's SimpleAdapter binds to R.id.placename.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("place_name", place.name);
		hotDestionDataList.add(map);
	}

	/**
	 * Default response to a result-row tap; a subclass can override it to do more than dismiss.
	 */
	protected void processItemClick(int position) {
		dismissSelf();
	}

	/**
	 * Only afterTextChanged acts, passing the whole current text to processTextChanged.
	 */
	protected TextWatcher cityTextWatcher = new TextWatcher() {

		public void afterTextChanged(Editable s) {
			processTextChanged(s.toString());
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {

		}

		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {

		}

	};

	/**
	 * Checks whether a release falls within the width of the left compound drawable. Returning
	 * false always passes the touch on to the EditText's normal handling.
	 */
	protected View.OnTouchListener editTouch = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			Drawable drawable = mEditText.getCompoundDrawables()[0];

			if (drawable != null && event.getAction() == MotionEvent.ACTION_UP) {
				if (event.getX() < drawable.getIntrinsicWidth()) {
				}
			}

			return false;
		}

	};

	/**
	 * Whitespace-only input counts as empty: "  " hides the clear icon and the result list, sets
	 * mIsSearch false and shows cancel on the button. Any other text is stored untrimmed as
	 * mCurrentSearchData, and the button switches to search.
	 */
	protected void processTextChanged(String inputStr) {
		if (!StringUtil.emptyOrNull(inputStr.trim())) {
			clearImage.setVisibility(View.VISIBLE);
			if (!mCurrentSearchData.equals(inputStr)) {
				mCurrentSearchData = inputStr;
			}
			mIsSearch = true;
			searchBtn.setText(getResources().getString(R.string.search_tip));
		} else {
			clearImage.setVisibility(View.GONE);
			mSearchResultListView.setVisibility(View.GONE);
			mIsSearch = false;
			searchBtn.setText(getResources().getString(R.string.cancel));
		}
	}

	/**
	 * Matching ignores case, so a stored "Bali" matches "bali". A match returns a clone flagged
	 * isHaveSame; no match returns a fresh model that this method does not flag.
	 */
	HomePageHelpUtil.SearchHistoryModel findSameInHistoryList(String inputStr) {
		HomePageHelpUtil.SearchHistoryModel sameModel = new HomePageHelpUtil.SearchHistoryModel();
		for (HomePageHelpUtil.SearchHistoryModel model : mAllHistoryRecordListData) {
			if (model.recordContent.equalsIgnoreCase(inputStr)) {
				try {
					sameModel = (HomePageHelpUtil.SearchHistoryModel) model
							.clone();
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
				sameModel.isHaveSame = true;
				break;
			}
		}
		return sameModel;
	}

	public String getTagName() {
		return TAG;
	}

	/**
	 * Builds a raw SearchFragment and attaches the bundle as its arguments; no method here reads
	 * them.
	 */
	public static SearchFragment newInstance(Bundle bundle) {
		SearchFragment fragment = new SearchFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	// 点击搜索监听
	public interface SearchClickListener {
		public <E> void onSearch(E content);
	}

	public SearchFragment.SearchClickListener getSearchClickListener() {
		return searchClickListener;
	}

	public void setSearchClickListener(
			SearchFragment.SearchClickListener searchClickListener) {
		this.searchClickListener = searchClickListener;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.clean_search_text:
				// Clearing the text fires the watcher, which hides the icon and the result list
				// and resets the button to cancel.
				mEditText.setText("");
				resultAdapter.notifyDataSetChanged();
				break;
			case R.id.cancel_btn:
				VSInputMethodManager.hideSoftInput(getActivity(), mEditText);
				// mIsSearch is set by processTextChanged: when it is true the typed text is
				// searched, otherwise the fragment closes.
				if (mIsSearch) {
					if (mEditText.getText() == null
							|| StringUtil.emptyOrNull(mEditText.getText()
							.toString())) {
						ToastManager.show(getActivity(), "请输入地名");
					} else {
						startFuzzySearchList(mEditText.getText()
								.toString());
					}
				} else {
					dismissSelf();
				}
				break;
			// A history row tap searches the row's displayed text; if that text is null, the
			// search runs with an empty string.
			case R.id.item_record:
				// 从历史记录点击
				String content = "";
				TextView txt = (TextView) view.findViewById(R.id.content);
				if (txt.getText() != null) {
					content = txt.getText().toString();
					mCurrentSearchData = content;
				}
				VSInputMethodManager.hideSoftInput(getActivity(), mEditText);
				startFuzzySearchList(content);
				break;
			case R.id.clear:
				// 点击删除按钮
				HomePageHelpUtil.SearchHistoryModel deleteModel = (HomePageHelpUtil.SearchHistoryModel) view
						.getTag();
				// The list and views change only when the database delete reports at least one row
				// removed. contains and remove rely on the model's equals.
				if (HomePageHelpUtil
						.deleteSearchHistoryRecordById(deleteModel.id) > 0) {
					if (mAllHistoryRecordListData.contains(deleteModel)) {
						mAllHistoryRecordListData.remove(deleteModel);
					}
					// The row's own view (the clear button's parent) goes, wherever it now is:
					// viewIndex is its position at the last rebuild only.
					mHistoryRecordView.removeView((View) view.getParent());
					// When no row view remains, the empty tip takes the place of the clear-all
					// button.
					if (mHistoryRecordView.getChildCount() == 0) {
						setEmptyTipVisibleWithBtn();
					}
				}
				break;
			case R.id.internal:
				VSInputMethodManager.hideSoftInput(getActivity(), mEditText);
				// Navigates by a fixed route-type label; no history is recorded for these buttons.
				TravelListController.goToTravelListPageByRouteType(getActivity(),
						"国内游");
				break;
			case R.id.overseas:
				VSInputMethodManager.hideSoftInput(getActivity(), mEditText);
				TravelListController.goToTravelListPageByRouteType(getActivity(),
						"出境游");
				break;
			case R.id.clear_all:
				// 清除所有的历史记录
				VSInputMethodManager.hideSoftInput(getActivity(), mEditText);
				// Views and mAllHistoryRecordListData are cleared only when the delete-all
				// removed rows.
				if (HomePageHelpUtil.deleteAllSearchHistoryRecord() > 0) {
					mHistoryRecordView.removeAllViews();
					mAllHistoryRecordListData.clear();
					setEmptyTipVisibleWithBtn();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 功能：点击确认，启动模糊匹配，跳转到搜索结果列表页面。
	 */
	private void startFuzzySearchList(final String queryText) {
		// The query goes to the list page as both the destination name and its code.
		TravelListController.goToTravelListPageByDestion(getActivity(),
				queryText, queryText);
		// The history write runs off the UI thread and records the term searched.
		mCurrentSearchData = queryText;
		Thread mThreadAddNewRecord = new Thread(new Runnable() {
			@Override
			public void run() {
				addOrUpDataHistory();
			}
		});
		mThreadAddNewRecord.start();
	}

	/**
	 * Used after deletes empty the history; initHistoryListView sets the same pair on reload.
	 */
	void setEmptyTipVisibleWithBtn() {
		mEmptyTip.setVisibility(View.VISIBLE);
		mClearAllHistoryView.setVisibility(View.GONE);
	}

	/**
	 * 功能：添加或更新搜索历史记录到历史记录列表
	 */
	void addOrUpDataHistory() {
		// Blank terms are never saved. A term already in history is updated with the first
		// record's id; a new term is inserted with the last record's id, or -1 when history is
		// empty. With record ids 7, 5, 2, a match passes 7 and a new term passes 2.
		if (!StringUtil.emptyOrNull(mCurrentSearchData)) {
			HomePageHelpUtil.SearchHistoryModel model = findSameInHistoryList(mCurrentSearchData);
			if (model.isHaveSame) {
				if (mAllHistoryRecordListData != null
						&& mAllHistoryRecordListData.size() > 0) {
					HomePageHelpUtil.updateSearchHistoryTable(model.id,
							mAllHistoryRecordListData.get(0).id);
				}
			} else {
				int minID = -1;
				if (mAllHistoryRecordListData.size() > 0) {
					minID = mAllHistoryRecordListData
							.get(mAllHistoryRecordListData.size() - 1).id;
				}
				HomePageHelpUtil.insertSearchHistoryTable(mCurrentSearchData,
						minID);
			}
		}
	}

	/**
	 * 功能：弹出搜索结果列表窗口
	 */
	void showSearchResultListPopWindow() {
		// Builds a new window on each call, with a light grey background and anchored to the
		// search container. The selection callback does nothing.
		mSearchResultListPopWindow = new SearchResultListPopWindow(getActivity());
		mSearchResultListPopWindow.setBgroundDrawable(new ColorDrawable(Color.parseColor("#f0f0f0")));
		mSearchResultListPopWindow.setAnchorView(mSearchContainer);
		mSearchResultListPopWindow.setOnItemClickListener(new CustomPopWindow.SelectClick() {

			@Override
			public void finishSelect(int selectPosition) {

			}
		});
		mSearchResultListPopWindow.showPopWindow();
	}

	private void wmAddView() {
	}

	/**
	 * 功能：显示PopupWindow *
	 */
	@SuppressWarnings("deprecation")
	private void showPopUp() {
		// Builds a full-screen grey popup holding one line of white text and shows it below the
		// search container.
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setBackgroundColor(Color.GRAY);
		TextView tv = new TextView(getActivity());
		tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		tv.setText("I'm a pop -----------------------------!");
		tv.setTextColor(Color.WHITE);
		layout.addView(tv);
		PopupWindow popupWindow = new PopupWindow(layout,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// 需要设置一下此参数，点击外边可消失
		popupWindow.setFocusable(true);
		// 设置点击窗口外边窗口消失
		popupWindow.setOutsideTouchable(true);
		// 设置此参数获得焦点，否则无法点击
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAsDropDown(mSearchContainer);
	}

	@Override
	public void dismissSelf() {
		// The keyboard is hidden before the base dismissal so it does not stay open after the
		// fragment goes.
		hideInputMethod();
		super.dismissSelf();
	}

	@Override
	public void onResume() {
		super.onResume();
		// History is reread on each resume, so terms saved while the list page was on top show on
		// return.
		initHistoryListView();
	}

	void hideInputMethod() {
		VSInputMethodManager.hideSoftInput(getActivity(), mEditText);
	}

	/**
	 * Set and read only through the accessors above.
	 */
	private SearchClickListener searchClickListener;

}
