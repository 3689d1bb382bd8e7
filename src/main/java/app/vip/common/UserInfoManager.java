/*
 * Keeps the current user in a static field, filled from prefs and replaced by each
 * UpdateUserInfoEvent. register loads the stored user and subscribes a fresh instance to the
 * default EventBus, whose handler then saves the user, caches it and switches ads. requestUserInfo
 * asks the server and turns the answer into such an event, so caching, storage and ad state change
 * in one place.
 */
package app.vip.common;

import com.blankj.utilcode.util.ToastUtils;
import com.quamera.jiakao.cmy.InitApp;
import com.quamera.jiakao.cmy.base.BaseActivity;
import com.quamera.jiakao.cmy.vip.datemodel.UpdateUserInfoEvent;
import com.quamera.jiakao.cmy.vip.datemodel.UserInfoRT;
import com.quamera.jiakao.cmy.vip.datemodel.UserInfoResult;

import module.ads.control.AdSwitcher;
import com.quamera.jiakao.cmy.util.AppConfig;

import com.blankj.utilcode.util.LogUtils;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Call;
import okhttp3.Callback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户信息管理类
 */
public class UserInfoManager {
    public static final String TAG = "g";

    /**
     * Null until loadUserInfo or setUserInfo runs. getUserInfo returns it as is, while
     * getUserInfoOrLoad first fills it from prefs.
     */
    public static UserInfoRT userInfo;

    public static synchronized void saveUserInfo(UserInfoRT u) {
        u.save2sp();
    }

    public static UserInfoRT getUserInfo() {
        return userInfo;
    }

    public static synchronized UserInfoRT getUserInfoOrLoad() {
        if (userInfo == null) {
            loadUserInfo();
        }
        return userInfo;
    }

    public static void register() {
        UserInfoManager userInfoManager = new UserInfoManager();
        // Loading before subscribing fills the cache even if no update event ever arrives.
        loadUserInfo();
        // Events posted before this subscription reach no handler here, so register has to run
        // before any update is expected.
        EventBus.getDefault().register(userInfoManager);
    }

    public static synchronized void loadUserInfo() {
        UserInfoRT userInfoRT = new UserInfoRT();
        userInfoRT.load4sp();
        setUserInfo(userInfoRT);
    }

    /**
     * 收到用户数据更新事件后保存、缓存用户信息并刷新广告状态
     *
     * @param event event
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(UpdateUserInfoEvent event) {
        // POSTING delivery runs this handler synchronously on the thread that posts.
        // requestUserInfo posts from the main thread, so the user is saved, cached and ads are
        // switched before callback.onUserInfo runs.
        LogUtils.d(TAG, "收到更新用户数据事件");
        UserInfoRT userInfo = event.getUserInfoRT();
        saveUserInfo(userInfo);
        setUserInfo(userInfo);
        // This must follow setUserInfo, because isVip reads the cached user through
        // getUserInfoOrLoad.
        toggleAds();

    }

    public static synchronized void setUserInfo(UserInfoRT userInfo) {
        UserInfoManager.userInfo = userInfo;
    }

    public static void fetchUserInfo(BaseActivity context, UserInfoCallback callback) {
        requestUserInfo(context, callback);
    }

    public static void requestUserInfo(BaseActivity context, UserInfoCallback callback) {
        Map<String, String> params = new HashMap<>();
        // HttpClient sends these entries as request headers, not query parameters.
        params.put("package_name", AppUtils.getAppPackageName());
        params.put("need_user_info", "1");
        params.put("need_pay_info", "1");
        String url = AppConfig.getUserInfoUrl();
        HttpClient.getInstance().getWithParams(url, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // This runs on the main thread after parseResponse accepted the body. The body was
                // buffered there, so string() reads from memory.
                ResponseBody body = response.body();
                if (body != null) {
                    String json = body.string();
                    UserInfoResult userInfoResult = JsonUtils.getGson().fromJson(json, UserInfoResult.class);
                    if (userInfoResult.isSuccessful()) {
                        UserInfoRT userInfoRT = new UserInfoRT(userInfoResult);
                        EventBus.getDefault().post(new UpdateUserInfoEvent(userInfoRT));
                        if (callback != null) {
                            callback.onUserInfo(userInfoRT);
                        }
                    } else if (userInfoResult.getStatusCode() == 410) {
                        // For code 410 the cached user is marked logged out and re-posted, so the
                        // handler saves it and enables ads, since isVip is false when logged out.
                        // The stored user id is also set to 0.
                        UserInfoManager.getUserInfoOrLoad().setLogin(false);
                        EventBus.getDefault().post(new UpdateUserInfoEvent(UserInfoManager.getUserInfo()));
                        PrefsUtils.putLong("KEY_USER_ID", 0L);
                        if (callback != null) {
                            callback.onLoginExpired();
                        }
                    } else {
                        // Any other failing status turns ads on and passes handling to the result
                        // object with a fallback message.
                        AdSwitcher.enableAds(InitApp.getContext());
                        userInfoResult.handleStatusCode("网络异常");
                    }
                } else {
                    AdSwitcher.enableAds(InitApp.getContext());
                    ToastUtils.showShort("网络异常");
                }
            }
        });
    }

    public final void toggleAds() {
        // isVip is false when the user is logged out or when no merged interval covers the
        // estimated server time.
        if (VipMembership.isVip()) {
            LogUtils.i(new Object[]{"关闭广告"});
            AdSwitcher.disableAds(InitApp.getContext());
        } else {
            LogUtils.i(new Object[]{"开启广告"});
            AdSwitcher.enableAds(InitApp.getContext());
        }
    }
}
