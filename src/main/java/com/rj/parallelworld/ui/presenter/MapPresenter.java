/*
 * Presenter for MapFragment. It sends hand messages, fetches the server time with or without a
 * location part, loads nearby people and feature walls, creates groups and uploads the user's
 * position. Each result goes to the same-named method on MapFragment. Calls that take plain
 * arguments use the shared service from RetrofitClient, while calls with a JSON body build a
 * one-off Retrofit around the shared OkHttpClient. mIsShowMap, set through setIsShowMap, is the
 * presenter's only field and is read only by uploadAddress. Each callback casts mView to
 * MapFragment.
 */
package com.rj.parallelworld.ui.presenter;

import com.amap.api.maps.model.Marker;
import com.rj.parallelworld.bean.BroadCastOutBean;
import com.rj.parallelworld.bean.FeatureWallBean;
import com.rj.parallelworld.bean.NearByFeatureWallBean;
import com.rj.parallelworld.bean.NearByPeopleBean;
import com.rj.parallelworld.bean.NearByPeopleItemBean;
import com.rj.parallelworld.bean.TimeAndLngBean;
import com.rj.parallelworld.network.MService;
import com.rj.parallelworld.network.NetworkTransformer;
import com.rj.parallelworld.network.RetrofitClient;
import com.rj.parallelworld.ui.contract.MapContract;
import com.rj.parallelworld.ui.fragment.MapFragment;
import com.rj.parallelworld.utils.LogUtils;
import com.softgarden.baselibrary.base.BasePresenter;
import com.softgarden.baselibrary.network.ApiException;
import com.softgarden.baselibrary.network.RxCallback;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class MapPresenter extends BasePresenter implements MapContract.Presenter {
    //默认地图是显示的，为false时不再执行uploadAddress
    boolean mIsShowMap = true;

    @Override
    public void sendHandMessage(final int recipientUserId, int sourceType, final Marker marker, final NearByPeopleItemBean myBean, final NearByPeopleItemBean otherBean) {
        // marker, myBean and otherBean are never sent to the server. The callback holds them and
        // returns them to the fragment together with the server's reply string.
        RetrofitClient.getMService().sendHandMessage(recipientUserId, sourceType)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        ((MapFragment) mView).sendHandMessage(result, marker, myBean, otherBean);
                    }
                });
    }

    @Override
    public void getSystemTime() {
        // Skips the request entirely when no view is attached. getSystemTimeNoLng does the same,
        // but the other methods in this class subscribe without checking mView.
        if (mView != null) {
            RetrofitClient.getMService().getSystemTime()
                    .compose(new NetworkTransformer<>(mView, false))
                    .subscribe(new RxCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            ((MapFragment) mView).getSystemTime(result);
                        }
                    });
        }
    }

    @Override
    public void getSystemTimeAndLng(int type) {
        // type is forwarded to the service unchanged, and the reply arrives as a TimeAndLngBean.
        RetrofitClient.getMService().getSystemTimeAndlng(type)
                .compose(new NetworkTransformer<>(mView, false))
                .subscribe(new RxCallback<TimeAndLngBean>() {
                    @Override
                    public void onSuccess(TimeAndLngBean result) {
                        ((MapFragment) mView).getSystemTimeAndLng(result);
                    }
                });
    }

    @Override
    public void getSystemTimeNoLng() {
        if (mView != null) {
            RetrofitClient.getMService().getSystemTimeNoLng()
                    .compose(new NetworkTransformer<>(mView, false))
                    .subscribe(new RxCallback<TimeAndLngBean>() {
                        @Override
                        public void onSuccess(TimeAndLngBean result) {
                            ((MapFragment) mView).getSystemTimeNoLng(result);
                        }
                    });
        }
    }

    @Override
    public void getNearByPeoples(String longitude, String latitude) {
        // The coordinates stay strings and are passed on exactly as the caller formatted them.
        RetrofitClient.getMService().getNearByPeoples(longitude, latitude)
                .compose(new NetworkTransformer<>(mView, false))
                .subscribe(new RxCallback<NearByPeopleBean>() {
                    @Override
                    public void onSuccess(NearByPeopleBean result) {
                        ((MapFragment) mView).getNearByPeoples(result);
                    }
                });
    }

    @Override
    public void getMyFeatureWall() {
        RetrofitClient.getMService().getMyFeatureWall()
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<FeatureWallBean>() {
                    @Override
                    public void onSuccess(FeatureWallBean result) {
                        ((MapFragment) mView).getMyFeatureWall(result);
                    }
                });
    }

    @Override
    public void getNearByFeatureWalls(final int userId, String jsonStr) {
        // Logs the whole request body before it is sent.
        LogUtils.i("getNearByFeatureWalls", "jsonStr = " + jsonStr);
        OkHttpClient client = RetrofitClient.getOkHttpClient();
        // Built per call around the shared OkHttpClient because the request carries a raw JSON
        // RequestBody. As a result, every call allocates a new Retrofit and service proxy.
        MService service = new Retrofit.Builder()
                .baseUrl("https://api.example:12101/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
                .create(MService.class);
        // userId is not part of the request; the callback keeps it and passes it back with the
        // walls. Only jsonStr travels, as a UTF-8 JSON body.
        service.getNearByFeatureWalls(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr))
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<NearByFeatureWallBean>() {
                    @Override
                    public void onSuccess(NearByFeatureWallBean result) {
                        ((MapFragment) mView).getNearByFeatureWalls(userId, result);
                    }
                });
    }

    @Override
    public void createGroup(final String content, String jsonStr) {
        OkHttpClient client = RetrofitClient.getOkHttpClient();
        MService service = new Retrofit.Builder()
                .baseUrl("https://api.example:12101/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
                .create(MService.class);
        // content stays local and is returned alongside the result; only jsonStr goes to the
        // server.
        service.createGroup(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr))
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<BroadCastOutBean>() {
                    @Override
                    public void onSuccess(BroadCastOutBean result) {
                        ((MapFragment) mView).createGroup(content, result);
                    }

                    // Example: an ApiException with status "1033" leads to createGroup(content,
                    // null), so MapFragment.createGroup has to accept a null bean. Any other
                    // status, or a Throwable that is not an ApiException, falls through to
                    // super.onError.
                    @Override
                    public void onError(Throwable e) {
                        //状态码1033时以null结果回调
                        if (e instanceof ApiException && "1033".equals(((ApiException) e).getStatus())) {
                            ((MapFragment) mView).createGroup(content, null);
                        } else {
                            super.onError(e);
                        }
                    }
                });
    }

    @Override
    public void uploadAddress(final String longitude, final String latitude) {
        // The log line runs before the check, so it is written even when the upload is skipped.
        LogUtils.i("上传成功", "mIsShowMap = " + mIsShowMap);
        // While mIsShowMap is false the method returns without a request, so the fragment gets no
        // uploadAddress callback in that state.
        if (!mIsShowMap) return;
        RetrofitClient.getMService().uploadAddress(longitude, latitude)
                .compose(new NetworkTransformer<>(mView, false))
                .subscribe(new RxCallback<String>() {
                    // longitude and latitude are echoed back with the server's reply, so the
                    // fragment knows which position the reply belongs to.
                    @Override
                    public void onSuccess(String result) {
                        ((MapFragment) mView).uploadAddress(result, longitude, latitude);
                    }
                });
    }

    /**
     * After construction this is the only writer of mIsShowMap. Passing false stops later
     * uploadAddress calls, and passing true lets them run again.
     */
    public void setIsShowMap(boolean mIsShowMap) {
        this.mIsShowMap = mIsShowMap;
    }
}
