/*
 * The fields are named like the keys of the stored config JSON, such as vip_benefit, pay_list,
 * pay_id and days. days has no getter and is package-private, so PayConfig reads it directly.
 */
package com.quamera.jiakao.cmy.vip.datemodel;

import java.util.List;

/**
 * The pay config as the server sends it: the pay options, each with the days it buys.
 */
public class PayConfigClient {

  VipBenefit vip_benefit;

  public static class VipBenefit {

    List<PayList> pay_list;

    public static class PayList {

      private String pay_id;
      private String name;
      private double pay_price;
      int            days;

      public String getPayId() {
        return pay_id;
      }

      public String getName() {
        return name;
      }

      public double getPayPrice() {
        return pay_price;
      }
    }
  }
}
