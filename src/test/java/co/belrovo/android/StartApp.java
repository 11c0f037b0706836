/*
 * Boots the app once under Robolectric in phone or TV form, chosen by a system property, and
 * prints what the first screen after the splash shows.
 */
package co.belrovo.android;

import android.app.Activity;
import android.content.Intent;
import co.belrovo.android.view.SplashScreenActivity;
import co.belrovo.android.view.SplashScreenTVActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (`mvn test -Dtest=StartApp [-Dtv=true]`), not one of the tests: starts the
 * stand-in backend, runs the launcher activity as the host does and prints the screen that follows it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        // Boolean.getBoolean is false unless -Dtv=true is given, so phone is the default.
        boolean tv = Boolean.getBoolean("tv");
        Host.backend();
        Host.tvMode(tv);
        Class<? extends Activity> launcher = tv ? SplashScreenTVActivity.class : SplashScreenActivity.class;
        // The splash is launched with an empty intent, so it carries no study id.
        Activity splash = Host.launch(launcher, new Intent());
        System.out.println(Host.screen(Host.follow(splash)));
    }
}
