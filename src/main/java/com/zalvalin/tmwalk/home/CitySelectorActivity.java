/*
 * Lets the user pick a destination city from domestic or international groups, or take the city
 * found by device location. initdata loads the group lists through the presenter; the reply fills
 * cityResultBean and both lists, and location starts once the coarse-location permission is held.
 * Picking a group shows its cities. Picking a city, or tapping a located city that also appears in
 * the loaded data, stores it on TmWalkApp and closes the screen. The tab handlers and the
 * located-city tap depend on cityResultBean having been loaded first.
 */
package com.zalvalin.tmwalk.home;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvalin.mvplibrary.utils.StatusBarUtil;
import com.zalvalin.mvplibrary.utils.TitleBuilder;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.application.TmWalkApp;
import com.zalvalin.tmwalk.base.TmBaseActivity;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.CityResultBean;
import com.zalvalin.tmwalk.home.adapter.CityAdapter;
import com.zalvalin.tmwalk.home.adapter.ProvinceAdapter;
import com.zalvalin.tmwalk.home.contract.ITmWalkContract;
import com.zalvalin.tmwalk.home.model.CitySelectorModel;
import com.zalvalin.tmwalk.home.presenter.CitySelectorPresenter;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.List;

public class CitySelectorActivity extends TmBaseActivity<CitySelectorPresenter,CitySelectorModel> implements ITmWalkContract.CitySelectorView,ProvinceAdapter.ProvinceOnSelecterListener,CityAdapter.CityOnSelecterListener,TencentLocationListener,View.OnClickListener {
    @BindView(R.id.gps_city)
    TextView gps_city;
    @BindView(R.id.gps_again_tv)
    TextView gps_again_tv;
    @BindView(R.id.province_recycler)
    RecyclerView province_recycler;
    @BindView(R.id.city_recycler)
    RecyclerView city_recycler;
    @BindView(R.id.tv_domestic)
    TextView tv_domestic;
    @BindView(R.id.line_domestic)
    View line_domestic;
    @BindView(R.id.tv_international)
    TextView tv_international;
    @BindView(R.id.line_international)
    View line_international;

    TitleBuilder titleBuilder;
    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    /**
     * Stays null until getProvinceResult gets a "200" reply; while it is null, the tab handlers
     * return early and the located-city tap finds no match.
     */
    CityResultBean cityResultBean;
    //腾讯地图管理器
    private TencentLocationManager mLocationManager;
    @Override
    public View getTitleView() {
        titleBuilder = new TitleBuilder(this)
                .setTitleText(getString(R.string.choiseDestination))
                .setLeftImage(R.drawable.icon_back)
                .setViewLineVisiable()
                .setLeftOnClickListener(view -> finish());
        return titleBuilder.build();
    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
        StatusBarUtil.setStatusBarLightMode(this, true);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        gps_city.setOnClickListener(this);
        gps_again_tv.setOnClickListener(this);
        //省份
        provinceAdapter=new ProvinceAdapter(this);
        province_recycler.setLayoutManager(new LinearLayoutManager(this));
        province_recycler.setAdapter(provinceAdapter);
        provinceAdapter.setProvinceOnSelecterListener(this);
        //城市
        cityAdapter=new CityAdapter(this);
        city_recycler.setLayoutManager(new LinearLayoutManager(this));
        city_recycler.setAdapter(cityAdapter);
        cityAdapter.setCityOnSelecterListener(this);
        //地图
        mLocationManager = TencentLocationManager.getInstance(this);
    }

    @Override
    public void initdata() {
        mPresenter.getProvince();
        getPermissions();
    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_city_selecter;
    }

    @Override
    public void provinceOnSelecter(List<CityResultBean.CityBean> citys) {
        // Called by ProvinceAdapter when a group is picked; replaces the city list with that
        // group's cities.
        cityAdapter.setCitys(citys);
    }

    @Override
    public void CityOnSelecter(CityResultBean.CityBean city) {
        // The choice is kept on the application object so that it outlives this activity.
        TmWalkApp.getInstance().setSel_city(city);
        finish();
    }

    public void getPermissions() {
        // Before Android 6.0, permissions are granted at install time, so location starts
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查权限
            String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // Only the first entry, coarse location, is checked; if it is missing, all three are
            // requested, and location then starts from onRequestPermissionsResult.
            if (checkSelfPermission(permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                onDone();
                requestPermissions(permissions, 123);
            } else {
                startLocation();
            }
        } else {
            startLocation();
        }
    }

    //开启定位
    private void startLocation() {
        TencentLocationRequest request = TencentLocationRequest.create().setRequestLevel(3);
        // This activity is the listener, so each fix arrives in onLocationChanged.
        mLocationManager.requestLocationUpdates(request, this);
    }

    @Override
    protected void onDestroy() {
        // Detaching here stops fixes from reaching a destroyed activity when no result arrived
        // first.
        mLocationManager.removeUpdates(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 123 matches the request code used in getPermissions; only the first result, coarse
        // location, decides whether location starts.
        if (requestCode == 123 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        }
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        // Error code 0 is the only case that updates the shown city and the stored coordinates;
        // any other code just ends the wait.
        if (i == 0) {
            // A null or empty city is shown as blank, so a later tap on it takes the no-match
            // branch.
            gps_city.setText(TextUtils.isEmpty(tencentLocation.getCity())?"":tencentLocation.getCity());
            TmWalkApp.getInstance().setLatitude(tencentLocation.getLatitude());
            TmWalkApp.getInstance().setLongitude(tencentLocation.getLongitude());
        }
        onDone();
        // Updates are removed after the first callback, so each startLocation yields a single fix;
        // the retry button asks for a new one.
        mLocationManager.removeUpdates(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Retry goes through the permission check again, so a permission denied earlier can
            // still be granted.
            case R.id.gps_again_tv:
                onLoadingSubmit();
                getPermissions();
                break;
            case R.id.gps_city:
                String cityName=gps_city.getText().toString();
                CityResultBean.CityBean city=null;
                // Matching needs a non-empty shown name and both area lists loaded, even though
                // only one tab is visible.
                if(!TextUtils.isEmpty(cityName)&&cityResultBean!=null&&cityResultBean.getNei_area()!=null&&cityResultBean.getWai_area()!=null){
                    // Each group's city list is scanned by exact name; break ends only the scan of
                    // the current group, so later groups and the second list are still searched.
                    for (int i=0;i<cityResultBean.getNei_area().size();i++){
                        CityResultBean.CityBean gj= cityResultBean.getNei_area().get(i);
                        for (int j=0;j<gj.getList().size();j++){
                            if(cityName.equals(gj.getList().get(j).getName())){
                                // city takes the matching entry inside the enclosing group.
                                city=gj.getList().get(j);
                                break;
                            }
                        }
                    }
                    for (int i=0;i<cityResultBean.getWai_area().size();i++){
                        CityResultBean.CityBean gj= cityResultBean.getWai_area().get(i);
                        for (int j=0;j<gj.getList().size();j++){
                            if(cityName.equals(gj.getList().get(j).getName())){
                                city=gj.getList().get(j);
                                break;
                            }
                        }
                    }
                }
                // The matched city is stored as the selected city, the same way a tap in the
                // lists stores one.
                if(city!=null){
                    TmWalkApp.getInstance().setSel_city(city);
                    finish();
                }else{
                    showToast("城市暂未开通");
                }
                break;
        }
    }
    //国内
    @OnClick(R.id.rl_domestic)
    public void rl_domestic(){
        // Before the lists load there is nothing to switch to, so the tap is ignored.
        if(cityResultBean==null){
            return;
        }
        tv_domestic.setTextColor(ContextCompat.getColor(this,R.color.blue_city));
        line_domestic.setVisibility(View.VISIBLE);
        tv_international.setTextColor(ContextCompat.getColor(this,R.color.color_ff333333));
        line_international.setVisibility(View.GONE);
        provinceAdapter.setCitys(cityResultBean.getNei_area());
        // The first group's cities are shown by default; get(0) throws IndexOutOfBoundsException
        // if the area list is empty.
        cityAdapter.setCitys(cityResultBean.getNei_area().get(0).getList());
    }
    //国外
    @OnClick(R.id.rl_international)
    public void rl_international(){
        if(cityResultBean==null){
            return;
        }
        tv_domestic.setTextColor(ContextCompat.getColor(this,R.color.color_ff333333));
        line_domestic.setVisibility(View.GONE);
        tv_international.setTextColor(ContextCompat.getColor(this,R.color.blue_city));
        line_international.setVisibility(View.VISIBLE);
        provinceAdapter.setCitys(cityResultBean.getWai_area());
        // Mirrors rl_domestic using getWai_area, with the same need for a non-empty first group.
        cityAdapter.setCitys(cityResultBean.getWai_area().get(0).getList());
    }

    @Override
    public void getProvinceResult(BaseClassBean<CityResultBean> bean) {
        // Only a "200" code stores the data; any other reply leaves cityResultBean and both lists
        // as they were.
        if("200".equals(bean.getCode())){
            cityResultBean=bean.getData();
            if(cityResultBean!=null&&cityResultBean.getNei_area()!=null){
                // The domestic groups are shown first, matching the default tab; getWai_area is
                // read only when the other tab is tapped.
                provinceAdapter.setCitys(cityResultBean.getNei_area());
                cityAdapter.setCitys(cityResultBean.getNei_area().get(0).getList());
            }

        }
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }

    @Override
    public Context getContext() {
        return null;
    }


}
