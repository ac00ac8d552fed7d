/*
 * Shows one destination on a Tencent raster map and offers navigation to it. onCreate reads lat,
 * lng, name and address from the launching Intent and places a marker with a custom info window
 * via setMap. It also wires the locate and zoom buttons and starts the permission check that leads
 * to a one-shot location request. onLocationChanged draws or moves a current-location marker, then
 * stops updates. The info-window button lists whichever of three external map apps are installed
 * and launches the chosen one with a route URI. For the com.baidu.BaiduMap app, the destination is
 * first converted by GPSUtil.
 */
package com.zalvalin.tmwalk.map;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.utils.GPSUtil;
import com.zalvalin.tmwalk.utils.MapUtils;
import com.zalvalin.tmwalk.widget.ActionSheetDialog;
import com.zalvalin.tmwalk.widget.entity.DialogMenuItem;
import com.zalvalin.tmwalk.widget.listener.OnOperItemClickL;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.MapActivity;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;
import com.tencent.tencentmap.mapsdk.map.UiSettings;

import java.net.URISyntaxException;
import java.util.ArrayList;

public class TencentMapActivity extends MapActivity implements TencentLocationListener, View.OnClickListener {
    /**
     * The SDK location manager. Requests are started in startLocation and removed in
     * onLocationChanged and onDestroy.
     */
    TencentLocationManager mLocationManager;

    private TencentMap tencentMap;
    /**
     * The destination converted by GPSUtil.gcj02_To_Bd09 in onCreate. It stays null if lat or lng
     * is non-numeric, and then the Baidu menu choice does nothing.
     */
    double[] bdgps;
    /**
     * Current-location marker, created on the first successful fix and moved on later ones.
     */
    private Marker myLocation;

    MapView mapview = null;

    @BindView(R.id.btn_show_location)
    ImageButton btnShowLocation;
    @BindView(R.id.btn_sub)
    ImageButton btnSub;
    @BindView(R.id.btn_add)
    ImageButton btnAdd;
    /**
     * Request code that onRequestPermissionsResult matches to recognise this activity's
     * location-permission prompt.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    /**
     * True until the first successful fix. That first fix places the marker without moving the
     * camera; later fixes animate to it.
     */
    boolean isfirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // ButterKnife.bind must follow setContentView so the three buttons exist when their ids
        // are looked up.
        ButterKnife.bind(this);
        mapview = (MapView) findViewById(R.id.mapview);
        tencentMap = mapview.getMap();
        // Coordinates arrive as strings and are parsed later. Non-numeric values are caught as
        // NumberFormatException.
        lng = getIntent().getStringExtra("lng");
        lat = getIntent().getStringExtra("lat");
        name = getIntent().getStringExtra("name");
        address = getIntent().getStringExtra("address");
        mLocationManager = TencentLocationManager.getInstance(this);
        // setMap needs lat, lng, name and address already read, since it parses the coordinates
        // and passes name and address to the info window.
        setMap();
        btnShowLocation.setOnClickListener(this);
        btnSub.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        // Locating starts on open as well as on each tap of the locate button.
        getPermissions();
        try {
            // Same coordinates as setMap, converted for the Baidu route URI. The argument order is
            // latitude, then longitude.
            bdgps = GPSUtil.gcj02_To_Bd09(Double.parseDouble(lat), Double.parseDouble(lng));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    String lat;
    String lng;
    String name;
    String address;
    /**
     * Parsed destination, left null if parsing failed. The Tencent and com.autonavi.minimap route
     * URIs read it directly.
     */
    LatLng latLng;
    /**
     * Latest successful fix from onLocationChanged.
     */
    LatLng mylatLng;

    private void setMap() {
        try {
            // Non-numeric coordinates end setMap here, leaving the map without a destination
            // marker or info window.
            latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }
        TencentMap map = mapview.getMap();
        //设置地图实时路况图层可见。
        map.setTrafficEnabled(true);
        map.setCenter(latLng);//要展示的地图的中心点的地理坐标。
        map.setZoom(11);// 地图缩放级别。
        UiSettings uiSettings = mapview.getUiSettings();
        uiSettings.setScaleViewPosition(1);
        uiSettings.setZoomGesturesEnabled(true);
        // Destination marker. Its id is handed to CustInfoWindow so only this marker gets the
        // custom bubble.
        Marker marker = map.addMarker(
                new MarkerOptions().position(latLng)
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_address_loc))
                        .draggable(true));
        //设置mark自定义气泡。
        map.setInfoWindowAdapter(new CustInfoWindow(this, marker.getId(), name, address));
        //强制使InfoWindow显示。
        marker.showInfoWindow();

    }

    /**
     * Info-window adapter for the destination marker. It inflates map_infowindow_layout with the
     * name and address, and its button opens the map-app chooser.
     */
    class CustInfoWindow implements TencentMap.InfoWindowAdapter {
        Context content;
        String id;
        String name;
        String address;

        public CustInfoWindow(Context content, String id, String name, String address) {
            this.content = content;
            this.id = id;
            this.name = name;
            this.address = address;
        }

        @Override
        public View getInfoWindow(final Marker marker) {
            // Any other marker, such as the current-location one, gets null from this adapter.
            if (marker.getId().equals(id)) {
                View view = LayoutInflater.from(content).inflate(R.layout.map_infowindow_layout, null);
                ViewHolder localHolder = new ViewHolder(view);
                localHolder.nameTv.setText(name);
                localHolder.addressTv.setText(address);
                localHolder.locBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getMapApp is the outer activity's method, reachable because
                        // CustInfoWindow is an inner class.
                        getMapApp();
                    }
                });

                return view;
            }
            return null;
        }

        @Override
        public void onInfoWindowDettached(Marker marker, View view) {
        }

        /**
         * Holder whose three fields ButterKnife fills from the inflated info-window view.
         */
        class ViewHolder {
            @BindView(R.id.name_tv)
            TextView nameTv;
            @BindView(R.id.address_tv)
            TextView addressTv;
            @BindView(R.id.loc_bt)
            TextView locBt;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    @Override
    public void onLocationChanged(TencentLocation arg0, int arg1, String arg2) {
        // Only a fix with ERROR_OK touches the map. Failures fall straight through to
        // removeUpdates.
        if (arg1 == TencentLocation.ERROR_OK) {
            Log.e("location", "location ssss:" + arg0.getLatitude());
            mylatLng = new LatLng(arg0.getLatitude(), arg0.getLongitude());
            if (myLocation == null) {
                //创建一个marker。
                myLocation = tencentMap.addMarker(new MarkerOptions()
                        //定义mark的位置。
                        .position(mylatLng)
                        .icon(BitmapDescriptorFactory
                                //设置默认的mark样式。
                                .defaultMarker())
                        //设置锚点在图标中间。
                        .anchor(0.5f, 0.5f));
            }
            //修改经纬度。
            myLocation.setPosition(mylatLng);
            // Skipped on the first fix, so the map stays centred on the destination after opening.
            // Later fixes come from another tap on the locate button and pan to the user.
            if(!isfirst) {
                tencentMap.animateTo(mylatLng);
            }
            isfirst = false;

        }
        // The listener is removed after every callback, successful or not, which makes each
        // startLocation a one-shot request.
        mLocationManager.removeUpdates(this);
    }

    @Override
    public void onStatusUpdate(String arg0, int arg1, String arg2) {

    }

    @Override
    protected void onDestroy() {
        // Stops any pending request so no callback reaches a destroyed activity.
        mLocationManager.removeUpdates(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_show_location:
                getPermissions();
                break;
            case R.id.btn_sub:
                // Zoom steps by one level per tap, relative to the current level.
                tencentMap.setZoom(tencentMap.getZoomLevel() - 1);
                break;
            case R.id.btn_add:
                tencentMap.setZoom(tencentMap.getZoomLevel() + 1);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // Only the first result is checked, matching the single permission requested in
                // getPermissions.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startLocation();
                } else {
                    // Permission Denied
                    Toast.makeText(this, "未开启定位权限", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions,
                        grantResults);
        }
    }

    public void getPermissions() {
        // Runtime permission prompts exist from API 23. Older versions locate without asking.
        if (Build.VERSION.SDK_INT >= 23) {
            // Marshmallow+ Permission APIs
            String check_permission = Manifest.permission.ACCESS_COARSE_LOCATION;
            String permissions[] = {Manifest.permission.ACCESS_COARSE_LOCATION};
            if (checkSelfPermission(check_permission) != PackageManager.PERMISSION_GRANTED) {

                requestPermissions(permissions, REQUEST_CODE_ASK_PERMISSIONS);
            } else {
                startLocation();
            }
        } else {//prior to Android6.0
            startLocation();
        }

    }

    public void startLocation() {
        // Results arrive in onLocationChanged, which removes this listener after the first
        // callback.
        TencentLocationRequest request = TencentLocationRequest.create()
                //设置单次定位请求的定位级别。
                .setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_GEO);
        //调用requestLocationUpdates方法请求位置更新，
        mLocationManager.requestLocationUpdates(request, this);
    }

    /**
     * Menu entries for the chooser. The list is reused across taps and cleared first, so repeated
     * taps do not duplicate entries.
     */
    ArrayList<DialogMenuItem> baseItems = new ArrayList<>();
    private void getMapApp() {
        baseItems.clear();
        // Each app is offered only if MapUtils.isAvilible reports its package installed. If none
        // is, the dialog opens with no entries.
        if (MapUtils.isAvilible(this, "com.tencent.map")) {
            DialogMenuItem item = new DialogMenuItem("腾讯地图",0);
            baseItems.add(item);
        }
        if (MapUtils.isAvilible(this, "com.baidu.BaiduMap")) {
            DialogMenuItem item = new DialogMenuItem("百度地图",0);
            baseItems.add(item);
        }
        if (MapUtils.isAvilible(this, "com.autonavi.minimap")) {
            DialogMenuItem item = new DialogMenuItem("高德地图",0);
            baseItems.add(item);
        }

        ActionSheetDialogNoTitle(baseItems);
    }

    /**
     * Shows the chooser built with mapview and dispatches on the tapped entry's label, so these
     * labels must equal those added in getMapApp.
     */
    private void ActionSheetDialogNoTitle(final ArrayList<DialogMenuItem> baseItems) {
        final ActionSheetDialog dialog = new ActionSheetDialog(this, baseItems, mapview);
        dialog.title("请选择地图").titleTextSize_SP(14.5f).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @RequiresApi(api = Build.VERSION_CODES.DONUT)
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same list the dialog displays.
                DialogMenuItem item = baseItems.get(position);
                if (item.operName.equals("腾讯地图")) {
                    Intent intent1 = null;
                    try {
                        // Drive route URI for the Tencent app. The destination name and app name
                        // are inserted as-is, and a URISyntaxException from parseUri is only
                        // logged.
                        intent1 = Intent.parseUri(
                                "qqmap://map/routeplan?type=drive&to="
                                        + name
                                        + "&tocoord="
                                        + latLng.getLatitude()
                                        + ","
                                        + latLng.getLongitude()
                                        + "&policy=0&referer="
                                        + getResources().getString(R.string.app_name), 0);
                        startActivity(intent1); // 启动调用
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                } else if (item.operName.equals("百度地图")) {
                    // Without a converted point this choice launches nothing, though the dialog
                    // still closes.
                    if (bdgps != null) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse("baidumap://map/direction?destination=latlng:"
                                + bdgps[0]
                                + ","
                                + bdgps[1]
                                + "|name:"
                                + name
                                + "&mode=driving"));
                        startActivity(intent);
                    }
                } else if (item.operName.equals("高德地图")) {
                    Intent intent = new Intent();
                    // Uses the unconverted latLng for the destination.
                    intent.setData(Uri.parse("amapuri://route/plan/?dlat="
                            + latLng.getLatitude()
                            + "&dlon="
                            + latLng.getLongitude()
                            + "&dname=" + name + "&dev=0&t=0"));
                    startActivity(intent);
                }
                // Dismissed after any selection, including one that launched nothing.
                dialog.dismiss();
            }
        });

    }
}
