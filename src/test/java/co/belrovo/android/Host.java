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
    private static Backend backend;

    private Host() {
    }

    /** The stand-in backend on the port that res/raw/awsconfiguration.json names; started once per JVM. */
    public static synchronized Backend backend() {
        if (backend == null) {
            backend = Backend.start(8917);
        }
        return backend;
    }

    /**
     * Back to a fresh install's state between tests, as a new process would be: the app's singletons are
     * static and outlive a test's Application. The clock moves on past the app's one-second debounces.
     */
    public static void reset() {
        backend();
        AWSMobileClient.getInstance().signOut();
        AuthModel.instance = null;
        ThumbnailsModel.instance = null;
        ClientModel.backupClient = null;
        StudiesFragment.instance = null;
        ActivityHolder.activity = null;
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 5000);
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static void tvMode(boolean tv) {
        shadowOf(context().getSystemService(UiModeManager.class)).setCurrentModeType(
                tv ? Configuration.UI_MODE_TYPE_TELEVISION : Configuration.UI_MODE_TYPE_NORMAL);
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the condition holds, while the app's background calls go on. */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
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
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return launch(type, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity's title and the texts a person sees on it, one line each. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName());
        CharSequence title = activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null
                ? ((AppCompatActivity) activity).getSupportActionBar().getTitle() : activity.getTitle();
        out.append(" — ").append(title).append('\n');
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 || !(view instanceof EditText) ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                out.append("  ").append(view instanceof EditText ? "[" + shown + "]" : shown).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
