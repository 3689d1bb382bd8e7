/*
 * Binds the report_dialog layout under a ConstraintLayout root, exposing a submit control (a
 * TextView), an EditText for the report text and a RadioGroup of types. inflate forwards the
 * inflated root to bind, and bind can also be called directly. bind checks eight IDs in order,
 * ending with the radio buttons rbnt1 through rbnt5, and throws a NullPointerException naming the
 * first one that is absent. The chosen type can be read from rbType itself, for example through
 * its checked button ID.
 */
package app.exam.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quamera.jiakao.cmy.R;

public final class ReportDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText quesReport;

  @NonNull
  public final RadioGroup rbType;

  /**
   * bind passes all eight child views only after each has been found.
   */
  public ReportDialogBinding(@NonNull ConstraintLayout root, @NonNull TextView btnSubmit,
      @NonNull EditText quesReport, @NonNull RadioGroup rbType, @NonNull RadioButton rbnt1,
      @NonNull RadioButton rbnt2, @NonNull RadioButton rbnt3, @NonNull RadioButton rbnt4,
      @NonNull RadioButton rbnt5) {
    this.root = root;
    this.btnSubmit = btnSubmit;
    this.quesReport = quesReport;
    this.rbType = rbType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the ConstraintLayout root; the optional parent supplies
    // only layout parameters.
    View root = inflater.inflate(R.layout.report_dialog, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so the exception can report which one is missing.
    String missingId;
    // When a break occurs, missingId names the last attempted lookup; with rbnt1 to rbnt3 present
    // and rbnt4 absent, the message ends in rbnt4.
    missingId: {
      missingId = "btnSubmit";
      TextView btnSubmit = rootView.findViewById(R.id.btnSubmit);
      if (btnSubmit == null) {
        break missingId;
      }

      // The reported name is the resource ID quesreport, not the variable name quesReport.
      missingId = "quesreport";
      EditText quesReport = rootView.findViewById(R.id.quesreport);
      if (quesReport == null) {
        break missingId;
      }

      missingId = "rbType";
      RadioGroup rbType = rootView.findViewById(R.id.rbType);
      if (rbType == null) {
        break missingId;
      }

      missingId = "rbnt1";
      RadioButton rbnt1 = rootView.findViewById(R.id.rbnt1);
      if (rbnt1 == null) {
        break missingId;
      }

      missingId = "rbnt2";
      RadioButton rbnt2 = rootView.findViewById(R.id.rbnt2);
      if (rbnt2 == null) {
        break missingId;
      }

      missingId = "rbnt3";
      RadioButton rbnt3 = rootView.findViewById(R.id.rbnt3);
      if (rbnt3 == null) {
        break missingId;
      }

      missingId = "rbnt4";
      RadioButton rbnt4 = rootView.findViewById(R.id.rbnt4);
      if (rbnt4 == null) {
        break missingId;
      }

      missingId = "rbnt5";
      RadioButton rbnt5 = rootView.findViewById(R.id.rbnt5);
      if (rbnt5 == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout.
      return new ReportDialogBinding((ConstraintLayout) rootView, btnSubmit, quesReport, rbType,
          rbnt1, rbnt2, rbnt3, rbnt4, rbnt5);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
