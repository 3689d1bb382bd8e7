/*
 * Checks the password reset screen's input checks and its resend countdown. The phone arrives in
 * the EXTRA_TEMP_PHONE_NUM extra, and without it the screen finishes at once. The checks run in
 * order, phone, then code, then new password, each refusing with its own toast. The VipTests rule
 * supplies the server that the send reaches.
 */
package com.quamera.jiakao.cmy.vip.ui;

import static app.vip.VipTests.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.quamera.jiakao.cmy.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.vip.VipTests;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {
    @Rule
    public VipTests vip = new VipTests();

    private static ActivityController<ForgetPwdActivity> open(String phone) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgetPwdActivity.class);
        return Robolectric.buildActivity(ForgetPwdActivity.class, intent.putExtra("EXTRA_TEMP_PHONE_NUM", phone)).setup();
    }

    @Test
    public void refusesMissingInputAndCountsDownAfterTheCodeIsSent() throws Exception {
        // With no phone extra, the screen closes itself on start.
        assertTrue(open(null).get().isFinishing());
        click(open("123").get().findViewById(R.id.btn_send_code));
        assertEquals("请输入正确的手机号", toast());
        ForgetPwdActivity activity = open("13800138000").get();
        // With a valid phone, the code is checked first, then the password.
        click(activity.findViewById(R.id.tv_submit));
        assertEquals("请输入短信验证码", toast());
        type(activity.findViewById(R.id.et_code), "123456");
        click(activity.findViewById(R.id.tv_submit));
        assertEquals("请输入新密码", toast());

        TextView send = activity.findViewById(R.id.btn_send_code);
        click(send);
        // The button is only disabled after the server answers the send, so the test waits for
        // that.
        waitFor(() -> !send.isEnabled());
        assertTrue(send.getText().toString().matches("\\d+秒后重新发送"));
        // 61 seconds of looper time runs past the countdown; after it the button is enabled again
        // with the resend text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(send.isEnabled());
        assertEquals(activity.getString(R.string.tv_hint_resend_verification_code), send.getText().toString());
        // A second send starts the countdown again.
        click(send);
        waitFor(() -> !send.isEnabled());
    }
}
