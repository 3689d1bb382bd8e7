/*
 * Application entry point that sets up the channel, turns off logging and the debug flag, starts
 * an asynchronous fetch of the payment configuration, registers the user-info manager and prepares
 * the local databases. onCreate runs these steps once per process, in order, after the base class
 * setup. The pay-config request returns at once, so later steps run before its result arrives. Its
 * only lasting effect is a cached JSON string in preferences.
 */
package com.quamera.jiakao.cmy;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.qixinginc.module.smartapp.app.QXApplication;
import com.quamera.jiakao.cmy.ui.MainActivity;
import com.quamera.jiakao.cmy.vip.datemodel.PayConfigClient;

import com.quamera.jiakao.cmy.util.AppConfig;
import app.config.AppFlags;
import app.data.Callback;
import app.data.PrefKeys;
import app.util.DbManager;
import app.vip.common.HttpClient;
import app.vip.common.JsonUtils;
import app.vip.common.PrefsUtils;
import app.vip.common.UserInfoManager;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.LogUtils;
import module.config.ChannelConfig;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

public class InitApp extends QXApplication {
    @Override
    public ChannelConfig a() {
        // Builds a new config on each call, fixing the channel string and MainActivity as the
        // class to launch.
        ChannelConfig channelConfig = new ChannelConfig(getApplicationContext());
        channelConfig.channel = "huawei";
        channelConfig.launchActivity = MainActivity.class;
        return channelConfig;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registers this application with the utility library so its static helpers, including
        // getContext below, can reach it.
        Utils.init(this);
        LogUtils.getConfig().setLogSwitch(false);
        AppFlags.debugMode = false;

        // 支付配置
        loadPayConfig();

        UserInfoManager.register();

        initModules(this);
    }

    public static Context getContext() {
        return Utils.getApp();
    }

    public static void loadPayConfig() {
        final String url = AppConfig.getPayConfigUrl();
        Request request = new Request.Builder().url(url).build();
        OkHttpClient client = HttpClient.getInstance().getClient();
        Call call = client.newCall(request);
        // enqueue runs the request on OkHttp's worker threads and calls back there, so
        // loadPayConfig never blocks the caller.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                if (body == null) {
                    LogUtils.e("InitApp", "支付配置加载失败：body != null", url);
                    ToastUtils.showShort("网络异常");
                    return;
                }
                try {
                    String str = body.string();
                    // Gson returns null for empty input and throws on malformed JSON. Only a
                    // non-null parse stores the raw text, so a bad response keeps any previously
                    // cached config.
                    PayConfigClient tmp = JsonUtils.getGson().fromJson(str, PayConfigClient.class);
                    if (tmp != null) {
                        PrefsUtils.putString("KEY_PAY_CONFIG_CLIENT_JSON", str);
                        LogUtils.d("InitApp", "支付配置加载成功", url, str);
                    }
                } catch (Exception e) {
                    LogUtils.e("InitApp", "支付配置加载失败", url, e);
                    ToastUtils.showShort("网络异常");
                }
            }
        });
    }

    public static void initModules(Context context) {
        DbManager.copyDatabase(context, PrefKeys.getMainDbName(), false, null);
        DbManager.copyDatabase(context, PrefKeys.getUserDbName(), false, new Callback<Object>() {
            @Override
            public void onResult(Object file) {
            }
        });
    }
}
