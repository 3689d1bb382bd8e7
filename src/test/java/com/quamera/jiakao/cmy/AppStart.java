/*
 * Runs the whole app under Robolectric for manual inspection. The test opens MainActivity and
 * accepts the privacy dialog if it is shown. It then gives server replies about 2 s to arrive,
 * prints the visible texts and writes a PNG of the window. The server is always stopped at the
 * end.
 */
package com.quamera.jiakao.cmy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.quamera.jiakao.cmy.ui.MainActivity;
import com.quamera.jiakao.cmy.util.AppConfig;
import com.quamera.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import exam.ui.PrivacyDialog;

/**
 * The README's start: runs the app in Robolectric (its Android host here) against the stand-in
 * server on this machine. The application InitApp starts with the server setting pointed at the
 * server, then MainActivity opens; it prints what the home screen shows and saves a screenshot
 * to target/home.png. Not part of the test run (its name does not end in Test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppStart.App.class, qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    /**
     * Set in App.onCreate and stopped in the test's finally block. It is static because the
     * application instance creates it, not the test.
     */
    static StubServer server;

    /** InitApp with the server setting pointed at the stand-in server before it starts. */
    public static class App extends InitApp {
        @Override
        public void onCreate() {
            // onCreate cannot throw IOException, so a failed start aborts as an
            // IllegalStateException.
            try {
                server = new StubServer(0);
                server.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            Utils.init(this);
            // The URL is set before super.onCreate, so requests InitApp makes while it starts go
            // to this server.
            AppConfig.setServerUrl(server.getUrl());
            System.out.println("stand-in server: " + server.getUrl());
            super.onCreate();
        }
    }

    @Test
    public void start() throws Exception {
        try {
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // On a first run the privacy dialog covers the home screen. Its text is printed, and
            // accepting it lets the home screen load.
            if (dialog instanceof PrivacyDialog && dialog.isShowing()) {
                PrivacyDialog privacy = (PrivacyDialog) dialog;
                System.out.println("privacy dialog: " + privacy.binding.tvDesc.getText());
                System.out.println("  -> " + privacy.binding.btnYes.getText());
                privacy.binding.btnYes.performClick();
            }
            // 40 rounds of 50 ms looper time and 50 ms sleep give about 2 s of both simulated and
            // real time for server replies and posted UI work.
            for (int i = 0; i < 40; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(50);
            }
            System.out.println("home screen (subject tab " + home.binding.tablayout.getSelectedTabPosition() + "):");
            print(home.getWindow().getDecorView());

            View root = home.getWindow().getDecorView();
            // The qualifiers give 360 by 640 dp at xhdpi, two pixels per dp, so the bitmap is
            // about 720 by 1280. The NATIVE graphics mode makes draw render real pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and FileOutputStream throws if the
            // target folder does not exist.
            File file = new File("target/home.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + file.getAbsolutePath());
        } finally {
            // The server stops even when a step above fails.
            server.stop();
        }
    }

    private static void print(View view) {
        // Hidden or gone views are skipped together with their children, so only what is on screen
        // gets printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and other TextView subclasses print too. Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
