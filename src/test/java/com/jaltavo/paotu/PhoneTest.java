/*
 * Base for the phone tests. Before each test, startServer starts a GameServer and points
 * HttpHelper at it through the "paotu.server" property. launch records each ActivityController so
 * stopAll can finish and destroy it and then stop the server. The main looper is driven by hand:
 * idle advances it in looper time, while waitFor mixes looper time with real sleeps for replies
 * that arrive on other threads. The helpers below walk the consent, login and register panels by
 * view id, and assertExits turns System.exit into an exception.
 */
package com.jaltavo.paotu;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.jaltavo.paotu.Dialogs.LevelDialog;
import com.jaltavo.paotu.Dialogs.yinsiDialog;
import com.jaltavo.paotu.server.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Runs the app as a phone would: a game server stand-in on a free port, activities under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public abstract class PhoneTest {
    protected static final String ADULT_ID = "110101199001011234";
    /**
     * Uses the year ten years before the current one between the same prefix and suffix as
     * ADULT_ID, so its value changes each year.
     */
    protected static final String MINOR_ID = "110101" + (java.time.Year.now().getValue() - 10) + "01011234";
    protected GameServer server;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        ShadowLog.stream = System.out;
        // Default server: 20 diamonds, online limit 120, mall 1. A test calls server again to
        // replace it.
        server(20, 120, 1);
    }

    protected void server(int diamonds, int onlineLimit, int mall) throws Exception {
        // Stops the server from before, so only one runs at a time.
        if (server != null) server.stop();
        // Port 0 lets GameServer take a free port, which is read back through getPort.
        server = new GameServer(0, diamonds, onlineLimit, mall, 1);
        // HttpHelper reads this property on every call and rebuilds its ApiService for the new
        // address.
        System.setProperty("paotu.server", "http://localhost:" + server.getPort() + "/");
    }

    @After
    public void stopAll() {
        // The timer is static, so without this it would keep running into the next test.
        if (IdcardDialogFragment.timer != null) IdcardDialogFragment.timer.cancel();
        for (ActivityController<?> controller : started) {
            controller.get().finish();
            // finish comes first, then the lifecycle is walked down to destroy for each launched
            // activity.
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    protected <T extends Activity> T launch(Class<T> type) {
        // setup() takes the activity through create, start and resume before it is returned.
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        started.add(controller);
        return controller.get();
    }

    /** Launches the game and lets it run until the menu shows. */
    protected AndroidLauncher launchGame() {
        AndroidLauncher launcher = launch(AndroidLauncher.class);
        idle(300);
        return launcher;
    }

    protected static void idle(long millis) {
        // Advances the main looper's clock by millis and runs every task that falls due, with no
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits in real time (server replies, timers) while the main looper runs, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        // At most 10 s of real time. Each round gives 20 ms of looper time and sleeps 20 ms, so
        // about 250 rounds before fail.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle(20);
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("condition not reached");
    }

    /** Taps the game's stage at (x, y) in its 480 x 800 coordinates, y up, through the game view. */
    protected static void tap(float x, float y) {
        // Stage y grows upward and view y grows downward, so only y is flipped: tap(240, 435)
        // touches view pixel (240, 365). x passes through unchanged.
        touch(((AndroidGraphics) Gdx.graphics).getView(), x, 800 - y);
    }

    /** Presses and releases a finger at (x, y) in the view's own pixels, y down. */
    protected static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        idle(20);
        // Down and up are 20 ms apart with the looper run between them, so the game handles the
        // press before the release.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x, y, 0));
        idle(40);
    }

    /** Agrees to the privacy consent; answers the login dialog that opens. */
    protected static Dialog openLogin(Activity launcher) {
        fragment(launcher, yinsiDialog.class).getDialog().findViewById(R.id.b_agree).performClick();
        // Lets the fragment transaction started by show run, so the login fragment can be found.
        idle(10);
        return fragment(launcher, IdcardDialogFragment.class).getDialog();
    }

    protected static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /** Registers through the login dialog's register panel and waits for the login panel to return. */
    protected static void register(Dialog login, String user, String idcard) {
        login.findViewById(R.id.register).performClick();
        type(login, R.id.et_registeruser, user);
        type(login, R.id.et_registerpass, "secret");
        type(login, R.id.et_registeruname, "Player");
        type(login, R.id.et_registeridcard, idcard);
        login.findViewById(R.id.ll_register).performClick();
        // Waits, up to waitFor's 10 s, for rl_login to be visible again.
        waitFor(() -> login.findViewById(R.id.rl_login).getVisibility() == View.VISIBLE);
    }

    protected static void login(Dialog login, String user, String pass) {
        type(login, R.id.et_user, user);
        type(login, R.id.et_pass, pass);
        // Does not wait; callers wait for the toast or fragment that follows.
        login.findViewById(R.id.ll_login).performClick();
    }

    /** Registers an adult, logs in and waits for the level picker. */
    protected static void logIn(Activity launcher) {
        Dialog login = openLogin(launcher);
        register(login, "adult", ADULT_ID);
        login(login, "adult", "secret");
        waitFor(() -> fragment(launcher, LevelDialog.class) != null);
    }

    protected static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            // The first fragment of the type in the activity's fragment manager, or null if there
            // is none.
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        return null;
    }

    /** Runs the action and asserts that it leaves the app through System.exit. */
    protected static void assertExits(Runnable action) {
        SecurityManager before = System.getSecurityManager();
        // Permits everything but exit: checkExit throws ExitException, so System.exit throws in
        // the calling thread instead of ending the JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitException();
            }
        });
        try {
            action.run();
            // fail throws AssertionError, an Error, which passes by the catch below and fails the
            // test.
            fail("the app did not exit");
        } catch (RuntimeException e) {
            Throwable cause = e;
            while (cause != null && !(cause instanceof ExitException)) cause = cause.getCause();
            if (cause == null) throw e;
        } finally {
            // The previous manager comes back even when the action throws.
            System.setSecurityManager(before);
        }
    }

    /**
     * A SecurityException, hence a RuntimeException, so the catch in assertExits receives it.
     */
    private static class ExitException extends SecurityException {
    }

    protected static void assertShown(Fragment fragment) {
        // isAdded is false for a fragment that has been dismissed and removed.
        assertTrue(fragment != null && fragment.isAdded());
    }
}
