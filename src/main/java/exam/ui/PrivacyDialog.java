/*
 * Shows a non-cancelable consent dialog with the privacy note, in which a tappable link opens
 * PrivacyPolicyActivity. Accepting stores TIPPRIVACYDIALOG as true, dismisses the dialog and calls
 * callback.onResult. Declining calls callback.onCancel, finishes all activities and dismisses. The
 * callback field is read only when a button is pressed, so it can be assigned at any time after
 * construction.
 */
package exam.ui;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.data.Callback;
import app.exam.ui.binding.ConfirmDialogBinding;

import com.quamera.jiakao.cmy.R;
import com.quamera.jiakao.cmy.base.BaseActivity;
import com.quamera.jiakao.cmy.ui.PrivacyPolicyActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SPUtils;

public class PrivacyDialog extends Dialog implements View.OnClickListener {
    public final ConfirmDialogBinding binding;
    public final BaseActivity activity;
    public Callback<Object> callback;

    public PrivacyDialog(@NonNull final BaseActivity activity) {
        super(activity);
        this.activity = activity;
        final Application appContext = Utils.getApp();
        String content = appContext.getString(R.string.privacy_note);
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(content);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                activity.startActivity(new Intent(activity, PrivacyPolicyActivity.class));
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(appContext, R.color.colorPrimary));
            }
        };
        // The span covers the six characters of 《隐私协议》, brackets included, starting where they
        // first occur in the note.
        int pos = content.indexOf("《隐私协议》");
        spanBuilder.setSpan(clickableSpan, pos, pos + 6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding = ConfirmDialogBinding.inflate(getLayoutInflater());
        binding.tvDesc.setText(spanBuilder);
        // LinkMovementMethod is what routes taps on the text to the ClickableSpan.
        binding.tvDesc.setMovementMethod(LinkMovementMethod.getInstance());
        // Declining leaves the app: the callback runs first, then every activity is finished.
        binding.btnNo.setOnClickListener(view -> {
            if (callback != null) {
                callback.onCancel("");
            }
            ActivityUtils.finishAllActivities(true);
            PrivacyDialog.this.dismiss();
        });
        binding.btnYes.setOnClickListener(this);
        setContentView(binding.getRoot());
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.horizontalMargin = SizeUtils.dp2px(40.0F);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        // The flag is written before the callback runs, so code reacting to onResult already sees
        // it.
        SPUtils.getInstance().put("TIPPRIVACYDIALOG", true);
        dismiss();
        if (callback != null) {
            callback.onResult("");
        }

    }

    @Override
    public void show() {
        super.show();
    }
}
