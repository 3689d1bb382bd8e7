package com.quamera.jiakao.cmy.vip.datemodel;

/**
 * Posted when a purchase made the user VIP on a page opened from a VIP resource.
 */
public class PaySuccessEvent {
}
