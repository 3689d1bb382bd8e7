/*
 * Binds the home layout, whose root is a ScrollView, and exposes a menu icon, a TabLayout and a
 * set of FrameLayout tiles. It also exposes two tip texts and a TextView named tvClearAd. inflate
 * builds the layout and hands its root to bind. bind resolves seventeen views by ID in a fixed
 * order and throws a NullPointerException naming the first one absent. When every lookup succeeds,
 * the binding is built around the root cast to ScrollView.
 */
package app.exam.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quamera.jiakao.cmy.R;

import com.google.android.material.tabs.TabLayout;

public final class HomeBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ImageView ivMenu;

  /**
   * TabLayout comes from the Material Components library, so the view with ID tablayout must be
   * that class or a subclass.
   */
  @NonNull
  public final TabLayout tablayout;

  /**
   * Although the name starts with tv, this field is a FrameLayout, as are the other tiles declared
   * the same way. A layout view of another type under this ID makes bind fail with
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout tvChapterTest;

  /**
   * Unlike the tiles, tvClearAd is a TextView, so text can be set on it directly.
   */
  @NonNull
  public final TextView tvClearAd;

  @NonNull
  public final FrameLayout tvCollection;

  @NonNull
  public final FrameLayout tvErrQues;

  @NonNull
  public final FrameLayout tvExamRecord;

  @NonNull
  public final FrameLayout tvMockExam;

  @NonNull
  public final FrameLayout tvRandomTest;

  /**
   * This TextView is separate from the tvRandomTest tile and is resolved by its own ID, so each of
   * the two can be missing independently.
   */
  @NonNull
  public final TextView tvRandomTestTip;

  @NonNull
  public final FrameLayout tvSequenceTest;

  /**
   * Like tvRandomTestTip, this is a separate TextView rather than part of the tvSequenceTest
   * FrameLayout field.
   */
  @NonNull
  public final TextView tvSequenceTestTip;

  @NonNull
  public final FrameLayout tvSpecialItemTest;

  public HomeBinding(@NonNull ScrollView rootView, @NonNull ConstraintLayout clMiddle,
      @NonNull ImageView ivHomePic, @NonNull ImageView ivMenu, @NonNull TabLayout tablayout,
      @NonNull FrameLayout tvChapterTest, @NonNull TextView tvClearAd,
      @NonNull FrameLayout tvCollection, @NonNull FrameLayout tvErrQues,
      @NonNull FrameLayout tvExamRecord, @NonNull FrameLayout tvMockExam,
      @NonNull FrameLayout tvRandomTest, @NonNull TextView tvRandomTestTip,
      @NonNull FrameLayout tvSequenceTest, @NonNull TextView tvSequenceTestTip,
      @NonNull FrameLayout tvSpecialItemTest, @NonNull View vHorizontal, @NonNull View vVertical) {
    this.rootView = rootView;
    this.ivMenu = ivMenu;
    this.tablayout = tablayout;
    this.tvChapterTest = tvChapterTest;
    this.tvClearAd = tvClearAd;
    this.tvCollection = tvCollection;
    this.tvErrQues = tvErrQues;
    this.tvExamRecord = tvExamRecord;
    this.tvMockExam = tvMockExam;
    this.tvRandomTest = tvRandomTest;
    this.tvRandomTestTip = tvRandomTestTip;
    this.tvSequenceTest = tvSequenceTest;
    this.tvSequenceTestTip = tvSequenceTestTip;
    this.tvSpecialItemTest = tvSpecialItemTest;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent only supplies layout parameters to the inflater. If attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // Each lookup first records its view's name, which is reported if that view is missing.
    String id;
    missingId: {
      id = "clMiddle";
      // clMiddle is checked first, so if it is absent the error names clMiddle even when later
      // views are also missing.
      ConstraintLayout clMiddle = rootView.findViewById(R.id.clMiddle);
      if (clMiddle == null) {
        break missingId;
      }

      id = "ivHomePic";
      ImageView ivHomePic = rootView.findViewById(R.id.ivHomePic);
      if (ivHomePic == null) {
        break missingId;
      }

      id = "ivMenu";
      ImageView ivMenu = rootView.findViewById(R.id.ivMenu);
      if (ivMenu == null) {
        break missingId;
      }

      id = "tablayout";
      // Each assignment below is cast to the declared type. A view with the right ID but the wrong
      // class throws ClassCastException here rather than the NullPointerException at the end.
      TabLayout tablayout = rootView.findViewById(R.id.tablayout);
      if (tablayout == null) {
        break missingId;
      }

      id = "tvChapterTest";
      FrameLayout tvChapterTest = rootView.findViewById(R.id.tvChapterTest);
      if (tvChapterTest == null) {
        break missingId;
      }

      id = "tvClearAd";
      TextView tvClearAd = rootView.findViewById(R.id.tvClearAd);
      if (tvClearAd == null) {
        break missingId;
      }

      id = "tvCollection";
      FrameLayout tvCollection = rootView.findViewById(R.id.tvCollection);
      if (tvCollection == null) {
        break missingId;
      }

      id = "tvErrQues";
      FrameLayout tvErrQues = rootView.findViewById(R.id.tvErrQues);
      if (tvErrQues == null) {
        break missingId;
      }

      id = "tvExamRecord";
      FrameLayout tvExamRecord = rootView.findViewById(R.id.tvExamRecord);
      if (tvExamRecord == null) {
        break missingId;
      }

      id = "tvMockExam";
      FrameLayout tvMockExam = rootView.findViewById(R.id.tvMockExam);
      if (tvMockExam == null) {
        break missingId;
      }

      id = "tvRandomTest";
      FrameLayout tvRandomTest = rootView.findViewById(R.id.tvRandomTest);
      if (tvRandomTest == null) {
        break missingId;
      }

      id = "tvRandomTestTip";
      TextView tvRandomTestTip = rootView.findViewById(R.id.tvRandomTestTip);
      if (tvRandomTestTip == null) {
        break missingId;
      }

      id = "tvSequenceTest";
      FrameLayout tvSequenceTest = rootView.findViewById(R.id.tvSequenceTest);
      if (tvSequenceTest == null) {
        break missingId;
      }

      id = "tvSequenceTestTip";
      TextView tvSequenceTestTip = rootView.findViewById(R.id.tvSequenceTestTip);
      if (tvSequenceTestTip == null) {
        break missingId;
      }

      id = "tvSpecialItemTest";
      FrameLayout tvSpecialItemTest = rootView.findViewById(R.id.tvSpecialItemTest);
      if (tvSpecialItemTest == null) {
        break missingId;
      }

      id = "vHorizontal";
      // vHorizontal and vVertical are fetched as plain View, so any widget type with these IDs
      // satisfies the check.
      View vHorizontal = rootView.findViewById(R.id.vHorizontal);
      if (vHorizontal == null) {
        break missingId;
      }

      id = "vVertical";
      // This is the last lookup; reaching the return means all seventeen IDs resolved.
      View vVertical = rootView.findViewById(R.id.vVertical);
      if (vVertical == null) {
        break missingId;
      }

      // The cast needs the home layout's root to be a ScrollView, otherwise a ClassCastException
      // is thrown.
      return new HomeBinding((ScrollView) rootView, clMiddle, ivHomePic, ivMenu, tablayout,
          tvChapterTest, tvClearAd, tvCollection, tvErrQues, tvExamRecord, tvMockExam, tvRandomTest,
          tvRandomTestTip, tvSequenceTest, tvSequenceTestTip, tvSpecialItemTest, vHorizontal,
          vVertical);
    }
    // Example: if every view up to tvExamRecord is found but tvMockExam is not, id holds
    // "tvMockExam" at the break and the remaining six lookups are skipped.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
