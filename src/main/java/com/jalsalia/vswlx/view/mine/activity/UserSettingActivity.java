/*
 * Lets the user edit their profile (avatar, nickname, birthday, phone, sex and location) on top of
 * the shared UserPersonalInfoCacheBean instance. Each row opens a fragment over
 * android.R.id.content, and the fragment reports back through one of the public onXxx methods; the
 * location fragment uses a listener instead. These methods update both the row's text and the
 * bean. Birthday, sex, location and phone stay local until Save sends the bean through
 * saveBaseInfo, while a nickname change and a new avatar are sent at once. For the avatar, the
 * camera or gallery image lands in the app's external Pictures directory under fileName,
 * GetHeadPicActivity crops it, and the result is read back from head_pic.jpg and uploaded.
 */
package com.jalsalia.vswlx.view.mine.activity;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vip.sdk.base.LocalBroadcasts;
import com.vip.sdk.base.utils.ToastUtils;
import com.vip.sdk.session.common.utils.UserEntityKeeper;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseActivity;
import com.jalsalia.vswlx.base.TravelBaseApplication;
import com.jalsalia.vswlx.base.interfaces.CustomerFragmentCallBack;
import com.jalsalia.vswlx.base.interfaces.DefaultServerInterface;
import com.jalsalia.vswlx.base.manager.FragmentExchangeController;
import com.jalsalia.vswlx.base.manager.PhoneInforManager;
import com.jalsalia.vswlx.base.manager.ToastManager;
import com.jalsalia.vswlx.base.model.ServerController;
import com.jalsalia.vswlx.base.model.ServerErrorResult;
import com.jalsalia.vswlx.base.utils.StringUtil;
import com.jalsalia.vswlx.base.widget.CircleImageView;
import com.jalsalia.vswlx.base.widget.WMMineItemView;
import com.jalsalia.vswlx.base.widget.dialog.UserInfoDialog;
import com.jalsalia.vswlx.view.list.model.FilterDestionSubModel;
import com.jalsalia.vswlx.view.mine.fragment.MineLocationFragment;
import com.jalsalia.vswlx.view.mine.fragment.SelectBirthdayFragment;
import com.jalsalia.vswlx.view.mine.fragment.SelectSexFragment;
import com.jalsalia.vswlx.view.mine.fragment.SetNickNameFragment;
import com.jalsalia.vswlx.view.mine.fragment.SetPhoneNumberFragment;
import com.jalsalia.vswlx.view.mine.helper.MineCenterHelper;
import com.jalsalia.vswlx.view.mine.manager.UserPersonalInfoManager;
import com.jalsalia.vswlx.view.mine.model.entity.UserPersonalInfoCacheBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 个人资料
 */
public class UserSettingActivity extends BaseActivity implements View.OnClickListener, CustomerFragmentCallBack {

    /**
     * Filled by ButterKnife.inject in onCreate, so these are null until then.
     */
    @InjectView(R.id.title_container)
    View mTitleView;
    @InjectView(R.id.titleview_text)
    TextView mTitleTextView;
    @InjectView(R.id.titleview_btn_left)
    FrameLayout mTitleBack;

    @InjectView(R.id.right_navbar_textview)
    TextView mSaveRightBar;

    @InjectView(R.id.head_photo)
    RelativeLayout mHeadPhotoContainer;
    @InjectView(R.id.mine_user_set_head)
    CircleImageView mSetHeadBtn;
    @InjectView(R.id.mine_user_set_nickname)
    WMMineItemView mSetNickNameBtn;
    @InjectView(R.id.mine_user_set_brithday)
    WMMineItemView mSetBirthDayBtn;
    @InjectView(R.id.mine_user_set_phone)
    WMMineItemView mSetPhoneBtn;
    @InjectView(R.id.mine_user_set_sex)
    WMMineItemView mSetSexBtn;
    @InjectView(R.id.location)
    WMMineItemView mSetLocation;

    private View mDialogView;
    /**
     * Taken from UserPersonalInfoCacheBean.getInstance(), so edits here change the same object
     * that saveUserInfo and the other requests send.
     */
    private UserPersonalInfoCacheBean mUserPersonalInfoCacheBean;

    // 请求码
    private final String TAKE_PIC_DIALOG = "take_pic_dialog";
    private final int CROP_IMG_CODE = 0x2001;
    /**
     * Distinct request codes that let onActivityResult tell the camera, gallery and crop results
     * apart.
     */
    private final int CAMERA_CALLBACK = 1;
    private final int MAP_STORAGE_CALLBACK = 2;
    private final int CUT_PICTURE_CALLBACK = 3;

    // 控件
    private Dialog dialog = null;

    // 文件
    private String fileName = null;
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_user_setting_layout);
        // Must come before the lines below, which read the injected fields.
        ButterKnife.inject(this);
        this.mTitleView.setBackgroundColor(Color.WHITE);
        this.mTitleTextView.setTextColor(this.getResources().getColor(R.color.black));
        this.mTitleTextView.setTextAppearance(UserSettingActivity.this, R.style.title_style);
        this.mTitleTextView.setText(this.getString(R.string.person_infor));

        this.mSaveRightBar.setText(this.getString(R.string.save));
        this.mSaveRightBar.setTextColor(this.getResources().getColor(R.color.black));
        this.mSaveRightBar.setVisibility(View.VISIBLE);

        this.mUserPersonalInfoCacheBean = UserPersonalInfoCacheBean.getInstance();
        // The camera may be in front while this screen is recreated; its file name is kept.
        if (savedInstanceState != null) {
            this.fileName = savedInstanceState.getString("fileName");
        }

        // The rows share this activity's onClick switch; back and save are wired separately by the
        // @OnClick bindings.
        this.mHeadPhotoContainer.setOnClickListener(this);
        this.mSetNickNameBtn.setOnClickListener(this);
        this.mSetBirthDayBtn.setOnClickListener(this);
        this.mSetPhoneBtn.setOnClickListener(this);
        this.mSetSexBtn.setOnClickListener(this);
        this.mSetLocation.setOnClickListener(this);

        // The current time in milliseconds is appended as a query, e.g. url?12345, so each visit
        // asks for a different URL and ImageLoader does not reuse a cached older avatar.
        ImageLoader.getInstance().displayImage(mUserPersonalInfoCacheBean.headImgUrl + "?" + new Date().getTime(), mSetHeadBtn);
        
        this.mSetNickNameBtn.setRightText(this.getUserName());
        this.mSetBirthDayBtn.setRightText(this.mUserPersonalInfoCacheBean.birthday);
        this.mSetPhoneBtn.setRightText(this.mUserPersonalInfoCacheBean.phonenumber);
        this.mSetSexBtn.setRightText(this.mUserPersonalInfoCacheBean.sex);
        // With no saved address, the row shows the city of the app's current city model instead.
        if (!StringUtil.emptyOrNull(this.mUserPersonalInfoCacheBean.address)) {
            this.mSetLocation.setRightText(this.mUserPersonalInfoCacheBean.address);
        } else {
            this.mSetLocation.setRightText(TravelBaseApplication.getApp().getCityModel().getCity());
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate; without it a camera result after recreation would
        // hand a null file name to the crop screen.
        outState.putString("fileName", fileName);
    }

    @OnClick(R.id.titleview_btn_left)
    void goBack() {
        this.finish();
    }

    @OnClick(R.id.right_navbar_textview)
    void Save() {
        this.saveUserInfo();
    }

    @Override
    public void onClick(View v) {
        // One listener serves the profile rows and the avatar dialog's cancel button.
        switch (v.getId()) {
        case R.id.cancel:
            dialog.dismiss();
            break;
        case R.id.head_photo:
            this.showHeadPicDialog();
            break;
        case R.id.mine_user_set_nickname:
            // Each fragment gets the current value as its argument and is added over the whole
            // content area with its own tag.
            SetNickNameFragment nickNameFragment = new SetNickNameFragment();
            Bundle nickNameArgs = new Bundle();
            nickNameArgs.putString("nickname", this.getUserName());
            nickNameFragment.setArguments(nickNameArgs);
            FragmentExchangeController.addFragment(this.getSupportFragmentManager(), nickNameFragment, android.R.id.content,"nickname");
            break;
        case R.id.mine_user_set_brithday:
            this.showBirthdaySelectView();
            break;
        case R.id.mine_user_set_sex:
            this.showSexSelectView();
            break;
        case R.id.mine_user_set_phone:
            SetPhoneNumberFragment phoneNumberFragment = new SetPhoneNumberFragment();
            Bundle phoneArgs = new Bundle();
            phoneArgs.putString("phonenumber", this.mUserPersonalInfoCacheBean.phonenumber);
            phoneNumberFragment.setArguments(phoneArgs);
            FragmentExchangeController.addFragment(this.getSupportFragmentManager(), phoneNumberFragment, android.R.id.content,"phonenumber");
            break;
        case R.id.location:
        	// The location choice comes back through this listener and not through an activity
        	// method the fragment calls.
        	MineLocationFragment locationFragment = MineLocationFragment.newInstance(new Bundle());
        	locationFragment.setSelectProviceListListener(new MineLocationFragment.SelectProviceListListener() {
				
				@Override
				public void selectItem(FilterDestionSubModel data) {
					onLocationAddressEdit(data);
				}
			});
        	FragmentExchangeController.addFragment(this.getSupportFragmentManager(), locationFragment, android.R.id.content,"locationfragment");
        	break;
        }
    }

    /**
     * An empty nickname falls back to the account name from the stored access token, masked by
     * getUserNameEncrypt; an e-mail-shaped nickname is masked too, and any other nickname is shown
     * as it is.
     */
    private String getUserName() {
        String name = this.mUserPersonalInfoCacheBean.nickname;
        if (StringUtil.emptyOrNull(name)) {
            name = MineCenterHelper.getUserNameEncrypt(UserEntityKeeper.readAccessToken().getUserName());
        } else if (StringUtil.isValidEmail(name)) {
            name = MineCenterHelper.getUserNameEncrypt(name);
        }
        return name;
    }
    // 保存用户信息
    private void saveUserInfo() {
        // On success the screen toasts, broadcasts "edit_info_action" for other screens and
        // closes; on failure it toasts and stays open, so the edits are kept.
        ServerController serverController = new ServerController(this);
        serverController.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface() {
            @Override
            public void businessSuccess() {
                super.businessSuccess();
                ToastUtils.showToast("资料保存成功");
                LocalBroadcasts.sendLocalBroadcast("edit_info_action");
                finish();
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
                ToastUtils.showToast("资料保存失败");
            }
        });
        UserPersonalInfoManager.getInstance().saveBaseInfo(this, serverController);
    }
    
    private void showSexSelectView() {
        SelectSexFragment selectSexFragment = new SelectSexFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sex", this.mUserPersonalInfoCacheBean.sex);
        selectSexFragment.setArguments(bundle);
        FragmentExchangeController.addFragment(this.getSupportFragmentManager(), selectSexFragment, android.R.id.content,"selectsex");
    }
    private void showBirthdaySelectView() {
        SelectBirthdayFragment selectBirthdayFragment = new SelectBirthdayFragment();
        // Unlike sex, no current birthday is passed to this fragment.
        FragmentExchangeController.addFragment(this.getSupportFragmentManager(), selectBirthdayFragment, android.R.id.content,"selectbirthday");
    }
    
    
    //更换头像功能
    private void showHeadPicDialog() {
        // A new dialog is built on each tap and replaces the previous one in the field.
        dialog = new UserInfoDialog(this, R.layout.user_info_headpic_dialog);
        dialog.show();
        dialog.findViewById(R.id.cancel).setOnClickListener(this);
        dialog.findViewById(R.id.item1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The external Pictures directory is only used after this check; otherwise a toast
                // is shown and the dialog stays open.
                if (PhoneInforManager.isAvailableSDCard()) {
                    // 相机
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    new DateFormat();
                    // The name has one-second resolution, from the current time in the China
                    // locale's calendar.
                    fileName = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                    // 根据路径新建一个文件
                    File file = new File(UserSettingActivity.this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);
                    Uri mOutPutFileUri = Uri.fromFile(file);
                    // With EXTRA_OUTPUT the camera writes the full image into this file; the
                    // CAMERA_CALLBACK case then passes fileName on to the crop screen.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mOutPutFileUri);
                    dialog.dismiss();
                    startActivityForResult(intent, CAMERA_CALLBACK);
                } else {
                    ToastManager.show(UserSettingActivity.this, getString(R.string.sdcard_isenable));
                }
            }
        });
        dialog.findViewById(R.id.item2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PhoneInforManager.isAvailableSDCard()) {
                    // 从图库选择图片
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    dialog.dismiss();
                    startActivityForResult(intent, MAP_STORAGE_CALLBACK);
                } else {
                    ToastManager.show(UserSettingActivity.this, getString(R.string.sdcard_isenable));
                }
            }
        });
    }
    /**
     * The parts are joined with "-", so ("1990", "05", "07") becomes "1990-05-07". The value is
     * only sent when Save is pressed.
     */
    public void onBirthdaySelected(String year, String month, String day) {
        this.mSetBirthDayBtn.setRightText(year + "-" + month + "-" + day);
        this.mUserPersonalInfoCacheBean.birthday = year + "-" + month + "-" + day;
    }

    public void onSexSelected(String sex) {
        this.mSetSexBtn.setRightText(sex);
        this.mUserPersonalInfoCacheBean.sex = sex;
    }

    /**
     * An e-mail-shaped nickname is masked on screen but stored unmasked in the bean. Unlike the
     * other fields, it is sent to the server at once.
     */
    public void onNickNameEdit(String nickname) {
        if (StringUtil.isValidEmail(nickname)) {
            this.mSetNickNameBtn.setRightText(MineCenterHelper.getUserNameEncrypt(nickname));
        } else {
            this.mSetNickNameBtn.setRightText(nickname);
        }

        this.mUserPersonalInfoCacheBean.nickname = nickname;
        ServerController serverController = new ServerController(this);
        serverController.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface() {
            @Override
            public void businessSuccess() {
                super.businessSuccess();
                ToastUtils.showToast("昵称修改成功");
                LocalBroadcasts.sendLocalBroadcast("edit_info_action");
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
                ToastUtils.showToast("昵称修改失败");
            }
        });
        UserPersonalInfoManager.getInstance().editUserNickName(this, serverController);
    }

    /**
     * Both the code (as cityid) and the display name (as address) are kept, so the address check
     * in onCreate shows this name next time.
     */
    public void onLocationAddressEdit(FilterDestionSubModel address) {
        this.mSetLocation.setRightText(address.getName());
        this.mUserPersonalInfoCacheBean.cityid = address.getCode();
        this.mUserPersonalInfoCacheBean.address = address.getName();
    }

    public void onPhoneNumberEdit(String phone) {
        this.mSetPhoneBtn.setRightText(phone);
        this.mUserPersonalInfoCacheBean.phonenumber = phone;
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        // 拍照返回
        case CAMERA_CALLBACK:
            // The crop screen starts only when the camera reports RESULT_OK; a cancelled shot
            // leaves the avatar as it was.
            Intent intent = new Intent(this, GetHeadPicActivity.class);
            // 调用截图类
            if (RESULT_OK == resultCode) {
                intent.putExtra("filename", fileName);
                startActivityForResult(intent, CUT_PICTURE_CALLBACK);
            }
            break;
        // 从图库图片返回，拷贝图片到应用目录
        case MAP_STORAGE_CALLBACK:
            if (resultCode == RESULT_OK) {
                // The DATA column of the picked media row is read as the file path. The image is
                // then copied under a fresh time-based name into the directory a camera capture
                // uses, so the crop screen finds both the same way.
                Uri uri = data.getData();
                // Reads the first row of the query result.
                Cursor cursor = this.getContentResolver().query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null);
                cursor.moveToFirst();
                String imgPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                cursor.close();
                new DateFormat();
                fileName = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                File sourceImage = new File(imgPath);
                if (PhoneInforManager.isAvailableSDCard()) {
                    // The copy uses a fresh time-based fileName, so it sits next to camera shots
                    // and the crop screen reads both the same way.
                    File copyImage = new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);
                    copyImage(sourceImage, copyImage);
                    // A failed copy has finished this screen, and there is nothing to crop.
                    if (!isFinishing()) {
                        Intent cropIntent = new Intent(this, GetHeadPicActivity.class);
                        cropIntent.putExtra("filename", fileName);
                        startActivityForResult(cropIntent, CUT_PICTURE_CALLBACK);
                    }
                }
            }
            break;
        // Only a confirmed crop (RESULT_OK) is shown and uploaded; a cancelled one leaves the
        // avatar as it was.
        case CUT_PICTURE_CALLBACK:
            // The cropped image is read from head_pic.jpg rather than from the result Intent.
            Bitmap img = resultCode == RESULT_OK ? getCutHeaderPic() : null;
            if (img != null) {
                mSetHeadBtn.setImageBitmap(img);
            }
            // A "file" extra is stored as headImgPath whatever the result code, as long as data
            // carries one.
            if (data != null && data.getStringExtra("file") != null) {
                this.mUserPersonalInfoCacheBean.headImgPath = data.getStringExtra("file");
            }
            if (resultCode == RESULT_OK) {
                this.uploadUserHeadImg();
            }
            break;
        }
    }
    
    /**
     * Always reads the fixed name head_pic.jpg in the external Pictures directory.
     * BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded, so
     * callers must handle null.
     */
    public Bitmap getCutHeaderPic() {
        File file = new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "head_pic.jpg");
        Bitmap bitmap = null;
        if (file != null) {
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        }
        return bitmap;
    }
    
    /**
     * Copies through FileChannel.transferTo, from offset 0 for the whole source size. Any
     * IOException, while copying or while closing, finishes the activity, and the caller checks
     * isFinishing to stop there. Streams and channels are each closed only if they were opened.
     */
    public void copyImage(File sourceImage, File copyImage) {
        FileInputStream input = null;
        FileOutputStream output = null;
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            input = new FileInputStream(sourceImage);
            output = new FileOutputStream(copyImage);
            inChannel = input.getChannel();
            outChannel = output.getChannel();
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } catch (IOException e) {
            e.printStackTrace();
            this.finish();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
                if (inChannel != null) {
                    inChannel.close();
                }
                if (output != null) {
                    output.close();
                }
                if (outChannel != null) {
                    outChannel.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                this.finish();
            }
        }
    }
    /**
     * 上传用户头像
     */
    private void uploadUserHeadImg() {
        // Only success is handled here, with a toast and the "edit_info_action" broadcast; a
        // failure goes to DefaultServerInterface's default handling.
        ServerController serverController = new ServerController(this);
        serverController.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface() {
            @Override
            public void businessSuccess() {
                super.businessSuccess();
                ToastUtils.showToast("头像修改成功");
                LocalBroadcasts.sendLocalBroadcast("edit_info_action");
            }
        });
        UserPersonalInfoManager.getInstance().uploadUserHeadImg(this, serverController);
    }

    @Override
    public View getCustomerView(String mTag) {
        return this.mDialogView;
    }
}
