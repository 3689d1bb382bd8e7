/*
 * Binds the score layout and exposes a ScoreDashboardView, a back icon and TextViews for score,
 * score description, pass rate, time spent, error count and history count. It also exposes a
 * view-errors text. inflate builds the layout and passes the root to bind. bind resolves thirteen
 * views by ID in a fixed order and throws on the first one absent. A complete match builds the
 * binding with the root cast to ConstraintLayout.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.quamera.jiakao.cmy.R;
import androidx.viewbinding.ViewBinding;

import com.quamera.jiakao.cmy.ui.widget.ScoreDashboardView;

public final class ScoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * ScoreDashboardView is a custom widget from the app's own widget package, so the view with ID
   * scoreBg must be that class.
   */
  @NonNull
  public final ScoreDashboardView scoreBg;

  @NonNull
  public final TextView errCount;

  /**
   * Bound from the ID tvHistoryExamCount, so a failure reports that ID rather than the field name.
   */
  @NonNull
  public final TextView historyCount;

  @NonNull
  public final TextView passRate;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView scoreDesc;

  @NonNull
  public final TextView spendTime;

  /**
   * Bound from tvViewErrQues, the last of the thirteen lookups.
   */
  @NonNull
  public final TextView viewErrQues;

  public ScoreBinding(@NonNull ConstraintLayout rootView, @NonNull View bg, @NonNull CardView card,
      @NonNull FrameLayout fl, @NonNull ImageView back, @NonNull ScoreDashboardView scoreBg,
      @NonNull TextView title, @NonNull TextView errCount, @NonNull TextView historyCount,
      @NonNull TextView passRate, @NonNull TextView score, @NonNull TextView scoreDesc,
      @NonNull TextView spendTime, @NonNull TextView viewErrQues) {
    this.rootView = rootView;
    this.back = back;
    this.scoreBg = scoreBg;
    this.errCount = errCount;
    this.historyCount = historyCount;
    this.passRate = passRate;
    this.score = score;
    this.scoreDesc = scoreDesc;
    this.spendTime = spendTime;
    this.viewErrQues = viewErrQues;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent only provides layout parameters. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreBinding bind(@NonNull View rootView) {
    // Each lookup first records its view's name, which is reported if that view is missing.
    String id;
    missingId: {
      id = "bg";
      View bg = rootView.findViewById(R.id.bg);
      if (bg == null) {
        break missingId;
      }

      id = "card1";
      // The CardView's ID is card1 while its local variable is card, so a failure here reports
      // "card1".
      CardView card = rootView.findViewById(R.id.card1);
      if (card == null) {
        break missingId;
      }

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

      id = "scoreBg";
      // The result is cast to ScoreDashboardView on assignment. If the layout uses another class
      // under this ID, a ClassCastException is thrown here instead of the NullPointerException
      // below.
      ScoreDashboardView scoreBg = rootView.findViewById(R.id.scoreBg);
      if (scoreBg == null) {
        break missingId;
      }

      id = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      id = "tvErrCount";
      TextView errCount = rootView.findViewById(R.id.tvErrCount);
      if (errCount == null) {
        break missingId;
      }

      id = "tvHistoryExamCount";
      TextView historyCount = rootView.findViewById(R.id.tvHistoryExamCount);
      if (historyCount == null) {
        break missingId;
      }

      id = "tvPassRate";
      TextView passRate = rootView.findViewById(R.id.tvPassRate);
      if (passRate == null) {
        break missingId;
      }

      id = "tvScore";
      TextView score = rootView.findViewById(R.id.tvScore);
      if (score == null) {
        break missingId;
      }

      id = "tvScoreDesc";
      TextView scoreDesc = rootView.findViewById(R.id.tvScoreDesc);
      if (scoreDesc == null) {
        break missingId;
      }

      id = "tvSpendTime";
      TextView spendTime = rootView.findViewById(R.id.tvSpendTime);
      if (spendTime == null) {
        break missingId;
      }

      id = "tvViewErrQues";
      TextView tvViewErrQues = rootView.findViewById(R.id.tvViewErrQues);
      if (tvViewErrQues == null) {
        break missingId;
      }

      // The cast requires the score layout's root to be a ConstraintLayout, otherwise a
      // ClassCastException is thrown.
      return new ScoreBinding((ConstraintLayout) rootView, bg, card, fl, back, scoreBg, title,
          errCount, historyCount, passRate, score, scoreDesc, spendTime, tvViewErrQues);
    }
    // Example: if bg, card1, fl and ivBack exist but scoreBg does not, id is "scoreBg" at the
    // break, and title and the later TextViews are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
