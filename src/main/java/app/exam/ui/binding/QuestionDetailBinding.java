/*
 * Binds the question_detail layout under a LinearLayout root and exposes the views a question
 * screen uses: an ads container, a GifView, a ConstraintLayout Group, the exam picture, the answer
 * list, several text views and a VideoView. Only the three-argument inflate exists here, so
 * callers always state a parent, which may be null, and whether to attach. Both inflate and direct
 * calls end in bind, which resolves thirteen child IDs in a fixed order. bind throws a
 * NullPointerException naming the first absent ID, so an instance never holds a null view.
 */
package app.exam.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quamera.jiakao.cmy.R;

import com.quamera.jiakao.cmy.ui.widget.GifView;

public final class QuestionDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final GifView gifView;

  /**
   * Setting this Group's visibility applies to every view it references; those references are set
   * in the layout.
   */
  @NonNull
  public final Group groupBeforeAnswer;

  @NonNull
  public final ImageView ivExamPic;

  @NonNull
  public final RecyclerView recyAnswer;

  @NonNull
  public final TextView tvExamAnalyze;

  @NonNull
  public final TextView tvExamResult;

  @NonNull
  public final TextView tvExamTopic;

  @NonNull
  public final TextView tvQType;

  @NonNull
  public final TextView tvQuestionFeedback;

  @NonNull
  public final VideoView videoView;

  /**
   * All thirteen child views arrive in the order bind looks them up.
   */
  public QuestionDetailBinding(@NonNull LinearLayout root, @NonNull FrameLayout adsContainer,
      @NonNull FrameLayout fragmeLayout, @NonNull GifView gifView, @NonNull Group groupBeforeAnswer,
      @NonNull ImageView ivExamPic, @NonNull RecyclerView recyAnswer,
      @NonNull TextView tvAnalyzeTip, @NonNull TextView tvExamAnalyze, @NonNull TextView tvExamResult,
      @NonNull TextView tvExamTopic, @NonNull TextView tvQType,
      @NonNull TextView tvQuestionFeedback, @NonNull VideoView videoView) {
    this.root = root;
    this.adsContainer = adsContainer;
    this.gifView = gifView;
    this.groupBeforeAnswer = groupBeforeAnswer;
    this.ivExamPic = ivExamPic;
    this.recyAnswer = recyAnswer;
    this.tvExamAnalyze = tvExamAnalyze;
    this.tvExamResult = tvExamResult;
    this.tvExamTopic = tvExamTopic;
    this.tvQType = tvQType;
    this.tvQuestionFeedback = tvQuestionFeedback;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static QuestionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the LinearLayout root; the parent
    // contributes only layout parameters.
    View root = inflater.inflate(R.layout.question_detail, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so the exception can report which one is missing.
    String missingId;
    // Each failed check breaks to the throw below with missingId naming that lookup; a layout
    // lacking recyAnswer yields "Missing required view with ID: recyAnswer" after the first five
    // IDs were found.
    missingId: {
      missingId = "adsContainer";
      FrameLayout adsContainer = rootView.findViewById(R.id.adsContainer);
      if (adsContainer == null) {
        break missingId;
      }

      missingId = "fragmeLayout";
      FrameLayout fragmeLayout = rootView.findViewById(R.id.fragmeLayout);
      if (fragmeLayout == null) {
        break missingId;
      }

      // The reported name follows the resource ID gifview, not the Java name gifView, so error
      // messages match the layout file.
      missingId = "gifview";
      GifView gifView = rootView.findViewById(R.id.gifview);
      if (gifView == null) {
        break missingId;
      }

      missingId = "groupBeforeAnswer";
      Group groupBeforeAnswer = rootView.findViewById(R.id.groupBeforeAnswer);
      if (groupBeforeAnswer == null) {
        break missingId;
      }

      missingId = "ivExamPic";
      ImageView ivExamPic = rootView.findViewById(R.id.ivExamPic);
      if (ivExamPic == null) {
        break missingId;
      }

      missingId = "recyAnswer";
      RecyclerView recyAnswer = rootView.findViewById(R.id.recyAnswer);
      if (recyAnswer == null) {
        break missingId;
      }

      missingId = "tvAnalyzeTip";
      TextView tvAnalyzeTip = rootView.findViewById(R.id.tvAnalyzeTip);
      if (tvAnalyzeTip == null) {
        break missingId;
      }

      missingId = "tvExamAnalyze";
      TextView tvExamAnalyze = rootView.findViewById(R.id.tvExamAnalyze);
      if (tvExamAnalyze == null) {
        break missingId;
      }

      missingId = "tvExamResult";
      TextView tvExamResult = rootView.findViewById(R.id.tvExamResult);
      if (tvExamResult == null) {
        break missingId;
      }

      missingId = "tvExamTopic";
      TextView tvExamTopic = rootView.findViewById(R.id.tvExamTopic);
      if (tvExamTopic == null) {
        break missingId;
      }

      missingId = "tvQType";
      TextView tvQType = rootView.findViewById(R.id.tvQType);
      if (tvQType == null) {
        break missingId;
      }

      missingId = "tvQuestionFeedback";
      TextView tvQuestionFeedback = rootView.findViewById(R.id.tvQuestionFeedback);
      if (tvQuestionFeedback == null) {
        break missingId;
      }

      // This is reported as videoview, the resource ID spelling, not the variable name videoView.
      missingId = "videoview";
      VideoView videoView = rootView.findViewById(R.id.videoview);
      if (videoView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; the arguments follow the
      // constructor's parameter order.
      return new QuestionDetailBinding((LinearLayout) rootView, adsContainer, fragmeLayout, gifView,
          groupBeforeAnswer, ivExamPic, recyAnswer, tvAnalyzeTip, tvExamAnalyze, tvExamResult,
          tvExamTopic, tvQType, tvQuestionFeedback, videoView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
