/*
 * Shows the VIP purchase screen: it loads the payment configuration, fills the list of purchasable
 * items, shows the user's login and VIP state, and runs the purchase flow. A tap on an item or on
 * the buy button goes through startPurchase, which opens the login dialog first if needed. The pay
 * dialog then asks the server for an order, the Alipay SDK pays on a worker thread, and the server
 * verifies the result. After that the user info is re-fetched, polling up to three times, until
 * VIP status shows. OkHttp callbacks run off the main thread, so every view change is posted back
 * to it.
 */
package com.quamera.jiakao.cmy.vip.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.quamera.jiakao.cmy.R;
import com.quamera.jiakao.cmy.base.BaseActivity;
import com.quamera.jiakao.cmy.vip.datemodel.AliPayResult;
import com.quamera.jiakao.cmy.vip.datemodel.LoginEvent;
import com.quamera.jiakao.cmy.vip.datemodel.LoginResult;
import com.quamera.jiakao.cmy.vip.datemodel.PayConfig;
import com.quamera.jiakao.cmy.vip.datemodel.PayConfigClient;
import com.quamera.jiakao.cmy.vip.datemodel.PayResult;
import com.quamera.jiakao.cmy.vip.datemodel.PaySuccessEvent;
import com.quamera.jiakao.cmy.vip.datemodel.TaskResult;
import com.quamera.jiakao.cmy.vip.datemodel.UpdateUserInfoEvent;
import com.quamera.jiakao.cmy.vip.datemodel.UserInfoRT;
import com.quamera.jiakao.cmy.vip.dialog.LoadingDialog;

import com.quamera.jiakao.cmy.util.AppConfig;
import app.vip.adapter.VipPayAdapter;
import app.vip.common.AppUtils;
import app.vip.common.HttpClient;
import app.vip.common.JsonUtils;
import app.vip.common.Md5Util;
import app.vip.common.PrefsUtils;
import app.vip.common.UserInfoCallback;
import app.vip.common.UserInfoManager;
import app.vip.common.VipMembership;
import app.vip.base.core.member.dialog.LoginDialog;
import app.vip.base.core.member.dialog.PayDialog;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

/**
 * Clicks on the avatar, buy button and service button all reach onClick; the avatar has no case
 * there, so its taps fall through to the default branch and do nothing.
 */
public class VipInfoActivity extends BaseActivity implements View.OnClickListener {

    // 用户头像
    public ImageView avatarImage;
    // 用户帐号
    public TextView accountText;
    // VIP 有效期
    public TextView vipExpiryText;
    // VIP 有效期外部布局
    public View vipExpiryLayout;
    // 充值按钮
    public TextView payButton;
    // 服务按钮
    public TextView serviceButton;
    // VIP 权益列表
    public RecyclerView benefitList;
    // VIP 权益列表适配器
    public VipPayAdapter benefitAdapter;
    // 付费数据模型
    public List<PayConfigClient.VipBenefit.PayList> payList;
    // 是否从开通体验页面跳转而来
    public boolean fromVipResource;
    // 充值的对话框
    public PayDialog payDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_info);
        bindBackButton();
        // 是否从开通 VIP 体验页面进入此页面
        fromVipResource = getIntent().getBooleanExtra("EXTRA_FROM_VIP_RESOURCE", false);
        // initViews must run before loadPayConfig, because the asynchronous config callback writes
        // into benefitAdapter and the user views that initViews creates.
        initViews();
        loadPayConfig();
    }

    /**
     * 初始化视图
     */
    public final void initViews() {
        avatarImage = findViewById(R.id.image_view_user);
        accountText = findViewById(R.id.text_view_account);
        vipExpiryText = findViewById(R.id.text_view_vip_expires);
        vipExpiryLayout = findViewById(R.id.layout_vip_expired);
        avatarImage.setOnClickListener(this);
        payButton = findViewById(R.id.button_vip_buy);
        payButton.setOnClickListener(this);
        serviceButton = findViewById(R.id.button_service);
        serviceButton.setOnClickListener(this);
        benefitList = findViewById(R.id.list_vip_benefits);
        // The adapter starts with no data; refreshPayList fills it once the configuration has been
        // fetched or read from the cache.
        benefitAdapter = new VipPayAdapter(null);
        benefitList.setAdapter(benefitAdapter);
        benefitList.setLayoutManager(new LinearLayoutManager(this));
        // Every row, the last one included, gets an 18dp bottom gap from SpaceItemDecoration.
        benefitList.addItemDecoration(new SpaceItemDecoration());
        benefitAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The clicked row's pay id is tracked and passed on as the recharge type. In
                // showPayDialog the price and name still come from the first entry of the
                // adapter's selected set, not from this row.
                String payId = benefitAdapter.getItem(position).getPayId();
                HashMap<String, Object> map = new HashMap<>();
                map.put("pay_id", payId);
                trackEvent("um_ev_click_vip", map);
                startPurchase(payId);
            }
        });
    }

    /**
     * 获取支付配置的 JSON 文件
     */
    public final void loadPayConfig() {
        // No method is set on the builder, so OkHttp sends a plain GET to the configuration
        // address.
        Request.Builder builder = new Request.Builder();
        builder.url(AppConfig.getPayConfigUrl());
        Request request = builder.build();
        // 异步请求
        HttpClient.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                if (body != null) {
                    PayConfigClient info = null;
                    // 处理响应体（JSON）数据
                    try {
                        // body.string() reads and consumes the whole body; the raw text is kept so
                        // the same string can be cached.
                        String json = body.string();
                        // 解析请求的 JSON 数据
                        info = JsonUtils.getGson().fromJson(json, PayConfigClient.class);
                        // Gson returns null for an empty body. Throwing here sends that case into
                        // the same catch block as malformed JSON, so both fall back to the cached
                        // copy. Only a successfully parsed response ever overwrites the cache.
                        if (info != null) {
                            // 请求正常，缓存 JSON 数据
                            PrefsUtils.putString("KEY_PAY_CONFIG_CLIENT_JSON", json);
                        } else {
                            throw new Exception();
                        }
                    } catch (Exception e) {
                        // 解析请求的 JSON 数据出现异常，从缓存中读取
                        String json = PrefsUtils.getPrefs().getString("KEY_PAY_CONFIG_CLIENT_JSON");
                        // Without a fresh response and without a cached copy there is nothing to
                        // show, so the screen closes instead of leaving an empty list.
                        if (TextUtils.isEmpty(json)) {
                            // 弹出提示信息“网络异常”，并关闭当前页面
                            ToastUtils.showShort("网络异常");
                            finishWithTransition(false);
                            return;
                        } else {
                            // 解析缓存的 JSON 数据
                            info = JsonUtils.getGson().fromJson(json, PayConfigClient.class);
                        }
                    }
                    // By this point info holds either the fresh configuration or the cached one,
                    // and the derived pay list is stored in the field for later refreshes.
                    payList = PayConfig.getPayList(info);
                    // The list is filled first, then user info is fetched; the user views are
                    // redrawn only after that fetch answers, again posted to the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshPayList();
                            UserInfoManager.fetchUserInfo(currentActivity, new UserInfoCallback() {
                                @Override
                                public void onUserInfo(UserInfoRT userManagement) {
                                    super.onUserInfo(userManagement);
                                    HttpClient.postToMainThread(() -> refreshUserView());
                                }
                            });
                        }
                    });
                } else {
                    // 弹出提示信息“网络异常”
                    ToastUtils.showShort("网络异常");
                }
            }
        });
    }

    /**
     * 根据当前的用户信息，更新用户视图的显示
     */
    public final void refreshUserView() {
        // Login state picks the avatar and account text. In the logged-out branch the expiry views
        // are left as they were, so they keep whatever visibility an earlier call gave them.
        if (UserInfoManager.getUserInfoOrLoad().isLogin()) {
            avatarImage.setImageResource(R.drawable.avatar_2);
            accountText.setText("账号：" + UserInfoManager.getUserInfoOrLoad().getPhoneNum());
            if (VipMembership.isVip()) {
                vipExpiryText.setVisibility(View.VISIBLE);
                vipExpiryLayout.setVisibility(View.VISIBLE);
                // The VIP end time is treated as epoch milliseconds and formatted with the
                // year/month/day pattern before being placed after the prefix text.
                String time = TimeUtils.millis2String(VipMembership.getVipEndTime(), "yyyy/MM/dd");
                vipExpiryText.setText("VIP 有效期至" + time);
            } else {
                vipExpiryText.setVisibility(View.INVISIBLE);
                vipExpiryLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            avatarImage.setImageResource(R.drawable.avatar_1);
            accountText.setText("未登录");
        }
    }

    /**
     * 根据 JSON 配置文件刷新支付列表
     */
    public final void refreshPayList() {
        // This guard covers calls that come before the configuration has arrived, such as
        // refreshViews after a login, when payList is still null.
        if (benefitAdapter == null || payList == null) {
            return;
        }
        benefitAdapter.setList(payList);
        // A selection already in the set survives a refresh; only when nothing is selected does
        // the first configured item become the default, so showPayDialog always finds an entry.
        if (benefitAdapter.getSelectedItems().isEmpty()) {
            benefitAdapter.getSelectedItems().add(payList.get(0));
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that come too soon after the previous one are dropped, which keeps a double tap
        // from opening two dialogs or sending two requests.
        if (AppUtils.isFastClick()) {
            // 点击间隔限制
            return;
        }
        switch (v.getId()) {
            case R.id.button_service: {
                startActivity(new Intent(this, WebViewActivity.class));
                break;
            }
            case R.id.button_vip_buy: {
                trackEvent("um_ev_click_pay");
                // An empty pay id tells showPayDialog to use the selected item's own id as the
                // recharge type.
                startPurchase("");
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * A logged-out user gets the login dialog, and a successful login there goes on to
     * showPayDialog with this same payId. Either way the purchase ends in the pay dialog.
     */
    public final void startPurchase(String payId) {
        if (!UserInfoManager.getUserInfoOrLoad().isLogin()) {
            showLoginDialog(payId);
        } else {
            showPayDialog(payId);
        }
    }

    /**
     * 显示充值对话框
     */
    public final void showPayDialog(String payId) {
        // The selected items live in a TreeSet, so first() returns the lowest entry in that set's
        // sort order. If nothing is selected, no dialog opens.
        TreeSet<PayConfigClient.VipBenefit.PayList> set = benefitAdapter.getSelectedItems();
        if (set.isEmpty()) {
            return;
        }
        PayConfigClient.VipBenefit.PayList item = set.first();
        double originalPrice = item.getPayPrice();
        String name = item.getName();
        // For example, the buy button passes "" and the selected item's id is used, while an item
        // tap passes that item's id and it is sent unchanged.
        final String rechargeType = TextUtils.isEmpty(payId) ? item.getPayId() : payId;
        // The dialog is kept in the payDialog field so that finishPurchase can dismiss it after
        // the VIP state is confirmed.
        payDialog = new PayDialog(currentActivity, originalPrice, new PayDialog.OnPayListener() {
            @Override
            public void onPay(PayDialog payDialog, double payPrice) {
                trackEvent("um_ev_click_pay");
                // The recharge name sent to the server is the app name followed by the item name
                // in parentheses.
                String rechargeName = getString(R.string.app_name) + "(" + name + ")";
                // 请求充值的表单参数
                HashMap<String, String> map = new HashMap<>();
                map.put("package_name", AppUtils.getAppPackageName());
                map.put("recharge_type", rechargeType);
                map.put("recharge_name", rechargeName);
                // 显示正在加载的对话框
                LoadingDialog dialog = new LoadingDialog(currentActivity);
                dialog.show();
                // 异步请求
                HttpClient.getInstance().getWithParams(AppConfig.getRechargeUrl(), map, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // 关闭正在加载的对话框
                        HttpClient.postToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody body = response.body();
                        if (body != null) {
                            // 解析请求响应的正文
                            PayResult result = JsonUtils.getGson().fromJson(body.string(), PayResult.class);
                            if (result.isSuccessful()) {
                                // 请求响应正常
                                HttpClient.postToMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 关闭正在加载的对话框，并开始调用支付宝
                                        dialog.dismiss();
                                        // The server's pay URL is handed to the Alipay SDK as the
                                        // order string.
                                        payWithAlipay(result.getPayUrl());
                                    }
                                });
                            } else {
                                HttpClient.postToMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 关闭正在加载的对话框，并根据状态码弹出对应的提示信息
                                        dialog.dismiss();
                                        result.handleStatusCode();
                                    }
                                });
                            }
                        } else {
                            HttpClient.postToMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    // 关闭正在加载的对话框
                                    dialog.dismiss();
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void onCancel(PayDialog payDialog) {
                trackEvent("um_ev_cancel_pay");
                payDialog.dismiss();
            }
        });
        payDialog.show();
    }

    /**
     * 调用支付宝进行支付
     */
    public final void payWithAlipay(String orderInfo) {
        // PayTask.payV2 blocks until the user finishes or leaves the payment, so it runs on a new
        // thread; the true argument lets the SDK show its own loading indicator.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(currentActivity);
                // The SDK returns its result as a string map; AliPayResult wraps it, and its
                // toString form is what goes to the server for checking.
                AliPayResult result = new AliPayResult(alipay.payV2(orderInfo, true));
                HttpClient.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Verification is started from the main thread, but the request itself
                        // runs asynchronously.
                        verifyAlipayResult(result.toString());
                    }
                });
            }
        }).start();
    }

    /**
     * 校验支付宝支付的结果
     */
    public final void verifyAlipayResult(String alipayResult) {
        // The server's answer, not the SDK result alone, decides whether the purchase counts as
        // done. Only a successful answer leads to the user info refresh and the VIP check.
        HashMap<String, String> map = new HashMap<>();
        map.put("package_name", AppUtils.getAppPackageName());
        map.put("alipay_result", alipayResult);
        HttpClient.getInstance().getWithParams(AppConfig.getAlipayResultUrl(), map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                if (body != null) {
                    // 解析请求响应的正文
                    TaskResult result = JsonUtils.getGson().fromJson(body.string(), TaskResult.class);
                    // The server may not report VIP yet right after verification. If the first
                    // fetch does not show it, the code falls back to the timed polling in
                    // checkUserInfoWithRetry.
                    if (result.isSuccessful()) {
                        // 请求成功，重新获取用户的信息
                        UserInfoManager.fetchUserInfo(currentActivity, new UserInfoCallback() {
                            @Override
                            public void onUserInfo(UserInfoRT userManagement) {
                                super.onUserInfo(userManagement);
                                HttpClient.postToMainThread(() -> {
                                    if (VipMembership.isVip()) {
                                        finishPurchase();
                                    } else {
                                        // The expiry views are hidden while polling. The counter
                                        // is reset before the first call so each polling run gets
                                        // its full number of attempts.
                                        vipExpiryText.setVisibility(View.INVISIBLE);
                                        vipExpiryLayout.setVisibility(View.INVISIBLE);
                                        LoadingDialog dialog = new LoadingDialog(currentActivity);
                                        dialog.show();
                                        loginRetryCount = 0;
                                        checkUserInfoWithRetry(dialog);
                                    }
                                });
                            }
                        });
                    } else {
                        // 请求失败，根据状态码弹出对应的提示信息
                        result.handleStatusCode();
                    }
                } else {
                    // 弹出提示信息“网络异常”
                    ToastUtils.showShort("网络异常");
                }
            }
        });
    }

    /**
     * 查询 VIP 状态的已重试次数
     */
    public int loginRetryCount = 0;

    /**
     * 每隔一秒重新获取用户信息，直到 VIP 生效或达到重试上限
     */
    public final void checkUserInfoWithRetry(LoadingDialog dialog) {
        // The pre-increment limits the polling. Starting from 0, calls with counts 1, 2 and 3
        // schedule a fetch, and the call that makes it 4 gives up with a toast. That is at most
        // three delayed fetches about a second apart.
        if (++loginRetryCount < 4) {
            // new Handler() binds to the calling thread's looper. Every call here comes from a
            // main-thread post, so the delayed fetch starts on the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    UserInfoManager.fetchUserInfo(currentActivity, new UserInfoCallback() {
                        @Override
                        public void onUserInfo(UserInfoRT userManagement) {
                            super.onUserInfo(userManagement);
                            HttpClient.postToMainThread(() -> {
                                if (VipMembership.isVip()) {
                                    // finishPurchase runs before the loading dialog closes, so the
                                    // views are refreshed and the pay dialog is gone when the
                                    // loading indicator disappears.
                                    finishPurchase();
                                    dialog.dismiss();
                                } else {
                                    checkUserInfoWithRetry(dialog);
                                }
                            });
                        }
                    });
                }
            }, 1000);
        } else {
            dialog.dismiss();
            ToastUtils.showShort("网络异常");
        }
    }

    /**
     * 支付成功，需要关闭对话框，并刷新用户头像和支付列表
     */
    public final void finishPurchase() {
        // The views are redrawn and the pay dialog closed. A LoginEvent tells other subscribers
        // that the account state changed; only when the screen was opened from the VIP experience
        // page is PaySuccessEvent also posted and the screen closed.
        refreshViews();
        payDialog.dismiss();
        EventBus.getDefault().post(new LoginEvent());
        if (fromVipResource) {
            EventBus.getDefault().post(new PaySuccessEvent());
            // 支付成功关闭支付页面
            finish();
        }
    }

    /**
     * 刷新当前页面的所有视图
     */
    public final void refreshViews() {
        refreshUserView();
        refreshPayList();
    }

    /**
     * 显示登录对话框
     */
    public final void showLoginDialog(String payId) {
        // The listener checks input, logs in, then chains straight into showPayDialog. The login
        // dialog itself only closes on cancel or on a successful login.
        LoginDialog dialog = new LoginDialog(currentActivity, new LoginDialog.OnLoginListener() {
            @Override
            public void onCancel(LoginDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onLogin(LoginDialog loginDialog, String phoneNum, String password, String imageCaptcha) {
                // Empty phone number or password is rejected locally, before any request is made.
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtils.showShort("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showShort("请输入密码");
                    return;
                }
                // 当前设备的平台
                RomUtils.RomInfo platform = RomUtils.getRomInfo();
                // 请求登录接口的表单参数
                HashMap<String, String> map = new HashMap<>();
                map.put("package_name", AppUtils.getAppPackageName());
                map.put("phone_num", phoneNum);
                // On a first login the stored device uuid is empty; the server's reply carries
                // one, which is saved below for later logins.
                map.put("device_uuid", PrefsUtils.getPrefs().getString("KEY_DEVICE_UUID", ""));
                map.put("device_platform", platform.getName());
                map.put("device_model", DeviceUtils.getModel());
                // 密码经过编码后再提交
                map.put("password", Md5Util.md5(password));
                map.put("verify_code", imageCaptcha);
                // 正在登录的加载对话框
                LoadingDialog dialog = new LoadingDialog(currentActivity);
                dialog.show();
                // 异步请求
                HttpClient.getInstance().getWithParams(AppConfig.getLoginUrl(), map, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // 关闭正在登录的加载对话框
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody body = response.body();
                        if (body != null) {
                            // 解析请求响应的正文
                            LoginResult result = JsonUtils.getGson().fromJson(body.string(), LoginResult.class);
                            if (result.isSuccessful()) {
                                // The user id, device uuid and account flags are saved before the
                                // events are posted, so subscribers that read preferences see the
                                // new values.
                                PrefsUtils.putString("KEY_DEVICE_UUID", result.getDeviceUuid());
                                PrefsUtils.putLong("KEY_USER_ID", result.getUserId());
                                // 登录成功后，标记为未注销和未删除的帐号
                                PrefsUtils.putBoolean("KEY_DELETE_USER", false);
                                PrefsUtils.putBoolean("KEY_LOGOUT_USER", false);
                                // 更新用户最新的登录信息
                                EventBus.getDefault().post(new UpdateUserInfoEvent(new UserInfoRT(result)));
                                // 关闭正在登录的加载对话框
                                dialog.dismiss();
                                // 发送帐号登录状态改变的通知事件
                                EventBus.getDefault().post(new LoginEvent());
                                // 关闭登录对话框
                                loginDialog.dismiss();
                                // 已是 VIP 且从开通 VIP 体验页面进入时，发送支付成功事件
                                if (VipMembership.isVip() && fromVipResource) {
                                    EventBus.getDefault().post(new PaySuccessEvent());
                                }
                                // Redrawing the views and opening the pay dialog happen on the
                                // main thread, with the payId from the original tap, so the user
                                // goes straight from login to purchase.
                                HttpClient.postToMainThread(() -> {
                                    // 刷新用户头像和支付列表
                                    refreshViews();
                                    // 显示充值对话框
                                    showPayDialog(payId);
                                });
                            } else {
                                // Status 422 refreshes the image captcha on the main thread before
                                // the status message is shown. The return skips the general error
                                // branch below.
                                if (result.getStatusCode() == 422) {
                                    HttpClient.postToMainThread(() -> loginDialog.refreshVerifyCode());
                                    result.handleStatusCode();
                                    dialog.dismiss();
                                    return;
                                }
                                // 关闭正在登录的加载对话框，并根据状态码弹出对应的提示信息
                                dialog.dismiss();
                                result.handleStatusCode();
                            }
                        } else {
                            // 关闭正在登录的加载对话框
                            dialog.dismiss();
                        }
                    }
                });
            }
        });
        // The dialog is shown only after its listener is in place; all later steps run from the
        // listener's callbacks.
        dialog.show();
    }

    /**
     * 支付列表项之间的间距
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * The 18dp gap is converted to pixels once, when the decoration is created, and reused for
         * every row.
         */
        public int bottomSpacing = SizeUtils.dp2px(18.0f);

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Only the bottom edge gets an offset; top, left and right stay at whatever the base
            // implementation set.
            outRect.bottom = bottomSpacing;
        }
    }
}
