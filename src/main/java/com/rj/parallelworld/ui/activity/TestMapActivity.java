/*
 * Shows a map centred on the device's current location and puts a custom marker near it,
 * refreshing on each location fix. initialize prepares the MapView and its AMap controller,
 * applies a style read from assets and locks gestures. It then starts a location client whose
 * callbacks arrive in onLocationChanged. Each successful fix recentres the camera and replaces the
 * previous marker with one drawn from an inflated layout and shifted by small random offsets. The
 * lifecycle overrides forward to MapView, and mMapView must be assigned before initialize runs.
 */
package com.rj.parallelworld.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.parallelworld.R;
import com.rj.parallelworld.base.ToolbarActivity;
import com.rj.parallelworld.utils.ImageUtil;
import com.rj.parallelworld.utils.LogUtils;
import com.softgarden.baselibrary.utils.ScreenUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class TestMapActivity extends ToolbarActivity implements AMapLocationListener {

    MapView mMapView;
    AMap mAMap;
    /**
     * Only the latest marker is kept, so each fix can remove it before adding the next.
     */
    Marker mMarker;
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Static, so it holds the value from the last start(Context, boolean) call, shared across all
     * instances.
     */
    public static boolean mIsCloseActs = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_map;
    }

    /**
     * When isCloseActs is true, NEW_TASK together with CLEAR_TASK starts this screen as the only
     * activity in a fresh task and finishes the existing back stack; when false, it opens on top
     * as usual.
     */
    public static void start(Context mContext, boolean isCloseActs) {
        Intent intent = new Intent(mContext, TestMapActivity.class);
        mIsCloseActs = isCloseActs;
        if(isCloseActs){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        mContext.startActivity(intent);
    }

    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, TestMapActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return null;
    }

    @Override
    protected void initialize() {
        // MapView must receive onCreate before its map controller is used.
        mMapView.onCreate(getmInstance());//初始化地图控制器对象

        if (mAMap == null) {
            mAMap = mMapView.getMap();
        }
        // Styling needs mAMap, so it runs after getMap.
        setMapCustomStyleFile(getContext());
        mAMap.setMyLocationEnabled(true);
        mAMap.moveCamera(com.amap.api.maps.CameraUpdateFactory.zoomTo(14.5f));
        mAMap.getUiSettings().setZoomControlsEnabled(false);//设置不显示缩放按钮
        // Panning is disabled, so the view moves only when a location fix recentres it.
        mAMap.getUiSettings().setScrollGesturesEnabled(false);//设置不可手动滑动地图
        mAMap.getUiSettings().setRotateGesturesEnabled(false);//设置地图不可旋转
        mAMap.getUiSettings().setTiltGesturesEnabled(false);//设置地图不可俯仰
        mAMap.getUiSettings().setGestureScaleByMapCenter(true);//地图中心缩放
        mAMap.getUiSettings().setScaleControlsEnabled(true);//地图上显示比例尺
        // Anchors the map centre at the middle of the screen; for example, a 1080×1920 screen
        // gives (540, 960), and integer division drops the half pixel on odd sizes.
        mAMap.setPointToCenter(ScreenUtil.getScreenWidth(getContext()) / 2, ScreenUtil.getScreenHeight(getContext()) / 2);//地图中心点移动到屏幕中间
        // Location starts last, so the first fix finds mAMap fully configured.
        initLocation();
    }

    private void initLocation() {
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        // Hides the built-in location dot; the custom marker added on each fix shows the position
        // instead.
        myLocationStyle.showMyLocation(false);
        mAMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        //初始化定位
        mlocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Fixes are requested every 5000 ms, so the marker is rebuilt roughly every five seconds.
        mLocationOption.setInterval(5000);//单位毫秒,设置定位间隔5000毫秒即5秒
        //给定位客户端对象设置
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.setLocationListener(this);
        //启动定位
        mlocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null result is ignored with no log.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                //定位成功
                int type = amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                double lat = amapLocation.getLatitude();//获取纬度
                double lng = amapLocation.getLongitude();//获取经度

                LogUtils.i("地图定位", "locationType = " + type +
                        "\nlatitude = " + lat +
                        "\nlongitude = " + lng +
                        "\naccuracy = " + amapLocation.getAccuracy());
                // changeLatLng moves only the centre and keeps the 14.5 zoom set in initialize.
                mAMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(lat, lng)));


                // A fresh view is inflated without a parent on every fix; it is used only as the
                // bitmap source for fromView.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_marker, null);
                TextView tvMood = view.findViewById(R.id.tvMood);
                RelativeLayout rlBcak = view.findViewById(R.id.rlBcak);
                CircleImageView civHead = view.findViewById(R.id.civHead);
                rlBcak.setBackgroundResource(R.mipmap.marker_blue);
                ImageUtil.loadImage(civHead, R.mipmap.ic_launcher);
                tvMood.setVisibility(View.VISIBLE);
                tvMood.setText("哈哈哈");
                // Removing the old marker first keeps a single marker on the map.
                if (mMarker != null)
                    mMarker.remove();

                // Each coordinate gets its own offset of 0 to 99 × 0.00001 degrees. For example,
                // draws of 42 and 7 shift latitude by +0.00042 and longitude by +0.00007, so the
                // marker sits up to about 0.001 degrees north-east of the fix and moves slightly
                // on every update.
                mMarker = mAMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromView(view))
                        .infoWindowEnable(true)
                        .position(new LatLng(lat + (getRandomInt() * 0.00001d), lng + (getRandomInt() * 0.00001d))));

            } else {
                //定位失败
                Log.e("地图定位", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    /**
     * Returns 0 to 99 inclusive, using a new Random on each call.
     */
    public int getRandomInt() {
        Random random = new Random();
        return random.nextInt(100);
    }

    /**
     * 设置自定义地图样式
     */
    private void setMapCustomStyleFile(Context context) {
        // The asset is read into a buffer sized by available() and passed as style data. If an
        // IOException occurs, setCustomMapStyle is never called, so the map keeps its default
        // style.
        CustomMapStyleOptions customMapStyleOptions = new CustomMapStyleOptions();
        customMapStyleOptions.setEnable(true);
        InputStream is = null;
        try {
            is = context.getAssets().open("style.data");
            byte[] b = new byte[is.available()];
            is.read(b);
            customMapStyleOptions.setStyleData(b);
            mAMap.setCustomMapStyle(customMapStyleOptions);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally so it is released even when reading fails; errors on
            // close are only printed.
            if (is != null)
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs these lifecycle calls forwarded to manage its rendering.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Map state is saved into the same bundle as the activity state.
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 停止定位
     */
    @Override
    protected void onDestroy() {
        // The client is null if initialize never reached initLocation; stopping it before the map
        // is destroyed ends callbacks that would touch mAMap.
        if (null != mlocationClient) {
            mlocationClient.stopLocation();
        }
        mMapView.onDestroy();
        super.onDestroy();
    }
}
