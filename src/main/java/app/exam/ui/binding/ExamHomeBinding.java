/*
 * Binds the exam_home layout, exposing the start button, the back image and two rule texts under a
 * ConstraintLayout root. An instance comes from inflate, which builds the layout without attaching
 * it and forwards the root to bind, or from bind called on an existing root. bind requires eight
 * child IDs, checked one after another from btnStartExam to tvPassStandard. The first missing ID
 * aborts the whole binding with a NullPointerException that carries its name, so IDs later in the
 * order are never looked up.
 */
package app.exam.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.quamera.jiakao.cmy.R;
import androidx.viewbinding.ViewBinding;

public final class ExamHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button btnStartExam;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvExamRule;

  @NonNull
  public final TextView tvExamStandard;

  public ExamHomeBinding(@NonNull ConstraintLayout root, @NonNull Button btnStartExam,
      @NonNull FrameLayout fl, @NonNull ImageView ivBack, @NonNull TextView title,
      @NonNull TextView tvExamCar, @NonNull TextView tvExamRule, @NonNull TextView tvExamStandard,
      @NonNull TextView tvPassStandard) {
    this.root = root;
    this.btnStartExam = btnStartExam;
    this.ivBack = ivBack;
    this.tvExamRule = tvExamRule;
    this.tvExamStandard = tvExamStandard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ExamHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExamHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when present, only supplies layout parameters here; false keeps inflate
    // returning the layout's own root.
    View root = inflater.inflate(R.layout.exam_home, parent, false);
    if (attachToParent) {
      // This path needs a non-null parent, otherwise addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExamHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so the exception can report which one is missing.
    String missingId;
    // missingId is reassigned before each lookup; if fl and ivBack exist but title does not, the
    // break leaves missingId as title and the message ends with that ID.
    missingId: {
      missingId = "btnStartExam";
      Button btnStartExam = rootView.findViewById(R.id.btnStartExam);
      if (btnStartExam == null) {
        break missingId;
      }

      missingId = "fl";
      FrameLayout fl = rootView.findViewById(R.id.fl);
      if (fl == null) {
        break missingId;
      }

      missingId = "ivBack";
      ImageView ivBack = rootView.findViewById(R.id.ivBack);
      if (ivBack == null) {
        break missingId;
      }

      missingId = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      missingId = "tvExamCar";
      TextView tvExamCar = rootView.findViewById(R.id.tvExamCar);
      if (tvExamCar == null) {
        break missingId;
      }

      missingId = "tvExamRule";
      TextView tvExamRule = rootView.findViewById(R.id.tvExamRule);
      if (tvExamRule == null) {
        break missingId;
      }

      missingId = "tvExamStandard";
      TextView tvExamStandard = rootView.findViewById(R.id.tvExamStandard);
      if (tvExamStandard == null) {
        break missingId;
      }

      missingId = "tvPassStandard";
      TextView tvPassStandard = rootView.findViewById(R.id.tvPassStandard);
      if (tvPassStandard == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast assumes the layout's root element is
      // a ConstraintLayout.
      return new ExamHomeBinding((ConstraintLayout) rootView, btnStartExam, fl, ivBack, title,
          tvExamCar, tvExamRule, tvExamStandard, tvPassStandard);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
