/*
 * Shows a row of ad images as an endlessly looping pager that advances by itself. showView copies
 * the ads and pads them with a copy of the last ad in front and a copy of the first ad at the end.
 * It then builds one image view per page and hands them to an adapter that downloads each image on
 * a background thread into an in-memory cache. A Timer posts to a Handler every three seconds: the
 * handler moves to mCurrentPagePosition and advances it, while the page listener maps the padding
 * pages back onto the real ones and moves the focused dot. Clicks on a page report that ad's url
 * to the registered listener.
 */
package com.jalsalia.vswlx.base.widget.viewpager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.utils.DeviceUtil;
import com.jalsalia.vswlx.base.utils.ImageScaleUtil;
import com.jalsalia.vswlx.base.widget.AutoScaleImageView;
import com.jalsalia.vswlx.view.home.entity.AdDot;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;

public class CircleViewPager extends ViewPager implements View.OnTouchListener , View.OnClickListener{
	private ArrayList<View> list = new ArrayList<View>();
	private LinearLayout mIndicatorlayout; //导航布局
	private int mImageFocus,mImageNoFocus;
	/**
	 * Index of the focused dot. It starts at 0 to match the dot initIndicator highlights, and
	 * setCurrentDot keeps it in step.
	 */
	private int mCurrentIndex; //当前的位置
	private ImageView[] indicator_imgs; //点view数组
	private MyAdapter adapter;
	private CircleItemClickListener mClickListener;
	private View item;
	private ImageView image;
	private Context mContext;

	public void setCircleItemClickListener(CircleItemClickListener action){
		mClickListener = action;
	}
	
	//获取图片
	private ArrayList<AdDot> mAdList = new ArrayList<AdDot>();
	
	private ArrayList<String> urls = new ArrayList<String>();
	private boolean mIsAutoScroll = true;
	private boolean mIsChanged = false;
	/**
	 * Count of real ads, set only when there are two or more; onPageSelected treats any position
	 * above it as the padding copy of the first ad.
	 */
	private int mPointLength = 0;// 默认显示点数量
	private int FIRST_ITEM_INDEX = 1;
	/**
	 * Page the next timer tick shows. The handler and the page listener both write it, on the
	 * thread that built the view.
	 */
	private int mCurrentPagePosition = FIRST_ITEM_INDEX;
	/**
	 * One Timer serves the view's whole life: only its tasks are cancelled and rescheduled, so the
	 * same timer thread runs every ImageTimerTask.
	 */
	Timer autoSlide = new Timer();
	private ImageTimerTask timeTask = null;

	public CircleViewPager(Context context) {
		super(context);
		mContext = context;
	}

	public CircleViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Height follows the ad image ratio: a measured width of 1080 with a scale of 2 forces the
        // view to exactly 1080 by 540.
        int height = (int) (width / ImageScaleUtil.homepageTopAdImageScaleOption.scale);
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(width,MeasureSpec.EXACTLY), 
                MeasureSpec.makeMeasureSpec(height,MeasureSpec.EXACTLY)
        );
    }

	//初始化
	public void showView(ArrayList<AdDot> advUrlList,LinearLayout indicatorlayout,int imageFocus , int imageNoFocus) {
		// The shallow copy lets the padding below change the list without touching the caller's
		// list.
		mAdList = (ArrayList<AdDot>) advUrlList.clone();
		ArrayList<String> imgList = new ArrayList<String>();
		for (AdDot ad : advUrlList){
			imgList.add(ad.imgFullPath);
		}
		mImageFocus = imageFocus;
		mImageNoFocus = imageNoFocus;
		mIndicatorlayout = indicatorlayout;
		// Wraps the list for endless paging. For ads A, B, C the pages become C, A, B, C, A: the
		// real ads sit at positions 1 to 3, and mPointLength is 3.
		if (imgList != null && imgList.size() >= 2){
			mIsAutoScroll = true;
			mAdList.add(0, mAdList.get(mAdList.size() - 1)); // 首位加末尾
			mAdList.add(mAdList.get(1)); // 末尾加首位
			imgList.add(0, imgList.get(imgList.size() - 1)); // 首位加末尾
			imgList.add(imgList.get(1)); // 末尾加首位
			urls = imgList;
			mIndicatorlayout.setVisibility(View.VISIBLE);
			mPointLength = urls.size() - 2;
			initIndicator(urls.size() - 2);
			initData();
		}else{
			// With fewer than two ads there is nothing to loop, so no timer, touch listener, page
			// listener or dots are set up.
			mIsAutoScroll = false;
			urls = imgList;
			mCurrentPagePosition = 1;
			mIndicatorlayout.setVisibility(View.GONE);
			initData();
		}
	}
	
	private void initData(){
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		list.clear();
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,DeviceUtil.dip2px(190));
		for (int i = 0; i < mAdList.size(); i++) {
			AutoScaleImageView imgView = new AutoScaleImageView(mContext);
            imgView.setScaleRatio(ImageScaleUtil.homepageTopAdImageScaleOption.scale);
			imgView.setLayoutParams(lp);
			imgView.setScaleType(ImageView.ScaleType.FIT_XY);
			imgView.setImageResource(R.drawable.image_loading);
			// onClick reads this AdDot tag. The padding copies carry the same AdDot as the ad they
			// repeat, so clicking them reports the same url.
			imgView.setTag(mAdList.get(i));
			imgView.setOnClickListener(this);
			list.add(imgView);
		}
		// A new adapter, and with it a new image cache, is made on every showView.
		adapter = new MyAdapter(list);
		setAdapter(adapter); // 设置适配器
		setCurrentItem(mCurrentPagePosition, false); // 设置当前项
		if (timeTask != null) {
			timeTask.cancel(); // the slides of an earlier showView stop
			timeTask = null;
		}
		if (mIsAutoScroll){
			setOnPageChangeListener(new MyListener());
			timeTask = new ImageTimerTask();
			// The first tick comes after two seconds, then one every three seconds.
			autoSlide.schedule(timeTask, 2000, 3000);
			setOnTouchListener(this);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Slides stopped by a detach go on when the view is shown again.
		if (mIsAutoScroll && adapter != null && timeTask == null) {
			timeTask = new ImageTimerTask();
			autoSlide.schedule(timeTask, 2000, 3000);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (timeTask != null) {
			timeTask.cancel();
			timeTask = null;
		}
		super.onDetachedFromWindow();
	}

	/**
	 * 底下的点
	 */
	private void initIndicator(int length) {
	    mIndicatorlayout.removeAllViews();
		indicator_imgs = new ImageView[length];
		for (int i = 0; i < length; i++) { // 将小圆点加入到布局内
			ImageView imgView = new ImageView(mContext);
			LinearLayout.LayoutParams params_linear = new LinearLayout.LayoutParams(20, 20);
			params_linear.setMargins(DeviceUtil.dip2px(6), 10, DeviceUtil.dip2px(6), 10);
			imgView.setLayoutParams(params_linear);
			indicator_imgs[i] = imgView;
			if (i == 0) {
				indicator_imgs[i].setBackgroundResource(mImageFocus);
			} else {
				indicator_imgs[i].setBackgroundResource(mImageNoFocus);
			}
			mIndicatorlayout.addView(indicator_imgs[i]); // 加入到布局内
		}
	}

	/**
	 * 设置当前的“点”的位置，上面使用for循环初始时默认第一个“点”被选中，
	 * 当点击ViewPager滑动时需要更换被选中的“点”
	 */
	private void setCurrentDot(int position) {
		// Takes a page position whose dot index is one less, so page 2 focuses dot 1. Page 0, or a
		// dot that is already focused, leaves the dots as they are.
		if (position - 1 < 0 || position - 1 > list.size() - 1 || mCurrentIndex == position - 1) { // 检测到没有改动退出
			return;
		}
		indicator_imgs[position - 1].setBackgroundResource(mImageFocus);
		indicator_imgs[mCurrentIndex].setBackgroundResource(mImageNoFocus);
		mCurrentIndex = position - 1;
	}

	private class MyListener implements OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
			// Once a scroll settles on a page that onPageSelected remapped, the pager jumps
			// without animation to the real page. With ads A, B, C, settling on page 4 (the copy
			// of A) ends on page 1.
			if (state == SCROLL_STATE_IDLE) {
				if (mIsChanged){
					mIsChanged = false;
					setCurrentItem(mCurrentPagePosition, false);
				}
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			mIsChanged = true;
			// For 3 ads, page 4 maps to 1 and page 0 maps to 3, while pages 1 to 3 are kept.
			if (position > mPointLength) {
				mCurrentPagePosition = FIRST_ITEM_INDEX;
            } else if (position  < FIRST_ITEM_INDEX) {
				mCurrentPagePosition = mPointLength;
			} else {
				mCurrentPagePosition = position;
			}
			setCurrentDot(mCurrentPagePosition);
		}
	}


	class ImageTimerTask extends TimerTask {
		public volatile boolean timeCondition = true;

		/**
		 * The timer thread only posts an empty message, so the page change itself runs on the
		 * handler's thread.
		 */
		public void run() {
			try {
				Message msg = new Message();
				handler.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	private class MyAdapter extends PagerAdapter { 
		
		private List<View> mList;
		private AsyncImageLoader asyncImageLoader;
		
		public MyAdapter(List<View> list) {
			mList = list;
			asyncImageLoader = new AsyncImageLoader();
		}

		@Override
		public int getCount() {
			// The count includes the two padding pages when the ads are wrapped.
			return mList.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(mList.get(position));
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(final ViewGroup container, final int position) {  //利用异步加载广告中的图片
			// The view is added at once with its loading placeholder. The callback later swaps in
			// the bitmap, or the failure placeholder when the download gave null. On a cache hit
			// the callback runs before this method goes on.
			asyncImageLoader.loadDrawable(urls.get(position), new AsyncImageLoader.ImageCallback() {
				@Override
				public void imageLoaded(Bitmap imageBitmap, String imageUrl) {
	            	View item = mList.get(position);
	                image = (ImageView) item;
	                image.setScaleType(ImageView.ScaleType.FIT_XY);
					if (imageBitmap != null){
						image.setImageBitmap(imageBitmap);
					}else{
						image.setImageResource(R.drawable.loadfailed_img_holder);
					}
					// A view can have only one parent, so it is removed before being added again;
					// removing a view that is not a child does nothing.
					container.removeView(mList.get(position));
					container.addView(mList.get(position));
				}
			});
			View item = mList.get(position);
            image = (ImageView) item;
            image.setScaleType(ImageView.ScaleType.FIT_XY);
			container.removeView(mList.get(position));
			container.addView(mList.get(position));
			return mList.get(position);
		}

	}
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// Shows the stored page, then advances it. With A, B, C and 3 stored, this shows C and
			// stores 4. The next tick shows the copy of A, and onPageSelected resets the position
			// to 1 inside setCurrentItem. The increment then makes it 2, so B follows.
			setCurrentItem(mCurrentPagePosition, false);
			mCurrentPagePosition++;
		}
	};
	
	public interface CircleItemClickListener{
		public void onClick(String url);
	}
	int lastX = 0;
	private boolean mSlideLock = false;
	@Override
	public void onClick(View view) {
		// Only views tagged with an AdDot report, and the value passed is the ad's url field, not
		// its image path.
		if(view.getTag()!=null && view.getTag() instanceof AdDot){
			AdDot ad = (AdDot)view.getTag();
			mClickListener.onClick(ad.url);
		}
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastX = (int) event.getX();// 获取第一次的坐标值
			break;

		case MotionEvent.ACTION_MOVE:
			break;

		case MotionEvent.ACTION_UP:
			// A release more than 100 pixels left of the press on the last page, or more than 100
			// pixels right of it on the first page, posts a message to the handler. The handler
			// does not read what or obj, so this moves the pager just as a timer tick does.
			if(lastX-event.getX()>100 && getCurrentItem() == getAdapter().getCount()-1){
		        Message message = handler.obtainMessage();
				message.obj = "touch";
				message.what=0;
				handler.sendMessage(message);	
			}else if(lastX-event.getX()<-100 && getCurrentItem() == 0){
				Message message = handler.obtainMessage();
				message.obj = "touch";
				message.what=getAdapter().getCount()-1;
				handler.sendMessage(message);
			}
			break;
		default:
			break;
		}
		// Returning false leaves the touch to the pager's own scrolling.
		return false;
	}
	
	private static class AsyncImageLoader {
        private LruCache<String, Bitmap> imageCache;
        
        public AsyncImageLoader(){
        	// The heap limit is taken in kilobytes and an eighth of it bounds the cache, so a 64
        	// MB limit gives an 8192 KB cache.
        	final int MEMORY_SIZE = (int) (Runtime.getRuntime().maxMemory() / 1024);
        	final int CACHE_SIZE = MEMORY_SIZE / 8;
        	imageCache = new LruCache<String, Bitmap>(CACHE_SIZE){
	            @Override
	    		protected int sizeOf(String key, Bitmap bitmap) {
	                // The cache size will be measured in kilobytes rather than
	                // number of items.
	            
	                return bitmap.getByteCount() / 1024;
	            }
            };
        }
        
        public void clearCache(){
        	if(imageCache != null){
        		if(imageCache.size() > 0){
        			Log.d("CacheUtils" , "mMemoryCache.size() " + imageCache.size());   
        			imageCache.evictAll();  
        			Log.d("CacheUtils" , "mMemoryCache.size()" + imageCache.size());  
        		}
        		imageCache = null;
        	}
        }
        
    	// 添加Bitmap到内存缓存
    	public synchronized void addBitmapToMemoryCache(String key, Bitmap bitmap) {
    		// The first bitmap stored for a url is kept and null is never stored, so a failed
    		// download is tried again the next time that page is built.
    		if (imageCache.get(key) == null) {
    			if (key != null && bitmap != null)
    				imageCache.put(key, bitmap);
    		} else
    			Log.w("MainActivity", "the res is aready exits");
    	}

    	// 从内存缓存中获取一个Bitmap
    	public synchronized Bitmap getBitmapFromMemCache(String key) {
    		Bitmap bm = imageCache.get(key);
    		if (key != null) {
    			return bm;
    		}
    		return null;
    	}

    	// 移除缓存
    	public synchronized void removeImageCache(String key) {
    		if (key != null) {
    			if (imageCache != null) {
    				Bitmap bm = imageCache.remove(key);
    				if (bm != null)
    					bm.recycle();
    			}

    		}
    	}
    	
        public Bitmap loadDrawable(final String imageUrl, final ImageCallback imageCallback) {
    		Bitmap result = null;
    		// On a miss the result is null and the callback comes later. On a hit the cached
    		// bitmap is returned and the callback runs at once on the caller's thread.
    		if (getBitmapFromMemCache(imageUrl) == null) {
    			// This handler is made on the calling thread, so the callback runs there and not
    			// on the download thread.
    			final Handler handler = new Handler() {
    				@Override
    				public void handleMessage(Message message) {
    					imageCallback.imageLoaded((Bitmap) message.obj, imageUrl);
    				}
    			};

    			new Thread() {
    				@Override
    				public void run() {
    					Bitmap bitmap = loadImageFromUrl(imageUrl);
    					// Two pages with the same url can each start a download before either
    					// finishes; the cache keeps whichever bitmap arrives first.
    					addBitmapToMemoryCache(imageUrl, bitmap);
    					Message message = handler.obtainMessage(0, bitmap);
    					handler.sendMessage(message);
    				}
    			}.start();
    		} else {
    			result = imageCache.get(imageUrl);
    			imageCallback.imageLoaded(result, imageUrl);
    		}
    		
    		return result;
    	}

        public Bitmap loadImageFromUrl(String url) {
        	Bitmap bm = null;
        	HttpClient httpClient = new DefaultHttpClient();
         	try {
        		httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 15000);
        		HttpGet get = new HttpGet(url);
        		HttpResponse response = httpClient.execute(get);
        		int responseCode = response.getStatusLine().getStatusCode();
        		// Any status other than 200, and any exception below, leave the result null.
        		if(responseCode == HttpStatus.SC_OK){
            		HttpEntity entity = response.getEntity();
        			BitmapFactory.Options options = new BitmapFactory.Options();
        			options.inJustDecodeBounds = false;
        			// BitmapFactory rounds a sample size of 3 down to 2, so a 1200 by 600 image
        			// decodes at 600 by 300.
        			options.inSampleSize = 3;
        			InputStream inputStream = entity.getContent();
    				bm = BitmapFactory.decodeStream(inputStream, null, options);	
        		}
    		} catch (ClientProtocolException e) {
    			e.printStackTrace();
    		} catch (IOException e) {
    			e.printStackTrace();
    		} finally {
    			httpClient.getConnectionManager().shutdown(); // closes the response stream too
    		}
         	return bm;
        }

        public interface ImageCallback {
            public void imageLoaded(Bitmap imageBitmap, String imageUrl);
        }
    }
}
