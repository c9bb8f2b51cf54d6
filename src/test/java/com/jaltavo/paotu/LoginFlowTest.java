/*
 * Drives the login dialog end to end through PhoneTest's helpers. Each test launches the game
 * against a fresh GameServer, passes the privacy consent into IdcardDialogFragment, and checks
 * what the user sees (toasts, panels, fragments) and what is stored (uid, VIP level, saved level).
 * Toast counts add up over a test, so each expected count includes every earlier toast.
 */
package com.jaltavo.paotu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jaltavo.paotu.Dialogs.LevelDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Login, registration, the online check and the level picker, against the game server stand-in. */
public class LoginFlowTest extends PhoneTest {
    @Test
    public void adultLoginStoresUidStartsOnlineCheckAndOpensLevelPicker() {
        AndroidLauncher launcher = launchGame();
        logIn(launcher);
        assertFalse(SharedPreferencesUtility.getUid(launcher).isEmpty());
        // A non-null static timer shows the online check has begun. PhoneTest cancels it after
        // each test.
        assertNotNull(IdcardDialogFragment.timer);
        assertNull(fragment(launcher, IdcardDialogFragment.class));
    }

    @Test
    public void minorWrongPasswordAndEmptyFieldsToastAndStay() {
        AndroidLauncher launcher = launchGame();
        Dialog login = openLogin(launcher);
        // The anti-addiction notice is already up when the login dialog opens.
        assertShown(fragment(launcher, FangchenDialog.class));
        register(login, "child", MINOR_ID);
        login(login, "child", "secret");
        // The minor's correct password still ends in a toast and no uid, unlike the adult case.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        login(login, "child", "wrong");
        waitFor(() -> ShadowToast.shownToastCount() == 3);
        // Empty user name: the fourth toast is counted without waiting, so it comes before any
        // server call.
        login(login, "", "secret");
        assertEquals(4, ShadowToast.shownToastCount());
        idle(500);
        assertEquals("", SharedPreferencesUtility.getUid(launcher));
        assertNull(fragment(launcher, LevelDialog.class));
        assertShown(fragment(launcher, IdcardDialogFragment.class));
    }

    @Test
    public void registrationRefusedOrIncompleteToastsAndStaysOnRegisterPanel() {
        AndroidLauncher launcher = launchGame();
        Dialog login = openLogin(launcher);
        register(login, "taken", ADULT_ID);
        login.findViewById(R.id.register).performClick();
        // The register panel's fields still hold the first entry, so this repeats the name "taken"
        // and is refused.
        login.findViewById(R.id.ll_register).performClick();
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        // Clearing only the ID card field brings a toast at once.
        type(login, R.id.et_registeridcard, "");
        login.findViewById(R.id.ll_register).performClick();
        assertEquals(3, ShadowToast.shownToastCount());
        idle(500);
        assertEquals(View.VISIBLE, login.findViewById(R.id.rl_register).getVisibility());
        login.findViewById(R.id.tv_login).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.rl_login).getVisibility());
        login.findViewById(R.id.tv_xieyi).performClick();
        // The agreement link in the login dialog starts FuwuActivity.
        assertEquals(FuwuActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceLeavesTheApp() {
        AndroidLauncher launcher = launchGame();
        Dialog login = openLogin(launcher);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        login.dispatchKeyEvent(back);
        assertEquals(1, ShadowToast.shownToastCount());
        // The first back press only toasts; the second leaves the app.
        assertExits(() -> login.dispatchKeyEvent(back));
    }

    @Test
    public void onlineCheckLeavesTheAppOverTheLimit() throws Exception {
        // Online limit 0 replaces the default server before launch. waitFor(() -> false) keeps the
        // looper running until the online check calls System.exit.
        server(20, 0, 1);
        AndroidLauncher launcher = launchGame();
        logIn(launcher);
        assertExits(() -> waitFor(() -> false));
    }

    @Test
    public void pickedLevelIsWhereTheNextGameStarts() {
        AndroidLauncher launcher = launchGame();
        logIn(launcher);
        LevelDialog picker = fragment(launcher, LevelDialog.class);
        ViewGroup rows = picker.getDialog().findViewById(R.id.level_recycle);
        assertEquals(5, rows.getChildCount());
        // Row 1, child 1 is labelled "7", and the stored VIP level is 6, one less than the label.
        Button seven = (Button) ((ViewGroup) rows.getChildAt(1)).getChildAt(1);
        assertEquals("7", seven.getText().toString());
        seven.performClick();
        assertEquals(6, SharedPreferencesUtility.getVipLevel(launcher));
        assertFalse(picker.getDialog() != null && picker.getDialog().isShowing());
        // Taps the stage at (240, 435) and lets 2.5 s of looper time pass. The saved level then
        // matches the picked label, 7.
        tap(240, 435);
        idle(2500);
        assertEquals(7, Game.setting.getSaveLevel());
    }
}
