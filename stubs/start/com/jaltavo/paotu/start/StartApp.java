// The start (README: mvn -q -Pstart test): runs the app as a phone does, under Robolectric with
// the device stand-in. It starts the game server stand-in on a free port and points the app at
// it, launches WelcomeActivity from the launcher, carries out each activity the app starts, and
// prints every activity, dialog, toast and game screen as it appears, with the app's log, for
// SECONDS of game time.
package com.jaltavo.paotu.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.widget.Toast;

import com.jaltavo.paotu.Game;
import com.jaltavo.paotu.WelcomeActivity;
import com.jaltavo.paotu.server.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private static final int SECONDS = 12;

    private final List<ActivityController<? extends Activity>> running = new ArrayList<>();
    private final Set<Object> seen = new HashSet<>();

    @Test
    public void run() throws Exception {
        GameServer server = new GameServer(0, 20, 120, 1, 1);
        System.setProperty("paotu.server", "http://localhost:" + server.getPort() + "/");
        ShadowLog.stream = System.out;
        try {
            start(Robolectric.buildActivity(WelcomeActivity.class));
            for (int step = 0; step < SECONDS * 10; step++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                look();
            }
        } finally {
            server.stop();
        }
    }

    private void start(ActivityController<? extends Activity> controller) {
        running.add(controller);
        controller.setup();
        System.out.println("[start] activity: " + controller.get().getClass().getSimpleName());
    }

    private void look() {
        for (ActivityController<? extends Activity> controller : new ArrayList<>(running)) {
            Activity activity = controller.get();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                start(Robolectric.buildActivity(classOf(next), next));
            }
            if (activity.isFinishing()) {
                running.remove(controller);
                System.out.println("[start] activity finished: " + activity.getClass().getSimpleName());
                controller.pause().stop().destroy();
                continue;
            }
            for (Fragment fragment : activity.getFragmentManager().getFragments()) {
                report(fragment, "dialog: " + fragment.getClass().getSimpleName());
            }
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.getClass() != Dialog.class) {
                report(dialog, "dialog: " + dialog.getClass().getSimpleName());
            }
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null) {
            report(toast, "toast: " + ShadowToast.getTextOfLatestToast());
        }
        if (Game.screen != null && Game.screen.getScreen() != null) {
            report(Game.screen.getScreen(), "game screen: " + Game.screen.getScreen().getClass().getSimpleName());
        }
    }

    private void report(Object thing, String line) {
        if (seen.add(thing)) {
            System.out.println("[start] " + line);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
