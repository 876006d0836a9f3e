/*
 * Lets the user choose between the RING and QUAKE notification switches, which act as mutually
 * exclusive options. onCreate tags each switch, listens to both, and turns on the one named by the
 * saved setting. onCheckedChanged clears the other switch whenever one is turned on. The choice is
 * written to shared preferences under a single key.
 */
package com.jalsalia.vswlx.view.mine.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseActivity;
import com.jalsalia.vswlx.base.utils.SharePreferencesUtil;
import com.jalsalia.vswlx.base.widget.VSSwitchBar;

/**
 *
 * 设置消息通知规则
 *
 */
public class SetNotificationActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {



    @InjectView(R.id.voice_swtichbar)
    VSSwitchBar mRingSwitch;

    @InjectView(R.id.quake_swtichbar)
    VSSwitchBar mQuakeSwitch;

    @InjectView(R.id.title)
    View mTitleView;

    @InjectView(R.id.titleview_text)
    TextView myTitle;

    /**
     * These tags let the shared listener tell the switches apart, and they are also the values
     * stored in preferences.
     */
    private String RING="RING";
    private String QUAKE="QUAKE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_notification_activity_layout);
        ButterKnife.inject(this);
        // Tags are set before the switches are checked below, because onCheckedChanged identifies
        // each switch by its tag.
        mRingSwitch.setTag(RING);
        mRingSwitch.setOnCheckdChangeListener(this);
        mQuakeSwitch.setTag(QUAKE);
        mQuakeSwitch.setOnCheckdChangeListener(this);
        String lastSetting=getSetting();
        // With nothing stored, getSetting returns RING, so a first visit starts with ring on.
        if(lastSetting.equals(RING)){
            mRingSwitch.setSwitchChecked(true);
        }else if(lastSetting.equals(QUAKE)){
            mQuakeSwitch.setSwitchChecked(true);
        }
        initTitle();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saved only on destroy. Ring wins if both are on. If both are off NONE is saved, which
        // leaves both off next time.
        if(mRingSwitch.isSwitchChecked()){
            saveSetting(RING);
        }else if(mQuakeSwitch.isSwitchChecked()){
            saveSetting(QUAKE);
        }else{
            saveSetting("NONE");
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The listener receives the inner CompoundButton, so its parent must be the tagged
        // VSSwitchBar; any other source is ignored.
        if(compoundButton!=null && compoundButton.getParent() instanceof VSSwitchBar){
            VSSwitchBar check=(VSSwitchBar)compoundButton.getParent();
            if(check.getTag()!=null && check.getTag() instanceof String){
                String tag=check.getTag().toString();
                if(tag.equals(RING)){
                    if(isChecked){
                        // Turning one switch on turns the other off. The unchecked callback this
                        // causes does nothing, so the calls do not loop.
                        mQuakeSwitch.setSwitchChecked(false);
                    }
                }else{
                    // Any tag other than RING lands here, so turning QUAKE on switches ring off.
                    if(isChecked){
                        mRingSwitch.setSwitchChecked(false);
                    }
                }
            }
        }
    }

    void saveSetting(String select){
        // getSetting reads from this same key, so the two must stay in step.
        SharePreferencesUtil.saveString("NOTIFICATION_SETTING_RING_OR_QUAKE",select);
    }
    private String getSetting(){
        return SharePreferencesUtil.getString("NOTIFICATION_SETTING_RING_OR_QUAKE",RING);
    }

    /**
     * 处理头部
     */
    private void initTitle() {

        // Gives this screen's title bar a white background and the title text style.
        mTitleView.setBackgroundColor(Color.WHITE);
        myTitle.setTextAppearance(this, R.style.title_style);
        myTitle.setText(getString(R.string.set_notification_title));


    }


    @OnClick(R.id.left_back)
    void goBack() {
        finish();
    }




}
