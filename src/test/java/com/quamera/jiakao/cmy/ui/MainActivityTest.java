/*
 * Robolectric tests of the app's start and home screen against the StubServer of the VipTests
 * rule. They cover InitApp's database copy and pay config download, the privacy dialog's accept,
 * decline and policy link, and the subject tabs that switch databases and progress tips. The
 * TIPPRIVACYDIALOG flag in SPUtils decides whether the dialog shows, so tests that only need the
 * home screen set it first.
 */
package com.quamera.jiakao.cmy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.quamera.jiakao.cmy.InitApp;
import com.quamera.jiakao.cmy.R;
import com.quamera.jiakao.cmy.vip.ui.VipInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.data.PrefKeys;
import app.vip.VipTests;
import app.vip.common.PrefsUtils;
import exam.ui.PrivacyDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public VipTests vip = new VipTests();

    /**
     * setup() brings the activity to resumed and visible. At that point the privacy dialog shows
     * if the flag is unset.
     */
    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startStoresPayConfigCopiesDatabasesAndShowsHome() throws Exception {
        InitApp app = (InitApp) RuntimeEnvironment.getApplication();
        // The database files are deleted and onCreate is run again, so the copy made on start must
        // recreate them.
        app.getDatabasePath(PrefKeys.getMainDbName()).delete();
        app.getDatabasePath(PrefKeys.getUserDbName()).delete();
        app.onCreate();
        // The pay config arrives from the server asynchronously, so the test waits until its JSON
        // is stored.
        VipTests.waitFor(() -> !PrefsUtils.getPrefs().getString("KEY_PAY_CONFIG_CLIENT_JSON").isEmpty());
        // With the default subject one, the main and user databases are the kmy files.
        assertTrue(app.getDatabasePath("kmy_question.db").isFile());
        assertTrue(app.getDatabasePath("kmy_user.db").isFile());
        assertEquals(MainActivity.class, app.getChannelConfig().launchActivity);

        // Accepting in advance keeps the dialog from covering the home screen.
        SPUtils.getInstance().put("TIPPRIVACYDIALOG", true);
        MainActivity home = start();
        assertEquals(0, home.binding.tablayout.getSelectedTabPosition());
        assertEquals("科目一", home.binding.tablayout.getTabAt(0).getText());
        // The clear-ad button must start VipInfoActivity.
        home.binding.tvClearAd.performClick();
        assertEquals(VipInfoActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyDialogUntilAcceptedAndLinkOpensPolicy() {
        MainActivity home = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());
        PrivacyDialog privacy = (PrivacyDialog) dialog;
        Spanned text = (Spanned) privacy.binding.tvDesc.getText();
        // The first clickable span in the description opens the privacy policy page.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(privacy.binding.tvDesc);
        Intent policy = shadowOf(home).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), policy.getComponent().getClassName());
        // The page is built from the very intent MainActivity sent, so it shows what the link
        // asked for.
        PrivacyPolicyActivity page = Robolectric.buildActivity(PrivacyPolicyActivity.class, policy).setup().get();
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(page.binding.webView).getLastLoadedUrl());
        assertEquals("隐私协议", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        page.binding.imgBack.performClick();
        assertTrue(page.isFinishing());

        privacy.binding.btnYes.performClick();
        assertFalse(privacy.isShowing());
        assertTrue(SPUtils.getInstance().getBoolean("TIPPRIVACYDIALOG"));
        // Resetting ShadowDialog forgets the earlier dialog, so a null latest dialog proves the
        // second start showed none.
        ShadowDialog.reset();
        start();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void declineClosesTheApp() {
        MainActivity home = start();
        ((PrivacyDialog) ShadowDialog.getLatestDialog()).binding.btnNo.performClick();
        // Declining finishes the activity and leaves the flag unset, so the dialog shows again on
        // the next start.
        assertTrue(home.isFinishing());
        assertFalse(SPUtils.getInstance().getBoolean("TIPPRIVACYDIALOG"));
    }

    @Test
    public void tabSwitchChangesSubjectDatabasesAndTips() {
        SPUtils.getInstance().put("TIPPRIVACYDIALOG", true);
        // Progress is kept for each subject under kmy_ and kms_ keys, and each tab must show its
        // own.
        SPUtils.getInstance().put("kmy_sequence_progress", "(3/10)");
        SPUtils.getInstance().put("kms_sequence_progress", "(7/10)");
        MainActivity home = start();
        assertEquals("(3/10)", home.binding.tvSequenceTestTip.getText().toString());
        // With no random-test progress stored, that tip shows its default text.
        assertEquals("尚未开始", home.binding.tvRandomTestTip.getText().toString());
        // Selecting the second tab must switch to subject four, copy its kms databases and reload
        // the tips from the kms keys.
        home.binding.tablayout.getTabAt(1).select();
        assertEquals(PrefKeys.SUBJECT_FOUR, PrefKeys.getSubject());
        assertTrue(home.getDatabasePath("kms_question.db").isFile());
        assertTrue(home.getDatabasePath("kms_user.db").isFile());
        assertEquals("(7/10)", home.binding.tvSequenceTestTip.getText().toString());
    }
}
