/*
 * Runs one full sign-in from the launcher: the username has spaces around it and mixed case, then
 * the first page of studies loads and exactly one device token is registered under the trimmed,
 * lowercased name.
 */
package co.belrovo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import co.belrovo.android.view.LoginActivity;
import co.belrovo.android.view.MainActivity;
import co.belrovo.android.view.SplashScreenActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Before
    public void setUp() {
        Host.reset();
    }

    @Test
    public void signsInFromTheLauncherAndListsTheStudies() {
        Activity login = Host.follow(Host.launch(SplashScreenActivity.class, new Intent()));
        assertTrue(login instanceof LoginActivity);
        ((EditText) login.findViewById(R.id.et_user)).setText(" Rad.Lopez ");
        ((EditText) login.findViewById(R.id.et_password)).setText("Radiologo123");
        login.findViewById(R.id.btn_signin).performClick();

        Activity main = Host.follow(login);
        assertTrue(main instanceof MainActivity);
        RecyclerView studies = main.findViewById(R.id.rv_studies);
        // The study list is polled until its adapter holds at least 25 items, the size this test
        // expects for the first page.
        Host.await("the first page of studies", () -> studies.getAdapter() != null && studies.getAdapter().getItemCount() >= 25);
        assertEquals(1, Host.backend().deviceTokens("rad.lopez").size());
    }
}
