/*
 * Gives the Robolectric tests one shared way to drive the app. It keeps a single Backend on a
 * fixed port for the whole JVM. A reset clears the app's static singletons between tests. Waits
 * pump the main looper while the app's work runs on background threads. Other helpers follow
 * started intents, sign in through the real login form and list a screen's visible texts. Each
 * test's setup is expected to call reset() first, because the waits and the sign-in depend on a
 * running backend and on fresh statics.
 */
package co.belrovo.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import app.account.tasks.AuthModel;
import app.account.tasks.ClientModel;
import app.account.tasks.ThumbnailsModel;
import app.ui.StudiesFragment;
import com.amazonaws.mobile.client.AWSMobileClient;
import core.ActivityHolder;
import org.robolectric.RuntimeEnvironment;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import stubs.backend.Backend;

/** Plays the Android host for the tests: starts the stand-in backend, launches and follows activities. */
public final class Host {
    /**
     * Null means no backend is running; backendDown sets it back to null.
     */
    private static Backend backend;

    private Host() {
    }

    /** The stand-in backend on the port that res/raw/awsconfiguration.json names; started once per JVM. */
    public static synchronized Backend backend() {
        // Another test run on this machine may hold the port: wait for it (up to 2 minutes).
        for (long end = System.currentTimeMillis() + 120_000; backend == null; ) {
            try {
                // An UncheckedIOException from start is taken as a busy port and retried every 2
                // s. Any other exception propagates at once.
                backend = Backend.start(8917);
            } catch (java.io.UncheckedIOException busy) {
                if (System.currentTimeMillis() > end) {
                    // Past the deadline the last error is rethrown, so the test fails with its
                    // cause.
                    throw busy;
                }
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    // An interruption becomes a test failure rather than being swallowed, here and
                    // in the other waits.
                    throw new AssertionError(e);
                }
            }
        }
        return backend;
    }

    /** Stops the stand-in backend, as a lost connection would; the next backend() or reset() starts a fresh one. */
    public static synchronized void backendDown() {
        // This goes through backend(), so calling it while nothing runs first starts a backend and
        // then stops it.
        backend().stop();
        backend = null;
    }

    /**
     * Back to a fresh install's state between tests, as a new process would be: the app's singletons are
     * static and outlive a test's Application. The clock moves on past the app's one-second debounces.
     * ActivityHolder keeps the earlier MainActivity until a new one hands itself on, so that an answer
     * still on its way to the earlier test lands on that test's screen.
     */
    public static void reset() {
        // Brings a backend back up, for example after an earlier test called backendDown, before
        // leftover calls are drained.
        backend();
        settle();
        // Signs out the shared client, whose session would otherwise carry into the next test's
        // sign-in.
        AWSMobileClient.getInstance().signOut();
        AuthModel.instance = null;
        ThumbnailsModel.instance = null;
        ClientModel.backupClient = null;
        StudiesFragment.instance = null;
        app.date.DefaultingDialogHelper.currentDialog = null;
        // Material's snackbar queue is a static too: one left showing would hold back the next test's.
        org.robolectric.util.ReflectionHelpers.setStaticField(org.robolectric.util.ReflectionHelpers.loadClass(
                Host.class.getClassLoader(), "com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
        // Setting the clock to 5000 ms beyond the current uptime puts it well past any 1000 ms
        // window that a click in the earlier test opened.
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 5000);
    }

    /**
     * Lets the calls an earlier test left in flight end, and their answers reach the earlier test's objects,
     * before the statics they go through are cleared for this one.
     */
    private static void settle() {
        // Draining is capped at 5 s, so a test never waits longer than that on leftovers.
        long end = System.currentTimeMillis() + 5000;
        // Quiet means three checks in a row, about 20 ms apart, with an idle main looper and no
        // AppSync or AWSMobileClient thread running. One busy check resets the count to 0.
        for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < end; ) {
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (RuntimeException earlierTests) {
                // An answer that reached a screen the earlier test had already closed.
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Background work is recognised only by thread name. A matching thread that is blocked
            // or waiting counts as quiet.
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle() || Thread.getAllStackTraces().keySet().stream().anyMatch(t ->
                    (t.getName().startsWith("AppSync") || t.getName().startsWith("AWSMobileClient")) && t.getState() == Thread.State.RUNNABLE);
            quiet = busy ? 0 : quiet + 1;
        }
    }


    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static void tvMode(boolean tv) {
        // Only screens launched after the call see the new mode. reset() does not change it back,
        // so a test class that needs the normal mode sets it in its own setup.
        shadowOf(context().getSystemService(UiModeManager.class)).setCurrentModeType(
                tv ? Configuration.UI_MODE_TYPE_TELEVISION : Configuration.UI_MODE_TYPE_NORMAL);
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() drives the activity through create, start, post-create, resume and visible, so
        // the activity returned is already showing.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the condition holds, while the app's background calls go on. */
    public static void await(String what, BooleanSupplier condition) {
        // The limit is 15 s. The condition is checked before any looper work, so a condition that
        // is already true returns after a single idle.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // Each idle runs only what is due on the main looper. Background threads keep working
            // during the 10 ms sleep.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final idle lets callbacks posted by the work that made the condition true run before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the activity starts another one, then launches that one with its intent. */
    public static Activity follow(Activity from) {
        Intent[] next = new Intent[1];
        await("an activity started from " + from.getClass().getSimpleName(),
                () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return launchIntent(next[0]);
    }

    @SuppressWarnings("unchecked")
    public static Activity launchIntent(Intent intent) {
        try {
            // This works only for explicit intents, because the component's class name picks the
            // activity type. A class that cannot be loaded fails the test.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return launch(type, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs in from the launcher through the login form; returns the screen the login opens. */
    public static Activity signIn(String user, String password) {
        // The splash screen starts first, as it does on a real launch, and whatever it starts is
        // treated as the login screen.
        Activity login = follow(launch(co.belrovo.android.view.SplashScreenActivity.class, new Intent()));
        ((EditText) login.findViewById(R.id.et_user)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_signin).performClick();
        // Whatever the sign-in starts next is returned without checking its type.
        return follow(login);
    }

    /** The message of the alert dialog now showing (null if none), which is then dismissed. */
    public static String takeDialog() {
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        // A dialog dismissed earlier is still the latest one. The isShowing check keeps an answer
        // that was already taken from being read twice.
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        dialog.dismiss();
        // A dialog without a message yields the text null here, not a null return value.
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    /** The activity's title and the texts a person sees on it, one line each. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName());
        // The support action bar's title is used when there is one, since AppCompat screens show
        // that title rather than the window title.
        CharSequence title = activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null
                ? ((AppCompatActivity) activity).getSupportActionBar().getTitle() : activity.getTitle();
        out.append(" — ").append(title).append('\n');
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        // A view that is invisible or gone ends the walk for its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty EditText contributes its hint instead. Other text views with no text are
            // dropped by the length check below.
            CharSequence shown = text.getText().length() > 0 || !(view instanceof EditText) ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                // Edit fields are written in brackets, so a field holding abc shows as [abc] and
                // can be told apart from labels.
                out.append("  ").append(view instanceof EditText ? "[" + shown + "]" : shown).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Toast.makeText as Android gives it to an app that targets API 29 (the manifest's targetSdkVersion): with its
     * view, a frame holding the android.R.id.message text, which the app's coloured toasts read. From a target of 30
     * on the view is null, as Robolectric's own ShadowToast leaves it. Use with
     * {@code @Config(shadows = Host.TextToast.class)}.
     */
    @org.robolectric.annotation.Implements(android.widget.Toast.class)
    public static class TextToast extends org.robolectric.shadows.ShadowToast {
        @org.robolectric.annotation.Implementation
        protected static android.widget.Toast makeText(Context context, int text, int duration) {
            // This overload resolves the resource text and goes through the CharSequence overload,
            // so both forms of the call get the view.
            return makeText(context, context.getResources().getText(text), duration);
        }

        @org.robolectric.annotation.Implementation
        protected static android.widget.Toast makeText(Context context, CharSequence text, int duration) {
            android.widget.Toast toast = org.robolectric.shadows.ShadowToast.makeText(context, text, duration);
            // For a target of 30 or more, the shadow's toast is returned unchanged.
            if (context.getApplicationInfo().targetSdkVersion >= 30) {
                return toast;
            }
            TextView message = new TextView(context);
            message.setId(android.R.id.message);
            message.setText(text);
            android.widget.FrameLayout frame = new android.widget.FrameLayout(context);
            // The frame is given a drawable background, so getBackground on the toast's view is
            // not null.
            frame.setBackground(new android.graphics.drawable.GradientDrawable());
            frame.addView(message);
            toast.setView(frame);
            return toast;
        }
    }
}
