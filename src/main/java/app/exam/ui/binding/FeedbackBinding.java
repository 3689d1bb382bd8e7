/*
 * Gives typed access to a feedback form: a submit button, two EditText fields and a back image.
 * inflate builds the layout and passes its root to bind. bind looks up five views in a fixed order
 * and throws on the first one absent. A full match builds the binding, whose root must be a
 * LinearLayout.
 */
package app.exam.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.quamera.jiakao.cmy.R;
import androidx.viewbinding.ViewBinding;

public final class FeedbackBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button feedButton;

  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final EditText contactEdit;

  @NonNull
  public final ImageView back;

  /**
   * Parameter names follow the layout IDs and are stored under other field names: btnFeed becomes
   * feedButton, content becomes contentEdit, etContact becomes contactEdit and imgBack becomes
   * back.
   */
  public FeedbackBinding(@NonNull LinearLayout rootView, @NonNull Button btnFeed,
      @NonNull EditText content, @NonNull EditText etContact, @NonNull ImageView imgBack,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.feedButton = btnFeed;
    this.contentEdit = content;
    this.contactEdit = etContact;
    this.back = imgBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides layout parameters. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackBinding bind(@NonNull View rootView) {
    // Each lookup first records its view's name, which is reported if that view is missing.
    String id;
    missingId: {
      id = "btnFeed";
      Button btnFeed = rootView.findViewById(R.id.btnFeed);
      if (btnFeed == null) {
        break missingId;
      }

      id = "content";
      EditText content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      id = "etContact";
      EditText etContact = rootView.findViewById(R.id.etContact);
      if (etContact == null) {
        break missingId;
      }

      id = "imgBack";
      // The back image here uses the ID imgBack, not ivBack as in the other bindings of this
      // package. A missing view is reported as "imgBack".
      ImageView imgBack = rootView.findViewById(R.id.imgBack);
      if (imgBack == null) {
        break missingId;
      }

      id = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the feedback layout's root to be a LinearLayout, otherwise a
      // ClassCastException is thrown.
      return new FeedbackBinding((LinearLayout) rootView, btnFeed, content, etContact, imgBack,
          tvTitle);
    }
    // Example: if btnFeed and content exist but etContact does not, id is "etContact" at the
    // break, and imgBack and tvTitle are never searched for.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
