/*
 * Shows and edits the signed-in user's profile settings. It fills the rows from the cached user in
 * CacheUtil and writes that cache back after each successful server reply. Gender, birthday and
 * real name share paraMap: each edit changes one key and sends the whole map through
 * mPresenter.changeInfo, and changeInfoResult copies all three keys into the cache. The avatar
 * passes through a chain of steps: a camera-or-gallery choice, a runtime permission check, the
 * picker, a square UCrop step and then mPresenter.changeHeadImg, with onActivityResult routing
 * each stage by request code. onResume refreshes the phone and wx binding state, which also
 * unlocks the phone row.
 */
package com.zalvalin.tmwalk.mine;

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
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kevin.crop.UCrop;
import com.zalvalin.mvplibrary.utils.Alert;
import com.zalvalin.mvplibrary.utils.StatusBarUtil;
import com.zalvalin.mvplibrary.utils.TitleBuilder;
import com.zalvalin.tmwalk.PublicPage.CropActivity;
import com.zalvalin.tmwalk.PublicPage.SingleInputTextActivity;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.base.TmBaseActivity;
import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.UserBean;
import com.zalvalin.tmwalk.constant.Constant;
import com.zalvalin.tmwalk.home.HomeActivity;
import com.zalvalin.tmwalk.home.WebViewActivity;
import com.zalvalin.tmwalk.mine.contract.ISettingContract;
import com.zalvalin.tmwalk.mine.model.SettingModelImpl;
import com.zalvalin.tmwalk.mine.presenter.SettingPresenterImpl;
import com.zalvalin.tmwalk.utils.CacheUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * View side of the setting contract; the presenter calls back the matching ...Result method after
 * each request it sends.
 */
public class SettingActivity extends TmBaseActivity<SettingPresenterImpl, SettingModelImpl> implements ISettingContract.IMSettingVenueView {


    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_school)
    TextView tv_school;
    @BindView(R.id.tv_genderTxt)
    TextView tv_genderTxt;
    @BindView(R.id.tv_birthdayTime)
    TextView tv_birthdayTime;
    @BindView(R.id.tv_classname)
    TextView tv_classname;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.tv_phonenumber)
    TextView tv_phonenumber;
    @BindView(R.id.tv_wechat)
    TextView tv_wechat;
    @BindView(R.id.iv_phonenumber)
    ImageView iv_phonenumber;
    @BindView(R.id.iv_wechat)
    ImageView iv_wechat;

    private AlertDialog dialog;
    private AlertDialog dialogGender;
    /**
     * Request codes 0 and 1 go to startActivityForResult and are compared again in
     * onActivityResult, so they must stay distinct from 100, 102, 103 and 104 used for the other
     * screens.
     */
    private static final int GALLERY_REQUEST_CODE = 0;            //相册选取
    private static final int CAMERA_REQUEST_CODE = 1;            //拍照
    /**
     * Fixed output file for UCrop, set in initdata; every crop writes to this same file.
     */
    private Uri mDestinationUri;
    /**
     * Stays -1 until a pick in the gender dialog, then 1 for the first item and 0 for the second.
     */
    int gender = -1;
    TitleBuilder titleBuilder;
    /**
     * File the camera writes the full photo into; deleteTempPhotoFile removes it after the upload
     * reply or a crop error.
     */
    private String mTempPhotoPath;
    private String imagePath;

    /**
     * Holds the "sex", "u_name" and "year" values sent together on every changeInfo call; seeded
     * from the cache in initView so an edit to one field resends the other two unchanged.
     */
    Map<String, String> paraMap = new HashMap<>();
    DatePickerDialog datePickerDialog;
    Calendar calendar;
    /**
     * Date the birthday picker opens on; after a valid pick mMonth holds the picker's zero-based
     * month.
     */
    int mYear, mMonth, mDay;
    /**
     * Set by the avatar dialog and read after the permission check: true opens the camera, false
     * the gallery.
     */
    boolean takePhoto;
    /**
     * Used only to reopen the birthday picker after a rejected date.
     */
    MyHandler myHandler = new MyHandler();


    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(SettingActivity.this, ContextCompat.getColor(SettingActivity.this, R.color.white));
        StatusBarUtil.setStatusBarLightMode(SettingActivity.this, true);
    }

    @Override
    public View getTitleView() {
        titleBuilder = new TitleBuilder(this).setTitleText(getString(R.string.settingStr))
                .setLeftImage(R.drawable.icon_back).setViewLineVisiable().setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
        return titleBuilder.build();
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        toZhuge("访问_万里行_设置");
        // Loads the cached avatar URL cropped to a circle, with default_head shown while loading
        // and on failure.
        Glide.with(SettingActivity.this).load(CacheUtil.getUser().getU_logo()).
                placeholder(R.drawable.default_head).error(R.drawable.default_head).
                bitmapTransform(new CropCircleTransformation(SettingActivity.this))
                .crossFade().into(iv_head);
        tv_nickname.setText(CacheUtil.getUser().getU_nickname());
        tv_name.setText(CacheUtil.getUser().getU_name());
        tv_school.setText(CacheUtil.getUser().getS_name());
        // Any sex value other than "1", including null, is shown as woman.
        if ("1".equals(CacheUtil.getUser().getSex())) {
            tv_genderTxt.setText(R.string.man);
        } else {
            tv_genderTxt.setText(R.string.woman);
        }
        tv_birthdayTime.setText(CacheUtil.getUser().getYear());
        // Builds the class label from two cached fields, e.g. grade 3 and class 2 give "3年2班".
        tv_classname.setText(CacheUtil.getUser().getGrade() + "年" + CacheUtil.getUser().getClassX() + "班");
        tv_version.setText(getString(R.string.versionCodeStr) + "1.5.3");

        // Seeds the shared map with the cached values so the first changeInfo call already carries
        // all three keys.
        paraMap.put("sex", CacheUtil.getUser().getSex());
        paraMap.put("u_name", CacheUtil.getUser().getU_name());
        paraMap.put("year", CacheUtil.getUser().getYear());
    }

    @Override
    public void initdata() {
        // Crop output and camera photo both live under Constant.CACHEPATH_IMAGE; the photo path
        // joins it by plain concatenation, so it relies on that constant ending in a separator.
        mDestinationUri = Uri.fromFile(new File(Constant.CACHEPATH_IMAGE, "cropImage.jpeg"));
        mTempPhotoPath = Constant.CACHEPATH_IMAGE + "photo.jpeg";
        // calendar is captured once here and serves as "today" for the birthday check, so it does
        // not move forward while the screen stays open.
        calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH) + 1;
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-queries the phone and wx binding state each time the screen comes back, e.g. after
        // the bind or unbind screens finish; the reply arrives in checkMobile_WXResult.
        mPresenter.checkMobile_WX();
    }

    //--------------监听start-----------------
    @OnClick(R.id.rl_head)
    public void changeHead(RelativeLayout relativeLayout) {
        // The chooser is built once and reused; show is skipped while it is already visible so a
        // second window is not stacked.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(this)
                    .setItems(new String[]{getString(R.string.cameraStr), getString(R.string.photosStr)},
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Item 0 is the camera, item 1 the gallery; the choice is kept
                                    // in takePhoto because the permission result may arrive later
                                    // in onRequestPermissionsResult.
                                    if (which == 0) {
                                        takePhoto = true;
                                    } else {
                                        takePhoto = false;
                                    }
                                    checkPermission();
                                }
                            }).create();
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
        toZhuge("访问_万里行_修改头像");

    }

    @OnClick(R.id.rl_nickname)
    public void changeNickName() {
        Intent intent = new Intent(this, SingleInputTextActivity.class);
        intent.putExtra("title", getString(R.string.nicknameStr));
        intent.putExtra("hint", "");
        intent.putExtra("text", CacheUtil.getUser().getU_nickname());
        // Request code 102 brings the edited text back into onActivityResult, which trims it and
        // passes it to changeNickName.
        startActivityForResult(intent, 102);
        toZhuge("访问_万里行_修改昵称");
    }

    @OnClick(R.id.rl_gender)
    public void rl_gender() {
        if (dialogGender == null) {
            dialogGender = new AlertDialog.Builder(this)
                    .setItems(new String[]{getString(R.string.man), getString(R.string.woman)},
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == 0) {
                                        // The stored code is 1 for man and 0 for woman, matching
                                        // the "1" check in initView; the label changes before the
                                        // server replies.
                                        gender = 1;
                                        tv_genderTxt.setText(R.string.man);
                                    } else {
                                        gender = 0;
                                        tv_genderTxt.setText(R.string.woman);
                                    }
                                    paraMap.put("sex", "" + gender);
                                    // Sends all three fields, not only sex; changeInfoResult
                                    // updates the cache only on code "200".
                                    mPresenter.changeInfo(paraMap);
                                }
                            }).create();
        }

        if (!dialogGender.isShowing()) {
            dialogGender.show();
        }
    }


    @OnClick(R.id.rl_birthday)
    public void rl_birthday() {
        // A new picker is built on each tap, opened on mYear, mMonth, mDay.
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar calen = Calendar.getInstance();
                calen.set(year, monthOfYear, dayOfMonth);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    // d1 is the date held in calendar and d2 the picked date; both pass through
                    // the same yyyy-MM-dd format so time of day plays no part in the comparison.
                    Date d1 = format.parse(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) +
                            "-" + calendar.get(Calendar.DAY_OF_MONTH));
                    Date d2 = format.parse(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);

                    // Accepts a date on or before that day; a later date gets a toast instead.
                    if (d2.before(d1) || d2.getTime() == d1.getTime()) {
                        mYear = year;
                        mMonth = monthOfYear;
                        mDay = dayOfMonth;
                        // Pads month and day to two digits, e.g. year 2005, monthOfYear 2, day 7
                        // give "2005-03-07", the same text shown and sent as "year".
                        String MonthStr = String.valueOf(mMonth + 1);
                        String DayStr = String.valueOf(mDay);
                        if (mMonth + 1 < 10) {
                            MonthStr = "0" + (mMonth + 1);
                        }
                        if (mDay < 10) {
                            DayStr = "0" + mDay;
                        }
                        tv_birthdayTime.setText(mYear + "-" + MonthStr + "-" + DayStr);
                        paraMap.put("year", mYear + "-" + MonthStr + "-" + DayStr);
                        mPresenter.changeInfo(paraMap);
                    } else {
                        Toast.makeText(SettingActivity.this, "时间选择错误", Toast.LENGTH_LONG).show();
                        // Reopens the picker through myHandler so the show runs after this
                        // callback has returned instead of inside it.
                        Message message = new Message();
                        myHandler.sendMessage(message);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }, mYear, mMonth, mDay);
        // Also blocks future dates inside the picker itself, in addition to the check in
        // onDateSet.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }


    @OnClick(R.id.rl_psw)
    public void changePwd(RelativeLayout relativeLayout) {
        Intent intent = new Intent(this, ChangePwdActivity.class);
        startActivity(intent);
        toZhuge("访问_万里行_修改密码");
    }

    /**
     * Stays false until checkMobile_WXResult receives code "200", so taps on the phone row before
     * that do nothing.
     */
    boolean isClickForBind = false;
    @OnClick(R.id.rl_phone)
    public void changePhoneNumber(RelativeLayout relativeLayout) {
        if (isClickForBind) {
            toZhuge("访问_万里行_绑定手机");
            Intent intent;
            // An unbound number, shown as "未绑定", opens the bind screen; a bound one starts the
            // unbind chain, request 100 then 103 in onActivityResult, which ends on the bind
            // screen again.
            if ("未绑定".equals(tv_phonenumber.getText().toString())) {
                intent = new Intent(this, CheckPhoneNumberActivity.class);
                startActivity(intent);
            } else {
                intent = new Intent(this, UnBindPhoneNumberCheckActivity.class);
                startActivityForResult(intent, 100);
            }
        }
    }

    @OnClick(R.id.rl_wechat)
    public void changeWechat(RelativeLayout relativeLayout) {
        // Opens a fixed article page in WebViewActivity; nothing comes back, and the wx row is
        // refreshed by onResume instead.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", getString(R.string.changeWXStr));
        intent.putExtra("url", "http://mp.weixin.qq.com/s?__biz=MzI4MjY0NTg3OA==&mid=100000253&idx=1&sn=e8cca2566b1af166d38654dbc0184ae6&chksm=6b9785e45ce00cf2ed0164615e283bf48e4f60e4dc80358cb544f6e42fddc3935d63c2a1a004#rd");
        startActivity(intent);
        toZhuge("访问_万里行_绑定微信");
    }

    @OnClick(R.id.tv_logout)
    public void logOut() {
        Alert.getDialog(SettingActivity.this, getString(R.string.tipStr), getString(R.string.logouttagStr), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Hands logout to HomeActivity through the "exit" extra; this screen itself is not
                // finished here.
                Intent intent = new Intent(SettingActivity.this, HomeActivity.class);
                intent.putExtra("exit", "exit");
                startActivity(intent);
            }
        }).show();
    }

    //--------------监听end-----------------


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches are matched by request code; the nickname and name branches also need non-null
        // data because they read the "singleInput" extra.
        if (requestCode == 102 && resultCode == RESULT_OK && data != null) {//修改昵称
            mPresenter.changeNickName(data.getStringExtra("singleInput").trim());
        } else if (requestCode == 104 && resultCode == RESULT_OK && data != null) {//修改真实姓名
            paraMap.put("u_name", data.getStringExtra("singleInput").trim());
            mPresenter.changeInfo(paraMap);
        } else if ((requestCode == GALLERY_REQUEST_CODE || requestCode == CAMERA_REQUEST_CODE) && resultCode == RESULT_OK) {//拍照和相册
            if (requestCode == GALLERY_REQUEST_CODE) {
                Uri uri = data.getData();
                startCropActivity(uri);
            } else if (requestCode == CAMERA_REQUEST_CODE) {
                // Rebuilds both paths when mTempPhotoPath is null, so the photo file can still be
                // located.
                if (mTempPhotoPath == null) {
                    mDestinationUri = Uri.fromFile(new File(Constant.CACHEPATH_IMAGE + File.separator, "cropImage.jpeg"));
                    mTempPhotoPath = Constant.CACHEPATH_IMAGE + "photo.jpeg";
                }
                startCropActivity(Uri.fromFile(new File(mTempPhotoPath)));
            }
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            handleCropResult(data);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data);
        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            Intent intent = new Intent(this, UnBindSuccessActivity.class);
            startActivityForResult(intent, 103);
        } else if (requestCode == 103 && resultCode == RESULT_OK) {
            Intent intent = new Intent(this, CheckPhoneNumberActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void showError(Throwable error) {

    }


    @Override
    public void changeNickNameResult(BaseBean baseBean, String u_nickname) {
        if ("200".equals(baseBean.getCode())) {
            UserBean userBean = CacheUtil.getUser();
            userBean.setU_nickname(u_nickname);
            CacheUtil.putUser(userBean);
            tv_nickname.setText(CacheUtil.getUser().getU_nickname());
        }
        showToast(baseBean.getInfo());
    }


    @Override
    public void changeHeadImgResult(BaseBean baseBean) {
        if ("200".equals(baseBean.getCode())) {
            UserBean userBean = CacheUtil.getUser();
            // The new avatar URL comes from the reply and is written to the cache before the
            // reload.
            userBean.setU_logo(baseBean.getUrl());
            CacheUtil.putUser(userBean);
            // Skips Glide's memory and disk caches so the new image shows even if the server
            // reuses the old URL.
            Glide.with(SettingActivity.this).load(CacheUtil.getUser().getU_logo()).
                    skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).
                    placeholder(R.drawable.default_head).error(R.drawable.default_head).
                    bitmapTransform(new CropCircleTransformation(SettingActivity.this)).crossFade()
                    .into(iv_head);
        }
        showToast(baseBean.getInfo());
        // The camera photo is removed once the upload has a reply, whether it succeeded or not.
        deleteTempPhotoFile();
    }

    @Override
    public void checkMobile_WXResult(BaseClassBean<UserBean> baseBean) {
        if ("200".equals(baseBean.getCode())) {
            isClickForBind = true;
            String mobile = baseBean.getData().getMobile();
            String wx_status = baseBean.getData().getWx_status();

            tv_phonenumber.setText(mobile);
            tv_wechat.setText(wx_status);

            if ("未绑定".equals(mobile)) {
                iv_phonenumber.setVisibility(View.VISIBLE);
            } else {
                iv_phonenumber.setVisibility(View.GONE);
            }

            if ("未绑定".equals(wx_status)) {
                iv_wechat.setVisibility(View.VISIBLE);
            } else {
                iv_wechat.setVisibility(View.GONE);
            }

            // Keeps the cached user in step with the server reply.
            UserBean userBean = CacheUtil.getUser();
            userBean.setMobile(baseBean.getData().getMobile());
            userBean.setWx_status(baseBean.getData().getWx_status());
            CacheUtil.putUser(userBean);
        }
    }


    @Override
    public void changeInfoResult(BaseBean baseBean) {
        // On success the whole paraMap, not just the changed key, is copied into the cache,
        // keeping the three fields equal to what was sent.
        if ("200".equals(baseBean.getCode())) {
            showToast(R.string.changeSuccStr);
            // Only tv_name is reset from the map; the gender and birthday labels were already set
            // when the edit was made.
            tv_name.setText(paraMap.get("u_name"));

            UserBean userBean = CacheUtil.getUser();
            userBean.setYear(paraMap.get("year"));
            userBean.setU_name(paraMap.get("u_name"));
            userBean.setSex(paraMap.get("sex"));
            CacheUtil.putUser(userBean);

        } else {
            showToast(baseBean.getInfo());
        }
    }

    private void takePhotoInternal() {
        // Prepares the output file before launching the camera: creates the cache folder if needed
        // and an empty file; failures are only logged and the launch goes ahead.
        File file = new File(mTempPhotoPath);
        try {
            File fileDir = new File(Constant.CACHEPATH_IMAGE);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            file.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The authority, package name plus ".fileprovider", must match a FileProvider declared for
        // the app, or getUriForFile throws IllegalArgumentException.
        Uri imageUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The camera writes the photo to this uri, which is why the camera branch of
        // onActivityResult reads mTempPhotoPath instead of the result data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    private void checkPermission() {
        // From Android 6.0 (API 23) the three permissions are checked at runtime; below that the
        // picker opens at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
            };
            // All three are needed for either the camera or the gallery; if any is missing, all
            // three are requested under code 123 and the flow continues in
            // onRequestPermissionsResult.
            if (checkSelfPermission(permissions[0]) == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(permissions[1]) == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(permissions[2]) == PackageManager.PERMISSION_GRANTED) {
                //同意了所有权限
                if (takePhoto) {
                    takePhotoInternal();
                } else {
                    pickFromGalleryInternal();
                }
            } else {
                requestPermissions(permissions, 123);
            }
        } else {
            if (takePhoto) {
                takePhotoInternal();
            } else {
                pickFromGalleryInternal();
            }
        }
    }

    private void pickFromGalleryInternal() {
        // ACTION_PICK on the media store images returns the chosen image's uri in the result data,
        // handled as GALLERY_REQUEST_CODE.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, GALLERY_REQUEST_CODE);
    }

    public void startCropActivity(Uri sourceUri) {
        // Crops to a square no bigger than 512 by 512 pixels, written to mDestinationUri; the
        // result returns to onActivityResult as UCrop.REQUEST_CROP.
        UCrop.of(sourceUri, mDestinationUri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(512, 512)
                .withTargetActivity(CropActivity.class)
                .start(SettingActivity.this);
    }

    private void handleCropResult(Intent result) {
        // The listener is installed once, on the first crop; it turns the output uri into a file
        // path and starts the upload.
        if (mOnPictureSelectedListener == null) {
            setOnPictureSelectedListener(new OnPictureSelectedListener() {
                @Override
                public void onPictureSelected(Uri fileUri, Bitmap bitmap) {
                    String uriString = fileUri.getEncodedPath();
                    // Decoding the encoded path turns escapes back into characters, e.g. "%20"
                    // becomes a space, so the presenter gets a plain file path.
                    imagePath = Uri.decode(uriString);
                    mPresenter.changeHeadImg(imagePath);
                }
            });
        }
        final Uri resultUri = UCrop.getOutput(result);
        // A null output uri or listener ends in the crop-failed toast with no upload.
        if (resultUri != null && mOnPictureSelectedListener != null) {
            Bitmap bitmap = null;
            try {
                // The bitmap stays null if loading fails; the listener is still called, and the
                // installed one uses only the uri.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mOnPictureSelectedListener.onPictureSelected(resultUri, bitmap);
        } else {
            Toast.makeText(SettingActivity.this, R.string.cropFieldStr, Toast.LENGTH_SHORT).show();
        }
    }

    private void deleteTempPhotoFile() {
        if (mTempPhotoPath == null) {
            // Falls back to photo.jpeg in the external storage root when the path was never set.
            mTempPhotoPath = Environment.getExternalStorageDirectory() + File.separator + "photo.jpeg";
        }
        File tempFile = new File(mTempPhotoPath);
        if (tempFile.exists() && tempFile.isFile()) {
            tempFile.delete();
        }
    }

    private void handleCropError(Intent result) {
        // Removes the camera photo before reporting, so a failed crop leaves no temp file behind.
        deleteTempPhotoFile();
        final Throwable cropError = UCrop.getError(result);
        // Shows the cropper's own message when it gives one, else the generic crop-failed text.
        if (cropError != null) {
            Toast.makeText(SettingActivity.this, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(SettingActivity.this, R.string.cropFieldStr, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 权限的监听
     *
     * @param requestCode      请求码，用于判断结果属于哪个请求
     * @param permissions      请求的权限
     * @param grantResults     回调的结果:PackageManager.PERMISSION_GRANTED ，PackageManager.PERMISSION_DENIED
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {

            case 123:
                // Proceeds only if at least three results came back and each of the first three is
                // granted; otherwise the no-permission toast shows and nothing opens.
                if (grantResults.length >= 3
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    //同意了所有权限
                    if (takePhoto) {
                        takePhotoInternal();
                    } else {
                        pickFromGalleryInternal();
                    }
                } else {    //不同意权限
                    Toast.makeText(SettingActivity.this, R.string.noPermissionsStr, Toast.LENGTH_SHORT).show();
                    stopProgressDialog();

                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    //裁剪照片结果的回调接口
    public interface OnPictureSelectedListener {
        /**
         * Receives the cropped image's uri and its decoded bitmap, which may be null.
         */
        void onPictureSelected(Uri fileUri, Bitmap bitmap);
    }

    /**
     * 设置裁剪照片结果的回调，这个在使用前设置。
     */
    public void setOnPictureSelectedListener(OnPictureSelectedListener listener) {
        // Replaces any earlier listener; handleCropResult installs its own only when none is set.
        mOnPictureSelectedListener = listener;
    }

    /**
     * Null until the first crop result unless setOnPictureSelectedListener was called earlier.
     */
    private OnPictureSelectedListener mOnPictureSelectedListener;
    class MyHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            // Shows the picker built in rl_birthday again so another date can be chosen.
            datePickerDialog.show();
        }
    }
}
