/*
 * Shows a non-cancelable dialog whose continue button runs the caller's listener. The caller
 * refreshes its timer text through updateCountDown with a remaining time in milliseconds.
 */
package exam.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.LogUtils;
import app.exam.ui.binding.ContinueExamDialogBinding;
import com.quamera.jiakao.cmy.ui.ScoreActivity;

public class CountDownDialog extends Dialog {
	public ContinueExamDialogBinding binding;

	public CountDownDialog(@NonNull Context context, View.OnClickListener listener) {
		super(context);
		binding = ContinueExamDialogBinding.inflate(getLayoutInflater());
		binding.btnContinueExam.setOnClickListener(listener);

		setContentView(binding.getRoot());
		setCancelable(false);
		setCanceledOnTouchOutside(false);

		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// The margin is set as a fraction of the screen width. For example, 21dp at density 3 is
		// 63px, which on a 1080px-wide screen becomes 63 / 1080 ≈ 0.058.
		params.horizontalMargin = SizeUtils.dp2px(21.0F) / (float) ScreenUtils.getScreenWidth();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);
	}
	
	/**
	 * Each call only logs the text and replaces it; nothing here counts down, so the text changes
	 * only as often as the caller calls this.
	 */
	public void updateCountDown(long ms) {
		// Minutes and seconds left, as the exam's timer shows them, with no zone offset added.
		String s = ScoreActivity.formatTime(ms);
		LogUtils.d("countDown", s);
		binding.tvTimer.setText(s);
	}
}
