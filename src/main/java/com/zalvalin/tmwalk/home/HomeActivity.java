/*
 * Hosts the main three-page screen: a pager with home, track and my-info fragments, kept in step
 * both ways with a custom tab widget. initView registers with EventBus, routes any "link" extra to
 * another screen, identifies the user for analytics, adds push aliases and reads the channel and
 * version name. initdata then builds the pages and asks the presenter for a version check and an
 * unread count. A version result that asks for an update goes through a storage permission check
 * to an update dialog. A DownloadTask then saves the APK and opens the installer. homeActivity
 * exposes the live instance statically until onDestroy.
 */
package com.zalvalin.tmwalk.home;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.zalvalin.mvplibrary.base.WRBaseFragment;
import com.zalvalin.mvplibrary.utils.StatusBarUtil;
import com.zalvalin.mvplibrary.utils.helper.FragmentAdapter;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.action.ActionActivity;
import com.zalvalin.tmwalk.base.TmBaseFragmentActivity;
import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.CheckVersionBean;
import com.zalvalin.tmwalk.bean.IndexBannerBean;
import com.zalvalin.tmwalk.bean.eventbusbean.ActionTaskBean;
import com.zalvalin.tmwalk.bean.eventbusbean.UnreadBean;
import com.zalvalin.tmwalk.constant.Constant;
import com.zalvalin.tmwalk.home.contract.ITmWalkContract;
import com.zalvalin.tmwalk.home.fragment.HomePageFragment;
import com.zalvalin.tmwalk.home.fragment.MyInfoFragment;
import com.zalvalin.tmwalk.home.fragment.TrackFragment;
import com.zalvalin.tmwalk.home.model.HomeTabModel;
import com.zalvalin.tmwalk.home.presenter.HomeTabPresenter;
import com.zalvalin.tmwalk.utils.AppRegisterBroadcast;
import com.zalvalin.tmwalk.utils.CacheUtil;
import com.zalvalin.tmwalk.utils.SpUtils;
import com.zalvalin.tmwalk.venue.VenueActivity;
import com.zalvalin.tmwalk.widget.MartianTabWidget;
import com.zalvalin.tmwalk.widget.media.MyViewPager;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends TmBaseFragmentActivity<HomeTabPresenter, HomeTabModel>
    implements ITmWalkContract.HomeTabView, TabHost.OnTabChangeListener, WRBaseFragment.OnBackToFirstListener,
    ViewPager.OnPageChangeListener {

  MaterialDialog progressDialog;
  @BindView(R.id.pager)
  MyViewPager pager;
  @BindView(R.id.martianTabWidget)
  com.zalvalin.tmwalk.widget.MartianTabWidget martianTabWidget;
  private LayoutInflater layoutInflater;
  List<Fragment> fragments = new ArrayList<>();
  private AlertDialog dialogs;
  FragmentTabHost tabhost;
  /**
   * Channel sent with the version check; initView replaces it with the ZHUGE_CHANNEL manifest
   * meta-data value if the package lookup succeeds, and that value is null when the key is absent.
   */
  String channel = "zalvalin";
  String versionName;
  /**
   * Last version-check result that asked for an update; it is read after the permission flow to
   * build the update dialog.
   */
  BaseClassBean<CheckVersionBean> baseBean = null;
  DownloadManager downloadManager;
  /**
   * Static handle to the running instance; it is set in initView and cleared in onDestroy.
   */
  public static HomeActivity homeActivity;

  private PushAgent mPushAgent;

  @Override
  public void setStatusBarColor() {
    StatusBarUtil.setTransparent(this);
  }

  @RequiresApi(api = VERSION_CODES.GINGERBREAD)
  @Override
  public void initView(Bundle savedInstanceState) {
    homeActivity = this;
    //初始化eventbus
    EventBus.getDefault().register(this);
    //intent跳转
    skipActivity();

    // User attributes sent with the analytics identify call; a JSONException only skips the
    // remaining puts, and identify still runs.
    JSONObject mJsonObject = new JSONObject();
    try {
      mJsonObject.put("一卡通号", CacheUtil.getUser().getGu_code());//用户id 一卡通号
      mJsonObject.put("学校ID", CacheUtil.getUser().getS_id());//学校id
    } catch (JSONException e) {
      e.printStackTrace();
    }
    //诸葛
    ZhugeSDK.getInstance().identify(getApplicationContext(), CacheUtil.getUser().getGu_code(), mJsonObject);

    downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

    try {
      ApplicationInfo appInfo =
          this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
      channel = appInfo.metaData.getString("ZHUGE_CHANNEL");
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }

    try {
      // Sent with every version check; it stays null if the package lookup fails.
      versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    //友盟推送添加别名
    mPushAgent = PushAgent.getInstance(this);
    // Registers the user's id and card code as two aliases of different types; both callbacks
    // ignore the result.
    mPushAgent.addAlias(CacheUtil.getUser().getU_id(), "u_id", new UTrack.ICallBack() {
      @Override
      public void onMessage(boolean isSuccess, String message) {
      }
    });

    mPushAgent.addAlias(CacheUtil.getUser().getGu_code(), "gu_code", new UTrack.ICallBack() {
      @Override
      public void onMessage(boolean isSuccess, String message) {
      }
    });
  }

  /**
   * 页面intent跳转
   */
  private void skipActivity() {
    String link = getIntent().getStringExtra("link");
    if (link != null) {
      if (link.indexOf("app://") >= 0) {
        String json = link.replace("app://", "");
        IndexBannerBean bannerBean = new Gson().fromJson(json, IndexBannerBean.class);
        if ("base".equals(bannerBean.getType())) {
          Intent intent = new Intent(this, VenueActivity.class);
          intent.putExtra("ss_id", bannerBean.getData().getSs_id());
          startActivity(intent);
        } else if ("note".equals(bannerBean.getType())) {
          Intent intent = new Intent(this, NoteDetailActivity.class);
          intent.putExtra("sf_id", bannerBean.getData().getSf_id());
          startActivity(intent);
        } else if ("act".equals(bannerBean.getType())) {
          Intent intent = new Intent(this, ActionActivity.class);
          intent.putExtra("sa_id", bannerBean.getData().getSa_id());
          startActivity(intent);
        }
      }else {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", link);
        startActivity(intent);
      }
    }
  }

  @Override
  public void initdata() {
    initPage();
    // Must follow initView, which fills in versionName and channel.
    mPresenter.checkVersion(versionName, channel);
    mPresenter.checkUnreadNum();
  }

  @RequiresApi(api = VERSION_CODES.DONUT)
  @Override
  public void showTabList(String[] titles, int[] icon) {
    // Titles and icons are read by the same index, so icon must have at least as many entries as
    // titles.
    final int len = titles.length;
    pager.setLocked(true);
    for (int i = 0; i < len; i++) {
      View tabItemView = getTabItemView(i, titles[i], icon[i]);
      martianTabWidget.addView(tabItemView);
    }
    martianTabWidget.setTabSelectionListener(new MartianTabWidget.OnTabSelectionChanged() {
      @Override
      public void onTabSelectionChanged(int tabIndex, boolean clicked) {
        // Clears every tab and then selects the chosen one, so only one tab shows as selected; the
        // pager switches without animation.
        for (int i = 0; i < martianTabWidget.getTabCount(); i++) {
          martianTabWidget.getChildTabViewAt(i).setSelected(false);
        }
        martianTabWidget.getChildTabViewAt(tabIndex).setSelected(true);
        pager.setCurrentItem(tabIndex, false);
      }
    });
    // The first tab starts selected to match the pager's initial page.
    martianTabWidget.getChildTabViewAt(0).setSelected(true);
  }

  @Override
  public void showcheckVersion(BaseClassBean<CheckVersionBean> baseBean) {
    // An update is offered only when code is "200" and mark is "1"; the result is stored before
    // the permission check because the dialog reads it later.
    if (baseBean.getCode().equals("200") && baseBean.getData().getMark().equals("1")) {
      this.baseBean = baseBean;
      checkPermissionForAPK();
    }
  }

  //检查未读
  @Override
  public void checkUnreadNum(BaseBean baseBean) {
    // A positive total sets the cached all-unread flag and posts UnreadBean to subscribers; a
    // total of zero leaves the cached flag as it was.
    if ("200".equals(baseBean.getCode())) {
      if (baseBean.getTotal() > 0) {
        CacheUtil.putAllUnread(true);
        EventBus.getDefault().post(new UnreadBean());
      }
    }
  }

  private void permissionDownLoadAPK() {
    // No dialog appears until showcheckVersion has stored an update result.
    if (baseBean != null) {
      showDialog(baseBean.getData());
    }
  }

  public void showDialog(final CheckVersionBean versionBean) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("有新的版本" + versionBean.getVersion() + "更新")
        .setMessage(versionBean.getRemark())
        .setPositiveButton("更新", (dialog, which) -> {
          dialog.dismiss();
          // Non-cancelable progress dialog that DownloadTask updates as the download runs and
          // dismisses when it finishes.
          progressDialog = new MaterialDialog.Builder(HomeActivity.this).title("下载中")
              .cancelable(false)
              .progress(false, 150, false)
              .show();
          new DownloadTask(HomeActivity.this.getContext(), progressDialog).execute(versionBean.getUrl());
        });
    // When is_must is "1" no negative button is added, and because the dialog cannot be cancelled,
    // the user's only choice is to update.
    if (!"1".equals(versionBean.getIs_must())) {
      builder.setNegativeButton("暂不更新", (dialog, which) -> {
        dialogs.dismiss();
      });
    }
    dialogs = builder.create();
    dialogs.setCancelable(false);
    dialogs.show();
  }

  @Override
  public void onBackToFirstFragment() {

  }

  @RequiresApi(api = VERSION_CODES.GINGERBREAD)
  @Override
  public void onTabChanged(String tabId) {
  }

  /**
   * 开始切换
   */
  @RequiresApi(api = VERSION_CODES.GINGERBREAD)
  private void initPage() {
    // Page order 0 home, 1 track, 2 my-info matches the tab indices used by the tab listener, by
    // onPageSelected and by the gototrack path in onNewIntent.
    HomePageFragment homePageFragment = new HomePageFragment();
    TrackFragment trackFragment = new TrackFragment();
    MyInfoFragment myFragment = new MyInfoFragment();
    fragments.add(homePageFragment);
    fragments.add(trackFragment);
    fragments.add(myFragment);
    //setAdapter
    pager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
    pager.addOnPageChangeListener(this);
  }

  private View getTabItemView(int index, String text, int res) {
    layoutInflater = LayoutInflater.from(this);
    // Inflates a new tab view on each call, with the given icon as background and the given title.
    View view = layoutInflater.inflate(R.layout.tabcontent, null);
    ImageView imageView = (ImageView) view.findViewById(R.id.image);
    TextView textView = (TextView) view.findViewById(R.id.text);
    imageView.setBackgroundResource(res);
    textView.setText(text);
    return view;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {
    // Keeps the tabs in step when the page changes from code. Pages 0 and 2 turn status-bar light
    // mode off, and page 1 turns it on.
    for (int i = 0; i < martianTabWidget.getTabCount(); i++) {
      martianTabWidget.getChildTabViewAt(i).setSelected(false);
    }
    martianTabWidget.getChildTabViewAt(position).setSelected(true);
    if (position == 0 || position == 2) {
      StatusBarUtil.setStatusBarLightMode(this, false);
    } else {
      StatusBarUtil.setStatusBarLightMode(this, true);
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // An exit extra equal to "exit" reuses the incoming intent to open login, sets firstLogin to
    // false and finishes this screen.
    if (!TextUtils.isEmpty(intent.getStringExtra("exit")) && "exit".equals(intent.getStringExtra("exit"))) {
      intent.setClass(this, LoginActivity.class);
      startActivity(intent);
      SpUtils.putBoolean(this, "firstLogin", false);
      finish();
    }
    // Any non-empty gototrack value switches to the track page; if the page really changes,
    // onPageSelected then resyncs every tab.
    if (!TextUtils.isEmpty(intent.getStringExtra("gototrack"))) {
      pager.setCurrentItem(1);
      martianTabWidget.getChildTabViewAt(1).setSelected(true);
    }
  }

  /**
   * Time of the last back press that showed the exit hint; 0 until the first press.
   */
  private long exitTime = 0;

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // Two back presses within 2000 ms exit. For example, a press at 10000 shows the hint and
      // stores 10000; a press at 11500 (1500 later) finishes and ends the process, while one at
      // 12500 shows the hint again. Every key, back included, is reported as unhandled.
      if ((System.currentTimeMillis() - exitTime) > 2000) {
        showToast(getString(R.string.pressOutAPPStr));
        exitTime = System.currentTimeMillis();
      } else {
        finish();
        System.exit(0);
      }
    }
    return false;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Pairs with the registration in initView, so events stop reaching a destroyed screen.
    EventBus.getDefault().unregister(this);
    homeActivity = null;
  }

  /**
   * Without storage permission it requests that permission with code 123, and the dialog opens
   * later from onRequestPermissionsResult if access is granted; with permission already held, the
   * dialog opens at once.
   */
  private void checkPermissionForAPK() {
    //如果没有授予该权限,就去提示用户请求
    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        != PackageManager.PERMISSION_GRANTED) {
      // 返回一个布尔值,指示是否需要给用户弹出一个解释,如果用户之前拒绝过权限请求，但没有勾选“Never ask again”，那么此方法会返回true
      if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        //如果用户之前拒绝过此权限，再提示一次准备授权相关权限
        Toast.makeText(HomeActivity.this, "请打开文件读写权限，否则无法正常使用！", Toast.LENGTH_SHORT).show();
      }
      //这里就是请求权限了，将要申请的权限塞进数组，int类型的requestCode是请求码
      ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 123);
    } else {
      //如果已有该权限
      permissionDownLoadAPK();
    }
  }

  /**
   * 请求权限回调
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    //判断 requestCode和请求时一致
    switch (requestCode) {
      // Matches the request code in checkPermissionForAPK; an empty grantResults counts as a
      // denial.
      case 123:
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          //如果用户授权该权限
          permissionDownLoadAPK();
        } else {
          //如果用户拒绝了权限
          Toast.makeText(HomeActivity.this, "请打开文件读写权限，否则无法正常使用！", Toast.LENGTH_SHORT).show();
        }
        break;
      default:
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        break;
    }
  }

  /**
   * Created by DownloadTask's constructor and registered with this activity.
   */
  AppRegisterBroadcast appRegisterBroadcast;
  IntentFilter intentFilter;

  /**
   * Downloads the update to wanli.apk under Constant.CACHEPATH on a background thread, sends
   * whole-percent progress to the dialog, and opens the installer when the download succeeds.
   */
  class DownloadTask extends AsyncTask<String, Integer, String> {
    private Context context;
    private MaterialDialog progressDialog;

    public DownloadTask(Context context, MaterialDialog progressDialog) {
      this.context = context;
      this.progressDialog = progressDialog;
      // Deletes any earlier copy before downloading so that an old file is not installed.
      File file = new File(Constant.CACHEPATH, "wanli.apk");
      if (file.exists()) {
        file.delete();
      }

      // Listens for package added, replaced and removed broadcasts while the update runs.
      appRegisterBroadcast = new AppRegisterBroadcast();
      intentFilter = new IntentFilter();
      intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
      intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
      intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);

      registerReceiver(appRegisterBroadcast, intentFilter);
    }

    @Override
    protected String doInBackground(String... sUrl) {
      InputStream input = null;
      OutputStream output = null;
      HttpURLConnection connection = null;
      try {
        // Only the first URL argument is used.
        URL url = new URL(sUrl[0]);
        connection = (HttpURLConnection) url.openConnection();
        connection.connect();
        // expect HTTP 200 OK, so we don't mistakenly save error report
        // instead of the file
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
          // A non-200 response returns a message instead of "success", and onPostExecute treats
          // that as a failure.
          return "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
        }
        // this will be useful to display download percentage
        // might be -1: server did not report the length
        int fileLength = connection.getContentLength();
        // download the file
        File file = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
          file = new File(Constant.CACHEPATH, "wanli.apk");
          // Creates the parent directory only when neither the file nor its directory exists.
          if (file.exists() || file.getParentFile().exists()) {
          } else {
            file.getParentFile().mkdirs();
          }
        } else {
          Toast.makeText(HomeActivity.this, "sd卡未挂载", Toast.LENGTH_LONG).show();
        }

        input = connection.getInputStream();
        output = new FileOutputStream(file);
        byte data[] = new byte[4096];
        long total = 0;
        int count;
        // Reads chunks of up to 4096 bytes until the end of the stream and counts bytes for the
        // progress value.
        while ((count = input.read(data)) != -1) {

          // stop if the task was cancelled
          if (isCancelled()) {
            // Cancellation stops the copy and returns null.
            input.close();
            return null;
          }
          total += count;
          // publishing the progress....
          if (fileLength > 0) {// only if total length is known
            // Whole percent: with total 2048 of fileLength 8192 it gives 2048*100/8192 = 25.
            // Because total is a long, the multiply stays in range for large files. It is skipped
            // when the length is unknown (-1) or 0.
            publishProgress((int) (total * 100 / fileLength));
          }
          output.write(data, 0, count);
        }
        // Only this path yields "success"; any exception returns null.
        return "success";
      } catch (Exception e) {
        e.printStackTrace();
        return null;
      } finally {
        try {
          // Streams and the connection are released on every path, early returns included; errors
          // while closing are ignored.
          if (output != null) {
            output.close();
          }
          if (input != null) {
            input.close();
          }
        } catch (IOException ignored) {

        }

        if (connection != null) {
          connection.disconnect();
        }
      }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
      super.onProgressUpdate(values);
      // values[0] is the percentage sent from doInBackground.
      this.progressDialog.setProgress(values[0]);
    }

    @Override
    protected void onPostExecute(String result) {

      progressDialog.dismiss();
      if ("success".equals(result)) {
        File file = new File(Constant.CACHEPATH, "wanli.apk");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 24 a file URI cannot be handed to another app, so the APK is shared through a
        // FileProvider with authority "<package>.fileprovider"; older versions use the plain file
        // URI.
        if (Build.VERSION.SDK_INT >= 24) {
          intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
          Uri apkUri = FileProvider.getUriForFile(HomeActivity.this,
              HomeActivity.this.getApplicationContext().getPackageName() + ".fileprovider", file);
          intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
          intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
        // The process is ended right after the installer is started.
        android.os.Process.killProcess(android.os.Process.myPid());
      } else {
        showToast("下载失败");
      }
    }
  }

  @Subscribe
  public void onEventMainThread(ActionTaskBean actionTaskBean) {
    // Every ActionTaskBean event reruns the version check with the stored version name and
    // channel.
    mPresenter.checkVersion(versionName, channel);
  }

  @Override
  public Context getContext() {
    // The activity itself serves as the view's context; showDialog passes it to DownloadTask.
    return this;
  }

  @Override
  public int getLayoutId() {
    return R.layout.home_layout;
  }

  @Override
  public View getTitleView() {
    return null;
  }

  @Override
  public void showError(Throwable e) {

  }
}
