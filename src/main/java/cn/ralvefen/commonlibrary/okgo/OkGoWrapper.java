package cn.ralvefen.commonlibrary.okgo;

import android.os.Handler;
import android.os.Looper;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.okgo.exception.ApiException;
import cn.ralvefen.commonlibrary.okgo.translator.ErrorTranslator;
import cn.ralvefen.commonlibrary.utils.PrefUtil;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts forms over OkHttp and turns the JSON answer into a bean. The server's session cookie
 * (the logged-in token) is kept in the preferences and rides on every request.
 */
public class OkGoWrapper {
    /** The code of a successful answer. */
    public static final int CODE_SUCCESS = 1;
    private static final String COOKIE = "okgo_cookie";
    private static OkGoWrapper sInstance;

    private final OkHttpClient mClient;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Gson mGson = new Gson();
    private ErrorTranslator mErrorTranslator;

    private OkGoWrapper() {
        mClient = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            String cookie = PrefUtil.getDefault().getString(COOKIE, "");
            if (!cookie.isEmpty()) {
                request = request.newBuilder().header("Cookie", cookie).build();
            }
            Response response = chain.proceed(request);
            List<String> setCookies = response.headers("Set-Cookie");
            if (!setCookies.isEmpty()) {
                PrefUtil.getDefault().saveString(COOKIE, setCookies.get(setCookies.size() - 1).split(";")[0]);
            }
            return response;
        }).build();
    }

    public static synchronized OkGoWrapper instance() {
        if (sInstance == null) {
            sInstance = new OkGoWrapper();
        }
        return sInstance;
    }

    public void setErrorTranslator(ErrorTranslator errorTranslator) {
        mErrorTranslator = errorTranslator;
    }

    public <T> void post(String url, Map<String, String> headers, HttpParams params, final Class<T> clazz, final Bean01Callback<T> callback) {
        Request.Builder builder = new Request.Builder().url(url).post(body(params));
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        enqueue(builder.build(), clazz, true, callback);
    }

    /**
     * GETs a JSON answer that carries no code, such as a map service's, into a bean.
     */
    public <T> void getJson(String url, Class<T> clazz, Bean01Callback<T> callback) {
        enqueue(new Request.Builder().url(url).build(), clazz, false, callback);
    }

    private <T> void enqueue(Request request, final Class<T> clazz, final boolean checkCode, final Bean01Callback<T> callback) {
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new HttpException("HTTP " + response.code() + " " + response.message());
                    }
                    String json = response.body().string();
                    if (checkCode) {
                        JsonObject object = new JsonParser().parse(json).getAsJsonObject();
                        int code = object.get("code").getAsInt();
                        if (code != CODE_SUCCESS) {
                            throw new ApiException(code, object.has("msg") ? object.get("msg").getAsString() : null);
                        }
                    }
                    T bean = mGson.fromJson(json, clazz);
                    mHandler.post(() -> callback.onSuccess(bean));
                } catch (Exception e) {
                    fail(callback, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private RequestBody body(HttpParams params) {
        if (params == null || params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                    for (String value : entry.getValue()) {
                        if (value != null) {
                            form.add(entry.getKey(), value);
                        }
                    }
                }
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                if (value != null) {
                    multipart.addFormDataPart(entry.getKey(), value);
                }
            }
        }
        for (Map.Entry<String, List<File>> entry : params.fileParamsMap.entrySet()) {
            for (File file : entry.getValue()) {
                multipart.addFormDataPart(entry.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
        }
        return multipart.build();
    }

    private <T> void fail(Bean01Callback<T> callback, Throwable tr) {
        String message = mErrorTranslator != null ? mErrorTranslator.translate(tr) : tr.getMessage();
        mHandler.post(() -> callback.onFailure(message, tr));
    }
}
