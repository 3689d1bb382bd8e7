/*
 * An event that holds one UserInfoRT in a final field, set by the constructor and read back
 * through getUserInfoRT.
 */
package com.quamera.jiakao.cmy.vip.datemodel;

/**
 * Carries new user data to UserInfoManager, which saves it and switches ads.
 */
public class UpdateUserInfoEvent {

  private final UserInfoRT userInfoRT;

  public UpdateUserInfoEvent(UserInfoRT userInfoRT) {
    this.userInfoRT = userInfoRT;
  }

  public UserInfoRT getUserInfoRT() {
    return userInfoRT;
  }
}
