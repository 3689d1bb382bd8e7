/*
 * A recharge answer that adds only pay_url to what AbstractBaseData holds.
 */
package com.quamera.jiakao.cmy.vip.datemodel;

/**
 * Answer of the recharge request: pay_url is the order string handed to Alipay's PayTask.
 */
public class PayResult extends AbstractBaseData {

  private String pay_url;

  public String getPayUrl() {
    return pay_url;
  }
}
