/*
 * Rewrites every outgoing request and logs every reply as an OkHttp interceptor. makeRequestBody
 * turns form fields, or an existing text body, into one JSON object and signs that JSON text with
 * a millisecond timestamp. It then adds an appHead header carrying the signature, platform, app
 * version, language area, time, and the stored user's token and id. Multipart uploads keep their
 * own body but still get the header. intercept sends the rewritten request, reads the reply body
 * for logging and returns a reply with an equivalent body.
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
import java.util.Locale;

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

/**
 * 拦截器：把请求参数转成 JSON 请求体，并添加签名请求头 appHead
 */
public class ParameterInterceptor implements Interceptor {
    private static final String TAG = ParameterInterceptor.class.getSimpleName();
    /**
     * Holds the app's version name, read once in the constructor and reused in every appHead
     * header.
     */
    private String version;

    public ParameterInterceptor() {
        version = AppUtil.getVersionName(BaseApplication.getInstance());
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The rewrite must happen before proceed so the server receives the JSON body and the
        // appHead header.
        Request request = makeRequestBody(chain.request());
        Response response = chain.proceed(request);
        ResponseBody body = response.body();
        // A response body can be read only once. After string() consumes it for logging, a new
        // body with the same content type is built from the saved text, so the caller still gets
        // readable content.
        String bodystring = body.string();
        try {
            // If L.json throws on text that is not JSON, the raw text is logged with L.e instead.
            L.json(bodystring);
        } catch (Exception e) {
            L.e(bodystring);
        }
        ResponseBody bd = ResponseBody.create(body.contentType(), bodystring);
        response = response.newBuilder().body(bd).build();
        return response;
    }

    private Request makeRequestBody(Request request) throws IOException {
        HttpUrl originaHttpUrl = request.url();
        JSONObject json = new JSONObject();
        JSONObject header = new JSONObject();
        HttpUrl authorizedUrlBuilder = originaHttpUrl.newBuilder()
                .build();
        Request.Builder requestBuilder = request.newBuilder();
        try {
            if (request.body() instanceof FormBody) {
                LogUtils.i("参数方式", "FormBody");
                FormBody body = (FormBody) request.body();
                if (body != null) {
                    // Fields are copied from last to first. Because put overwrites, a repeated
                    // name keeps the value of its first occurrence. For example, the form a=1,
                    // b=2, a=3 becomes a="1", b="2".
                    for (int i = 0, size = body.size(); i < size; i++) {
                        json.put(body.name(size - 1 - i), body.value(size - 1 - i));
                    }
                }
            } else if (request.body() instanceof MultipartBody) {
                // json stays empty here, so a multipart request is signed over {}.
                LogUtils.i("参数方式", "MultipartBody");
            } else {
                LogUtils.i("参数方式", "else");
                String bodyString = bodyToString(request.body());
                // An empty body, or a null one, which bodyToString turns into "", leaves json as
                // {}. Such a request is therefore signed and sent as {}.
                if (!TextUtils.isEmpty(bodyString)) {
                    json = new JSONObject(bodyString);
                }
            }
            String body = json.toString();
            // The signature covers this timestamp and the exact JSON text that is sent. The same
            // time value goes into the header, so both must come from this one variable.
            long time = System.currentTimeMillis();
            String sign = MD5Util.ToMD5("YOUR_SIGN_KEY", time
                    , body);
            Locale language = SPManager.getLanguage();
            LogUtils.i("language", "language = " + language.getLanguage());
            String area = "";
            // Picks the area from the stored language: zh_CN gives CN, zh_TW gives TW, and zh_HK
            // gives "". en gives EN, and an unlisted language such as fr falls back to CN.
            switch (language.getLanguage()){
                case "zh":
                    if("CN".equals(language.getCountry())){
                        area = "CN";
                    }else if("TW".equals(language.getCountry())){
                        area = "TW";
                    }else{
                        area = "";
                    }
                    break;
                case "en":
                    area = "EN";
                    break;
                case "ja":
                    area = "JA";
                    break;
                case "ko":
                    area = "KO";
                    break;
                default:
                    area = "CN";
                    break;
            }

            header
                    .put("sign", sign)
                    .put("source", "android")
                    .put("version", version)
                    .put("area", area)
                    .put("time", time);
            UserInfoBean userInfo = SPManager.getUserInfo();
            if (userInfo != null) {
                header.put("token", userInfo.getToken());
                header.put("uid", userInfo.getId());
            } else {
                header.put("token", "");
                header.put("uid", "");
            }
            LogUtils.i("请求地址", originaHttpUrl.toString());
            LogUtils.i("请求头", "uid = " + header.getString("uid")
                    + "\nsign = " + header.getString("sign")
                    + "\nhttp地址 = https://app.example:12101/");
            LogUtils.i("请求参数", json.toString());

            L.json(body);
        } catch (JSONException e) {
            // An interceptor may only throw IOException, so a JSON error is wrapped and surfaces
            // as a failed call.
            throw new IOException(e);
        }

        requestBuilder.addHeader("appHead", header.toString())
                .addHeader("Content-Type", " application/json")
                .addHeader("Accept", " application/json");
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // A multipart body (an upload) is sent as it is; the rest go as the JSON built above.
        RequestBody requestBody = request.body() instanceof MultipartBody
                ? request.body() : RequestBody.create(mediaType, json.toString());
        // Every request leaves as a POST, whatever its original method.
        requestBuilder.post(requestBody);
        return requestBuilder
                .url(authorizedUrlBuilder.newBuilder().build())
                .build();
    }

    /**
     * Writes the body into an okio Buffer and reads it back as UTF-8 text. A null body gives "".
     */
    private String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            if (request != null)
                request.writeTo(buffer);
            else
                return "";
            //在body中的数据读取到buffer中，然后再读取出来转换成String型的日志信息
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

}
