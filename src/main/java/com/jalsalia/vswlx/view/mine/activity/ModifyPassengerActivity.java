/*
 * Shows a form for adding or editing a passenger. After binding views, initData reads the
 * PassengerType from the extra keyed by TAG and picks the title and delete-button visibility. In
 * modify mode it also fills the bars from the PassengerInfor parcel under INFORDATAKEY. Tapping
 * the document-type bar sends an ACTION_PICK intent to an option picker inside this package. The
 * picker's answer arrives in onActivityResult under request code Paper_TYPE and becomes
 * mSelectTypeIndex and the label shown. Saving only shows a toast.
 */
package com.jalsalia.vswlx.view.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseActivity;
import com.jalsalia.vswlx.base.manager.ToastManager;
import com.jalsalia.vswlx.base.widget.VSCommonInfoBar;
import com.jalsalia.vswlx.base.widget.VSEditableInfoBar;
import com.jalsalia.vswlx.view.mine.model.entity.PassengerInfor;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 新建乘车人、修改乘车人
 */
public class ModifyPassengerActivity extends BaseActivity {


    public static final String TAG=ModifyPassengerActivity.class.getSimpleName();
    /**
     * Request code that tells onActivityResult the result came from the document-type picker.
     */
    public static final int Paper_TYPE=1004;
    public enum  PassengerType{
        add,
        modify
    }
    private PassengerType modifyType;
    public static final String INFORDATAKEY="ModifyPassengerActivity_INFORDATAKEY";
    private int passengerType=0;


    /**标题*/
    @InjectView(R.id.title_mid)
    TextView mTitle;

    @InjectView(R.id.delete_btn)
    Button mDelete_btn;

    @InjectView(R.id.username)
    VSEditableInfoBar mUserNameTxt;

    @InjectView(R.id.usercardtype)
    VSCommonInfoBar mPaperTypeView;

    @InjectView(R.id.usercardcode)
    VSEditableInfoBar mPapercodeTxt;

    @InjectView(R.id.phonecode)
    VSEditableInfoBar mPhoneTxt;

    private PassengerInfor mPassengerInfor;
    private ArrayList<String> mPaperTypeList = new ArrayList<>();
    /**
     * Index of the chosen document type in mPaperTypeList. It is sent to the picker as the
     * starting selection and replaced by the picker's answer.
     */
    private int mSelectTypeIndex = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_passenger_layout);

        ButterKnife.inject(this);
        initData();
    }


    void initData(){
        Intent intent=getIntent();
        modifyType=(PassengerType)intent.getSerializableExtra(TAG);
        if(modifyType==PassengerType.modify){
            mTitle.setText(getString(R.string.modify_passenger_title));
            mDelete_btn.setVisibility(View.VISIBLE);
            mPassengerInfor=intent.getParcelableExtra(INFORDATAKEY);
            refreshUiData();
        }else{
            mTitle.setText(getString(R.string.add_passenger_title));
            mDelete_btn.setVisibility(View.GONE);
        }

        // These twenty labels are the picker's options, so valid indices run from 0 to 19.
        for(int i=0;i<20;i++){
            mPaperTypeList.add("证件"+String.valueOf(i+1));
        }
    }



    void refreshUiData(){
        mUserNameTxt.setEditorText(mPassengerInfor.getName());
        // The type text comes from the parcel, not from mPaperTypeList, so mSelectTypeIndex stays
        // 0 in modify mode until the user picks.
        mPaperTypeView.setValueText(mPassengerInfor.getPaperType());
        mPapercodeTxt.setEditorText(mPassengerInfor.getPaperCode());
        mPhoneTxt.setEditorText(mPassengerInfor.getPhone());

    }

    @Override
    protected void onMessageReceive(String actionName, int errType, String errMsg, Serializable serializableData) {
        super.onMessageReceive(actionName, errType, errMsg, serializableData);
    }

    @Override
    protected String[] listReceiveActions() {
        return new String[0];
    }


    @OnClick(R.id.left_back)
    void close(){
        finish();
    }


    @OnClick(R.id.save_btn)
    void saveData(){
        ToastManager.show(ModifyPassengerActivity.this,"保存，暂无数据");
    }

    @OnClick(R.id.usercardtype)
    void goToPassengerPaper(){
        // Passes the current index so the picker can open on the previous choice.
        startListDialog(mPaperTypeList, "证件", mSelectTypeIndex, Paper_TYPE);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick leaves the index and label unchanged; a result without an index falls
        // back to 0, the first label.
        if (resultCode == RESULT_OK) {
            int selectIndex = data.getIntExtra("current_index", 0);
            switch (requestCode) {
                case Paper_TYPE:
                    mSelectTypeIndex = selectIndex;
                    // Example: picking index 2 stores 2 and shows the third label, whose suffix is
                    // 3.
                    mPaperTypeView.setValueText(mPaperTypeList.get(mSelectTypeIndex));
                    break;
            }
        }
    }


    /**
     * Packs the options, current index, title, gravity and size flags as extras, and sets the
     * custom option MIME type the picker activity must match.
     */
    private void startListDialog(ArrayList listData, String title, int currentIdx, int requestCode) {
        Intent pickIntent = new Intent(Intent.ACTION_PICK);
        pickIntent.putStringArrayListExtra("options", listData);
        pickIntent.putExtra("current_index", currentIdx);
        pickIntent.putExtra("title", title);
        pickIntent.putExtra("title_gravity", Gravity.CENTER);
        pickIntent.putExtra("pick_item_gravity", Gravity.CENTER);
        pickIntent.putExtra("pick_item_size", true);
        pickIntent.setType("vstrip.android.data/option");
        // Restricting the package makes the pick resolve only to a matching activity in this app.
        pickIntent.setPackage(getPackageName());
        // The answer returns through onActivityResult carrying this request code.
        startActivityForResult(pickIntent, requestCode);
    }

}
