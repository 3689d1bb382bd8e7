package app.vip.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.quamera.jiakao.cmy.vip.datemodel.CallBackWithUi;

import e.b.a.c.q;
import e.e.a.l;
import e.e.a.p;

import g.b0;
import g.d0;
import g.e0;
import g.e_2;
import g.f_2;
import g.m;
import g.n;
import g.s;
import g.v;
import g.z;

import h.h_2;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Shared client. Every callback it delivers runs on the main thread through MAIN_HANDLER.
 */
public class HttpClient {
    public z client;

    public static HttpClient getInstance() {
        return HttpClientHolder.INSTANCE;
    }

    public static Handler getHandler() {
        return HttpClientHolder.MAIN_HANDLER;
    }

    public HttpClient() {
    }

    public void get(String url, f_2 callback) {
        getWithParams(url, Collections.emptyMap(), callback);
    }

    /**
     * Each params entry becomes a request header, not a query parameter. Null params give a
     * request with no extra headers.
     */
    public final s.a buildHeaders(String url, Map<String, String> params) {
        s.a headersBuilder = new s.a();

        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                headersBuilder.a(entry.getKey(), entry.getValue());
            }
        }

        return headersBuilder;
    }

    public void getWithParams(String url, Map<String, String> params, f_2 callback) {
        getWithActivity(null, url, params, callback);
    }

    public void getWithActivity(Activity activity, String url, Map<String, String> params, f_2 callback) {
        b0 request = buildRequest(url, params);
        enqueue(activity, callback, request);
    }

    public static class HttpClientHolder {
        public static HttpClient INSTANCE = new HttpClient();
        public static Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    }

    /**
     * With a null callback the response is still checked, but nobody is notified. A network
     * failure shows a toast before onFailure runs.
     */
    public final void enqueue(Activity activity, f_2 callback, b0 request) {
        getClient().a(request).a(new CallBackWithUi(activity) {
            @Override
            public void onFailure(e_2 call, IOException e) {
                if (callback != null) {
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.d("网络异常");
                            callback.onFailure(call, e);
                        }
                    });
                }
            }

            @Override
            public void onResponseWithUi(e_2 call, final d0 response) throws IOException {
                // The body is checked on the calling thread before anything is posted. A failed
                // check reaches the caller as onFailure with an empty IOException message.
                boolean result = parseResponse(call, response);
                if (!result) {
                    if (callback != null) {
                        getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.d("网络数据异常");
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
                                // An IOException thrown by the callback's own onResponse is turned
                                // into onFailure on the main thread.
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

    public final boolean parseResponse(e_2 call, d0 response) throws IOException {
        e0 body = response.a();
        if (body == null) {
            return false;
        }
        h_2 source = body.m();
        //将响应内容全部读入内存的 Buffer
        source.e(Long.MAX_VALUE);
        //获取返回结果的副本 防止一次性消费 buffer
        String result = source.getBuffer().clone().a(StandardCharsets.UTF_8);
        try {
            // An empty body throws here. The catch below turns that into false.
            if (TextUtils.isEmpty(result)) {
                throw new p(call.S().h().toString() + "返回为空");
            }
            l parse = JsonUtils.parseJson(result);
            if (parse.c().b("now_ts")) {
                // now_ts is in seconds and is stored in ms, e.g. 1,000 s becomes 1,000,000 ms.
                long now = parse.c().a("now_ts").a() * 1000L;
                // 记录服务器时间及对应的开机时长，用于推算当前服务器时间
                if (now >= PrefsUtils.getPrefs().a("KEY_NOW_TS")) {
                    PrefsUtils.putLong("KEY_NOW_TS", now);
                    PrefsUtils.putLong("KEY_REAL_TIME", SystemClock.elapsedRealtime());
                }
                q.c(new Object[]{"now_ts", "" + now});

            }
            // Every status code, 410 included, yields true. Only an empty body or an exception
            // while parsing yields false.
            int statusCode = parse.c().a("status_code").a();
            if (handleErrorCode(statusCode)) {
                return true;
            }
        } catch (Exception e) {
            q.b(new Object[]{"接口数据解析错误:" + call.S().h() + e.getMessage()});
            return false;
        }
        return true;
    }

    public final b0 buildRequest(String url, Map<String, String> params) {
        s.a headersBuilder = buildHeaders(url, params);
        return new b0.a().b(url).a(headersBuilder.a()).a();
    }

    /**
     * Built once on first use. The three timeouts are 5 s, 60 s and 10 s.
     */
    public z getClient() {
        if (client == null) {
            g.i0.a interceptor = new g.i0.a();
            z.a builder = new z().t();
            builder.a(5000L, TimeUnit.MILLISECONDS)
                    .b(60000L, TimeUnit.MILLISECONDS)
                    .c(10000L, TimeUnit.MILLISECONDS)
                    .a(interceptor)
                    //cookie
                    .a(new n() {
                        @Override
                        public void a(v url, List<m> cookies) {
                            // Each save replaces the whole stored cookie list with the latest
                            // cookies, whatever the url.
                            PrefsUtils.putString("KEY_COOKIE", JsonUtils.getGson().a(cookies));
                        }

                        @Override
                        public List<m> a(v url) {
                            // The same stored list is returned for every url.
                            String string = PrefsUtils.getPrefs().a("KEY_COOKIE", "");
                            List<m> cookies = null;
                            if (!TextUtils.isEmpty(string)) {
                                cookies = JsonUtils.getGson()
                                        .a(string, new e.e.a.a0.a<ArrayList<m>>() {
                                        }.getType());
                            }
                            // Never returns null. An empty list is returned when nothing is
                            // stored.
                            if (cookies == null) {
                                cookies = new ArrayList<>();
                            }
                            return cookies;
                        }
                    });
            client = builder.a();
        }
        return client;
    }

    public boolean handleErrorCode(int code) {
        // Only 410 counts as handled.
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

    public static void post2(Runnable r) {
        getHandler().post(r);
    }
}
