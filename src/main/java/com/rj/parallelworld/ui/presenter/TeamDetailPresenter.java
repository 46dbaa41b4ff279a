/*
 * Connects the team-detail screen to the backend, one network call per method. Each method builds
 * an observable, routes it through a NetworkTransformer bound to mView, and subscribes with an
 * RxCallback. On success it casts mView to TeamDetailActivity and hands the result to the activity
 * method of the same name, so this presenter only works while attached to that activity type. Most
 * calls go through the shared RetrofitClient service. Image upload uses RetrofitClient1, which
 * needs a Context, and the nearby feature-wall query builds its own Retrofit instance. No onError
 * handler is overridden here, so failures are left to RxCallback.
 */
package com.rj.parallelworld.ui.presenter;

import com.rj.parallelworld.bean.FeatureWallBean;
import com.rj.parallelworld.bean.NearByFeatureWallBean;
import com.rj.parallelworld.bean.TeamDetailBean;
import com.rj.parallelworld.network.MService;
import com.rj.parallelworld.network.NetworkTransformer;
import com.rj.parallelworld.network.RetrofitClient;
import com.rj.parallelworld.network.RetrofitClient1;
import com.rj.parallelworld.ui.activity.TeamDetailActivity;
import com.rj.parallelworld.ui.contract.TeamDetailContract;
import com.rj.parallelworld.utils.LogUtils;
import com.softgarden.baselibrary.base.BasePresenter;
import com.softgarden.baselibrary.network.RxCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class TeamDetailPresenter extends BasePresenter implements TeamDetailContract.Presenter {
    @Override
    public void getTeamDetail(String teamId, String accid) {
        // Sends the team id and account id, then hands the parsed TeamDetailBean to the activity
        // without changes.
        RetrofitClient.getMService().getTeamDetail(teamId, accid)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<TeamDetailBean>() {
                    @Override
                    public void onSuccess(TeamDetailBean model) {
                        ((TeamDetailActivity) mView).getTeamDetail(model);
                    }
                });
    }

    @Override
    public void changeTeamSet(String teamId, String accid, int messageNotification, int trajectorySharing,int sharedLocation) {
        // The three int settings are forwarded exactly as the caller passes them; no range or
        // value check happens here.
        RetrofitClient.getMService().changeTeamSet(teamId, accid, messageNotification, trajectorySharing,sharedLocation)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(String model) {
                        ((TeamDetailActivity) mView).changeTeamSet(model);
                    }
                });
    }

    @Override
    public void uploadImages(List<String> imgs) {
        //创建 RequestBody，用于封装构建RequestBody
        List<MultipartBody.Part> parts = new ArrayList<>();
        // Builds one multipart part per path, each under the form field "file" and named after the
        // file's last path segment. For example, ["/sdcard/a.jpg", "/sdcard/b.png"] becomes two
        // parts named a.jpg and b.png. An empty list produces no parts, but the request is still
        // sent.
        for (String path : imgs) {
            File file = new File(path);
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            parts.add(MultipartBody.Part.createFormData("file", file.getName(), requestFile));
        }
        // Together with the next line, adds two plain-text UTF-8 form parts, each carrying the
        // literal text "image".
        RequestBody type = RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), "image");
        RequestBody code = RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), "image");
        // The client is obtained with the view's Context, so mView must be attached here. The
        // returned list of strings is passed to the activity in the order the server sent it.
        RetrofitClient1.getMService(mView.getContext()).uploadImages(parts, type, code)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<List<String>>() {
                    @Override
                    public void onSuccess(List<String> model) {
                        ((TeamDetailActivity) mView).uploadImages(model);
                    }
                });
    }

    @Override
    public void changeTeamDetail(String teamId, String accid, String name, String announcement, String intro, String icon) {
        // All six strings are forwarded unchanged, so the caller must supply every field it wants
        // to keep, not only the edited ones.
        RetrofitClient.getMService().changeTeamDetail(teamId, accid, name, announcement, intro, icon)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(String model) {
                        ((TeamDetailActivity) mView).changeTeamDetail(model);
                    }
                });
    }

    @Override
    public void closeTeam(String teamId, String accid) {
        // Sends the team and account ids; the activity receives the server's string reply.
        RetrofitClient.getMService().closeTeam(teamId, accid)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(String model) {
                        ((TeamDetailActivity) mView).closeTeam(model);
                    }
                });
    }

    @Override
    public void leaveTeam(String teamId, String accid) {
        // Same shape as closeTeam, using the leave endpoint; the string reply goes to the
        // activity.
        RetrofitClient.getMService().leaveTeam(teamId, accid)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(String model) {
                        ((TeamDetailActivity) mView).leaveTeam(model);
                    }
                });
    }

    @Override
    public void kickOutTeam(String teamId, String accid, String memberId,int position) {
        // Only teamId, accid and memberId are sent. The position is captured by the callback and
        // handed back with the reply, so the activity gets the same value it passed in.
        RetrofitClient.getMService().kickOutTeam(teamId, accid, memberId)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(String model) {
                        ((TeamDetailActivity) mView).kickOutTeam(model,position);
                    }
                });
    }


    @Override
    public void getMyFeatureWall() {
        // Takes no arguments; the request body is identical on every call.
        RetrofitClient.getMService().getMyFeatureWall()
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<FeatureWallBean>() {
                    @Override
                    public void onSuccess(FeatureWallBean model) {
                        ((TeamDetailActivity) mView).getMyFeatureWall(model);
                    }
                });
    }

    /**
     * userId is not part of the request either. It is only handed back to the activity together
     * with the response.
     */
    @Override
    public void getNearByFeatureWalls(int userId, String jsonStr) {
        // Logs the full JSON body before sending, so anything inside jsonStr ends up in the log
        // output.
        LogUtils.i("getNearByFeatureWalls", "jsonStr = " + jsonStr);
        // A new Retrofit instance is built on every call, with a fixed base URL and the OkHttp
        // client returned by RetrofitClient.getOkHttpClient(). The RxJava2 adapter lets the
        // service method return an observable that can be composed below. The Gson converter
        // parses the response into NearByFeatureWallBean.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://prod-app.service.example:12101/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(RetrofitClient.getOkHttpClient())
                .build();
        // jsonStr is sent verbatim as an application/json body; it is not parsed or validated
        // here.
        retrofit.create(MService.class).getNearByFeatureWalls(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr))
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<NearByFeatureWallBean>() {
                    @Override
                    public void onSuccess(NearByFeatureWallBean model) {
                        ((TeamDetailActivity) mView).getNearByFeatureWalls(userId,model);
                    }
                });
    }
}
