/*
 * One mutable static slot; it reads null until assigned and then keeps the last Activity assigned.
 */
package core;

import android.app.Activity;

/**
 * Holds the activity that hosts StudiesFragment. MainActivity hands itself on when it is created, and
 * the fragment posts its view changes through this activity's runOnUiThread.
 */
public final class ActivityHolder {

    public static Activity activity;

    private ActivityHolder() {
    }
}
