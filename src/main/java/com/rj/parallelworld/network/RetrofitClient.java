package com.rj.parallelworld.network;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The API client: HostUrl.HOST_URL with ParameterInterceptor. Its OkHttpClient is shared by the
 * presenters' own Retrofit builders. Every request goes to the server that the system property
 * "parallelworld.server" names (default http://127.0.0.1:12101/): its scheme, host and port
 * replace those of the request URL, and the path stays.
 */
public class RetrofitClient {
    public static final String SERVER_PROPERTY = "parallelworld.server";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:12101/";

    private static OkHttpClient mOkHttpClient;
    private static MService mService;

    public static synchronized OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(new ParameterInterceptor())
                    .addInterceptor(new ServerInterceptor())
                    .build();
        }
        return mOkHttpClient;
    }

    public static synchronized MService getMService() {
        if (mService == null) {
            mService = new Retrofit.Builder()
                    .baseUrl(HostUrl.HOST_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient())
                    .build()
                    .create(MService.class);
        }
        return mService;
    }

    /**
     * Points the request at the configured server, read on each request.
     */
    static class ServerInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl server = HttpUrl.get(System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER));
            HttpUrl url = request.url().newBuilder()
                    .scheme(server.scheme())
                    .host(server.host())
                    .port(server.port())
                    .build();
            return chain.proceed(request.newBuilder().url(url).build());
        }
    }
}
