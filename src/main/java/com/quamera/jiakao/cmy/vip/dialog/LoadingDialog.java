/*
 * A modal dialog that the user cannot cancel and that plays a frame animation while work runs,
 * tied to an AppCompatActivity's lifecycle. The constructor adds a lifecycle observer that records
 * the latest state and dismisses the dialog once the activity is destroyed. dismiss forwards to
 * the platform only when the activity is destroyed or is not finishing. When statusBarEnabled is
 * set, full-screen mode is applied again on start and on stop.
 */
package com.quamera.jiakao.cmy.vip.dialog;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.quamera.jiakao.cmy.R;

import app.vip.common.AppUtils;

public class LoadingDialog extends Dialog {

  private AnimationDrawable     loadingAnimation;
  private AppCompatActivity     activity;
  private boolean               statusBarEnabled;
  /**
   * Null until the observer's first event; dismiss reads it to decide whether to close.
   */
  private Lifecycle.State       state = null;

  private void initView() {
    setContentView(R.layout.dialog_progress_bar);
    setCancelable(false);
    setCanceledOnTouchOutside(false);

    ImageView iv = findViewById(R.id.iv);

    // The cast requires the layout's image to hold an AnimationDrawable; the animation starts here
    // and stops only in onStop.
    loadingAnimation = (AnimationDrawable) iv.getDrawable();
    loadingAnimation.start();
  }

  public LoadingDialog(AppCompatActivity activity) {
    this(activity, false);
  }

  public LoadingDialog(AppCompatActivity activity, boolean statusBarEnabled) {
    super(activity, R.style.AppDialog);
    this.activity = activity;
    this.statusBarEnabled = statusBarEnabled;
    // A LifecycleObserver is brought up to the owner's current state when added, so state is set
    // right away and then tracks each later event.
    activity.getLifecycle().addObserver(new LifecycleEventObserver() {
      @Override
      public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        state = event.getTargetState();
        if (event.getTargetState() == Lifecycle.State.DESTROYED) {
          if (isShowing()) {
            dismiss();
          }
        }
      }
    });
    initView();
  }

  @Override
  public void dismiss() {
    // Once the activity is destroyed the dialog always closes; before that, a dismiss while the
    // activity is finishing is skipped.
    if (state == Lifecycle.State.DESTROYED) {
      super.dismiss();
    } else {
      if (activity != null) {
        if (!activity.isFinishing())
        super.dismiss();
      }
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    applyStatusBar();
  }

  @Override
  protected void onStop() {
    // Stops the animation started in initView before the dialog leaves the screen.
    loadingAnimation.stop();
    applyStatusBar();
    super.onStop();
  }

  /**
   * Runs on both start and stop, so full-screen mode is set while the dialog shows and again after
   * it hides.
   */
  private void applyStatusBar() {
    if (statusBarEnabled) {
      AppUtils.setFullScreen(activity);
    }
  }
}
