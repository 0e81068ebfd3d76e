package com.lanvovo.dashi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.lanvovo.dashi.call.main.page.service.CallingService;
import com.lanvovo.dashi.service.login.persistence.UserViewModel;
import com.lanvovo.dashi.service.login.persistence.UserViewModelFactory;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import standin.server.StandInServer;

/** Runs the app's screens in Robolectric against the stand-in server: the tests' and the start command's driver. */
public final class AppRunner {

    private static StandInServer server;
    private static Process mainProcess;
    /** The app whose call service was made bindable. */
    private static Application callServiceApp;

    /** The screens launched here and not yet destroyed. */
    private static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    /** Open screens a screen opened over them covers (paused and stopped). */
    private static final List<ActivityController<? extends Activity>> covered = new ArrayList<>();

    private AppRunner() {
    }

    /** The stand-in server, started once on a free port; the app's traffic goes to it. The app runs as its main process. */
    public static synchronized StandInServer server() {
        if (server == null) {
            server = new StandInServer(0);
            server.start();
            System.setProperty("dashi.server", server.getUrl());
        }
        runAsMainProcess();
        if (callServiceApp != app()) {
            // the system's part: the call service binds with its binder, as on a device, where the manifest declares it
            // (the consult room and the call page bind it)
            callServiceApp = app();
            Intent intent = new Intent(app(), CallingService.class);
            ResolveInfo declared = app().getPackageManager().resolveService(intent, 0);
            if (declared != null) {
                shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(declared.serviceInfo.packageName,
                        declared.serviceInfo.name), Robolectric.buildService(CallingService.class, intent).create().get().onBind(intent));
            }
        }
        return server;
    }

    /**
     * Lets the app find itself in its main process, as on a device. Robolectric's pid (0) names no process, so
     * code that reads its process name from /proc/<pid>/cmdline finds none; the pid is pointed at a helper process
     * whose command line is the package name (a cat on a pipe this JVM holds, so it ends when this JVM does).
     */
    public static synchronized void runAsMainProcess() {
        if (mainProcess == null) {
            String name = app().getPackageName();
            try {
                mainProcess = new ProcessBuilder("bash", "-c", "exec -a \"$0\" cat", name)
                        .redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            Path cmdline = Paths.get("/proc/" + mainProcess.pid() + "/cmdline");
            waitUntil(5000, () -> {
                try {
                    return new String(Files.readAllBytes(cmdline), StandardCharsets.UTF_8).equals(name + "\0");
                } catch (IOException e) {
                    return false;
                }
            });
        }
        // Robolectric puts the pid back to 0 after each test.
        ShadowProcess.setPid((int) mainProcess.pid());
    }

    public static Application app() {
        return ApplicationProvider.getApplicationContext();
    }

    /** Signs the user in as the app keeps a login: a session token the server issued, and the uid. */
    public static void signIn(String uid) {
        UserLoginStore.setToken(server().state().issueToken(uid));
        UserLoginStore.setUid(uid);
    }

    /** Signs the user in and loads the user as the app does after a login (UserViewModel), which keeps the name, level and teacher flag the screens read. */
    public static void signInAndLoad(String uid) {
        signIn(uid);
        UserViewModelFactory.getInstance().create(UserViewModel.class).getUser("AppRunner", true).blockingFirst();
    }

    /**
     * Creates, starts and resumes the activity the intent names; the screens the app finished go then, as on a device.
     * A screen the manifest makes singleTask that is open takes the intent (onNewIntent), and the screens above it close.
     */
    public static Activity launch(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ResolveInfo declared = app().getPackageManager().resolveActivity(intent, 0);
            if (declared != null && declared.activityInfo.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
                for (int i = 0; i < screens.size(); i++) {
                    ActivityController<? extends Activity> open = screens.get(i);
                    if (open.get().getClass() == type && open.get().getApplication() == app() && !open.get().isFinishing()) {
                        screens.subList(i + 1, screens.size()).forEach(above -> above.get().finish());
                        closeFinished();
                        open.newIntent(intent);
                        idle();
                        return open.get();
                    }
                }
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            closeFinished();
            screens.add(controller);
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Destroys the screens the app finished, as a device does soon after they close (a covered one is stopped already);
     * a covered screen they leave on top comes back (restarted and resumed).
     */
    public static void closeFinished() {
        for (ActivityController<? extends Activity> finished : new ArrayList<>(screens)) {
            if (finished.get().isFinishing()) {
                screens.remove(finished);
                (covered.remove(finished) ? finished : finished.pause().stop()).destroy();
            }
        }
        ActivityController<? extends Activity> top = screens.isEmpty() ? null : screens.get(screens.size() - 1);
        if (top != null && covered.remove(top)) {
            top.restart().resume();
        }
    }

    /** Pauses and stops the open screen, as a phone does when a screen opened over it covers it. */
    public static void cover(Activity screen) {
        screens.stream().filter(open -> open.get() == screen).findFirst().ifPresent(open -> covered.add(open.pause().stop()));
        idle();
    }

    /** The fragment of the given class, shown in a plain activity as the app's tab pages show it. */
    public static Fragment showFragment(String fragmentClass) {
        return showFragment(fragmentClass, null);
    }

    /** The fragment of the given class with the given arguments, shown in a plain activity. */
    public static Fragment showFragment(String fragmentClass, Bundle args) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = host.getSupportFragmentManager().getFragmentFactory().instantiate(host.getClassLoader(), fragmentClass);
        if (args != null) {
            fragment.setArguments(args);
        }
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The seeded texts among the given ones that show, in the order shown, once at least count of them show (or the time is up). */
    public static List<String> waitForShown(long timeoutMs, int count, String... among) {
        waitUntil(timeoutMs, () -> shown(among).size() >= count);
        return shown(among);
    }

    private static List<String> shown(String... among) {
        List<String> out = new ArrayList<>();
        for (String text : texts()) {
            if (Arrays.asList(among).contains(text)) {
                out.add(text);
            }
        }
        return out;
    }

    /** Launches the next activity the app started (waiting up to the given time), which must be the given screen. */
    public static Activity launchNext(Class<? extends Activity> screen, long timeoutMs) {
        Intent intent = nextStarted(timeoutMs);
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return launch(intent);
    }

    /** The next activity intent the app started for the given screen, passing over others started first; null when none came. */
    public static Intent nextStarted(Class<? extends Activity> screen, long timeoutMs) {
        Intent intent = nextStarted(timeoutMs);
        while (intent != null && !screen.getName().equals(intent.getComponent().getClassName())) {
            intent = nextStarted(timeoutMs);
        }
        return intent;
    }

    /** Runs the main looper and waits (up to the given time) for the next started activity, then launches it. */
    public static Activity next(long timeoutMs) {
        Intent intent = nextStarted(timeoutMs);
        return intent == null ? null : launch(intent);
    }

    /** Starts the app from its launcher icon. */
    public static Activity launchApp() {
        return launch(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    /** Follows the screens the app opens by itself until one of the given kind; null when none comes. */
    public static Activity nextUntil(Class<? extends Activity> screen) {
        Activity shown = next(5000);
        while (shown != null && !screen.isInstance(shown)) {
            shown = next(5000);
        }
        return shown;
    }

    /** The start as a user makes it: the launcher, the terms agreed, then the screens the app opens until one of the given kind. */
    public static Activity startAndAgree(Class<? extends Activity> screen) {
        Activity guide = launchApp();
        assertTrue(click(guide.getString(com.lanvovo.dashi.home.R.string.home_protocol_agree)));
        Activity shown = nextUntil(screen);
        assertNotNull("the start opens " + screen.getSimpleName(), shown);
        return shown;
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

    /** The views with the id under the root that show. */
    public static int shown(View root, int id) {
        if (root.getVisibility() != View.VISIBLE) {
            return 0;
        }
        int n = root.getId() == id ? 1 : 0;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            n += shown(((ViewGroup) root).getChildAt(i), id);
        }
        return n;
    }

    /** Every shown TextView's text under the view (a page among the app's windows). */
    public static List<String> textsIn(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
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
        return waitForTexts(timeoutMs, texts -> texts.containsAll(Arrays.asList(wanted)));
    }

    /** Runs the main looper until the texts shown pass the test (or the time is up); the texts shown then. */
    public static List<String> waitForTexts(long timeoutMs, Predicate<List<String>> done) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            idle();
            List<String> texts = texts();
            if (done.test(texts) || System.currentTimeMillis() > end) {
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
            sleep(20);
        }
        return condition.getAsBoolean();
    }

    /** How many requests the server has answered whose line holds the given part. */
    public static long requestCount(String part) {
        return server().requests().stream().filter(r -> r.contains(part)).count();
    }

    /** Runs the app until the server has answered a request whose line holds the given part (or the time is up), then a little longer. */
    public static void waitForRequest(String part, long timeoutMs) {
        waitUntil(timeoutMs, () -> requestCount(part) > 0);
        for (int i = 0; i < 10; i++) {
            idle();
            sleep(20);
        }
        assertTrue(part + " not asked", requestCount(part) > 0);
    }

    /** Taps a view as the user does; the screens' clicks are throttled, so taps are spaced out. */
    public static void tap(View view) {
        assertNotNull(view);
        sleep(600);
        view.performClick();
        idle();
    }

    /** A tap as the user makes it, with the main looper's clock also moved past the throttle (taps timed by the app's clock). */
    public static void tapWithClock(View view) {
        assertNotNull(view);
        sleep(600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        idle();
    }

    /** Sleeps the test's thread (the app's network answers come in meanwhile); an interrupt is kept, not thrown. */
    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Clicks the first shown view whose text is the given text (or the row holding it); false when there is none. */
    public static boolean click(String text) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            View view = find(windows.getRootView(names[i]), text);
            if (view != null) {
                // A list row takes the tap on the row, not on its text view; a row of an AdapterView (a popup
                // menu's list) is tapped through its list, as a touch on it is.
                while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
                    if (view.getParent() instanceof AdapterView) {
                        AdapterView<?> list = (AdapterView<?>) view.getParent();
                        int position = list.getPositionForView(view);
                        list.performItemClick(view, position, list.getItemIdAtPosition(position));
                        idle();
                        return true;
                    }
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

    /**
     * The contrast (WCAG, 1 to 21) of a text's colour against what is drawn under it: the solid backgrounds of the
     * text view and its parents, from the first opaque one (else white) inwards.
     */
    public static double contrast(TextView text) {
        List<Integer> layers = new ArrayList<>();
        for (View v = text; v != null && (layers.isEmpty() || Color.alpha(layers.get(0)) < 255); v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            Drawable d = v.getBackground();
            if (d instanceof ColorDrawable) layers.add(0, ((ColorDrawable) d).getColor());
            if (d instanceof GradientDrawable && ((GradientDrawable) d).getColor() != null) layers.add(0, ((GradientDrawable) d).getColor().getDefaultColor());
        }
        int under = Color.WHITE;
        for (int c : layers) {
            float a = Color.alpha(c) / 255f;
            under = Color.rgb((int) (Color.red(c) * a + Color.red(under) * (1 - a)), (int) (Color.green(c) * a + Color.green(under) * (1 - a)), (int) (Color.blue(c) * a + Color.blue(under) * (1 - a)));
        }
        double l1 = Color.luminance(text.getCurrentTextColor()), l2 = Color.luminance(under);
        return (Math.max(l1, l2) + 0.05) / (Math.min(l1, l2) + 0.05);
    }

    /** The first shown text view under the view whose text is the given text, else null. */
    public static View find(View view, String text) {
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

    /** The first web view under the view, else null. */
    public static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
