/*
 * Optional hooks for user-info requests; both do nothing by default, so subclasses override only
 * what they need.
 */
package app.vip.common;

import com.quamera.jiakao.cmy.vip.datemodel.UserInfoRT;

public abstract class UserInfoCallback {
    public void onUserInfo(UserInfoRT userInfoRT) {
    }

    public void onLoginExpired() {
    }
}
