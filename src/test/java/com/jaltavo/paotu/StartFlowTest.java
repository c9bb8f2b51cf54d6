/*
 * Drives the app's first screens under Robolectric through PhoneTest's helpers. The splash must
 * hand over to AndroidLauncher only after its delay, and not at all once it is left. Game start
 * must show the consent dialog over the menu with music playing. The consent links and buttons
 * must open the policy, agreement and login screens or leave the app. The policy and agreement
 * screens must show the texts held in stubs/server, and the audit screen must set a layout.
 */
package com.jaltavo.paotu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltavo.paotu.Dialogs.yinsiDialog;
import com.jaltavo.paotu.game.Menu;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;

/** Splash, game start, privacy consent, the policy and agreement screens, and the audit screen. */
public class StartFlowTest extends PhoneTest {
    @Test
    public void splashOpensTheGameAfterThreeSeconds() {
        WelcomeActivity welcome = launch(WelcomeActivity.class);
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.getApp());
        // This is checked before waiting, so the test fails if the splash starts the game at once
        // rather than after its delay.
        assertNull(shadowOf(welcome).getNextStartedActivity());
        // The splash finishing marks its handover, and only then is the next started activity
        // read.
        waitFor(welcome::isFinishing);
        assertEquals(AndroidLauncher.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingTheSplashEarlyOpensNoGame() throws Exception {
        // setup() brings the splash up to resumed before back is pressed and the activity is torn
        // down.
        ActivityController<WelcomeActivity> splash = Robolectric.buildActivity(WelcomeActivity.class).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        // The test waits half a second past the three seconds named by the test, so a handover
        // that outlived destroy would already be due.
        Thread.sleep(3500);
        idle(20);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void gameStartShowsConsentOverTheMenuWithMusic() {
        AndroidLauncher launcher = launchGame();
        // The first dialog shown at game start is the progress dialog, and it must already be gone
        // once the game is up.
        Dialog progress = ShadowDialog.getShownDialogs().get(0);
        assertTrue(progress instanceof ProgressDialog);
        assertFalse(progress.isShowing());
        assertShown(fragment(launcher, yinsiDialog.class));
        assertTrue(Game.screen.getScreen() instanceof Menu);
        assertTrue(Game.assets.music_bgm.isPlaying());
    }

    @Test
    public void consentLinksOpenTheScreensAndAgreeOpensLogin() {
        AndroidLauncher launcher = launchGame();
        Dialog consent = fragment(launcher, yinsiDialog.class).getDialog();
        // The same dialog object is clicked three times, so the two links are expected to leave it
        // in place.
        consent.findViewById(R.id.tv_yinsi).performClick();
        assertEquals(YinsiActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        consent.findViewById(R.id.tv_fuwu).performClick();
        assertEquals(FuwuActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        consent.findViewById(R.id.b_agree).performClick();
        // Agreeing must replace the consent fragment with IdcardDialogFragment rather than show
        // both.
        idle(10);
        assertShown(fragment(launcher, IdcardDialogFragment.class));
        assertNull(fragment(launcher, yinsiDialog.class));
    }

    @Test
    public void refusingConsentLeavesTheApp() {
        AndroidLauncher launcher = launchGame();
        assertExits(() -> fragment(launcher, yinsiDialog.class).getDialog().findViewById(R.id.b_refuse).performClick());
    }

    @Test
    public void policyAndAgreementScreensShowTheServerTexts() throws Exception {
        // Both texts are trimmed, so the screens are expected to show them without surrounding
        // whitespace or newlines.
        String policy = new String(Files.readAllBytes(Paths.get("stubs/server/policy.txt")), "UTF-8").trim();
        String agreement = new String(Files.readAllBytes(Paths.get("stubs/server/agreement.txt")), "UTF-8").trim();
        YinsiActivity yinsi = launch(YinsiActivity.class);
        TextView yinsiText = yinsi.findViewById(R.id.tv_yinsicon);
        // The text arrives after the screen opens, so the test waits for it instead of reading it
        // once.
        waitFor(() -> yinsiText.getText().toString().equals(policy));
        assertEquals("隐私政策", ((TextView) yinsi.findViewById(R.id.tv_tilte)).getText().toString());
        FuwuActivity fuwu = launch(FuwuActivity.class);
        TextView fuwuText = fuwu.findViewById(R.id.tv_fuwucon);
        waitFor(() -> fuwuText.getText().toString().equals(agreement));
        assertEquals("服务协议", ((TextView) fuwu.findViewById(R.id.tv_tilte)).getText().toString());
        // The second child of rl_back is the back label. The touch goes to the decor view two
        // pixels inside the label's corner in window coordinates, so it passes through normal
        // touch dispatch rather than a direct click.
        ViewGroup back = fuwu.findViewById(R.id.rl_back);
        View label = back.getChildAt(1);
        assertEquals(fuwu.getString(R.string.back), ((TextView) label).getText().toString());
        int[] at = new int[2];
        label.getLocationInWindow(at);
        touch(fuwu.getWindow().getDecorView(), at[0] + 2, at[1] + 2);
        assertTrue(fuwu.isFinishing());
    }

    @Test
    public void policyScreenKeepsItsTextWhenTheServerIsDown() {
        server.stop();
        YinsiActivity yinsi = launch(YinsiActivity.class);
        // The failed request shows up as a log under ApiCallBack. Checking only after that log
        // proves the empty text is the result of the failure and not just the state before any
        // answer.
        waitFor(() -> !ShadowLog.getLogsForTag("ApiCallBack").isEmpty());
        assertEquals("", ((TextView) yinsi.findViewById(R.id.tv_yinsicon)).getText().toString());
    }

    @Test
    public void auditScreenShowsItsLayout() {
        Activity audit = launch(AuditActivity.class);
        // A content frame with children is taken as proof that the layout was set.
        assertTrue(((ViewGroup) audit.findViewById(android.R.id.content)).getChildCount() > 0);
    }
}
