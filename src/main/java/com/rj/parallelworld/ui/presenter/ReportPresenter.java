/*
 * Presenter for ReportActivity. uploadImages sends local image files as one multipart request and
 * hands the returned strings back together with the report type and description. report posts a
 * JSON body. Image uploads go through RetrofitClient1, which takes the view's Context, while
 * report builds its own Retrofit around RetrofitClient's OkHttpClient. Every success callback
 * casts mView to ReportActivity.
 */
package com.rj.parallelworld.ui.presenter;

import com.rj.parallelworld.network.MService;
import com.rj.parallelworld.network.NetworkTransformer;
import com.rj.parallelworld.network.RetrofitClient;
import com.rj.parallelworld.network.RetrofitClient1;
import com.rj.parallelworld.ui.activity.ReportActivity;
import com.rj.parallelworld.ui.contract.ReportContract;
import com.rj.parallelworld.utils.LogUtils;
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

public class ReportPresenter extends BasePresenter implements ReportContract.Presenter {

    @Override
    public void uploadImages(final int reportType, final String description, List<String> list) {
        // Builds one part per path, in list order. An empty list still sends the request, just
        // with no file parts.
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String str : list) {
            // The path is not checked here. OkHttp reads the file only when the body is written,
            // so a missing file fails during sending.
            File file = new File(str);
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            // Every part uses the form field name "file" and the file's own name. For example,
            // "/sdcard/a/b.jpg" becomes a part in field file with filename b.jpg.
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            parts.add(part);
        }
        // type and code are both the text "image", sent as UTF-8 plain-text parts.
        RequestBody type = RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), "image");
        RequestBody code = RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), "image");
        // mView.getContext() runs before subscribing, so a view must be attached when this is
        // called.
        RetrofitClient1.getMService(mView.getContext()).uploadImages(parts, type, code)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<List<String>>() {
                    // reportType and description are never sent with the images. The callback
                    // keeps them and passes them to the activity with the returned list.
                    @Override
                    public void onSuccess(List<String> result) {
                        ((ReportActivity) mView).uploadImages(reportType, description, result);
                    }
                });
    }

    @Override
    public void report(String jsonStr) {
        LogUtils.i("getNearByFeatureWalls", "jsonStr = " + jsonStr);
        OkHttpClient client = RetrofitClient.getOkHttpClient();
        // The raw JSON body needs its own Retrofit, so a fresh one wraps the shared OkHttpClient
        // on each call.
        MService service = new Retrofit.Builder()
                .baseUrl("https://api.example:12101/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
                .create(MService.class);
        service.report(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr))
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        ((ReportActivity) mView).report(result);
                    }
                });
    }

}
