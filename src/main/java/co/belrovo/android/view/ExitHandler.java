/*
 * Empty static hook; the private constructor keeps the class from being instantiated.
 */
package co.belrovo.android.view;

/**
 * Hook MainActivity runs when Back leaves the app, after finishAffinity() has ended the task.
 * Nothing is left to do here: the task's activities are already finishing.
 */
public final class ExitHandler {

    public static void onAppExit() {
    }

    private ExitHandler() {
    }
}
