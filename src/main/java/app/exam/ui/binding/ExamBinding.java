/*
 * Holds typed references to the views of the exam layout: a finish control, a remove button, a
 * collect checkbox, a back icon, a page description, a timer, a title and a ViewPager2. inflate
 * builds the layout and passes its root to bind. bind resolves eleven views by ID in a fixed order
 * and throws on the first one absent. A full match yields a binding whose root must be a
 * ConstraintLayout.
 */
package app.exam.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quamera.jiakao.cmy.R;
import androidx.viewpager2.widget.ViewPager2;

public final class ExamBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as a TextView, so the view with ID btnFinishExam may be a TextView or any subclass
   * such as a Button. Any other type fails with a ClassCastException in bind.
   */
  @NonNull
  public final TextView finishButton;

  @NonNull
  public final Button removeButton;

  @NonNull
  public final CheckBox collectCheckBox;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView pageDesc;

  @NonNull
  public final TextView timer;

  @NonNull
  public final TextView title;

  /**
   * ViewPager2 comes from the AndroidX viewpager2 library, so the layout must use that class under
   * the ID vpExame.
   */
  @NonNull
  public final ViewPager2 vpExame;

  public ExamBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adsContainer,
      @NonNull TextView finishButton, @NonNull Button removeButton,
      @NonNull CheckBox collectCheckBox, @NonNull View hLine, @NonNull ImageView back,
      @NonNull LinearLayout llTitle, @NonNull TextView pageDesc, @NonNull TextView timer,
      @NonNull TextView title, @NonNull ViewPager2 vpExame) {
    this.rootView = rootView;
    this.finishButton = finishButton;
    this.removeButton = removeButton;
    this.collectCheckBox = collectCheckBox;
    this.back = back;
    this.pageDesc = pageDesc;
    this.timer = timer;
    this.title = title;
    this.vpExame = vpExame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent only supplies layout parameters to the inflater. If attachToParent is true, parent
    // must be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExamBinding bind(@NonNull View rootView) {
    // Each lookup first records its view's name, which is reported if that view is missing.
    String id;
    missingId: {
      id = "adsContainer";
      // adsContainer is looked up first, so a layout missing several views reports adsContainer
      // before any later one.
      FrameLayout adsContainer = rootView.findViewById(R.id.adsContainer);
      if (adsContainer == null) {
        break missingId;
      }

      id = "btnFinishExam";
      TextView finishButton = rootView.findViewById(R.id.btnFinishExam);
      if (finishButton == null) {
        break missingId;
      }

      id = "btnRemove";
      Button removeButton = rootView.findViewById(R.id.btnRemove);
      if (removeButton == null) {
        break missingId;
      }

      id = "cbCollect";
      CheckBox collectCheckBox = rootView.findViewById(R.id.cbCollect);
      if (collectCheckBox == null) {
        break missingId;
      }

      id = "hLine";
      // hLine is fetched as a plain View, so any widget type with that ID passes the check.
      View hLine = rootView.findViewById(R.id.hLine);
      if (hLine == null) {
        break missingId;
      }

      id = "ivBack";
      ImageView back = rootView.findViewById(R.id.ivBack);
      if (back == null) {
        break missingId;
      }

      id = "llTitle";
      LinearLayout llTitle = rootView.findViewById(R.id.llTitle);
      if (llTitle == null) {
        break missingId;
      }

      id = "tvPageDesc";
      TextView pageDesc = rootView.findViewById(R.id.tvPageDesc);
      if (pageDesc == null) {
        break missingId;
      }

      id = "tvTimer";
      TextView timer = rootView.findViewById(R.id.tvTimer);
      if (timer == null) {
        break missingId;
      }

      id = "tvTitle";
      TextView title = rootView.findViewById(R.id.tvTitle);
      if (title == null) {
        break missingId;
      }

      id = "vpExame";
      // This is the last lookup, so reaching the return below means all eleven IDs were found.
      ViewPager2 vpExame = rootView.findViewById(R.id.vpExame);
      if (vpExame == null) {
        break missingId;
      }

      // The cast needs the exam layout's root to be a ConstraintLayout, otherwise a
      // ClassCastException is thrown.
      return new ExamBinding((ConstraintLayout) rootView, adsContainer, finishButton, removeButton,
          collectCheckBox, hLine, back, llTitle, pageDesc, timer, title, vpExame);
    }
    // Example: if every view up to cbCollect exists but hLine does not, id is "hLine" at the break
    // and the message ends with that name.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
