/*
 * Drives the feature-wall fragment's edits: saving the wall as JSON, uploading image or video
 * files, and deleting an entry. Each is one network call, and its success result is handed back to
 * FeatureWallFragment. Uploads and deletion carry the caller's type, posi and priority through the
 * asynchronous call untouched, so the fragment can tell which slot a result belongs to. The wall
 * save goes through a Retrofit instance built per call, while the other calls use the shared
 * services from RetrofitClient and RetrofitClient1. Failures take RxCallback's default handling,
 * so the fragment hears only of successes.
 */
package com.rj.parallelworld.ui.presenter;

import com.rj.parallelworld.bean.UserInfoBean;
import com.rj.parallelworld.network.MService;
import com.rj.parallelworld.network.NetworkTransformer;
import com.rj.parallelworld.network.RetrofitClient;
import com.rj.parallelworld.network.RetrofitClient1;
import com.rj.parallelworld.ui.contract.FeatureWallContract;
import com.rj.parallelworld.ui.fragment.FeatureWallFragment;
import com.softgarden.baselibrary.base.BasePresenter;
import com.softgarden.baselibrary.network.RxCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Description : 社区presenter
 */
public class FeatureWallPresenter extends BasePresenter implements FeatureWallContract.Presenter {

    @Override
    public void changeFeatureWall(String json) {
        OkHttpClient client = RetrofitClient.getOkHttpClient();
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // A new Retrofit is built on every call. It shares RetrofitClient's OkHttpClient but uses
        // the base URL fixed here, with Gson conversion and RxJava 2 call adaptation.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.backend.example:12101/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        // The json string is sent as the raw request body without being parsed or checked here, so
        // malformed JSON is only noticed by the server.
        RequestBody body = RequestBody.create(JSON, json);

        retrofit.create(MService.class).changeFeatureWall(body).compose(new NetworkTransformer<UserInfoBean>(mView))
                .subscribe(new RxCallback<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean bean) {
                        ((FeatureWallFragment) mView).changeFeatureWall(bean);
                }
        });

    }

    @Override
    public void uploadImages(int type, final int posi, List<String> paths) {
        // Builds one multipart part per path, each under the form field "file" with the file's own
        // name, so an empty paths list sends no file parts. The files are read only when the
        // request body is written, so every path must still exist at that time.
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String path : paths) {
            File file = new File(path);
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            parts.add(part);
        }

        RequestBody desc = RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), "image");
        RequestBody category = RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), "image");
        RetrofitClient1.getMService(mView.getContext())
                .uploadImages(parts, desc, category).compose(new NetworkTransformer<List<String>>(mView))
                .subscribe(new RxCallback<List<String>>() {
                    @Override
                    public void onSuccess(List<String> list) {
                        ((FeatureWallFragment) mView).uploadImages(type, posi, list);
                    }
                });
    }


    /**
     * Follows the same flow as uploadImages and hits the same uploadImages endpoint. Only the part
     * media type video/mp4 and the two "video" text fields differ, and success goes to the
     * fragment's uploadVideos.
     */
    @Override
    public void uploadVideos(int type, final int posi, List<String> paths) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String path : paths) {
            File file = new File(path);
            RequestBody requestFile = RequestBody.create(MediaType.parse("video/mp4"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            parts.add(part);
        }

        RequestBody desc = RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), "video");
        RequestBody category = RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), "video");
        RetrofitClient1.getMService(mView.getContext())
                .uploadImages(parts, desc, category).compose(new NetworkTransformer<List<String>>(mView))
                .subscribe(new RxCallback<List<String>>() {
                    @Override
                    public void onSuccess(List<String> list) {
                        ((FeatureWallFragment) mView).uploadVideos(type, posi, list);
                    }
                });
    }

    /**
     * The server gets userId and priority, but posi is never sent. It only travels back to the
     * fragment alongside priority so the right list row can be removed.
     */
    @Override
    public void deleteFeatureWall(int userId, int priority, int posi) {
        RetrofitClient.getMService().deleteFeatureWall(userId, priority)
                .compose(new NetworkTransformer<String>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        ((FeatureWallFragment) mView).deleteFeatureWall(priority, posi);
                    }
                });
    }
}
