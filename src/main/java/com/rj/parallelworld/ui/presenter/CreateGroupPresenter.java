/*
 * Loads the user's friends and creates or extends a group for the group-creation screen.
 * getFriends uses the shared RetrofitClient service. createGroup2 and inviteTeam each build a
 * fresh Retrofit instance at a fixed base URL on top of RetrofitClient's OkHttpClient, and send
 * raw JSON text. Every success is passed to mView cast as CreateGroupActivity. Failures are left
 * to RxCallback's default handling.
 */
package com.rj.parallelworld.ui.presenter;

import com.rj.parallelworld.bean.CreateGroupResultBean;
import com.rj.parallelworld.bean.FriendsBean;
import com.rj.parallelworld.bean.InviteTeamResultBean;
import com.rj.parallelworld.network.MService;
import com.rj.parallelworld.network.NetworkTransformer;
import com.rj.parallelworld.network.RetrofitClient;
import com.rj.parallelworld.ui.activity.CreateGroupActivity;
import com.rj.parallelworld.ui.contract.CreateGroupContract;
import com.softgarden.baselibrary.base.BasePresenter;
import com.softgarden.baselibrary.network.RxCallback;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class CreateGroupPresenter extends BasePresenter implements CreateGroupContract.Presenter {
    /**
     * accid and keyWords are forwarded as given. The list of friends reaches the activity
     * unchanged.
     */
    @Override
    public void getFriends(String accid, String keyWords) {
        RetrofitClient.getMService()
                .getFriends(accid,keyWords)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<List<FriendsBean>>() {
                    @Override
                    public void onSuccess(List<FriendsBean> friendsBeans) {
                        ((CreateGroupActivity)mView).getFriends(friendsBeans);
                    }
                });
    }

    /**
     * body must be JSON text prepared by the caller. This method only wraps it with a UTF-8 JSON
     * media type before sending.
     */
    @Override
    public void createGroup2(String body) {
        // The Retrofit instance is rebuilt on each call rather than cached. The same construction
        // is repeated in inviteTeam.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.chat.example:12101/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(RetrofitClient.getOkHttpClient())
                .build();
        retrofit.create(MService.class)
                .createGroup2(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body))
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<CreateGroupResultBean>() {
                    @Override
                    public void onSuccess(CreateGroupResultBean bean) {
                        ((CreateGroupActivity)mView).createGroup2(bean);
                    }
                });
    }

    /**
     * Works like createGroup2: the caller's JSON text goes out through a freshly built Retrofit
     * instance, and the InviteTeamResultBean is handed to the activity.
     */
    @Override
    public void inviteTeam(String body) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.chat.example:12101/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(RetrofitClient.getOkHttpClient())
                .build();
        retrofit.create(MService.class)
                .inviteTeam(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body))
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<InviteTeamResultBean>() {
                    @Override
                    public void onSuccess(InviteTeamResultBean bean) {
                        ((CreateGroupActivity)mView).inviteTeam(bean);
                    }
                });
    }
}
