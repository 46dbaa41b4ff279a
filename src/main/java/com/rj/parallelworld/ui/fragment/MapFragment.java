/*
 * Drives the map tab. An AMap view follows the device position and shows markers for the people
 * the server reports nearby. The map style switches between day and night from server time at my
 * longitude. A text field sends broadcasts, and a strip lists incoming chat messages and server
 * notices. Each location fix is stored, moves the camera and is uploaded; the upload's answer
 * starts a fetch of nearby people and of server time, which redraw the markers and may change the
 * style. Chat observers are registered in initEventAndData and removed in onDestroyView, where
 * location updates also stop.
 */
package com.rj.parallelworld.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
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
import com.google.gson.Gson;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.orhanobut.dialogplus.DialogPlus;
import com.rj.parallelworld.R;
import com.rj.parallelworld.adapter.MapMsgAdapter;
import com.rj.parallelworld.base.EventBusBean;
import com.rj.parallelworld.base.MEventBus;
import com.rj.parallelworld.base.RefreshFragment;
import com.rj.parallelworld.bean.BroadCastOutBean;
import com.rj.parallelworld.bean.FeatureWallBean;
import com.rj.parallelworld.bean.MapMsgBean;
import com.rj.parallelworld.bean.MyBroadCastBean;
import com.rj.parallelworld.bean.NearByFeatureWallBean;
import com.rj.parallelworld.bean.NearByPeopleBean;
import com.rj.parallelworld.bean.NearByPeopleItemBean;
import com.rj.parallelworld.bean.TimeAndLngBean;
import com.rj.parallelworld.bean.UidsBean;
import com.rj.parallelworld.ui.activity.FeatureWallActivity;
import com.rj.parallelworld.ui.activity.FeatureWallOtherActivity;
import com.rj.parallelworld.ui.contract.MapContract;
import com.rj.parallelworld.ui.presenter.MapPresenter;
import com.rj.parallelworld.utils.DiaLogUtils;
import com.rj.parallelworld.utils.EventBusUtils;
import com.rj.parallelworld.utils.ImageUtil;
import com.rj.parallelworld.utils.OtherUtils;
import com.rj.parallelworld.utils.SPManager;
import com.rj.parallelworld.utils.TimeUtils;
import com.softgarden.baselibrary.utils.AppUtil;
import com.softgarden.baselibrary.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The map page: me and the people near me as markers, my position uploaded, broadcasts sent, and
 * a strip of the messages and notices that reach me.
 */
public class MapFragment extends RefreshFragment<MapPresenter> implements MapContract.Display, AMapLocationListener {

    MapView mMapView;
    ImageView ivMenu;
    RecyclerView mMsgRecycler;
    TextView tvName;
    AppCompatEditText etMessage;
    LinearLayout llBottom;
    LinearLayout llSwipeLayout;
    View vLine;
    RelativeLayout rlLayout;
    /**
     * Takes focus in endInput so that etMessage loses it, which hides vCover through the focus
     * listener.
     */
    AppCompatEditText etTemp;
    SwipeMenuLayout mSwipeLayout;
    RelativeLayout rlMsgLayout;
    ImageView vCover;

    AMap mAMap;
    AMapLocationClient mLocationClient;
    MapMsgAdapter mMsgAdapter;

    /**
     * False until the first good fix or a CHANGE_LATLNG event. While it is false, mLatitude and
     * mLongitude are still 0.
     */
    boolean mHasLocation;
    double mLatitude, mLongitude;
    /**
     * 1 dusk, 2 night, 3 day, as in LinesActivity; 0 until the first server time is handled.
     */
    int mTimeType;
    /**
     * Raised on each new nearby list, so avatars that finish loading for an older list add no
     * marker.
     */
    int mMarkerVersion;
    NearByPeopleItemBean mMyItem;

    public static MapFragment newInstance() {
        Bundle args = new Bundle();
        MapFragment fragment = new MapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_map;
    }

    @Override
    protected void initEventAndData() {
        StatusBarUtil.setStatusBarPadding(getContext(), rlLayout);

        // MapView needs onCreate before getMap can be used; null means no saved state is restored.
        // onResume, onPause and onDestroy are forwarded further down.
        mMapView.onCreate(null);
        mAMap = mMapView.getMap();
        // The daytime style applies until setTimeStyle runs. mTimeType is still 0 at this point,
        // so the first server time always applies a style, day included.
        setMapCustomStyleFile("style_daytime.data");
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(14.5f));
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        mAMap.getUiSettings().setRotateGesturesEnabled(false);
        mAMap.getUiSettings().setTiltGesturesEnabled(false);
        mAMap.getUiSettings().setScaleControlsEnabled(true);
        mAMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Every marker carries its NearByPeopleItemBean, set in addMarker. Returning true
                // consumes the click, so AMap's default marker handling does not run.
                showMarkerDialog(marker, (NearByPeopleItemBean) marker.getObject());
                return true;
            }
        });

        mMsgAdapter = new MapMsgAdapter(getContext());
        mMsgRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mMsgRecycler.setAdapter(mMsgAdapter);
        // Stays hidden until addMsg shows the first entry.
        rlMsgLayout.setVisibility(View.GONE);

        etMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // Returning true keeps the send action from being handled any further.
                    sendBroadcast();
                    return true;
                }
                return false;
            }
        });
        // The cover lies over the map while a broadcast is typed; a tap on it ends the typing.
        etMessage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                vCover.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        });

        // Registered here with true and removed in onDestroyView with false; the two calls must
        // stay paired.
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(mNotificationObserver, true);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(mMessageObserver, true);

        mLocationClient = new AMapLocationClient(getContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Asks for a fix every 5000 ms. Each fix uploads the position, and the upload's answer
        // refetches people and time.
        option.setInterval(5000);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(this);
        mLocationClient.startLocation();

        // Until my first fix the server's copy of my longitude picks the style.
        getPresenter().getSystemTimeNoLng();
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public MapPresenter createPresenter() {
        return new MapPresenter();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Failed fixes are ignored, so the last good position stays in place.
        if (amapLocation != null && amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            changeLocation(amapLocation.getLatitude(), amapLocation.getLongitude());
        }
    }

    private void changeLocation(double latitude, double longitude) {
        mHasLocation = true;
        mLatitude = latitude;
        mLongitude = longitude;
        // Only the center moves; the zoom stays as it is unless the server's scale changes it.
        mAMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(latitude, longitude)));
        // Longitude goes first, as in every presenter call with coordinates here.
        getPresenter().uploadAddress(longitude + "", latitude + "");
    }

    @Override
    public void mEventBus(EventBusBean eventBusBean) {
        switch (eventBusBean.getCode()) {
            case MEventBus.REFRESH_NEAR_BY_PEOPLE:
                // Skipped before the first position, since there is nothing yet to search around.
                if (mHasLocation) {
                    getPresenter().getNearByPeoples(mLongitude + "", mLatitude + "");
                }
                break;
            case MEventBus.CHANGE_LATLNG: // "lat,lng" from the drawer's test fields, which replace the device position
                // Expects "lat,lng", so "31.2,121.5" gives latitude 31.2 and longitude 121.5. With
                // fewer than two parts the index access throws, and a non-number makes parseDouble
                // throw.
                String[] latLng = ((String) eventBusBean.getData()).split(",");
                // Device updates stop so the next fix does not overwrite the entered position.
                // Nothing here starts them again.
                mLocationClient.stopLocation();
                changeLocation(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1]));
                break;
            case MEventBus.REFRESH_TEXT:
                tvName.setText(getString(R.string.drawer_text_3));
                etMessage.setHint(getString(R.string.hint_broadcast));
                break;
            case MEventBus.IS_SHOW_MAP:
                getPresenter().setIsShowMap((boolean) eventBusBean.getData());
                break;
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivMenu:
                EventBusUtils.post(MEventBus.OPEN_DRAWER, null);
                break;
            case R.id.vCover:
                endInput();
                break;
        }
    }

    private void endInput() {
        AppUtil.hideSoftKeyboard(etMessage);
        etTemp.requestFocus();
    }

    private void sendBroadcast() {
        String content = etMessage.getText().toString().trim();
        // Empty or blank text sends nothing.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Without a fix yet the server takes my last uploaded position.
        JSONObject json = new JSONObject();
        json.put("content", content);
        json.put("longitude", mHasLocation ? mLongitude + "" : "");
        json.put("latitude", mHasLocation ? mLatitude + "" : "");
        // The content is passed on its own and again inside the JSON. The presenter's answer
        // arrives in createGroup.
        getPresenter().createGroup(content, json.toString());
    }

    /**
     * A null bean (status 1033) means my broadcast group is still open and took the message.
     */
    @Override
    public void createGroup(String content, BroadCastOutBean data) {
        String name = SPManager.getUserInfo().getNickname();
        // Stored with false, while broadcasts from others in the notification observer are stored
        // with true.
        SPManager.setMyBroadcastBean(new MyBroadCastBean(System.currentTimeMillis(), name, content), false);
        // Type 3 is the broadcast kind in the strip, the same type the message observer uses for
        // broadcast groups.
        addMsg(new MapMsgBean(3, name, "", content));
        etMessage.setText("");
        // Hides the keyboard and moves focus to etTemp, which also hides vCover.
        endInput();
        ToastUtil.s(getString(R.string.send_success));
    }

    @Override
    public void uploadAddress(String result, String longitude, String latitude) {
        // The coordinates in the reply drive the search, not the fields. Each upload also
        // refreshes server time and so may change the style.
        getPresenter().getNearByPeoples(longitude, latitude);
        getPresenter().getSystemTime();
    }

    @Override
    public void getNearByPeoples(NearByPeopleBean data) {
        // clear removes every marker. The version is raised so that avatars still loading for the
        // old list are dropped when they arrive.
        mAMap.clear();
        mMarkerVersion++;
        mMyItem = null;
        // A scale of 0 or less keeps the current zoom.
        if (data.getScale() > 0) {
            mAMap.moveCamera(CameraUpdateFactory.zoomTo(data.getScale()));
        }
        // A null list leaves the map empty and mMyItem null.
        if (data.getNearByCoordinates() == null) {
            return;
        }
        for (NearByPeopleItemBean item : data.getNearByCoordinates()) {
            if (item.isSelf()) {
                // If several items are marked as self, the last one wins.
                mMyItem = item;
            }
            addMarker(item);
        }
    }

    /**
     * The marker is drawn from item_marker once the avatar has loaded: blue for me, white for
     * the others, with the mood when there is one.
     */
    private void addMarker(final NearByPeopleItemBean item) {
        // Captured now and compared in the callback. If getNearByPeoples runs again in between,
        // for example version 3 here against 4 then, the bitmap is thrown away.
        final int version = mMarkerVersion;
        ImageUtil.loadToBitmap(getContext(), item.getHeaderImg(), new ImageUtil.OnLoadToBitmapListener() {
            @Override
            public void OnLoadToBitmap(Bitmap bitmap) {
                // getContext returns null once the fragment is detached, so a late callback does
                // not inflate anything.
                if (version != mMarkerVersion || getContext() == null) {
                    return;
                }
                // Inflated without a parent only so that fromView can render it into the marker
                // icon.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_marker, null);
                RelativeLayout rlBcak = view.findViewById(R.id.rlBcak);
                CircleImageView civHead = view.findViewById(R.id.civHead);
                TextView tvMood = view.findViewById(R.id.tvMood);
                rlBcak.setBackgroundResource(item.isSelf() ? R.mipmap.marker_blue : R.mipmap.marker_white);
                civHead.setImageBitmap(bitmap);
                tvMood.setVisibility(TextUtils.isEmpty(item.getMood()) ? View.GONE : View.VISIBLE);
                // The text is set even when the label is hidden; an empty mood only hides it.
                tvMood.setText(item.getMood());
                Marker marker = mAMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromView(view))
                        .infoWindowEnable(true)
                        .position(new LatLng(item.getLatitude(), item.getLongitude())));
                // Read back in the marker click listener set in initEventAndData.
                marker.setObject(item);
            }
        });
    }

    /**
     * 1 waves, 2 opens the chat, 3 opens the image cards. My own marker has no wave and opens my
     * own cards.
     */
    private void showMarkerDialog(final Marker marker, final NearByPeopleItemBean item) {
        // The second argument is 1 for my own marker and 0 for anyone else's; the index handled
        // below comes back from DiaLogUtils.
        DiaLogUtils.showMarkerDialog(getActivity(), item.isSelf() ? 1 : 0, new DiaLogUtils.OnMarkerListener() {
            @Override
            public void OnMarkerClick(DialogPlus dialog, int index) {
                dialog.dismiss();
                switch (index) {
                    case 1:
                        // mMyItem can be null when the latest list had no self item.
                        getPresenter().sendHandMessage(item.getUserId(), 1, marker, mMyItem, item);
                        break;
                    case 2:
                        NimUIKit.startP2PSession(getContext(), item.getAccId());
                        break;
                    case 3:
                        if (item.isSelf()) {
                            getPresenter().getMyFeatureWall();
                        } else {
                            // The other person's chat account id goes into the UidsBean JSON,
                            // while their userId is passed separately.
                            List<String> ids = new ArrayList<>();
                            ids.add(item.getAccId());
                            UidsBean uidsBean = new UidsBean();
                            uidsBean.setUserIds(ids);
                            getPresenter().getNearByFeatureWalls(item.getUserId(), new Gson().toJson(uidsBean));
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void sendHandMessage(String data, Marker marker, NearByPeopleItemBean myBean, NearByPeopleItemBean otherBean) {
        ToastUtil.s(getString(R.string.send_success));
    }

    @Override
    public void getNearByFeatureWalls(int userId, NearByFeatureWallBean data) {
        // The wall is handed over as JSON through the intent, and the final 1 is passed on
        // unchanged.
        FeatureWallOtherActivity.start(getContext(), userId, new Gson().toJson(data), 1);
    }

    @Override
    public void getMyFeatureWall(FeatureWallBean data) {
        FeatureWallActivity.start(getContext(), new Gson().toJson(data));
    }

    @Override
    public void getSystemTime(String data) {
        // Uses the stored longitude, which is still 0 before any fix.
        setTimeStyle(data, mLongitude);
    }

    @Override
    public void getSystemTimeNoLng(TimeAndLngBean data) {
        // The server sends longitude as a string; a null or non-numeric value makes parseDouble
        // throw.
        setTimeStyle(data.getDate(), Double.parseDouble(data.getLongitude()));
    }

    @Override
    public void getSystemTimeAndLng(TimeAndLngBean data) {
        setTimeStyle(data.getDate(), Double.parseDouble(data.getLongitude()));
    }

    /**
     * The rule of LinesActivity.getTimeType on the local time at the longitude: 22:00 to 05:59 is
     * night, 19:31 to 21:59 dusk, the rest day. Only day has the daytime style.
     */
    private void setTimeStyle(String date, double longitude) {
        // OtherUtils.getMTime shifts the server time to the local time at this longitude; only
        // hour and minute are used after that.
        long time = OtherUtils.getMTime(longitude, TimeUtils.str2Time(date, "yyyy-MM-dd HH:mm:ss"));
        String[] split = TimeUtils.time2Str(time, "HH:mm").split(":");
        int hour = Integer.parseInt(split[0]);
        int minute = Integer.parseInt(split[1]);
        // Worked cases: 05:59 gives 2, 06:00 gives 3, 19:30 gives 3, 19:31 gives 1, 21:59 gives 1,
        // 22:00 gives 2.
        int type = hour >= 22 || hour < 6 ? 2 : hour >= 19 && (hour > 19 || minute > 30) ? 1 : 3;
        // The style file is loaded only when the period changes, so repeated fixes within one
        // period reload nothing.
        if (type != mTimeType) {
            mTimeType = type;
            // Dusk and night both use the night file.
            setMapCustomStyleFile(type == 3 ? "style_daytime.data" : "style_night.data");
        }
    }

    private void setMapCustomStyleFile(String customFile) {
        // The whole asset is read into memory and handed to AMap as style data.
        try (InputStream inputStream = getContext().getAssets().open(customFile)) {
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);
            CustomMapStyleOptions options = new CustomMapStyleOptions();
            options.setEnable(true);
            options.setStyleData(b);
            mAMap.setCustomMapStyle(options);
        } catch (IOException e) {
            // If the asset is missing or unreadable, the current style stays.
            e.printStackTrace();
        }
    }

    private void addMsg(MapMsgBean bean) {
        // Entries are only appended; nothing in this fragment removes them.
        mMsgAdapter.addData(bean);
        rlMsgLayout.setVisibility(View.VISIBLE);
        // Keeps the newest entry, which is the last one, in view.
        mMsgRecycler.scrollToPosition(mMsgAdapter.getData().size() - 1);
    }

    /**
     * Chat messages that reach me: type 1 from a person, 2 in a group, 3 in a broadcast group
     * (a team in NoAuth invite mode, as ChatFragment tells them apart).
     */
    Observer<List<IMMessage>> mMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            for (IMMessage message : messages) {
                // Messages whose content is empty are skipped.
                if (TextUtils.isEmpty(message.getContent())) {
                    continue;
                }
                // The sender's name is looked up as a person's name, even for team messages.
                String name = UserInfoHelper.getUserTitleName(message.getFromAccount(), SessionTypeEnum.P2P);
                if (message.getSessionType() == SessionTypeEnum.P2P) {
                    addMsg(new MapMsgBean(1, name, "", message.getContent()));
                } else if (message.getSessionType() == SessionTypeEnum.Team) {
                    Team team = NimUIKit.getTeamProvider().getTeamById(message.getSessionId());
                    // A team that cannot be found (null) is shown as an ordinary group.
                    if (team != null && team.getTeamBeInviteMode() == TeamBeInviteModeEnum.NoAuth) {
                        addMsg(new MapMsgBean(3, name, "", message.getContent()));
                    } else {
                        // Group entries also carry the team's name.
                        addMsg(new MapMsgBean(2, name, TeamHelper.getTeamName(message.getSessionId()), message.getContent()));
                    }
                }
            }
        }
    };

    /**
     * The server's notices, as JSON {"type", "nickname", "content"}: type 1 someone waved at me,
     * 2 someone asks to be my friend, 3 someone near me broadcast "content". Other types are
     * the chat's own notices.
     */
    Observer<CustomNotification> mNotificationObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification notification) {
            JSONObject json = JSONObject.parseObject(notification.getContent());
            String nickname = json.getString("nickname");
            // getIntValue gives 0 when "type" is missing, and 0 matches no case.
            switch (json.getIntValue("type")) {
                case 1:
                    // Both a wave and a friend request post their own event and add a type 8 entry
                    // with a fixed text.
                    EventBusUtils.post(MEventBus.RECEIVE_HAND_MSG, null);
                    addMsg(new MapMsgBean(8, nickname, "", getString(R.string.map_text_1)));
                    break;
                case 2:
                    EventBusUtils.post(MEventBus.RECEIVE_APPLY_MSG, null);
                    addMsg(new MapMsgBean(8, nickname, "", getString(R.string.map_text_2)));
                    break;
                case 3:
                    // Broadcasts from others are stored and announced through REFRESH_BROADCAST,
                    // but they are not added to the strip.
                    SPManager.setMyBroadcastBean(new MyBroadCastBean(System.currentTimeMillis(), nickname, json.getString("content")), true);
                    EventBusUtils.post(MEventBus.REFRESH_BROADCAST, null);
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Forwarded so the MapView resumes and pauses together with the fragment.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroyView() {
        // Location stops first, so no fix reaches the presenter after teardown. The observers are
        // removed with false, undoing their registration with true.
        mLocationClient.stopLocation();
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(mNotificationObserver, false);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(mMessageObserver, false);
        // Called before super, while the map view still exists.
        mMapView.onDestroy();
        super.onDestroyView();
    }
}
