/*
 * Presenter for MyHandsActivity. It sends a hand message, deletes a hand, lists the user's hands
 * and fetches nearby feature walls, and each successful result goes to the same-named activity
 * method. Every callback casts mView to MyHandsActivity, so the presenter must be attached to that
 * activity. No method overrides error handling, so failures take the RxCallback default
 * throughout.
 */
package com.rj.parallelworld.ui.presenter;

import com.rj.parallelworld.bean.MyHandsBean;
import com.rj.parallelworld.bean.NearByFeatureWallBean;
import com.rj.parallelworld.network.MService;
import com.rj.parallelworld.network.NetworkTransformer;
import com.rj.parallelworld.network.RetrofitClient;
import com.rj.parallelworld.ui.activity.MyHandsActivity;
import com.rj.parallelworld.ui.contract.MyHandsContract;
import com.rj.parallelworld.utils.LogUtils;
import com.softgarden.baselibrary.base.BasePresenter;
import com.softgarden.baselibrary.network.RxCallback;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyHandsPresenter extends BasePresenter implements MyHandsContract.Presenter {

    @Override
    public void sendHandMessage(int recipientUserId, int sourceType) {
        // Unlike the MapPresenter version, no extra objects travel with the request; only the
        // server's reply string is passed back.
        RetrofitClient.getMService().sendHandMessage(recipientUserId, sourceType)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        ((MyHandsActivity) mView).sendHandMessage(result);
                    }
                });
    }

    @Override
    public void deleteHand(String handId) {
        // handId is passed through unchanged. The activity receives the server's reply string, not
        // the id that was deleted.
        RetrofitClient.getMService().deleteHand(handId)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        ((MyHandsActivity) mView).deleteHand(result);
                    }
                });
    }

    @Override
    public void getMyHands() {
        // Takes no arguments, and the returned bean goes straight to the activity.
        RetrofitClient.getMService().getMyHands()
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<MyHandsBean>() {
                    @Override
                    public void onSuccess(MyHandsBean result) {
                        ((MyHandsActivity) mView).getMyHands(result);
                    }
                });
    }

    @Override
    public void getNearByFeatureWalls(final int userId, String jsonStr) {
        LogUtils.i("getNearByFeatureWalls", "jsonStr = " + jsonStr);
        OkHttpClient client = RetrofitClient.getOkHttpClient();
        // The JSON body needs its own Retrofit, so one is built on each call around the shared
        // OkHttpClient, with the RxJava2 adapter and the Gson converter.
        MService service = new Retrofit.Builder()
                .baseUrl("https://api.example:12101/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
                .create(MService.class);
        // userId is not sent; the callback holds it and returns it with the walls. jsonStr goes
        // out unchecked as a UTF-8 JSON body.
        service.getNearByFeatureWalls(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr))
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<NearByFeatureWallBean>() {
                    @Override
                    public void onSuccess(NearByFeatureWallBean result) {
                        ((MyHandsActivity) mView).getNearByFeatureWalls(userId, result);
                    }
                });
    }

}
