/*
 * Response model for a verification-code request; verify_code maps by field name, and success is
 * judged by the inherited isSuccessful and handleStatusCode calls.
 */
package com.quamera.jiakao.cmy.vip.datemodel;

import com.blankj.utilcode.util.LogUtils;

public class VerifyCodeInfo extends AbstractBaseData {

  private String verify_code;

  public String getVerify_code() {
    return verify_code;
  }

  public void logVerifyCode() {
    // the code itself is a secret and is not written to the log
    LogUtils.d("verify_code", "***");
  }

  public void setVerify_code(String verify_code) {
    this.verify_code = verify_code;
  }
}
