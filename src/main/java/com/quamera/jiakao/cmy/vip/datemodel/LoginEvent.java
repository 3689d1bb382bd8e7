package com.quamera.jiakao.cmy.vip.datemodel;

/**
 * Posted when the account's login state changed.
 */
public class LoginEvent {
}
