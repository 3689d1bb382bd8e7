/*
 * Sends GET requests through one lazily built OkHttp client, turning the parameter map into
 * request headers rather than query parameters. enqueue wraps the caller's Callback: parseResponse
 * first checks each response on OkHttp's thread, recording the server clock in prefs when the JSON
 * has now_ts. Only then is the caller called on the main thread through the shared Handler.
 * Network failures and rejected responses show a toast and reach the caller's onFailure, also on
 * the main thread. Cookies from responses are kept as one JSON list in prefs.
 */
package app.vip.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.quamera.jiakao.cmy.vip.datemodel.CallBackWithUi;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.BufferedSource;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class HttpClient {
    public OkHttpClient client;

    public static HttpClient getInstance() {
        return HttpClientHolder.INSTANCE;
    }

    /**
     * The handler is bound to the main looper, so every Runnable posted through it runs on the UI
     * thread.
     */
    public static Handler getHandler() {
        return HttpClientHolder.MAIN_HANDLER;
    }

    public HttpClient() {
    }

    /**
     * An empty map means the request carries no headers from this class.
     */
    public void get(String url, Callback callback) {
        getWithParams(url, Collections.emptyMap(), callback);
    }

    public final Headers.Builder buildHeaders(String url, Map<String, String> params) {
        Headers.Builder headersBuilder = new Headers.Builder();

        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // addUnsafeNonAscii lets header values carry non-ASCII characters, which the plain
                // add method of Headers.Builder rejects with an exception.
                headersBuilder.addUnsafeNonAscii(entry.getKey(), entry.getValue());
            }
        }

        return headersBuilder;
    }

    public void getWithParams(String url, Map<String, String> params, Callback callback) {
        getWithActivity(null, url, params, callback);
    }

    public void getWithActivity(Activity activity, String url, Map<String, String> params, Callback callback) {
        Request request = buildRequest(url, params);
        enqueue(activity, callback, request);
    }

    public static class HttpClientHolder {
        public static HttpClient INSTANCE = new HttpClient();
        public static Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    }

    public final void enqueue(Activity activity, Callback callback, Request request) {
        // With a null callback the request still runs and parseResponse still records now_ts, but
        // no one is notified.
        getClient().newCall(request).enqueue(new CallBackWithUi(activity) {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    // OkHttp calls onFailure on its own thread, so the toast and the caller's
                    // onFailure are posted to the main handler.
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("网络异常");
                            callback.onFailure(call, e);
                        }
                    });
                }
            }

            @Override
            public void onResponseWithUi(Call call, final Response response) throws IOException {
                // The check runs on OkHttp's thread before anything is posted, so the full body is
                // read off the main thread.
                boolean result = parseResponse(call, response);
                if (!result) {
                    if (callback != null) {
                        getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort("网络数据异常");
                                // A rejected response reaches the caller as an IOException with an
                                // empty message, the same path as a network error.
                                callback.onFailure(call, new IOException(""));
                            }
                        });
                    }
                    return;
                }

                if (callback != null) {
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // An IOException thrown by the caller's own onResponse, for
                                // example while reading the body, is routed to its onFailure on
                                // the same thread.
                                callback.onResponse(call, response);
                            } catch (IOException e) {
                                e.printStackTrace();
                                callback.onFailure(call, e);
                            }

                        }
                    });
                }
            }
        });
    }

    /**
     * Returns false when the body is missing or empty, is not a JSON object, or lacks an integer
     * status_code, since every such case throws inside the try. Otherwise it returns true whatever
     * status_code holds, because both outcomes of handleErrorCode return true.
     */
    public final boolean parseResponse(Call call, Response response) throws IOException {
        ResponseBody body = response.body();
        if (body == null) {
            return false;
        }
        // Only a clone of the buffer is read, so the original stays full and the caller's later
        // body.string() still gets the whole text from memory.
        BufferedSource source = body.source();
        //将响应内容全部读入内存的 Buffer
        source.request(Long.MAX_VALUE);
        //获取返回结果的副本 防止一次性消费 buffer
        String result = source.getBuffer().clone().readString(StandardCharsets.UTF_8);
        try {
            if (TextUtils.isEmpty(result)) {
                // An empty body becomes an exception that the catch below turns into false.
                throw new JsonParseException(call.request().url().toString() + "返回为空");
            }
            JsonElement parse = JsonUtils.parseJson(result);
            if (parse.getAsJsonObject().has("now_ts")) {
                // now_ts is in seconds and is stored in milliseconds: a value of 100 becomes
                // 100000.
                long now = parse.getAsJsonObject().get("now_ts").getAsLong() * 1000L;
                // 记录服务器时间及对应的开机时长，用于推算当前服务器时间
                if (now >= PrefsUtils.getPrefs().getLong("KEY_NOW_TS")) {
                    // Writing only when the stamp is not older than the saved one stops a late
                    // response from moving the clock back. Both keys are written together because
                    // VipMembership.getServerTime uses them as a pair.
                    PrefsUtils.putLong("KEY_NOW_TS", now);
                    PrefsUtils.putLong("KEY_REAL_TIME", SystemClock.elapsedRealtime());
                }
                LogUtils.i("now_ts", "" + now);

            }
            // A missing status_code makes get return null, and the resulting NullPointerException
            // is caught below as a parse error.
            int statusCode = parse.getAsJsonObject().get("status_code").getAsInt();
            if (handleErrorCode(statusCode)) {
                return true;
            }
        } catch (Exception e) {
            LogUtils.e("接口数据解析错误:" + call.request().url() + e.getMessage());
            return false;
        }
        return true;
    }

    public final Request buildRequest(String url, Map<String, String> params) {
        Headers.Builder headersBuilder = buildHeaders(url, params);
        return new Request.Builder().url(url).headers(headersBuilder.build()).build();
    }

    /**
     * Built on first use and then reused, with 5 s connect, 60 s read and 10 s write timeouts.
     */
    public OkHttpClient getClient() {
        if (client == null) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
            builder.connectTimeout(5000L, TimeUnit.MILLISECONDS)
                    .readTimeout(60000L, TimeUnit.MILLISECONDS)
                    .writeTimeout(10000L, TimeUnit.MILLISECONDS)
                    .addInterceptor(interceptor)
                    //cookie
                    .cookieJar(new CookieJar() {
                        @Override
                        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                            // A new cookie replaces the stored one of the same name, domain and
                            // path, whatever the url; the other stored cookies stay.
                            List<Cookie> stored = loadForRequest(url);
                            for (Cookie cookie : cookies) {
                                Iterator<Cookie> it = stored.iterator();
                                while (it.hasNext()) {
                                    Cookie old = it.next();
                                    if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                                            && old.path().equals(cookie.path())) {
                                        it.remove();
                                    }
                                }
                                stored.add(cookie);
                            }
                            // The whole merged list is rewritten under KEY_COOKIE on every
                            // response that sets cookies.
                            PrefsUtils.putString("KEY_COOKIE", JsonUtils.getGson().toJson(stored));
                        }

                        @Override
                        public List<Cookie> loadForRequest(HttpUrl url) {
                            String json = PrefsUtils.getPrefs().getString("KEY_COOKIE", "");
                            List<Cookie> cookies = null;
                            if (!TextUtils.isEmpty(json)) {
                                cookies = JsonUtils.getGson()
                                        .fromJson(json, new TypeToken<ArrayList<Cookie>>() {
                                        }.getType());
                            }
                            // An empty key or a null parse yields a new mutable list, which
                            // saveFromResponse needs because it removes from and adds to the
                            // result.
                            if (cookies == null) {
                                cookies = new ArrayList<>();
                            }
                            return cookies;
                        }
                    });
            client = builder.build();
        }
        return client;
    }

    /**
     * Returns true only for code 410, after posting to the main thread.
     */
    public boolean handleErrorCode(int code) {
        if (code == 410) {
            getHandler().post(new Runnable() {
                @Override
                public void run() {

                }
            });
            return true;
        }
        return false;
    }

    public static void postToMainThread(Runnable r) {
        getHandler().post(r);
    }
}
