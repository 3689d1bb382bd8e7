/*
 * Checks LoadingDialog on a plain AppCompatActivity. Once shown, its ImageView's AnimationDrawable
 * is running and a dismiss hides it. While the activity is finishing, a dismiss leaves the dialog
 * showing, and it only closes when the activity is destroyed.
 */
package com.quamera.jiakao.cmy.vip.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.quamera.jiakao.cmy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    @Test
    public void showsAnimatingAndDismisses() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.show();
        assertTrue(dialog.isShowing());
        ImageView iv = dialog.findViewById(R.id.iv);
        // The frame animation is already running right after show, with no other call.
        assertTrue(((AnimationDrawable) iv.getDrawable()).isRunning());
        dialog.dismiss();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void staysWhileFinishingAndClosesOnDestroy() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = controller.get();
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.show();
        activity.finish();
        // A dismiss after finish() has no effect, so the dialog is still showing when checked.
        dialog.dismiss();
        assertTrue(dialog.isShowing());
        // Taking the activity through pause, stop and destroy is what closes it.
        controller.pause().stop().destroy();
        assertFalse(dialog.isShowing());
    }
}
