/*
 * Backs the friend-application list screen: it loads pending applications, accepts or deletes
 * them, accepts group join requests, checks group membership and loads nearby walls. Each method
 * makes one network call and, on success, calls the FriendApplyListActivity method of the same
 * name. That call gets the response plus any local values passed in, such as position or the bean.
 * Errors are left to RxCallback's default onError, so the activity is told only about successes.
 * mView must be a FriendApplyListActivity for the casts to hold.
 */
package com.rj.parallelworld.ui.presenter;

import com.rj.parallelworld.bean.FriendApplyBean;
import com.rj.parallelworld.bean.NearByFeatureWallBean;
import com.rj.parallelworld.network.MService;
import com.rj.parallelworld.network.NetworkTransformer;
import com.rj.parallelworld.network.RetrofitClient;
import com.rj.parallelworld.ui.activity.FriendApplyListActivity;
import com.rj.parallelworld.ui.contract.FriendApplyListContract;
import com.rj.parallelworld.utils.LogUtils;
import com.rj.parallelworld.utils.SPManager;
import com.softgarden.baselibrary.base.BasePresenter;
import com.softgarden.baselibrary.network.RxCallback;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class FriendApplyListPresenter extends BasePresenter implements FriendApplyListContract.Presenter {

    @Override
    public void getFriendApplyList(String accid) {
        RetrofitClient.getMService().getFriendApplyList(accid)
                .compose(new NetworkTransformer<List<FriendApplyBean>>(mView))
                .subscribe(new RxCallback<List<FriendApplyBean>>() {
                    @Override
                    public void onSuccess(List<FriendApplyBean> list) {
                        ((FriendApplyListActivity) mView).getFriendApplyList(list);
                    }
                });
    }

    /**
     * accid, faccid, type, msg and from go to the server in this order. The activity receives the
     * server's response string, not the inputs.
     */
    @Override
    public void agreeApply(String accid, String faccid, int type, String msg, String from) {
        RetrofitClient.getMService().agreeApply(accid, faccid, type, msg, from)
                .compose(new NetworkTransformer<String>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        ((FriendApplyListActivity) mView).agreeApply(response);
                    }
                });
    }

    /**
     * Only the applyId is sent, and the activity gets back just the server's response string, so
     * it must find the affected row on its own.
     */
    @Override
    public void deleteApply(String applyId) {
        RetrofitClient.getMService().deleteApply(applyId)
                .compose(new NetworkTransformer<String>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        ((FriendApplyListActivity) mView).deleteApply(response);
                    }
                });
    }


    /**
     * userId is not part of the request; it rides along in the closure and returns with the
     * result. The body is the json string as given, posted through a Retrofit instance built for
     * this call on RetrofitClient's OkHttpClient.
     */
    @Override
    public void getNearByFeatureWalls(final int userId, String json) {
        // Logs the full request JSON, so whatever the caller puts in json appears in the log
        // output.
        LogUtils.i("getNearByFeatureWalls", "jsonStr = " + json);
        OkHttpClient client = RetrofitClient.getOkHttpClient();
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.backend.example:12101/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        RequestBody body = RequestBody.create(JSON, json);

        retrofit.create(MService.class).getNearByFeatureWalls(body)
                .compose(new NetworkTransformer<NearByFeatureWallBean>(mView))
                .subscribe(new RxCallback<NearByFeatureWallBean>() {
                    @Override
                    public void onSuccess(NearByFeatureWallBean bean) {
                        ((FriendApplyListActivity) mView).getNearByFeatureWalls(userId, bean);
                    }
                });
    }

    /**
     * Only teamId and accid go to the server. messageId and position stay local and are handed back
     * with the response.
     */
    @Override
    public void agreeGroupApply(String teamId, String accid, long messageId, int position) {
        RetrofitClient.getMService().agreeGroupApply(teamId, accid)
                .compose(new NetworkTransformer<String>(mView)).subscribe(new RxCallback<String>() {
            @Override
            public void onSuccess(String response) {
                ((FriendApplyListActivity) mView).agreeGroupApply(response, messageId, position);
            }
        });
    }

    @Override
    public void judgeIsJoin(final FriendApplyBean bean, final int position) {
        // The account id comes from SPManager's stored user info, not from a parameter. A user
        // must therefore be saved there before this runs, or getUserInfo() returning null throws
        // before any request is made.
        RetrofitClient.getMService().judgeIsJoin(SPManager.getUserInfo().getAccid(), bean.getTeamId())
                .compose(new NetworkTransformer<String>(mView)).subscribe(new RxCallback<String>() {
            @Override
            public void onSuccess(String response) {
                ((FriendApplyListActivity) mView).judgeIsJoin(response, bean, position);
            }
        });
    }
}
