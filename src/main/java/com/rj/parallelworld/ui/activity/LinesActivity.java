/*
 * Shows one target's movement on an AMap map under two tabs: track segments and last-known
 * positions, keyed by the type and id passed to start. Picking a tab sends a request through the
 * presenter, and the result comes back through getLatLngs or getLocation. Either of these clears
 * the map, draws coloured polylines, adds head-image markers once each image loads, and fits the
 * camera to every point. The field which holds the active tab and is shared with the marker
 * callbacks. A marker that loads after the tab has changed is dropped. getSystemTimeAndLng
 * switches between the day and night map styles, and initialize must run before any of these
 * because they all use mAMap.
 */
package com.rj.parallelworld.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.parallelworld.R;
import com.rj.parallelworld.base.ToolbarActivity;
import com.rj.parallelworld.bean.LinesBean;
import com.rj.parallelworld.bean.LinesBean2;
import com.rj.parallelworld.bean.TimeAndLngBean;
import com.rj.parallelworld.ui.contract.LinesContract;
import com.rj.parallelworld.ui.presenter.LinesPresenter;
import com.rj.parallelworld.utils.ImageUtil;
import com.rj.parallelworld.utils.LogUtils;
import com.rj.parallelworld.utils.OtherUtils;
import com.rj.parallelworld.utils.TimeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LinesActivity extends ToolbarActivity<LinesPresenter> implements LinesContract.Display {
    RelativeLayout mRootView;
    MapView mMapView;
    ImageView ivChatMsg;
    TextView tvTrack;
    TextView tvLocation;

    AMap mAMap;

    /**
     * Active tab, where 1 is track and 2 is last location. It starts at 0 so that the first
     * setSelect(1) in initialize is not skipped by the early return in setSelect.
     */
    int which = 0;
    /**
     * Cleared after the first non-empty result and never set again, so the one-time centring runs
     * only once in the activity's life.
     */
    boolean isFirst = true;

    /**
     * Points of the latest non-empty result, used only to build the camera bounds. It is cleared
     * only after the empty check, so an empty result leaves the previous points in place.
     */
    List<LatLng> mLatDatas = new ArrayList<>();

    /**
     * With type 1 the id is sent as the first id argument to the presenter, and with type 2 as the
     * second. setSelect sends no request for any other type.
     */
    public static void start(Context context, int type, String id) {
        Intent intent = new Intent(context, LinesActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * mTimeType starts at 0, and getTimeType returns only 1, 2 or 3. The first getSystemTimeAndLng
     * call therefore always applies a style, even when it is the day style already loaded.
     */
    int mType, mTimeType;
    String mId;
    double mLatitude, mLongitude;
    /**
     * A value of 0 means there is no server longitude; getTimeType uses a non-zero value once and
     * then resets it to 0.
     */
    double mTimeLongitude = 0;

    @Override
    public void getSystemTimeAndLng(TimeAndLngBean data) {
        // Double.parseDouble throws on a null or non-numeric longitude, and in that case mTimeType
        // is left unchanged.
        mTimeLongitude = Double.parseDouble(data.getLongitude());
        LogUtils.i("getSystemTimeAndLng","后台给的时间 = " + data.getDate());
        long time = TimeUtils.str2Time(data.getDate(), "yyyy-MM-dd HH:mm:ss");

        int lastType = mTimeType;
        mTimeType = getTimeType(time);
        // The style is reloaded only when the period changes. Dusk (1) and night (2) both load the
        // night file, so a change from 1 to 2 reloads the same style.
        if (lastType != mTimeType) {
            if (mTimeType == 3) {
                setMapCustomStyleFile(getContext(), "style_daytime.data");
            } else {    //晚上
                setMapCustomStyleFile(getContext(), "style_night.data");
            }
        }
    }

    /**
     * Turns a server timestamp into a period by its local hour: 2 is night (22:00 to 05:59), 1 is
     * dusk (19:31 to 21:59), 3 is day. The map's own coordinates are used when set. Otherwise the
     * server longitude is used once and then reset to 0. With neither, the time falls back to 0.
     */
    public int getTimeType(long time) {
        if (mLatitude == 0 && mLongitude == 0) {
            if (mTimeLongitude != 0) {
                time = OtherUtils.getMTime(mTimeLongitude, time);
                mTimeLongitude = 0;
            } else {
                time = 0;
            }
        } else {
            time = OtherUtils.getMTime(mLongitude, time);
        }
        // Worked cases: "21:45" gives hour 21 and minute 45, which is dusk (1); "19:30" fails both
        // hour > 19 and minute > 30, so it is day (3); "19:31" is dusk; "05:59" is night (2).
        String s = TimeUtils.time2Str(time, "HH:mm");
        String[] split = s.split(":");
        String hh = split[0];
        String mm = split[1];
        int hour = Integer.parseInt(hh);
        int minute = Integer.parseInt(mm);
        LogUtils.i("getSystemTime", "转化后的时间 = " + TimeUtils.time2Str(time,"yyyy-MM-dd HH:mm:ss"));
        if (hour >= 22 || hour < 6) {   //夜晚
            return 2;
        } else if (hour >= 19 && hour < 22 && (hour > 19 || minute > 30)) {     //黄昏
            return 1;
        } else {     //白日
            return 3;
        }
    }

    /**
     * 设置地图自定义模板文件
     */
    private void setMapCustomStyleFile(Context context, String customFile) {
        CustomMapStyleOptions customMapStyleOptions = new CustomMapStyleOptions();
        customMapStyleOptions.setEnable(true);

        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(customFile);
            // The whole asset is read into one buffer whose size comes from available(), using a
            // single read call.
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);

            customMapStyleOptions.setStyleData(b);
            // This needs mAMap, so it can only run once initialize has fetched the map.
            mAMap.setCustomMapStyle(customMapStyleOptions);
        } catch (IOException e) {
            // If the asset cannot be read, the map keeps whatever style it already had.
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void initialize() {
        // The MapView must receive onCreate before getMap and before the lifecycle calls forwarded
        // below.
        mMapView.onCreate(getmInstance());
        if (mAMap == null) {
            mAMap = mMapView.getMap();
        }
        // The day style is the starting look; getSystemTimeAndLng may switch it to night later.
        setMapCustomStyleFile(getContext(), "style_daytime.data");
        //显示定位蓝点
        mAMap.setMyLocationEnabled(true);
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(14.5f));//设置缩放级别
        //隐藏缩放按钮
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        //禁用旋转手势
        mAMap.getUiSettings().setRotateGesturesEnabled(false);
        //禁用倾斜手势
        mAMap.getUiSettings().setTiltGesturesEnabled(false);
        //左下角显示比例尺
        mAMap.getUiSettings().setScaleControlsEnabled(true);



        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // The location layer stays enabled, but this style hides its dot.
        myLocationStyle.showMyLocation(false);
        mAMap.setMyLocationStyle(myLocationStyle);


        // If the type extra is missing, the default is 1.
        mType = getIntent().getIntExtra("type", 1);
        mId = getIntent().getStringExtra("id");

        // Loads the track tab on entry. This works because which is still 0 here.
        setSelect(1);
    }

    private void setSelect(int type) {
        // Tapping the tab that is already active does nothing, so it does not trigger a reload.
        if (which == type) return;
        which = type;

        // The selected tab gets the first drawable and the textColor colour; the other tab gets
        // the alternate drawable and white text.
        tvTrack.setBackgroundResource(type == 1 ? R.drawable.shape_watch_1 : R.drawable.shape_watch_11);
        tvLocation.setBackgroundResource(type == 2 ? R.drawable.shape_watch_2 : R.drawable.shape_watch_22);

        tvTrack.setTextColor(getResources().getColor(type == 1 ? R.color.textColor : R.color.white));
        tvLocation.setTextColor(getResources().getColor(type == 2 ? R.color.textColor : R.color.white));


        if (type == 1) {    //行动轨迹
            if (mType == 1) {
                getPresenter().getLatLngs(mType, mId, "");
            } else if (mType == 2) {
                getPresenter().getLatLngs(mType, "", mId);
            }
        } else if (type == 2) { //上次位置
            if (mType == 1) {
                getPresenter().getLocation(mType, mId, "");
            } else if (mType == 2) {
                getPresenter().getLocation(mType, "", mId);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lines;
    }

    @Override
    public LinesPresenter createPresenter() {
        return new LinesPresenter();
    }


    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return null;
    }


    @Override
    public void getLatLngs(LinesBean data, int type) {
        // The map is cleared before the empty check, so an empty result leaves a blank map.
        mAMap.clear();
        List<LinesBean.CoordinateInfoBean> coordinateInfo = data.getCoordinateInfo();
        if (coordinateInfo == null || coordinateInfo.size() <= 0) return;
        mLatDatas.clear();
        for (LinesBean.CoordinateInfoBean infoBean : coordinateInfo) {
            List<LinesBean.CoordinateInfoBean.CoordinatesBean> coordinates = infoBean.getCoordinates();
            // A segment with no coordinates gets no line, no marker and no camera move.
            if (coordinates == null || coordinates.size() <= 0) continue;
            List<LatLng> latLngs = new ArrayList<>();
            for (LinesBean.CoordinateInfoBean.CoordinatesBean bean : coordinates) {
                latLngs.add(new LatLng(bean.getLatitude(), bean.getLongitude()));
            }
            mLatDatas.addAll(latLngs);
            // Each segment is drawn as its own polyline, so segments do not join and each gets its
            // own random colour.
            drawLines(latLngs);

            // The marker for this segment is placed at its last coordinate, which is its end
            // point.
            LinesBean.CoordinateInfoBean.CoordinatesBean coordinatesBean = infoBean.getCoordinates().get(infoBean.getCoordinates().size() - 1);

            // The image loads asynchronously, so markers can appear after the camera moves and in
            // any order.
            ImageUtil.loadToBitmap(getContext(), infoBean.getHeaderImg(), new ImageUtil.OnLoadToBitmapListener() {
                @Override
                public void OnLoadToBitmap(Bitmap bitmap) {
                    // A marker that loads after the user switched tabs is dropped.
                    if (which != 1) return;
                    View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_marker, null);
                    RelativeLayout rlBcak = inflate.findViewById(R.id.rlBcak);
                    CircleImageView civHead = inflate.findViewById(R.id.civHead);

                    rlBcak.setBackgroundResource(R.mipmap.marker_white);
                    civHead.setImageBitmap(bitmap);

                    mAMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromView(inflate)).infoWindowEnable(true).position(new LatLng(coordinatesBean.getLatitude(), coordinatesBean.getLongitude())));
                }
            });


            // Centres on the first point of the first drawn segment. The bounds move below always
            // follows in the same call, because this segment has put points into mLatDatas.
            if (isFirst) {
                isFirst = false;
                mAMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(coordinates.get(0).getLatitude(), coordinates.get(0).getLongitude())));
            }
        }
        if (mLatDatas.size() > 0) {     //设置视野全部包含所有点
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng latLng : mLatDatas) {
                builder.include(latLng);
            }
            LatLngBounds bounds = builder.build();
            // Fits every point of every segment into view, with 200 pixels of padding.
            mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200));
        }
    }

    @Override
    public void getLocation(LinesBean2 data, int type) {
        mAMap.clear();
        List<LinesBean2.CoordinatesBean> coordinates = data.getCoordinates();
        if (coordinates == null || coordinates.size() <= 0) return;

        mLatDatas.clear();
        for (LinesBean2.CoordinatesBean bean : coordinates) {
            List<LatLng> latLngs = new ArrayList<>();
            // Each last-known position becomes a one-point list, so drawLines adds a polyline with
            // a single vertex for it.
            latLngs.add(new LatLng(bean.getLatitude(), bean.getLongitude()));
            mLatDatas.addAll(latLngs);
            drawLines(latLngs);

            ImageUtil.loadToBitmap(getContext(), bean.getHeaderImg(), new ImageUtil.OnLoadToBitmapListener() {
                @Override
                public void OnLoadToBitmap(Bitmap bitmap) {
                    // Markers that finish loading after the user has left the last-location tab
                    // are discarded.
                    if (which != 2) return;
                    View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_marker, null);
                    RelativeLayout rlBcak = inflate.findViewById(R.id.rlBcak);
                    CircleImageView civHead = inflate.findViewById(R.id.civHead);

                    rlBcak.setBackgroundResource(R.mipmap.marker_white);
                    civHead.setImageBitmap(bitmap);

                    mAMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromView(inflate)).infoWindowEnable(true).position(new LatLng(bean.getLatitude(), bean.getLongitude())));

                }
            });

            if (isFirst) {
                isFirst = false;
                mAMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(bean.getLatitude(), bean.getLongitude())));
            }
        }
        if (mLatDatas.size() > 0) {     //设置视野全部包含所有点
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng latLng : mLatDatas) {
                builder.include(latLng);
            }
            LatLngBounds bounds = builder.build();

            mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200));
        }
    }

    /**
     * 画线
     */
    public void drawLines(List<LatLng> list) {
        // The line is 10 pixels wide and fully opaque, with each RGB channel chosen separately by
        // getInt.
        mAMap.addPolyline((new PolylineOptions())
                .addAll(list)
                .width(10)
                .color(Color.argb(255, getInt(), getInt(),
                        getInt())));
    }

    /**
     * 取色值
     */
    public int getInt() {
        Random rand = new Random();
        // nextInt(255) gives 0 to 254, so the channel falls between 1 and 255. A new Random is
        // created on every call.
        return rand.nextInt(255) + 1;
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The MapView is released before super.onDestroy runs.
        mMapView.onDestroy();
        super.onDestroy();
    }

    /**
     * The view-binding class wires the back icon, the track tab and the location tab to this
     * method.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivChatMsg:
                finish();
                break;
            case R.id.tvTrack:
                setSelect(1);
                break;
            case R.id.tvLocation:
                setSelect(2);
                break;
        }
    }
}
