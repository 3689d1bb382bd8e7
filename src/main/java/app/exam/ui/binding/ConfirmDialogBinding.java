/*
 * Holds typed references to the views of the confirm_dialog layout, so callers can reach the two
 * buttons and the description text without doing their own lookups. An instance comes from
 * inflate, which builds the layout and hands its root to bind, or from bind called on a root that
 * is already inflated. bind looks up each required child by ID in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find, so a successful instance never holds a
 * null view.
 */
package app.exam.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quamera.jiakao.cmy.R;

public final class ConfirmDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final TextView tvDesc;

  /**
   * bind is the usual caller, and it passes the views only after checking each one for null.
   */
  public ConfirmDialogBinding(@NonNull ConstraintLayout root, @NonNull Button btnNo,
      @NonNull Button btnYes, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.root = root;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes produce no layout parameters, so the
    // root view has none until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, while a
    // non-null parent still supplies layout parameters; attaching is done separately below.
    View root = inflater.inflate(R.layout.confirm_dialog, parent, false);
    if (attachToParent) {
      // This path needs a non-null parent whenever attachToParent is true, otherwise addView
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so the exception can report which one is missing.
    String missingId;
    // A break leaves this block with missingId still naming the failed lookup; if btnNo is found
    // but btnYes is not, the message ends in btnYes.
    missingId: {
      missingId = "btnNo";
      Button btnNo = rootView.findViewById(R.id.btnNo);
      if (btnNo == null) {
        break missingId;
      }

      missingId = "btnYes";
      Button btnYes = rootView.findViewById(R.id.btnYes);
      if (btnYes == null) {
        break missingId;
      }

      missingId = "tvDesc";
      TextView tvDesc = rootView.findViewById(R.id.tvDesc);
      if (tvDesc == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException after all the lookups succeed.
      return new ConfirmDialogBinding((ConstraintLayout) rootView, btnNo, btnYes, tvDesc, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
