/*
 * Collects a student's avatar, real name, gender and birth date, then submits them in two chained
 * requests through mPresenter. The avatar goes through a chain of steps: the choice dialog sets
 * takePhoto, checkPermission launches the camera or gallery, onActivityResult sends the image to
 * cropping into mDestinationUri, and handleCropResult stores the cropped file path in imagePath
 * and shows it. rl_logout checks all four inputs and uploads imagePath. changeHeadImgResult then
 * caches the returned logo URL and starts submitInfo. submitInfoResult closes the screen, first
 * opening FirstPwdActivity when the cached user has no password set.
 */
package com.zalvalin.tmwalk.home;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kevin.crop.UCrop;
import com.zalvalin.mvplibrary.utils.StatusBarUtil;
import com.zalvalin.mvplibrary.utils.TitleBuilder;
import com.zalvalin.tmwalk.PublicPage.CropActivity;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.base.TmBaseActivity;
import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.ClassRankBean;
import com.zalvalin.tmwalk.bean.UserBean;
import com.zalvalin.tmwalk.bean.UserDateBean;
import com.zalvalin.tmwalk.bean.UserInfoBean;
import com.zalvalin.tmwalk.constant.Constant;
import com.zalvalin.tmwalk.home.contract.IMyInfoContract;
import com.zalvalin.tmwalk.home.model.MyInfoModelImpl;
import com.zalvalin.tmwalk.home.presenter.MyInfoPresenterImpl;
import com.zalvalin.tmwalk.mine.FirstPwdActivity;
import com.zalvalin.tmwalk.mine.SettingActivity;
import com.zalvalin.tmwalk.utils.CacheUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class PerfectInfoActivity extends TmBaseActivity<MyInfoPresenterImpl, MyInfoModelImpl> implements IMyInfoContract.MyInfoView{
    @BindView(R.id.iv_head)
    ImageView iv_head;  //头像
    @BindView(R.id.et_truename)
    EditText et_truename;   //姓名
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;   //出生年月
    @BindView(R.id.tv_birthdayTime)
    TextView tv_birthdayTime;
    @BindView(R.id.tv_gender)
    TextView tv_gender; //性别
    @BindView(R.id.tv_school)
    TextView tv_school; //学校
    @BindView(R.id.tv_classname)
    TextView tv_classname;  //班级和年级
    private AlertDialog dialog;
    /**
     * Created on the first successful crop and kept; its callback is what fills imagePath.
     */
    private SettingActivity.OnPictureSelectedListener mOnPictureSelectedListener;
    private Uri mDestinationUri; //裁剪后存放的uri
    private static final int GALLERY_REQUEST_CODE = 0;  // 相册选取照片返回码
    private static final int CAMERA_REQUEST_CODE = 1;   // 调用照相机返回码
    /**
     * Written by the avatar dialog just before checkPermission, which reads it to pick the camera
     * or the gallery.
     */
    boolean takePhoto;  //是否拍照，否则从相册选择
    /**
     * The camera writes its full-size photo to this file, and cropping then reads the photo back
     * from the same path.
     */
    private String mTempPhotoPath;  //拍照临时照片路径
    TitleBuilder TitleBuilder;
    //时间
    DatePickerDialog datePickerDialog;
    /**
     * Snapshot of "today" taken once in initdata; picked birth dates are checked against its day.
     */
    Calendar calendar;
    /**
     * Initial selection handed to each new DatePickerDialog; replaced by the last accepted pick.
     */
    int mYear,mMonth, mDay;
    MyHandler myHandler = new MyHandler();
    /**
     * Reshows whichever picker is currently stored in datePickerDialog. Going through a message
     * lets the show run after the current date callback has returned.
     */
    class MyHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            datePickerDialog.show();
        }
    }
    private AlertDialog dialogGender;
    @BindView(R.id.tv_genderTxt)
    TextView tv_genderTxt;

    /**
     * Stays -1 until a gender is picked, and rl_logout refuses to submit while it is -1.
     */
    int gender = -1;    //学生性别  0-女 1-男

    /**
     * 设置沉浸式状态栏,返回状态栏发生器
     */
    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this,R.color.white));
        StatusBarUtil.setStatusBarLightMode(this,true);
    }

    @Override
    public View getTitleView() {
        TitleBuilder = new TitleBuilder(this)
                .setTitleText(getString(R.string.perfectInfo))
                .setViewLineVisiable();
        return TitleBuilder.build();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Reads school, grade and class from the cached user, e.g. grade 3 and class 2 show as
        // "3年2班".
        tv_school.setText(CacheUtil.getUser().getS_name());
        //班级和年级
        tv_classname.setText(CacheUtil.getUser().getGrade()+"年"+CacheUtil.getUser().getClassX()+"班");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_perfectinfo;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void initdata() {
        // Every crop writes to this one fixed file, overwriting the last, so handleCropResult
        // loads it with Glide's memory and disk caches bypassed.
        mDestinationUri = Uri.fromFile(new File(Constant.CACHEPATH_IMAGE, "cropImage.jpeg"));
        mTempPhotoPath = Constant.CACHEPATH_IMAGE + "photo.jpeg";
        //日历
        calendar= Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        // Holds the 1-based month here, e.g. March gives 3.
        mMonth = calendar.get(Calendar.MONTH)+1;
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
    }

    @OnClick(R.id.rl_changehead)
    public void rl_changehead(){
        // Built once and reused; item 0 means camera and any other item means gallery.
        if (dialog == null) {
            //选择头像
            dialog = new AlertDialog.Builder(this).setItems(new String[] {
                    getString(R.string.cameraStr),
                    getString(R.string.photosStr)
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 0) {   //拍照
                        takePhoto = true;
                    } else {
                        takePhoto = false;//相册
                    }
                    checkPermission();
                }
            }).create();
        }
        // Avoids stacking a second show on a dialog already on screen.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
    @OnClick(R.id.rl_gender)
    public void rl_gender(){
        // Item 0 maps to gender 1 (man), anything else to 0 (woman); the label is updated to
        // match.
        if (dialogGender == null) {
            //选择性别
            dialogGender = new AlertDialog.Builder(this).setItems(new String[] {
                    getString(R.string.man),
                    getString(R.string.woman)
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 0) {   //男
                        gender = 1;
                        tv_genderTxt.setText(R.string.man);
                    } else {
                        gender = 0;
                        tv_genderTxt.setText(R.string.woman);
                    }
                }
            }).create();
        }
        if (!dialogGender.isShowing()) {
            dialogGender.show();
        }
    }

    @OnClick(R.id.rl_birthday)
    public void rl_birthday(){
        // A fresh dialog each tap replaces the field, so MyHandler always reshows the latest one.
        datePickerDialog = new DatePickerDialog(PerfectInfoActivity.this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(year, monthOfYear, dayOfMonth);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            // Both dates go through the same yyyy-MM-dd format, so they compare as
                            // whole days and time of day is ignored.
                            Date date1 = sdf.parse(PerfectInfoActivity.this.calendar.get(Calendar.YEAR) + "-"
                                    + (PerfectInfoActivity.this.calendar.get(Calendar.MONTH) + 1) + "-"
                                    + PerfectInfoActivity.this.calendar.get(Calendar.DAY_OF_MONTH));
                            Date date2 = sdf.parse(year + "-" + (monthOfYear + 1) + "-"
                                    + dayOfMonth);

                        // Accepts only a day on or before the stored day; a pick one day later
                        // falls to the else branch.
                        if (date2.before(date1) || date2.getTime() == date1.getTime()) {

                            mYear = year;
                            // From here mMonth holds the 0-based monthOfYear, which is why display
                            // adds 1.
                            mMonth = monthOfYear;
                            mDay = dayOfMonth;
                            String sMonth = String.valueOf(mMonth + 1) ;
                            String sDay = String.valueOf(mDay);
                            // Pads single-digit months and days, e.g. monthOfYear 8 gives "09"
                            // while 9 gives "10", and day 5 gives "05".
                            if(mMonth<9){
                                sMonth = "0"+(mMonth+1);
                            }
                            if(mDay<10){
                                sDay = "0"+sDay;
                            }

                            // This text is both the "date chosen" flag checked by rl_logout and
                            // the birth date sent by submitInfo.
                            tv_birthdayTime.setText(mYear+"-"+sMonth+"-"+sDay);
                        } else {
                            Toast.makeText(PerfectInfoActivity.this, "时间选择错误", Toast.LENGTH_LONG).show();
                            // Reopens the picker so the user can choose again after the toast.
                            Message msg = new Message();
                            myHandler.sendMessage(msg);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
            }
        },mYear,mMonth,mDay);
        // Blocks future days in the widget itself; onDateSet repeats the same rule as a check.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }
    /**
     * 提交信息按钮：先上传头像，再提交资料
     */
    @OnClick(R.id.rl_logout)
    public void rl_logout(){
        // Inputs are checked in a fixed order: avatar, name, gender, birth date. Only the first
        // missing one is reported.
        if(TextUtils.isEmpty(imagePath))
        {
            showToast("请选择头像");
            return;
        }
        if(TextUtils.isEmpty(et_truename.getText().toString()))
        {
            showToast("请填写姓名");
            return;
        }
        if(gender == -1)
        {
            showToast("请选择性别");
            return;
        }
        if(TextUtils.isEmpty(tv_birthdayTime.getText().toString()))
        {
            showToast("请选择出生日期");
            return;
        }
        // Only the avatar upload starts here; submitInfo is sent from changeHeadImgResult once the
        // upload succeeds.
        onLoadingSubmit();
        mPresenter.changeHeadImg(imagePath);
    }
    /**
     * Decoded local path of the latest cropped avatar; empty until a crop succeeds.
     */
    private String imagePath;
    @Override
    public void changeHeadImgResult(BaseBean newBean) {
        // On success the loading indicator stays up across the second request. On failure it is
        // closed here.
        if ("200".equals(newBean.getCode()))
        {
            // The cached user gets the new logo URL before the info request starts.
            UserBean userBean = CacheUtil.getUser();
            userBean.setU_logo(newBean.getUrl());
            CacheUtil.putUser(userBean);
            // Sends the trimmed name, the gender as "0" or "1", and the birth date text as shown.
            mPresenter.submitInfo(et_truename.getText().toString().trim(),String.valueOf(gender),tv_birthdayTime.getText().toString());
        }else
        {
            showToast(newBean.getInfo());
            onDone();
        }
    }

    @Override
    public void submitInfoResult(BaseBean newBean) {
        if("200".equals(newBean.getCode()))
        {
            // A value of 0 sends the user on to set a first password; the screen finishes in both
            // cases.
            if(CacheUtil.getUser().getSet_pass() == 0)
            {
                onDone();
                Intent intent = new Intent(this, FirstPwdActivity.class);
                startActivity(intent);
            }
            finish();
        }else {
            onDone();
            showToast(newBean.getInfo());
        }
    }

    @Override
    public void showError(Throwable e) {
        // Any network failure surfaces only as this toast.
        showToast("网络错误");
    }

    /**
     * This and the next two contract callbacks stay empty because this screen only uploads the
     * avatar and submits the info.
     */
    @Override
    public void getMyInfoResult(BaseClassBean<UserInfoBean> bean) {

    }

    @Override
    public void getMyDataResult(BaseClassBean<UserDateBean> bean) {

    }

    @Override
    public void userClassRankByMonthResult(ClassRankBean bean) {

    }

    /**
     * 检测权限
     */
    private void checkPermission()
    {
        // Below Android M, permissions are granted at install, so the chosen action starts
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            String[] permStrings = new String[] {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            };
            // If any of the three is missing, all three are requested together with code 123 and
            // nothing is launched in this pass.
            if ((checkSelfPermission(permStrings[0])!= PackageManager.PERMISSION_GRANTED)||(checkSelfPermission(permStrings[1])!= PackageManager.PERMISSION_GRANTED)||
                    (checkSelfPermission(permStrings[2])!= PackageManager.PERMISSION_GRANTED))
            {
                this.requestPermissions(permStrings,123);
            }else
            {
                //拍照或者选择相册图片
                if (takePhoto) {
                    takePhotoInternal();
                } else {
                    pickFromGalleryInternal();
                }
            }
        }else
        {
            //拍照或者选择相册图片
            if (takePhoto) {
                takePhotoInternal();
            } else {
                pickFromGalleryInternal();
            }
        }

    }

    /**
     * 调用拍照
     */
    private void takePhotoInternal() {
        File tempFile = new File(mTempPhotoPath);
        // The directory and an empty file must exist before the file can be exposed to the camera
        // app; errors here are only printed.
        try {
            File dir = new File(Constant.CACHEPATH_IMAGE);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            tempFile.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The authority is the package name plus ".fileprovider" and must match a provider
        // declared in the manifest.
        Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileprovider", tempFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // With EXTRA_OUTPUT the camera saves the full image to the file instead of returning a
        // thumbnail in the result.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    /**
     * 从相册选择
     */
    private void pickFromGalleryInternal() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
        // The result's data URI is the chosen image, which onActivityResult passes to cropping.
        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(pickIntent, GALLERY_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks fall through every branch silently. Any RESULT_ERROR, whatever its
        // request code, goes to handleCropError.
        if ((requestCode == GALLERY_REQUEST_CODE || requestCode == CAMERA_REQUEST_CODE) && resultCode == RESULT_OK) {
            switch (requestCode) {
                case GALLERY_REQUEST_CODE:
                    Uri uri = data.getData();
                    startCropActivity(uri);
                    break;
                case CAMERA_REQUEST_CODE:
                    // Restores the paths initdata sets if the field is null, so the camera photo
                    // can still be located.
                    if (mTempPhotoPath == null) {
                        mDestinationUri = Uri.fromFile(new File(Constant.CACHEPATH_IMAGE + File.separator, "cropImage.jpeg"));
                        mTempPhotoPath = Constant.CACHEPATH_IMAGE + "photo.jpeg";
                    }
                    // The camera result carries no data to use; the source is the temp file the
                    // camera wrote.
                    Uri sourceUri = Uri.fromFile(new File(mTempPhotoPath));
                    startCropActivity(sourceUri);
                    break;
            }
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            handleCropResult(data);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data);
        }
    }

    /**
     * 删除拍照临时文件
     */
    private void deleteTempPhotoFile() {
        // Falls back to photo.jpeg in external storage when no temp path was set.
        if (mTempPhotoPath == null) {
            mTempPhotoPath = Environment.getExternalStorageDirectory() + File.separator + "photo.jpeg";
        }

        File tempFile = new File(mTempPhotoPath);
        // Deletes only an existing regular file, so a missing photo is not an error.
        if (tempFile.exists() && tempFile.isFile()) {
            tempFile.delete();
        }
    }

    /**
     * 照片选择监听回调
     */
    public interface OnPictureSelectedListener {

        void onPictureSelected(Uri fileUri, Bitmap bitmap);
    }

    /**
     * 裁剪改变头像
     */
    private void handleCropResult(Intent data) {
        // The listener is created on the first crop result and reused after that.
        if(mOnPictureSelectedListener ==null)
        {
            setOnPictureSelectedListener(new SettingActivity.OnPictureSelectedListener() {
                @Override
                public void onPictureSelected(Uri fileUri, Bitmap bitmap) {
                    // Decoding the encoded path turns escapes back into characters, e.g. "%20"
                    // into a space, giving a plain file path for upload.
                    String str = fileUri.getEncodedPath();
                    imagePath = Uri.decode(str);
                    // The image is shown in a circle with default_head as placeholder and on
                    // error.
                    Glide.with(PerfectInfoActivity.this).load(imagePath).skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)//禁用磁盘缓存
                            .placeholder(R.drawable.default_head)
                            .error(R.drawable.default_head)
                            .bitmapTransform(new CropCircleTransformation(PerfectInfoActivity.this))
                            .crossFade().into(iv_head);
                }
            });
        }
        // A null output, or no listener, ends in the crop-failed toast with imagePath left
        // unchanged.
        final Uri resultUri = UCrop.getOutput(data);
        if (resultUri != null && mOnPictureSelectedListener != null) {
            Bitmap croppedBitmap = null;
            try {
                // If decoding fails the bitmap stays null, but the listener still runs because it
                // uses only the URI.
                croppedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mOnPictureSelectedListener.onPictureSelected(resultUri, croppedBitmap);
        } else {
            Toast.makeText(this, R.string.cropFieldStr, Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * 裁剪错误
     */
    private void handleCropError(Intent data) {
        // The camera's temp photo is removed on any crop error.
        deleteTempPhotoFile();

        final Throwable cropError = UCrop.getError(data);
        if (cropError != null) {
            Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, R.string.cropFieldStr, Toast.LENGTH_SHORT).show();
        }
    }
    public void setOnPictureSelectedListener(SettingActivity.OnPictureSelectedListener onPictureSelectedListener) {
        mOnPictureSelectedListener = onPictureSelectedListener;
    }

    /**
     * 启动裁剪
     */
    public void startCropActivity(Uri sourceUri) {
        // Crops to a square no larger than 512 by 512 in CropActivity and writes to
        // mDestinationUri. The result comes back to onActivityResult under UCrop.REQUEST_CROP.
        UCrop.of(sourceUri, mDestinationUri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(512, 512)
                .withTargetActivity(CropActivity.class)
                .start(this);
    }

    /**
     * Skipping super.onKeyDown means no key gets the default handling here, so back cannot leave
     * before submission.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //不处理按键，返回键在此页面无效
        return false;
    }
}
