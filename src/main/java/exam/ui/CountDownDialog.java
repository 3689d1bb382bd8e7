package exam.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.LogUtils;
import app.exam.ui.binding.ContinueExamDialogBinding;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Cannot be cancelled by back or an outside touch, so the listener passed in must close it.
 */
public class CountDownDialog extends Dialog {
	public ContinueExamDialogBinding binding;

	public CountDownDialog(@NonNull Context context, View.OnClickListener listener) {
		super(context);
		binding = ContinueExamDialogBinding.inflate(getLayoutInflater());
		binding.btnContinueExam.setOnClickListener(listener);

		setContentView(binding.getRoot());
		setCancelable(false);
		setCanceledOnTouchOutside(false);

		// The dialog spans the full width minus the margin, and its height wraps the content.
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.horizontalMargin = SizeUtils.dp2px(21.0F) / (float) ScreenUtils.getScreenWidth();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);
	}
	
	public void updateCountDown(long ms) {
		// The pattern holds minutes and seconds only, read in UTC so that no zone offset is added.
		SimpleDateFormat format = new SimpleDateFormat("mm:ss", Locale.getDefault());
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		String s = TimeUtils.millis2String(ms, format);
		LogUtils.d("countDown", s);
		binding.tvTimer.setText(s);
	}
}
