/*
 * Base OkHttp callback that keeps an optional activity for subclasses and passes every response on
 * to onResponseWithUi. onFailure is left for subclasses to implement.
 */
package com.quamera.jiakao.cmy.vip.datemodel;

import android.app.Activity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp callback for a request made on behalf of a screen (activity may be null).
 */
public abstract class CallBackWithUi implements Callback {

  protected final Activity activity;

  public CallBackWithUi(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Call call, Response response) throws IOException {
    // Only forwards the response, on whatever thread OkHttp calls onResponse on; this class does
    // no thread switching.
    onResponseWithUi(call, response);
  }

  public abstract void onResponseWithUi(Call call, Response response) throws IOException;
}
