/*
 * Shared base for screens. Each instance registers itself on a global activity stack when created,
 * styles the status bar, switches ads by VIP state and routes finish through a transition helper.
 * Cleanup runs through releaseOnce, which onStop (when finishing) or onDestroy triggers, whichever
 * comes first. The closed flag makes the second call a no-op, so the stack entry and onRelease are
 * handled exactly once.
 */
package com.quamera.jiakao.cmy.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.qixinginc.module.smartapp.app.QXActivity;
import com.quamera.jiakao.cmy.R;
import com.quamera.jiakao.cmy.vip.datemodel.MyOnClickListener;

import app.vip.common.ActivityStack;
import app.vip.common.VipMembership;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import module.ads.control.AdSwitcher;

public class BaseActivity extends QXActivity {
    public BaseActivity currentActivity;

    /**
     * activity是否结束了，防止重复释放资源
     */
    public boolean closed;

    public BaseActivity() {
        currentActivity = this;
    }

    /**
     * @param listener 返回按钮的点击事件
     */
    public void setBackClickListener(final MyOnClickListener listener) {
        // Requires the current layout to contain the title-bar back view; otherwise findViewById
        // returns null and this call throws.
        findViewById(R.id.main_title_bar_back).setOnClickListener(listener);
    }

    public void onRelease() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().pushActivity(this);
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarColor(this, ContextCompat
                .getColor(this, R.color.base_background_white));
        // VIP status is read once per onCreate, so a change takes effect only for screens created
        // afterwards.
        if (VipMembership.isVip()) {
            LogUtils.i("关闭广告");
            AdSwitcher.disableAds((Context) this);
        } else {
            LogUtils.i("开启广告");
            AdSwitcher.enableAds(this);
        }
    }

    public final void releaseOnce() {
        if (closed) {
            return;
        }
        closed = true;
        ActivityStack.getInstance().removeActivity(this);
        onRelease();
    }

    public void bindBackButton() {
        setBackClickListener(new MyOnClickListener() {
            @Override
            public void onMyClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void finish() {
        // Every finish goes through the animated path. finishWithTransition calls super.finish
        // directly, so control never loops back here.
        finishWithTransition(true);
    }

    @Override
    public void onDestroy() {
        releaseOnce();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        if (isFinishing()) {
            releaseOnce();
        }
        super.onStop();
    }

    public void startWithTransition(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.activity_scale_in, R.anim.activity_slide_out_right_follow);
    }

    /**
     * @param useFadeOut 是否使用退出动画
     */
    public void finishWithTransition(boolean useFadeOut) {
        super.finish();
        // The finishing activity is still on the stack at this point, because removal happens
        // later in releaseOnce. A count above 1 therefore means another registered screen remains
        // beneath it; otherwise the default exit animation is kept.
        if (useFadeOut && ActivityStack.getInstance().getActivityCount() > 1) {
            overridePendingTransition(R.anim.activity_scale_out, R.anim.activity_slide_out_right);
        }
    }
}
