/*
 * One Handler, bound to the main looper when the class loads, serves every post from other
 * threads.
 */
package common.util.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs an action on the main thread, as Activity.runOnUiThread does: at once when called there,
 * otherwise posted to the main looper.
 */
public final class UiThread {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable action) {
        // A thread with no looper gets null here and takes the post path.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            handler.post(action);
        }
    }

    private UiThread() {
    }
}
