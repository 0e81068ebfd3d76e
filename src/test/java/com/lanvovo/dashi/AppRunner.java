package com.lanvovo.dashi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/** Runs the app's screens in Robolectric against the stand-in server: the tests' and the start command's driver. */
public final class AppRunner {

    private static StandInServer server;

    private AppRunner() {
    }

    /** The stand-in server, started once on a free port; the app's traffic goes to it. */
    public static synchronized StandInServer server() {
        if (server == null) {
            server = new StandInServer(0);
            server.start();
            System.setProperty("dashi.server", server.getUrl());
        }
        return server;
    }

    public static Application app() {
        return ApplicationProvider.getApplicationContext();
    }

    /** Creates, starts and resumes the activity the intent names. */
    public static Activity launch(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper and waits (up to the given time) for the next started activity, then launches it. */
    public static Activity next(long timeoutMs) {
        Intent intent = nextStarted(timeoutMs);
        return intent == null ? null : launch(intent);
    }

    /** The next activity intent the app started, or null when none came in time. */
    public static Intent nextStarted(long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            idle();
            Intent intent = shadowOf(app()).getNextStartedActivity();
            if (intent != null || System.currentTimeMillis() > end) {
                return intent;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return null;
            }
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every shown TextView's text over all windows (activity, dialogs, popups), top window last. */
    public static List<String> texts() {
        List<String> out = new ArrayList<>();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            collect(windows.getRootView(name), out);
        }
        return out;
    }

    /** Runs the main looper until every wanted text is shown (or the time is up); the texts shown then. */
    public static List<String> waitForTexts(long timeoutMs, String... wanted) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            idle();
            List<String> texts = texts();
            boolean all = true;
            for (String w : wanted) {
                all &= texts.contains(w);
            }
            if (all || System.currentTimeMillis() > end) {
                return texts;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return texts;
            }
        }
    }

    /** Runs the main looper with its clock moving (frames draw, lists lay out) until every text shows. */
    public static List<String> waitForTextsWithClock(long timeoutMs, String... wanted) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            List<String> texts = texts();
            if (texts.containsAll(Arrays.asList(wanted)) || System.currentTimeMillis() > end) {
                return texts;
            }
        }
    }

    /** Runs the main looper until the condition holds (or the time is up); whether it holds then. */
    public static boolean waitUntil(long timeoutMs, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return condition.getAsBoolean();
    }

    /** Clicks the first shown view whose text is the given text (or the row holding it); false when there is none. */
    public static boolean click(String text) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            View view = find(windows.getRootView(names[i]), text);
            if (view != null) {
                // A list row takes the tap on the row, not on its text view.
                while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                view.performClick();
                idle();
                return true;
            }
        }
        return false;
    }

    private static void collect(View view, List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private static View find(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
