/*
 * Rewrites each outgoing OkHttp request and logs the reply. Multipart bodies pass through
 * unchanged, while any other body is turned by makeRequestBody into a JSON object built from form
 * fields or from existing JSON text. intercept then signs the posted text with a timestamp,
 * attaches an appHead JSON header (version, area, the stored user's token and uid) and sends the
 * request as POST. bodyToString serialises a body to UTF-8 text for both signing and parsing. The
 * response body is read once for logging and replaced with an in-memory copy so later readers
 * still get it.
 */
package com.rj.parallelworld.network;

import android.text.TextUtils;

import com.rj.parallelworld.bean.UserInfoBean;
import com.rj.parallelworld.utils.LogUtils;
import com.rj.parallelworld.utils.SPManager;
import com.softgarden.baselibrary.BaseApplication;
import com.softgarden.baselibrary.utils.AppUtil;
import com.softgarden.baselibrary.utils.L;
import com.softgarden.baselibrary.utils.MD5Util;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

public class ParameterInterceptor1 implements Interceptor {
    private static final String TAG = ParameterInterceptor1.class.getSimpleName();
    /**
     * Read once when the interceptor is built, from the application's version name, and sent in
     * every appHead header.
     */
    private String version;

    public ParameterInterceptor1() {
        version = AppUtil.getVersionName(BaseApplication.getInstance());
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // A request with no body is not a MultipartBody, so it goes to makeRequestBody and comes
        // back as "{}"; requestBody is therefore never null when posted below.
        Request originalRequest = chain.request();

        // Multipart bodies are passed through; everything else is rewritten as signed JSON
        RequestBody requestBody = originalRequest.body() instanceof MultipartBody
                ? originalRequest.body() != null
                ? originalRequest.body() : null
                : makeRequestBody(originalRequest);

        // Copies the original URL without changes.
        HttpUrl url = originalRequest
                .url()
                .newBuilder()
                .build();
        Request.Builder builder = originalRequest.newBuilder();
        try {
            Response response = null;
            {
                long _time = System.currentTimeMillis();
                // This header sign covers the timestamp and the JSON parameters that are posted;
                // a multipart body has none, so its payload is empty.
                String sign = MD5Util.ToMD51("SIGN_SECRET_PLACEHOLDER", _time,
                        requestBody instanceof MultipartBody ? "" : bodyToString(requestBody));
                JSONObject appHead = new JSONObject();
                appHead.put("sign", sign)
                        .put("source", "android")
                        .put("version", version)
                        .put("area", "CN")
                        .put("time", _time);
                // With no stored user, token and uid are sent as empty strings, so the header
                // always carries both keys.
                UserInfoBean userInfo = SPManager.getUserInfo();
                if (userInfo != null) {
                    appHead.put("token", userInfo.getToken())
                            .put("uid", userInfo.getId());
                } else {
                    appHead.put("token", "")
                            .put("uid", "");
                }
                builder.addHeader("appHead", appHead.toString());
                // post() sends every request as POST with the rewritten body; for example, a
                // bodiless GET becomes a POST of "{}".
                Request request = originalRequest
                        .newBuilder()
                        .url(url)
                        .addHeader("Content-Type", " text/html;charset:utf-8")
                        .addHeader("appHead", appHead.toString())
                        .post(requestBody)
                        .build();

                response = chain.proceed(request);

                ResponseBody body = response.body();
                // string() reads the whole body into memory and consumes it.
                String oldRs = body.string();
                try {
                    // L.json may throw on text that isn't valid JSON, in which case the raw text
                    // is logged instead.
                    L.json(oldRs);
                } catch (Exception e) {
                    L.e(oldRs);
                }

                // The body was consumed above, so rebuild the response with a fresh copy
                response = response.newBuilder()
                        .body(ResponseBody.create(body.contentType(), oldRs))
                        .build();
            }
            return response;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds the JSON body that intercept posts and signs: form fields become keys, other text is
     * parsed as a JSON object, and a multipart body leaves the object empty.
     */
    private RequestBody makeRequestBody(Request originalRequest) throws IOException {
        HttpUrl httpUrl = originalRequest.url();
        JSONObject requestParam = new JSONObject();
        JSONObject appHead = new JSONObject();
        Request.Builder builder = originalRequest.newBuilder();
        try {
            if (originalRequest.body() instanceof FormBody) {
                LogUtils.i("参数方式", "FormBody");
                FormBody formBody = (FormBody) originalRequest.body();
                if (formBody != null) {
                    // Walks the fields from last to first, so with duplicate names the earliest
                    // one wins: a=1, a=2 puts a=2 at i=1, then overwrites it with a=1 at i=0.
                    for (int i = formBody.size() - 1; i >= 0; i--) {
                        requestParam.put(formBody.name(i), formBody.value(i));
                    }
                }
            } else if (originalRequest.body() instanceof MultipartBody) {
                LogUtils.i("参数方式", "MultipartBody");
            } else {
                LogUtils.i("参数方式", "else");
                String param = bodyToString(originalRequest.body());
                if (!TextUtils.isEmpty(param)) {
                    // Text that isn't a JSON object throws here; the catch below fails the
                    // request.
                    requestParam = new JSONObject(param);
                }
            }
            // This text is the exact payload returned below, so logging it shows what will be
            // posted.
            String param = requestParam.toString();
            long _time = System.currentTimeMillis();
            // Uses its own key and timestamp, and this appHead feeds the log lines below.
            String sign = MD5Util.ToMD51("FILE_SIGN_SECRET_PLACEHOLDER", _time, param);
            appHead.put("sign", sign)
                    .put("source", "android")
                    .put("version", version)
                    .put("area", "CN")
                    .put("time", _time);
            UserInfoBean userInfo = SPManager.getUserInfo();
            if (userInfo != null) {
                appHead.put("token", userInfo.getToken());
                appHead.put("uid", userInfo.getId());
            } else {
                appHead.put("token", "");
                appHead.put("uid", "");
            }
            LogUtils.i("请求地址", httpUrl.toString());
            LogUtils.i("请求头", "uid = " + appHead.getString("uid")
                    + "\n" + "sign = " + appHead.getString("sign")
                    + "\n" + "http地址 = http://api.example/");
            LogUtils.i("请求参数", requestParam.toString());
            L.json(param);
        } catch (JSONException e) {
            // Wrapping in IOException lets a bad JSON body fail through intercept, which declares
            // only IOException.
            throw new IOException(e);
        }
        builder.addHeader("appHead", appHead.toString())
                .addHeader("Content-Type", " application/json")
                .addHeader("Accept", " application/json");

        // The parsed object is serialised again, so the original spacing and key order of JSON
        // text are not preserved.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        return RequestBody.create(JSON, requestParam.toString());
    }

    /**
     * Writes the body into an okio Buffer and reads it back as UTF-8; a null body gives "".
     */
    private String bodyToString(final RequestBody request) {
        try {
            final RequestBody copy = request;
            final Buffer buffer = new Buffer();
            if (copy != null)
                copy.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

}
