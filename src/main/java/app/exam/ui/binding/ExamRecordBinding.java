/*
 * Binds the exam-record layout and exposes its back icon and a RecyclerView for the records.
 * inflate builds the layout and passes the root to bind. bind requires fl, ivBack, recyExamRecord
 * and title in that order and throws on the first missing one. A complete match builds the
 * binding, with the root cast to ConstraintLayout.
 */
package app.exam.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.quamera.jiakao.cmy.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ExamRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView examRecordList;

  public ExamRecordBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout fl,
      @NonNull ImageView back, @NonNull RecyclerView examRecordList, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.examRecordList = examRecordList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExamRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExamRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. With attachToParent true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.exam_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExamRecordBinding bind(@NonNull View rootView) {
    // Each lookup first records its view's name, which is reported if that view is missing.
    String id;
    missingId: {
      id = "fl";
      FrameLayout fl = rootView.findViewById(R.id.fl);
      if (fl == null) {
        break missingId;
      }

      id = "ivBack";
      ImageView back = rootView.findViewById(R.id.ivBack);
      if (back == null) {
        break missingId;
      }

      id = "recyExamRecord";
      // The view with ID recyExamRecord becomes the examRecordList field. Its ID, not the field
      // name, is what a failure reports.
      RecyclerView recyExamRecord = rootView.findViewById(R.id.recyExamRecord);
      if (recyExamRecord == null) {
        break missingId;
      }

      id = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the exam_record layout's root is not a
      // ConstraintLayout.
      return new ExamRecordBinding((ConstraintLayout) rootView, fl, back, recyExamRecord, title);
    }
    // Example: if fl is absent, id is still "fl" at the break, so the message names fl and none of
    // the later three views are looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
