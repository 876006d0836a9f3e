/*
 * Wraps a final BaseServerInterface callback with loading UI. Each start, success or failure event
 * is reposted to the main thread. There it updates the optional progress dialog and loading layout
 * before passing the event on to the callback. The setters chain and return this. Turning the
 * dialog on fetches a CustomProgressDialog and hooks its cancel event, so results arriving after a
 * user cancel are dropped.
 */
package com.jalsalia.vswlx.base.model;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import com.jalsalia.vswlx.base.interfaces.BaseServerInterface;
import com.jalsalia.vswlx.base.widget.CustomProgressDialog;
import com.jalsalia.vswlx.base.widget.LoadingLayout;

/**
 * 接口调用的控制器
 * 将各回调和显示Loading/ProgressDialog的操作结合
 */

public class ServerController implements BaseServerInterface{

	private BaseServerInterface callBackInterface;//最后面的回调
	private Context context;

	private CustomProgressDialog progressDialog;

	private boolean bIsCancleable = true;
	private boolean bShowProcess = false;
	private boolean isCancled = false;

	/**
	 * Also set through setLoadingLayout. The layout and the dialog can both be active, and each
	 * receives every event.
	 */
	public  LoadingLayout loadingLayout = null;			//使用layout 而不用dialog

	public ServerController(Context context){
		this.context = context;

	}

	@Override
	public void businessStart() {
		// Clearing the flag here means a cancel from an earlier request does not suppress this
		// request's results.
		isCancled = false;
		// Posting to the context's main looper lets callers report events from any thread while
		// the UI and callback run on the main thread.
		new Handler(context.getMainLooper()).post(new Runnable() {
			public void run() {
				if(bShowProcess){
					progressDialog.onLoadingStart();
				}
				if(loadingLayout != null){
					loadingLayout.onLoadingStart();
				}
				if(callBackInterface != null){
					callBackInterface.businessStart();
				}
			}
		});
	}


	@Override
	public void businessSuccess() {
		// isCancled is set when the user cancels the dialog and cleared by the next businessStart;
		// until then success and failure are dropped.
		if(isCancled)		//在加载失败的时候，也应该返回.
			return;
		new Handler(context.getMainLooper()).post(new Runnable() {

			public void run() {
				if(bShowProcess){
					progressDialog.onLoadingFinish();
				}
				if(loadingLayout != null){
					loadingLayout.onLoadingFinish();
				}
				if(callBackInterface != null){
					callBackInterface.businessSuccess();
				}
			}
		});
	}

	@Override
	public void businessFail(ServerErrorResult data) {
		if(isCancled)
			return;

		new Handler(context.getMainLooper()).post(new Runnable() {
			public void run() {
				if(bShowProcess){
					// The dialog and the layout both receive the code and text from the
					// ServerErrorResult passed in.
					progressDialog.onLoadFail(data.code, data.errorStr);
                }
				if(loadingLayout != null){
					
					loadingLayout.onLoadFail(data.code, data.errorStr);
				}
				if(callBackInterface != null){
					callBackInterface.businessFail(data);
				}
			}
		});
	}

	public ServerController setbShowProcess(boolean bShowProcess) {
		this.bShowProcess = bShowProcess;
		if(bShowProcess){
			// The dialog takes the current bIsCancleable value when fetched, so that flag works
			// whether it is set before or after this call.
			progressDialog = CustomProgressDialog.getInstance(context);
			progressDialog.setCancelable(bIsCancleable);
			progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					// Only a user cancel marks this controller cancelled, not the dismissal that ends
					// a call.
					isCancled = true;
				}
			});
		}
		return this;
	}

	public ServerController setbIsCancleable(boolean bIsCancleable) {
		this.bIsCancleable = bIsCancleable;
		// Before setbShowProcess(true) no dialog exists, so the flag is only stored until the
		// dialog is fetched.
		if(progressDialog != null)
			progressDialog.setCancelable(bIsCancleable);
		return this;
	}
	
	/**
	 * 设置最后callback
	 * @param callBackInterface
	 * @return
	 */
	public ServerController setCallBackInterface(BaseServerInterface callBackInterface) {
		this.callBackInterface = callBackInterface;
		return this;
	}

	public ServerController setLoadingLayout(LoadingLayout loadingLayout) {
		this.loadingLayout = loadingLayout;
		return this;
	}

}
