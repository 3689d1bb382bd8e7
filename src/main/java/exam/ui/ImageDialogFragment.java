/*
 * Previews a single drawable in a dialog: setResId must be called before show so that onCreateView
 * can load that id, and tapping the image dismisses the dialog.
 */
package exam.ui;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.quamera.jiakao.cmy.R;

import com.blankj.utilcode.util.LogUtils;
import app.exam.ui.binding.ImagePreviewBinding;

public class ImageDialogFragment extends DialogFragment {
	/**
	 * Set on show and cleared on dismiss, so repeated show calls while the dialog is up add no
	 * second fragment.
	 */
	public boolean showing;
	public int resId;

	public void setResId(int resId) {
		this.resId = resId;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_TITLE, R.style.customDialog);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		ImagePreviewBinding binding = ImagePreviewBinding.inflate(inflater);
		// An id with no matching resource is logged and leaves the image empty instead of crashing
		// the dialog.
		try {
			binding.ivImg.setImageResource(resId);
		} catch (Resources.NotFoundException e) {
			LogUtils.e(e.getMessage());
		}
		binding.ivImg.setOnClickListener(v -> dismiss());
		return binding.getRoot();
	}

	@Override
	public void onDismiss(@NonNull DialogInterface dialog) {
		// reset showing
		showing = false;
		super.onDismiss(dialog);
	}

	@Override
	public void show(@NonNull FragmentManager manager, @Nullable String tag) {
		if (!showing) {
			showing = true;
			super.show(manager, tag);
		}
	}
}
