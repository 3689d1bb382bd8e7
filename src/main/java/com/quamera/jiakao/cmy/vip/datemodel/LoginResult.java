/*
 * Read-only login answer: device id, user id, phone number, creation time and pay history, on top
 * of the status code from AbstractBaseData.
 */
package com.quamera.jiakao.cmy.vip.datemodel;

import java.util.List;

/**
 * Answer of the login request; create_ts is in seconds.
 */
public class LoginResult extends AbstractBaseData {

  private String           device_uuid;
  private long             user_id;
  private String           phone_num;
  private long             create_ts;
  /**
   * Nothing in this class sets the fields; the getters return them as stored, so pay_history can
   * be null.
   */
  private List<PayHistory> pay_history;

  public String getDeviceUuid() {
    return device_uuid;
  }

  public long getUserId() {
    return user_id;
  }

  public String getPhoneNum() {
    return phone_num;
  }

  public long getCreateTs() {
    return create_ts;
  }

  public List<PayHistory> getPayHistory() {
    return pay_history;
  }
}
