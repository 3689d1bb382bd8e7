package exam.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import e.b.a.c.e0;
import e.b.a.c.h_2;
import e.b.a.c.q;
import app.exam.ui.binding.ContinueExamDialogBinding;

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
		params.horizontalMargin = h_2.a(21.0F);
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);
	}
	
	public void updateCountDown(long ms) {
		// The pattern holds minutes and seconds only.
		String s = e0.a(ms, "mm:ss");
		q.a("countDown", s);
		binding.tvTimer.setText(s);
	}
}
