/*
 * A purchase record whose getBuyTs scales seconds to ms, so a buy_ts of 136000 gives 136,000,000.
 */
package com.quamera.jiakao.cmy.vip.datemodel;

/**
 * One purchase: the server sends buy_ts in seconds; getBuyTs gives ms, the unit of the server
 * time it is compared with.
 */
public class PayHistory {

  private long   buy_ts;
  private String recharge_type;

  public long getBuyTs() {
    return buy_ts * 1000L;
  }

  public String getRechargeType() {
    return recharge_type;
  }
}
