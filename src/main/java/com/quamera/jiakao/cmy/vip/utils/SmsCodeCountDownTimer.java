/*
 * Forwards each tick's remaining ms and the final finish to the given Callback. It also observes
 * the lifecycle, so a destroyed screen stops the countdown. Because the constructor already calls
 * start(), calling start() later restarts the full 60 s.
 */
package com.quamera.jiakao.cmy.vip.utils;

import android.content.Context;
import android.os.CountDownTimer;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.vip.core.base.callback.Callback;

/**
 * 60 s countdown of the SMS code button in 1 s ticks. It starts when created; start() runs it
 * again. It stops when the given lifecycle is destroyed.
 */
public class SmsCodeCountDownTimer extends CountDownTimer implements LifecycleEventObserver {

    private final Callback<Long> callback;

    public SmsCodeCountDownTimer(Context context, Lifecycle lifecycle, Callback<Long> callback) {
        // 60000 ms in 1000 ms steps, so millisUntilFinished runs down from about 60000 toward 0
        // over roughly 60 ticks.
        super(60000L, 1000L);
        this.callback = callback;
        lifecycle.addObserver(this);
        start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        callback.onTick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        callback.onFinish();
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // After cancel, neither onTick nor onFinish reaches the callback of the destroyed
            // screen.
            cancel();
        }
    }
}
