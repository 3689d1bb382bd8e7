/*
 * Binds the question_list_dialog layout, exposing its close image, the question RecyclerView and
 * the clear text under a LinearLayout root. inflate builds the layout detached, attaches it when
 * asked and then calls bind. bind checks ivClose, llDialogTitle, recyQuestions and tvClear in that
 * order and throws a NullPointerException naming the first one that is absent, so the exposed
 * views are never null.
 */
package app.exam.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quamera.jiakao.cmy.R;

public final class QuestionListDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyQuestions;

  @NonNull
  public final TextView tvClear;

  /**
   * bind is the usual caller and supplies views already checked for null.
   */
  public QuestionListDialogBinding(@NonNull LinearLayout root, @NonNull ImageView ivClose,
      @NonNull FrameLayout llDialogTitle, @NonNull RecyclerView recyQuestions,
      @NonNull TextView tvClear) {
    this.root = root;
    this.ivClose = ivClose;
    this.recyQuestions = recyQuestions;
    this.tvClear = tvClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static QuestionListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root element's layout_ attributes yield no layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated LinearLayout as the return value; attaching, when asked, is done by
    // the explicit addView.
    View root = inflater.inflate(R.layout.question_list_dialog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionListDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so the exception can report which one is missing.
    String missingId;
    // If ivClose is present but llDialogTitle is not, the break reaches the throw with missingId
    // set to llDialogTitle, and recyQuestions is never looked up.
    missingId: {
      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(R.id.ivClose);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "llDialogTitle";
      FrameLayout llDialogTitle = rootView.findViewById(R.id.llDialogTitle);
      if (llDialogTitle == null) {
        break missingId;
      }

      missingId = "recyQuestions";
      RecyclerView recyQuestions = rootView.findViewById(R.id.recyQuestions);
      if (recyQuestions == null) {
        break missingId;
      }

      missingId = "tvClear";
      TextView tvClear = rootView.findViewById(R.id.tvClear);
      if (tvClear == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views; the root must be a
      // LinearLayout.
      return new QuestionListDialogBinding((LinearLayout) rootView, ivClose, llDialogTitle,
          recyQuestions, tvClear);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
