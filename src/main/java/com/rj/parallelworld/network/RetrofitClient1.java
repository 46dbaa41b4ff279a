/*
 * Lazily builds one MService for HostUrl.HOST_URL1 and keeps it in a static field for every later
 * call. Its OkHttpClient is separate from RetrofitClient's and runs ParameterInterceptor1 before
 * the shared server interceptor, so the parameters are added before scheme, host and port are
 * rewritten.
 */
package com.rj.parallelworld.network;

import android.content.Context;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The upload client: HostUrl.HOST_URL1 with ParameterInterceptor1, which lets multipart bodies
 * through. Requests go to the same configured server as RetrofitClient's.
 */
public class RetrofitClient1 {
    private static MService mService;

    public static synchronized MService getMService(Context context) {
        // The method is synchronized, so this check-then-build happens once even with concurrent
        // callers.
        if (mService == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new ParameterInterceptor1())
                    .addInterceptor(new RetrofitClient.ServerInterceptor())
                    .build();
            mService = new Retrofit.Builder()
                    .baseUrl(HostUrl.HOST_URL1)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build()
                    .create(MService.class);
        }
        return mService;
    }
}
