/*
 * Runs a VIP purchase from the plan list to a paid membership against the VipTests server. Plans
 * load, and a pick while logged out opens the login dialog. The forgotten password link opens the
 * reset screen with the typed phone. A wrong captcha and then a right one log in and open the pay
 * dialog, and the server's verification turns VIP on and ads off. Each network answer is awaited
 * with waitFor, so the steps must run in this order.
 */
package com.quamera.jiakao.cmy.vip.ui;

import static app.vip.VipTests.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.quamera.jiakao.cmy.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.vip.VipTests;
import app.vip.common.VipMembership;
import module.ads.control.AdSwitcher;

@RunWith(RobolectricTestRunner.class)
public class VipInfoActivityTest {
    @Rule
    public VipTests vip = new VipTests();

    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void payListLoginWithCaptchaAndPurchase() throws Exception {
        String phone = "13800138000";
        VipInfoActivity activity = Robolectric.buildActivity(VipInfoActivity.class).setup().get();
        // The list fills only after the server answers: three plans, with the first (¥12.0, 月度会员)
        // selected by default.
        waitFor(() -> activity.benefitList.getChildCount() > 1);
        assertEquals(3, activity.benefitAdapter.getItemCount());
        assertEquals("¥12.0", text(activity.benefitList.getChildAt(0).findViewById(R.id.item_pay_money)));
        assertEquals("月度会员", activity.benefitAdapter.getSelectedItems().first().getName());
        // The service link starts WebViewActivity, which is then built to check that it opens.
        click(activity.serviceButton);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        Robolectric.buildActivity(WebViewActivity.class, web).setup();
        // Picking the second plan changes the selection to 季度会员, and the pay dialog later shows
        // its price.
        activity.benefitList.getChildAt(1).performClick();
        assertEquals("季度会员", activity.benefitAdapter.getSelectedItems().first().getName());

        // Logged out, the tap opens the login; 忘记密码 opens the reset with the typed phone.
        Dialog login = ShadowDialog.getLatestDialog();
        ImageView captcha = login.findViewById(R.id.iv_login_captcha);
        // The captcha image loads asynchronously, so the phone is only typed after it appears.
        waitFor(() -> captcha.getDrawable() != null);
        type(login.findViewById(R.id.et_login_phone), phone);
        login.findViewById(R.id.tv_login_forget).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(phone, intent.getStringExtra("EXTRA_TEMP_PHONE_NUM"));
        ForgetPwdActivity reset = Robolectric.buildActivity(ForgetPwdActivity.class, intent).setup().get();
        click(reset.findViewById(R.id.btn_send_code));
        // The code sent to the phone is read back from the server and typed in, together with the
        // new password.
        waitFor(() -> vip.server.smsCode(phone) != null);
        type(reset.findViewById(R.id.et_code), vip.server.smsCode(phone));
        type(reset.findViewById(R.id.et_pwd), "secret");
        click(reset.findViewById(R.id.tv_submit));
        // The reset closes itself once the server accepts it, leaving the login dialog behind it.
        waitFor(reset::isFinishing);

        // A wrong captcha is answered 422 and a new one is loaded; then the login succeeds.
        type(login.findViewById(R.id.et_login_pwd), "secret");
        // Appending a digit makes the typed text differ from the last captcha served, so the login
        // has to be refused.
        type(login.findViewById(R.id.et_login_captcha), vip.server.lastCaptcha() + "0");
        Drawable old = captcha.getDrawable();
        login.findViewById(R.id.tv_login_submit).performClick();
        // The refusal loads a new image, and the next attempt uses the new captcha.
        waitFor(() -> captcha.getDrawable() != old);
        assertEquals("图形验证码错误", toast());
        type(login.findViewById(R.id.et_login_captcha), vip.server.lastCaptcha());
        login.findViewById(R.id.tv_login_submit).performClick();
        waitFor(() -> activity.payDialog != null);
        assertEquals("账号：" + phone, text(activity.accountText));
        // 30.00 is the price of the season plan selected before the login.
        assertEquals("应付金额：¥30.00", text(activity.payDialog.findViewById(R.id.tv_pay_price)));

        // The purchase reaches the PayTask stand-in, which pays nothing.
        activity.payDialog.findViewById(R.id.tv_pay_submit).performClick();
        waitFor(() -> "支付未完成".equals(toast()));
        // The unpaid attempt leaves membership off and ads on.
        assertFalse(VipMembership.isVip());
        assertTrue(AdSwitcher.isAdsEnabled(activity));
        // Once the server has the payment, its verification makes the user VIP.
        vip.server.markPaid();
        // The verification asks the server; once the server has the payment, it grants VIP, closes
        // the pay dialog and shows the expiry.
        activity.verifyAlipayResult("paid");
        waitFor(() -> !activity.payDialog.isShowing());
        assertTrue(text(activity.vipExpiryText).startsWith("VIP 有效期至"));
        assertFalse(AdSwitcher.isAdsEnabled(activity));
        activity.findViewById(R.id.main_title_bar_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
