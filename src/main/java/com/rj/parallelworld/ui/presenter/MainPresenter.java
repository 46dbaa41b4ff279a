/*
 * Presenter for MainActivity. Each method starts one request through the app's network service and
 * routes the stream through NetworkTransformer, which is bound to the current view. The decoded
 * result then goes to the matching method on MainActivity. Every success callback casts mView, so
 * the attached view must be a MainActivity.
 */
package com.rj.parallelworld.ui.presenter;

import com.rj.parallelworld.bean.FeatureWallBean;
import com.rj.parallelworld.bean.MenuBean;
import com.rj.parallelworld.network.MService;
import com.rj.parallelworld.network.NetworkTransformer;
import com.rj.parallelworld.network.RetrofitClient;
import com.rj.parallelworld.ui.activity.MainActivity;
import com.rj.parallelworld.ui.contract.MainContract;
import com.softgarden.baselibrary.base.BasePresenter;
import com.softgarden.baselibrary.network.RxCallback;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class MainPresenter extends BasePresenter implements MainContract.Presenter {


    @Override
    public void getMyFeatureWall() {
        // Uses the shared service from RetrofitClient. Only the success path is handled here, and
        // errors take the RxCallback default handling.
        RetrofitClient.getMService().getMyFeatureWall()
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<FeatureWallBean>() {
                    @Override
                    public void onSuccess(FeatureWallBean result) {
                        ((MainActivity) mView).getMyFeatureWall(result);
                    }
                });
    }

    @Override
    public void getMenuData(int type) {
        // The type argument is not sent to the server. The callback captures it and hands it back
        // with the menu, so the activity can tell which request the result answers. Unlike
        // getMyFeatureWall, this call passes false as the transformer's second argument.
        RetrofitClient.getMService().getMenuData()
                .compose(new NetworkTransformer<>(mView, false))
                .subscribe(new RxCallback<MenuBean>() {
                    @Override
                    public void onSuccess(MenuBean result) {
                        ((MainActivity) mView).getMenuData(type, result);
                    }
                });
    }

    @Override
    public void changeMenuData(String jsonStr) {
        // The request carries a raw JSON body, so instead of using getMService a separate Retrofit
        // is built on each call. It wraps the shared OkHttpClient and adds the RxJava2 call
        // adapter and the Gson converter.
        OkHttpClient client = RetrofitClient.getOkHttpClient();
        MService service = new Retrofit.Builder()
                .baseUrl("https://api.example:12101/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
                .create(MService.class);
        // jsonStr is sent as given, with a UTF-8 JSON media type. Nothing checks it here, so
        // malformed JSON only shows up as a server or network error.
        service.changeMenuData(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr))
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<MenuBean>() {
                    @Override
                    public void onSuccess(MenuBean result) {
                        ((MainActivity) mView).changeMenuData(result);
                    }
                });
    }

}
