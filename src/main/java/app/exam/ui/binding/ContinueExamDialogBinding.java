/*
 * Gives typed access to the continue_exam_dialog layout, exposing its LinearLayout root, the
 * continue control (a TextView) and the timer text. inflate builds the layout and passes its root
 * to bind, and bind can also be called directly on an existing root. bind checks btnContinueExam,
 * dialogTitle and tvTimer in that order and throws a NullPointerException naming the first one
 * that is absent.
 */
package app.exam.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamera.jiakao.cmy.R;

public final class ContinueExamDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView btnContinueExam;

  @NonNull
  public final TextView tvTimer;

  public ContinueExamDialogBinding(@NonNull LinearLayout root,
      @NonNull TextView btnContinueExam, @NonNull TextView dialogTitle, @NonNull TextView tvTimer) {
    this.root = root;
    this.btnContinueExam = btnContinueExam;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ContinueExamDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContinueExamDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards keeps the returned root
    // the inflated LinearLayout, never the parent.
    View root = inflater.inflate(R.layout.continue_exam_dialog, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, the call fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContinueExamDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so the exception can report which one is missing.
    String missingId;
    // Lookups run in a fixed order; a break skips the constructor and reaches the throw with the
    // failed ID.
    missingId: {
      missingId = "btnContinueExam";
      TextView btnContinueExam = rootView.findViewById(R.id.btnContinueExam);
      if (btnContinueExam == null) {
        break missingId;
      }

      missingId = "dialogTitle";
      TextView dialogTitle = rootView.findViewById(R.id.dialogTitle);
      if (dialogTitle == null) {
        break missingId;
      }

      missingId = "tvTimer";
      TextView tvTimer = rootView.findViewById(R.id.tvTimer);
      if (tvTimer == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed.
      return new ContinueExamDialogBinding((LinearLayout) rootView, btnContinueExam, dialogTitle,
          tvTimer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
