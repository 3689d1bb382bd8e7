/*
 * Holds the current user's account state (anonymous and login flags, id, phone number, creation
 * time in milliseconds, payment history) and stores it as one Gson JSON string under a single
 * preferences key. A new instance starts anonymous and logged out. load4sp overwrites the fields
 * from the stored JSON, save2sp writes the whole object back, and clear restores the defaults and
 * deletes the key. The two response constructors build a logged-in state and convert the server's
 * second timestamps to milliseconds.
 */
package com.quamera.jiakao.cmy.vip.datemodel;

import android.text.TextUtils;

import app.vip.common.JsonUtils;
import app.vip.common.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class UserInfoRT {

  private boolean isAnonymousUser = true;
  private boolean isLogin         = false;
  private long    userId          = 0;
  private String  phoneNum        = "";
  private long              createTs       = 0;
  private List<PayHistory>  payHistoryList = new ArrayList<>();

  public UserInfoRT() {
  }

  /**
   * Also deletes the stored copy, so a later load4sp finds nothing and the defaults stay.
   */
  public void clear() {
    this.isAnonymousUser = true;
    this.isLogin  = false;
    this.userId   = 0;
    this.phoneNum = "";
    this.createTs = 0;
    this.payHistoryList = new ArrayList<>();
    PrefsUtils.remove("KEY_USER_INFO_RT");
  }

  public long getCreateTs() {
    return createTs;
  }

  public List<PayHistory> getPayHistoryList() {
    return payHistoryList;
  }

  public String getPhoneNum() {
    return phoneNum;
  }

  public long getUserId() {
    return userId;
  }

  public boolean isAnonymousUser() {
    return isAnonymousUser;
  }

  public boolean isLogin() {
    return isLogin;
  }

  /**
   * When the key is missing or empty, every field keeps its current value; otherwise all six are
   * copied from a temporary instance parsed from the JSON.
   */
  public void load4sp() {
    String userInfoJson = PrefsUtils.getPrefs().getString("KEY_USER_INFO_RT");
    if (!TextUtils.isEmpty(userInfoJson)) {
      UserInfoRT ui = JsonUtils.getGson().fromJson(userInfoJson, UserInfoRT.class);
      this.isAnonymousUser = ui.isAnonymousUser;
      this.isLogin        = ui.isLogin;
      this.userId         = ui.userId;
      this.phoneNum       = ui.phoneNum;
      this.createTs       = ui.createTs;
      this.payHistoryList = ui.payHistoryList;
    }
  }

  /**
   * Serializes every field, so setter changes reach storage only once this is called.
   */
  public void save2sp() {
    PrefsUtils.putString("KEY_USER_INFO_RT", JsonUtils.getGson().toJson(this));
  }

  public void setAnonymousUser(boolean anonymousUser) {
    isAnonymousUser = anonymousUser;
  }

  public void setCreateTs(long createTs) {
    this.createTs = createTs;
  }

  public void setLogin(boolean login) {
    isLogin = login;
  }

  public void setPayHistoryList(List<PayHistory> payHistoryList) {
    this.payHistoryList = payHistoryList;
  }

  public void setPhoneNum(String phoneNum) {
    this.phoneNum = phoneNum;
  }

  public void setUserId(long userId) {
    this.userId = userId;
  }

  public UserInfoRT(LoginResult loginResult) {
    this.isAnonymousUser = false;
    this.isLogin = true;
    this.userId = loginResult.getUserId();
    this.phoneNum = loginResult.getPhoneNum();
    // The server sends seconds; the L suffix keeps the multiply in long, so 1,700,000,000 becomes
    // 1,700,000,000,000 ms without int overflow.
    this.createTs = loginResult.getCreateTs() * 1000L;
    this.payHistoryList = loginResult.getPayHistory();
  }

  public UserInfoRT(UserInfoResult userInfoResult) {
    this.isAnonymousUser = false;
    this.isLogin = true;
    // The Integer id from the nested user record is unboxed and widened to long.
    this.userId = userInfoResult.getUserInfo().getUserId();
    this.phoneNum = userInfoResult.getUserInfo().getPhoneNum();
    this.createTs = userInfoResult.getUserInfo().getCreateTs() * 1000L;
    this.payHistoryList = userInfoResult.getPayHistory();
  }
}
