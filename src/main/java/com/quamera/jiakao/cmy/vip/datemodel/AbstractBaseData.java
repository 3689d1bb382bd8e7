/*
 * Holds the status_code that every server answer carries and turns failure codes into short
 * toasts; subclasses add their own fields.
 */
package com.quamera.jiakao.cmy.vip.datemodel;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Base of every server answer: status_code is 200 on success.
 */
public abstract class AbstractBaseData {

  private int status_code;

  public int getStatusCode() {
    return status_code;
  }

  public boolean isSuccessful() {
    return status_code == 200;
  }

  public void handleStatusCode() {
    handleStatusCode("网络异常");
  }

  /**
   * Toasts the message of a failed code; a code without its own message shows defaultMessage.
   */
  public void handleStatusCode(String defaultMessage) {
    // Success shows nothing. Codes 401, 402, 403, 410 and 422 each have a fixed message, and any
    // other failure shows defaultMessage, which is "网络异常" through the no-argument overload.
    if (isSuccessful()) {
      return;
    }
    String message;
    switch (status_code) {
      case 401:
        message = "手机号或密码错误";
        break;
      case 402:
        message = "支付未完成";
        break;
      case 403:
        message = "短信验证码错误";
        break;
      case 410:
        message = "登录已过期，请重新登录";
        break;
      case 422:
        message = "图形验证码错误";
        break;
      default:
        message = defaultMessage;
        break;
    }
    ToastUtils.showShort(message);
  }
}
