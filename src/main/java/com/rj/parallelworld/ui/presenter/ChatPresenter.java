/*
 * Backs the chat fragment with server calls: visibility checks, nearby feature walls, the
 * broadcast team, a button flag and the relation to another user. Each result is passed to the
 * same-named method of mView cast as ChatFragment. Most calls use the shared RetrofitClient
 * service. The feature-wall call instead builds its own Retrofit instance. getBroadcastTeam and
 * getRealation handle their results differently from the rest, as described at those methods.
 */
package com.rj.parallelworld.ui.presenter;

import com.rj.parallelworld.bean.BroadcastTeamBean;
import com.rj.parallelworld.bean.NearByFeatureWallBean;
import com.rj.parallelworld.network.MService;
import com.rj.parallelworld.network.NetworkTransformer;
import com.rj.parallelworld.network.RetrofitClient;
import com.rj.parallelworld.ui.contract.ChatContract;
import com.rj.parallelworld.ui.fragment.ChatFragment;
import com.softgarden.baselibrary.base.BasePresenter;
import com.softgarden.baselibrary.network.ApiException;
import com.softgarden.baselibrary.network.RxCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ChatPresenter extends BasePresenter implements ChatContract.Presenter {
    /**
     * The Integer reply is handed to the fragment unchanged. idType and id are forwarded as given.
     */
    @Override
    public void judgeIsShow(String accid, String idType, String id) {
        RetrofitClient.getMService()
                .judgeIsShow(accid,idType,id)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer s) {
                        ((ChatFragment)mView).judgeIsShow(s);
                    }
                });
    }

    /**
     * 寻找附近特征墙
     */
    @Override
    public void getNearByFeatureWalls(final int userId, String body) {
        // A new Retrofit instance is built on every call, against a fixed base URL. It reuses
        // RetrofitClient's OkHttpClient, so it shares that client's settings.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.chat.example:12101/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(RetrofitClient.getOkHttpClient())
                .build();
        // body must already be JSON text. It is wrapped as a request body with a UTF-8 JSON media
        // type and is not parsed here.
        retrofit.create(MService.class)
                .getNearByFeatureWalls(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body))
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<NearByFeatureWallBean>() {
                    @Override
                    public void onSuccess(NearByFeatureWallBean nearByFeatureWallBean) {
                        ((ChatFragment)mView).getNearByFeatureWalls(userId,nearByFeatureWallBean);
                    }
                });
    }

    @Override
    public void getBroadcastTeam() {
        RetrofitClient.getMService()
                .getBroadcastTeam()
                .compose(new NetworkTransformer<BroadcastTeamBean>(mView))
                .subscribe(new RxCallback<BroadcastTeamBean>() {
                    @Override
                    public void onSuccess(BroadcastTeamBean broadcastTeamBean) {
                        ((ChatFragment)mView).getBroadcastTeam(broadcastTeamBean);
                    }

                    // An ApiException with status "1042" is not reported as an error. The fragment
                    // instead receives getBroadcastTeam(null), so it must accept null. Any other
                    // status, or any other kind of error, goes to the default RxCallback handling.
                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException){
                            if ("1042".equals(((ApiException) e).getStatus())){
                                ((ChatFragment)mView).getBroadcastTeam(null);
                            }else {
                                super.onError(e);
                            }
                        } else {
                            super.onError(e);
                        }
                    }
                });
    }

    @Override
    public void isOpenButton(String targetAccid) {
        RetrofitClient.getMService()
                .isOpenButton(targetAccid)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean s) {
                        ((ChatFragment)mView).isOpenButton(s);
                    }
                });
    }

    @Override
    public void getRealation(String accid, final String faccid) {
        RetrofitClient.getMService()
                .getRealation(accid,faccid)
                .compose(new NetworkTransformer<Integer>(mView, false))
                .subscribe(new RxCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer relation) {
                        ((ChatFragment)mView).getRealation(faccid,relation);
                    }
                });
    }
}
