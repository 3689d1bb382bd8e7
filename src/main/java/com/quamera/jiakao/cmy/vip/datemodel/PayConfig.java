/*
 * Holds the pay options of a parsed PayConfigClient and looks up how many days a pay id buys. The
 * constructor reads the list once through getPayList. getDays then scans it in order and returns
 * the days of the first option whose id matches. A missing vip_benefit, a missing list or an
 * unknown id all end in 0 days.
 */
package com.quamera.jiakao.cmy.vip.datemodel;

import java.util.List;

public class PayConfig {

  private final List<PayConfigClient.VipBenefit.PayList> payList;

  public PayConfig(PayConfigClient client) {
    payList = getPayList(client);
  }

  /**
   * @return the pay options, null when the config has none
   */
  public static List<PayConfigClient.VipBenefit.PayList> getPayList(PayConfigClient client) {
    if (client.vip_benefit == null) {
      return null;
    }
    return client.vip_benefit.pay_list;
  }

  /**
   * @return the days bought by the pay option with that id, 0 for an unknown id
   */
  public int getDays(String type) {
    if (payList != null) {
      for (PayConfigClient.VipBenefit.PayList item : payList) {
        // If ids repeat, the earliest option in the list decides the days.
        if (item.getPayId().equals(type)) {
          return item.days;
        }
      }
    }
    return 0;
  }
}
