/*
 * Password-reset screen for a phone number supplied by the caller: the activity finishes at once
 * unless the intent carries a non-empty EXTRA_TEMP_PHONE_NUM, and the phone field is read-only.
 * The send-code button checks the number, requests an SMS code and, on success, runs a countdown
 * that locks the button. Submit checks the code and the new password, sends the password's MD5
 * digest with the code under a loading dialog, and finishes on success. Both requests go through
 * the shared HttpClient as query parameters, and AppUtils.isFastClick throttles clicks.
 */
package com.quamera.jiakao.cmy.vip.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.quamera.jiakao.cmy.R;
import com.quamera.jiakao.cmy.base.BaseActivity;
import com.quamera.jiakao.cmy.vip.datemodel.TaskResult;
import com.quamera.jiakao.cmy.vip.datemodel.VerifyCodeInfo;
import com.quamera.jiakao.cmy.vip.dialog.LoadingDialog;
import com.quamera.jiakao.cmy.vip.utils.SmsCodeCountDownTimer;

import com.quamera.jiakao.cmy.util.AppConfig;
import app.vip.common.AppUtils;
import app.vip.common.HttpClient;
import app.vip.common.JsonUtils;
import app.vip.common.Md5Util;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.RegexUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {
  private EditText codeInput;
  private EditText passwordInput;
  private EditText phoneInput;
  private TextView sendCodeButton;
  private TextView submitButton;

  private String phoneNum;
  private SmsCodeCountDownTimer countDownTimer;

  /**
   * phoneNum is always the intent value, since the field cannot be edited. On success it logs the
   * masked code, starts the countdown and moves focus to the code input.
   */
  public void requestVerifyCode() {
    if (TextUtils.isEmpty(phoneNum)) {
      ToastUtils.showShort("请输入手机号");
      return;
    }
    if (!RegexUtils.isMobileExact(phoneNum)) {
      ToastUtils.showShort("请输入正确的手机号");
      return;
    }
    HttpClient httpClient = HttpClient.getInstance();
    HashMap<String, String> map = new HashMap<>();
    map.put("package_name", AppUtils.getAppPackageName());
    map.put("phone_num", phoneNum);
    httpClient.getWithParams(AppConfig.getVerifyCodeUrl(), map, new Callback() {
      @Override
      public void onResponse(Call call, Response response) throws IOException {
        String responseContent = response.body().string();
        VerifyCodeInfo verifyCodeInfo = JsonUtils.getGson().fromJson(responseContent, VerifyCodeInfo.class);
        // isSuccessful and handleStatusCode come from the response base class; a failing status is
        // handled there.
        if (verifyCodeInfo.isSuccessful()) {
          verifyCodeInfo.logVerifyCode();
          startCountDown();
          codeInput.requestFocus();
        } else {
          verifyCodeInfo.handleStatusCode();
        }
      }
      @Override
      public void onFailure(Call call, IOException exception) {

      }
    });
  }

  private void initViews() {
    phoneInput.setText(phoneNum);
    // Making the field unfocusable keeps the number fixed to the one the caller passed.
    phoneInput.setFocusable(false);
    phoneInput.setFocusableInTouchMode(false);

    sendCodeButton.setOnClickListener(this);
    submitButton.setOnClickListener(this);
  }

  /**
   * Returns false when there is no intent or the extra is missing or empty, and onCreate then
   * finishes.
   */
  private boolean loadPhoneFromIntent() {
    Intent intent = getIntent();
    if (intent == null) {
      return false;
    }
    phoneNum = intent.getStringExtra("EXTRA_TEMP_PHONE_NUM");
    return !TextUtils.isEmpty(phoneNum);
  }

  @Override
  public void onClick(View v) {
    // Drops rapid repeat taps, so a double tap does not send two requests.
    if (AppUtils.isFastClick()) {
      return;
    }
    switch (v.getId()) {
      case R.id.btn_send_code:
        requestVerifyCode();
        break;
      case R.id.tv_submit:
        resetPassword();
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Returns before setContentView, so no views are bound on a finished screen.
    if (!loadPhoneFromIntent()) {
      finish();
      return;
    }
    setContentView(R.layout.activity_forget_pwd);
    phoneInput = findViewById(R.id.et_phone);
    codeInput = findViewById(R.id.et_code);
    passwordInput = findViewById(R.id.et_pwd);
    sendCodeButton = findViewById(R.id.btn_send_code);
    submitButton = findViewById(R.id.tv_submit);

    bindBackButton();
    initViews();
  }

  public void resetPassword() {
    // Both values are trimmed, so input of only spaces counts as empty.
    String smscode = codeInput.getText().toString().trim();
    String password = passwordInput.getText().toString().trim();
    if (TextUtils.isEmpty(phoneNum)) {
      ToastUtils.showShort("请输入手机号");
      return;
    }
    if (!RegexUtils.isMobileExact(phoneNum)) {
      ToastUtils.showShort("请输入正确的手机号");
      return;
    }
    if (TextUtils.isEmpty(smscode)) {
      ToastUtils.showShort("请输入短信验证码");
      return;
    }
    if (TextUtils.isEmpty(password)) {
      ToastUtils.showShort("请输入新密码");
      return;
    }
    HttpClient httpClient = HttpClient.getInstance();
    HashMap<String, String> map = new HashMap<>();
    map.put("package_name", AppUtils.getAppPackageName());
    map.put("phone_num", phoneNum);
    map.put("verify_code", smscode);
    // Only the MD5 digest of the new password goes into the request.
    map.put("password", Md5Util.md5(password));

    // Built on BaseActivity's currentActivity and shown before the request, so it covers the whole
    // call.
    LoadingDialog loadingDialog = new LoadingDialog(currentActivity);
    loadingDialog.show();

    httpClient.getWithParams(AppConfig.getResetPwdUrl(), map, new Callback() {
      @Override
      public void onResponse(Call call, Response response) throws IOException {
        String responseContent = response.body().string();
        TaskResult taskResult = JsonUtils.getGson().fromJson(responseContent, TaskResult.class);
        if (taskResult.isSuccessful()) {
          finish();
        } else {
          taskResult.handleStatusCode();
        }
        // Runs on both result paths. After finish() the activity is finishing, so
        // LoadingDialog.dismiss skips here and its destroyed-state observer closes the dialog
        // instead.
        loadingDialog.dismiss();
      }

      @Override
      public void onFailure(Call call, IOException exception) {
        loadingDialog.dismiss();
      }
    });
  }

  /**
   * The first call creates the timer with this activity's lifecycle and the tick and finish
   * callbacks; later calls reuse the stored timer and call start().
   */
  private void startCountDown() {
    if (countDownTimer == null) {
      countDownTimer = new SmsCodeCountDownTimer(ForgetPwdActivity.this, getLifecycle(), new app.vip.core.base.callback.Callback<Long>() {
        @Override
        public void onTick(Long millisUntilFinished) {
          // The isEnabled check means disabling and greying the button happen once per run, not on
          // every tick.
          if (sendCodeButton.isEnabled()) {
            sendCodeButton.setEnabled(false);
            sendCodeButton.setTextColor(ColorUtils.getColor(R.color.bt_text_clickable_false));
          }
          // toSeconds truncates, so 59,400 ms shows as 59.
          long s = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
          sendCodeButton.setText(getString(R.string.verification_code_sent, s));
        }

        @Override
        public void onFinish() {
          // Cancels, then re-enables the button, restores its colour and shows the resend text, so
          // the next start() begins from a clean state.
          countDownTimer.cancel();
          sendCodeButton.setEnabled(true);
          sendCodeButton.setTextColor(ColorUtils.getColor(R.color.bt_text_clickable_true));
          sendCodeButton.setText(R.string.tv_hint_resend_verification_code);
        }
      });
    } else {
      countDownTimer.start();
    }
  }
}
