/*
 * Shows a login form of phone, password and captcha fields. It loads the captcha image over HTTP
 * and reports submit or cancel to an OnLoginListener. onCreate binds the views and then fetches
 * the first image. refreshVerifyCode clears the entry, fetches on OkHttp's thread and posts the
 * decoded bitmap to the main thread.
 */
package app.vip.base.core.member.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.quamera.jiakao.cmy.R;
import com.quamera.jiakao.cmy.util.AppConfig;
import com.quamera.jiakao.cmy.vip.ui.ForgetPwdActivity;

import java.io.IOException;

import app.vip.common.HttpClient;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Login with phone, password and an image captcha loaded from the server.
 */
public class LoginDialog extends Dialog {

    /**
     * The dialog never dismisses itself. Closing it, and calling refreshVerifyCode after a failed
     * login, are left to the listener.
     */
    public interface OnLoginListener {
        void onLogin(LoginDialog dialog, String phoneNum, String password, String imageCaptcha);

        void onCancel(LoginDialog dialog);
    }

    private final OnLoginListener listener;
    private EditText phoneInput;
    private EditText passwordInput;
    private EditText captchaInput;
    private ImageView captchaImage;

    public LoginDialog(@NonNull Context context, OnLoginListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login);
        phoneInput = findViewById(R.id.et_login_phone);
        passwordInput = findViewById(R.id.et_login_pwd);
        captchaInput = findViewById(R.id.et_login_captcha);
        captchaImage = findViewById(R.id.iv_login_captcha);
        // A tap on the image fetches a new one.
        captchaImage.setOnClickListener(v -> refreshVerifyCode());
        // The phone number typed so far goes along to the reset screen under EXTRA_TEMP_PHONE_NUM.
        findViewById(R.id.tv_login_forget).setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), ForgetPwdActivity.class);
            intent.putExtra("EXTRA_TEMP_PHONE_NUM", text(phoneInput));
            getContext().startActivity(intent);
        });
        // The values are trimmed but not checked here, so empty strings can reach the listener.
        findViewById(R.id.tv_login_submit).setOnClickListener(v ->
                listener.onLogin(this, text(phoneInput), text(passwordInput), text(captchaInput)));
        findViewById(R.id.tv_login_cancel).setOnClickListener(v -> listener.onCancel(this));
        // Must come after the findViewById calls above, because refreshVerifyCode uses
        // captchaInput and captchaImage.
        refreshVerifyCode();
    }

    private static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Loads a fresh captcha image; the server keeps its code for this session's cookie.
     */
    public void refreshVerifyCode() {
        // Clears the old entry, which belonged to the previous image.
        captchaInput.setText("");
        Request request = new Request.Builder().url(AppConfig.getImageCaptchaUrl()).build();
        // enqueue runs the request and both callbacks on OkHttp's worker thread, not the main
        // thread.
        HttpClient.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                if (body == null) {
                    return;
                }
                // Reads the whole body into memory before decoding.
                byte[] bytes = body.bytes();
                // decodeByteArray returns null for bytes that are not an image, and
                // setImageBitmap(null) then clears the view.
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                // Views may only be changed on the main thread, hence the hand-off.
                HttpClient.postToMainThread(() -> captchaImage.setImageBitmap(bitmap));
            }
        });
    }
}
