/*
 * Shows a form for adding or editing an invoice. onCreate sets the layout, binds views through
 * ButterKnife and then calls initData. initData reads the mode from the intent extra keyed by TAG.
 * In modify mode it shows the delete button and fills the four editable bars from the InvoiceInfor
 * parcel under INFORDATAKEY; otherwise it hides delete. Saving only shows a toast, and the screen
 * names no actions to receive.
 */
package com.jalsalia.vswlx.view.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseActivity;
import com.jalsalia.vswlx.base.manager.ToastManager;
import com.jalsalia.vswlx.base.widget.VSEditableInfoBar;
import com.jalsalia.vswlx.view.mine.model.entity.InvoiceInfor;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 新增发票、修改发票
 */
public class ModifyInvoiceActivity extends BaseActivity {


    /**
     * Callers opening the screen in modify mode put the InvoiceInfor parcel under this key.
     */
    public static final String INFORDATAKEY="ModifyInvoiceActivity_INFORDATAKEY";
    /**
     * Also serves as the intent key that carries the InvoiceType mode.
     */
    public static final String TAG=ModifyInvoiceActivity.class.getSimpleName();

    public enum  InvoiceType{
        add,
        modify
    }
    private InvoiceType modifyType;

    private int passengerType=0;


    /**标题*/
    @InjectView(R.id.title_mid)
    TextView mTitle;

    @InjectView(R.id.delete_btn)
    Button mDelete_btn;

    @InjectView(R.id.invoice_title)
    VSEditableInfoBar mInvoiceTitle;

    @InjectView(R.id.invoice_recipients)
    VSEditableInfoBar mInvoiceRecipients;

    @InjectView(R.id.invoice_address)
    VSEditableInfoBar mInvoiceAddress;

    @InjectView(R.id.phonecode)
    VSEditableInfoBar mPhoneTxt;

    private InvoiceInfor mInvoiceInfor;
    private ArrayList<String> mPaperTypeList = new ArrayList<>();
    private int mSelectTypeIndex = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_invoice_layout);

        // Must follow setContentView, since the injector finds views in the content just set.
        ButterKnife.inject(this);
        initData();
    }


    void initData(){
        Intent intent=getIntent();
        // A missing extra gives null, which is not modify and so falls through to add mode.
        modifyType=(InvoiceType)intent.getSerializableExtra(TAG);
        if(modifyType==InvoiceType.modify){
            mTitle.setText(getString(R.string.modify_invoice_title));
            mDelete_btn.setVisibility(View.VISIBLE);
            // refreshUiData reads this object at once, so a modify intent must carry it.
            mInvoiceInfor=intent.getParcelableExtra(INFORDATAKEY);
            refreshUiData();
        }else{
            mTitle.setText(getString(R.string.add_invoice_title));
            mDelete_btn.setVisibility(View.GONE);
        }

        // Fills twenty placeholder labels whose numeric suffix runs from 1 to 20; index 0 gets
        // suffix 1.
        for(int i=0;i<20;i++){
            mPaperTypeList.add("证件"+String.valueOf(i+1));
        }
    }



    /**
     * Copies title, recipients, address and phone into the editable bars; mInvoiceInfor must be
     * set first.
     */
    void refreshUiData(){
        mInvoiceTitle.setEditorText(mInvoiceInfor.getTitle());
        mInvoiceRecipients.setEditorText(mInvoiceInfor.getRecipients());
        mInvoiceAddress.setEditorText(mInvoiceInfor.getAddress());

        mPhoneTxt.setEditorText(mInvoiceInfor.getPhone());

    }

    @Override
    protected void onMessageReceive(String actionName, int errType, String errMsg, Serializable serializableData) {
        super.onMessageReceive(actionName, errType, errMsg, serializableData);
    }

    @Override
    protected String[] listReceiveActions() {
        // An empty array, so no action names are handed to the base class to listen for.
        return new String[0];
    }


    @OnClick(R.id.left_back)
    void close(){
        finish();
    }


    @OnClick(R.id.save_btn)
    void saveData(){
        ToastManager.show(ModifyInvoiceActivity.this,"保存，暂无数据");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


}
