/*
 * Copies resultStatus, result and memo out of the payment SDK's result map and joins them into the
 * single string that toString returns.
 */
package com.quamera.jiakao.cmy.vip.datemodel;

import java.util.Map;

/**
 * The answer of PayTask.payV2; toString is the text the server verifies.
 */
public class AliPayResult {

  private String resultStatus;
  private String result;
  private String memo;

  public AliPayResult(Map<String, String> rawResult) {
    // A null map leaves all three fields null, and toString then prints "null" inside each pair of
    // braces.
    if (rawResult == null) {
      return;
    }
    resultStatus = rawResult.get("resultStatus");
    result = rawResult.get("result");
    memo = rawResult.get("memo");
  }

  @Override
  public String toString() {
    return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
  }
}
