/*
 * Static helpers that drive the app under Robolectric. splash() pauses the choreographer, builds
 * the splash and records it as shown. run and until advance the main looper in small steps. Each
 * step draws the shown window and sleeps briefly in real time, so backend replies made on other
 * threads can arrive. main() waits out the splash and builds MainActivity from the intent the
 * splash started. screen, texts, row and message read back what is on screen. Only splash and main
 * set the shared static field shown.
 */
package it.bribevo.testyourfuture;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import it.bribevo.testyourfuture.ui.activities.main.MainActivity;
import it.bribevo.testyourfuture.ui.activities.splash.SplashActivity;

/**
 * Runs the app in Robolectric the way the phone would: the launcher first, time and the main looper
 * running while the network answers, then the activity the app asks for.
 */
public final class AppRun {

    private AppRun() {
    }

    /**
     * The activity that frame() draws. While it is null, no frame is drawn.
     */
    private static Activity shown;

    /**
     * Lets ms of app time pass, in steps, giving network answers real time to arrive in between;
     * each step draws the shown activity as a frame would (views that scroll or slide move on in draw).
     */
    public static void run(long ms) {
        // Time passes in whole 100 ms steps, so any remainder rounds up. For example, run(250)
        // runs three steps, 300 ms in all, and run(0) runs none.
        for (long passed = 0; passed < ms; passed += 100) {
            step(100);
        }
    }

    private static void step(long ms) {
        // Moves the main looper's clock forward by ms and runs every task that falls due within
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        frame();
        try {
            // The 20 ms of real sleep is what gives network threads time to deliver replies. An
            // interrupt is re-flagged on the thread, and the run goes on.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void frame() {
        View window = shown == null ? null : shown.getWindow().getDecorView();
        // Before the first layout the window is zero-sized, and Bitmap.createBitmap rejects zero
        // dimensions, so drawing is skipped.
        if (window != null && window.getWidth() > 0 && window.getHeight() > 0) {
            // The bitmap is thrown away. Only the draw pass's effects on the views matter.
            window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    /** Runs the main looper until the condition holds, or fails after five seconds of real time. */
    public static void until(BooleanSupplier condition) {
        // The deadline is in wall-clock time, not looper time. Each check costs 50 ms of app time
        // plus 20 ms of sleep. A condition that already holds returns before any time passes.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            step(50);
        }
    }

    /** The backend replacement on a free port, with the app pointed at it. */
    public static BackendServer startBackend() throws IOException {
        // Port 0 lets the server pick a free port. The data file path is resolved against the
        // working directory.
        BackendServer backend = new BackendServer(0, Paths.get("stubs/backend/data.json"));
        // A JVM-wide system property, so it stays until reset. The next startBackend overwrites
        // it.
        System.setProperty("backend.url", backend.baseUrl());
        return backend;
    }

    public static SplashActivity splash() {
        // Animation frames then come with the clock, not ahead of it, as on a phone.
        ShadowChoreographer.setPaused(true);
        // setup() takes the activity through create, start, resume and visible in one call.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shown = splash;
        return splash;
    }

    /** The splash's 3.2 s pass and the activity it starts is started as Android would. */
    public static MainActivity main(SplashActivity splash) {
        // 3300 ms covers the splash's 3.2 s in 33 steps of 100 ms.
        run(3300);
        // Takes the intent the splash started and removes it from the shadow's queue of started
        // intents.
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shown = main;
        // Gives the main screen time for its first layout and its first requests.
        run(300);
        return main;
    }

    /** The visible views' texts and states, the web view's URL and any open dialog, one line each. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append('\n');
        dump(activity.getWindow().getDecorView(), out);
        View drawer = activity.findViewById(R.id.nav_view);
        // dump skips invisible views, so the closed drawer is made visible only while it is being
        // dumped.
        if (drawer != null && drawer.getVisibility() != View.VISIBLE) {
            out.append("  drawer (closed):\n");
            drawer.setVisibility(View.VISIBLE);
            dump(drawer, out);
            drawer.setVisibility(View.INVISIBLE);
        }
        // The latest dialog may already be dismissed, so only a showing one is printed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("dialog:");
            // Tries the platform title, the appcompat alert title and the message, in that order.
            // Empty texts are left out.
            for (int id : new int[]{android.R.id.title, android.support.v7.appcompat.R.id.alertTitle, android.R.id.message}) {
                View view = dialog.findViewById(id);
                if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                    out.append(" [").append(((TextView) view).getText()).append(']');
                }
            }
            out.append('\n');
        }
        return out.toString();
    }

    private static void dump(View view, StringBuilder out) {
        // Returning here skips the whole subtree, children included.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = null;
        // Precedence: a web view prints its URL; any other view with non-empty text prints that
        // text; a leaf with an id and no text prints its class name. A view group with an id
        // prints nothing itself.
        if (view instanceof WebView) {
            line = "web view: " + shadowOf((WebView) view).getLastLoadedUrl();
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line = "\"" + ((TextView) view).getText() + "\"" + (view.isSelected() ? " (selected)" : "");
        } else if (view.getId() != View.NO_ID && !(view instanceof ViewGroup)) {
            line = view.getClass().getSimpleName();
        }
        if (line != null) {
            out.append(name(view)).append(line).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static String name(View view) {
        try {
            // Views whose id has no resource entry throw NotFoundException and get the plain
            // indent.
            return view.getId() == View.NO_ID ? "  " : "  " + view.getResources().getResourceEntryName(view.getId()) + ": ";
        } catch (Resources.NotFoundException e) {
            return "  ";
        }
    }

    public static void openDrawer(DrawerLayout drawer) {
        drawer.openDrawer(Gravity.START);
        run(500);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
    }

    /** The row at index of a list as laid out on screen. */
    public static View row(Activity activity, int list, int index) {
        // getChildAt counts laid-out children, not adapter positions. After a scroll, index 0 can
        // be a later item, and an index past the last child gives null.
        return ((RecyclerView) activity.findViewById(list)).getChildAt(index);
    }

    /** The texts of the given view in each row of a list as laid out on screen. */
    public static List<String> texts(Activity activity, int list, int text) {
        List<String> texts = new ArrayList<>();
        RecyclerView view = activity.findViewById(list);
        // A list that is missing gives an empty result. Every row must contain a TextView with the
        // given id.
        for (int i = 0; view != null && i < view.getChildCount(); i++) {
            texts.add(((TextView) view.getChildAt(i).findViewById(text)).getText().toString());
        }
        return texts;
    }

    /** The message of the dialog on screen, or null. */
    public static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog is showing, or when the dialog has no android.R.id.message view.
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }
}
