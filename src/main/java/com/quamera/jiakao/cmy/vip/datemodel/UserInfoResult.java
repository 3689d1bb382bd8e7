/*
 * Gson model of the user-info response: the server time, the payment history and a nested user
 * record. Each field is mapped from a snake_case JSON key by @SerializedName. The UserInfoRT
 * constructor reads the nested record and the history, and scales create_ts from seconds to
 * milliseconds. All fields are boxed types, so a key missing from the JSON leaves null.
 */
package com.quamera.jiakao.cmy.vip.datemodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserInfoResult extends AbstractBaseData {

  @SerializedName("now_ts")
  private Integer             nowTs;
  @SerializedName("pay_history")
  private List<PayHistory>    payHistory;
  @SerializedName("user_info")
  private UserInfo            userInfo;

  public Integer getNowTs() {
    return nowTs;
  }

  public List<PayHistory> getPayHistory() {
    return payHistory;
  }

  public UserInfo getUserInfo() {
    return userInfo;
  }

  public void setNowTs(Integer nowTs) {
    this.nowTs = nowTs;
  }

  public void setPayHistory(List<PayHistory> payHistory) {
    this.payHistory = payHistory;
  }

  public void setUserInfo(UserInfo userInfo) {
    this.userInfo = userInfo;
  }

  /**
   * The record read from "user_info". UserInfoRT treats its create_ts as seconds and multiplies it
   * by 1000.
   */
  public static class UserInfo {
    @SerializedName("create_ts")
    private Integer createTs;
    @SerializedName("phone_num")
    private String  phoneNum;
    @SerializedName("user_id")
    private Integer userId;

    public Integer getCreateTs() {
      return createTs;
    }

    public String getPhoneNum() {
      return phoneNum;
    }

    public Integer getUserId() {
      return userId;
    }

    public void setCreateTs(Integer createTs) {
      this.createTs = createTs;
    }

    public void setPhoneNum(String phoneNum) {
      this.phoneNum = phoneNum;
    }

    public void setUserId(Integer userId) {
      this.userId = userId;
    }
  }
}
