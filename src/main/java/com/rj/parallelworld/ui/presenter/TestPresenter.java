/*
 * Runs the network calls for the test screen and returns each result to the TestActivity that
 * mView must be. There are three calls: fetch my feature wall, fetch menu data, and send changed
 * menu data as raw JSON. Each one follows the same compose-and-subscribe path, and on success
 * casts mView to TestActivity.
 */
package com.rj.parallelworld.ui.presenter;

import com.rj.parallelworld.bean.FeatureWallBean;
import com.rj.parallelworld.bean.MenuBean;
import com.rj.parallelworld.network.MService;
import com.rj.parallelworld.network.NetworkTransformer;
import com.rj.parallelworld.network.RetrofitClient;
import com.rj.parallelworld.ui.activity.TestActivity;
import com.rj.parallelworld.ui.contract.MainContract;
import com.softgarden.baselibrary.base.BasePresenter;
import com.softgarden.baselibrary.network.RxCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class TestPresenter extends BasePresenter implements MainContract.Presenter {

    @Override
    public void getMyFeatureWall() {
        // Same request as the feature-wall call in TeamDetailPresenter, but the result goes to
        // TestActivity.
        RetrofitClient.getMService().getMyFeatureWall()
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<FeatureWallBean>() {
                    @Override
                    public void onSuccess(FeatureWallBean model) {
                        ((TestActivity) mView).getMyFeatureWall(model);
                    }
                });
    }

    /**
     * The NetworkTransformer for this call is built with a second argument, false, which the other
     * calls in these presenters leave out. This is the only difference in how this call's result
     * is processed.
     */
    @Override
    public void getMenuData(int type) {
        // type is not sent, so the request is identical for every type. The value is only passed
        // back with the result.
        RetrofitClient.getMService().getMenuData()
                .compose(new NetworkTransformer<>(mView, false))
                .subscribe(new RxCallback<MenuBean>() {
                    @Override
                    public void onSuccess(MenuBean model) {
                        ((TestActivity) mView).getMenuData(type,model);
                    }
                });
    }

    @Override
    public void changeMenuData(String jsonStr) {
        // As with the nearby feature-wall call, a fresh Retrofit is built per call with a fixed
        // base URL and the shared OkHttp client. A Gson converter and an RxJava2 adapter are
        // needed so the result can be composed and parsed into MenuBean.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://prod-app.service.example:12101/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(RetrofitClient.getOkHttpClient())
                .build();
        // The JSON string becomes the request body as is. The server's returned MenuBean is passed
        // straight to TestActivity.changeMenuData.
        retrofit.create(MService.class).changeMenuData(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr))
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<MenuBean>() {
                    @Override
                    public void onSuccess(MenuBean model) {
                        ((TestActivity) mView).changeMenuData(model);
                    }
                });
    }
}
