/*
 * Checks, one at a time, the rules the sign-in flow depends on. These cover credential validation,
 * QR token parsing, how each Cognito sign-in state is mapped, caching the fetched user in
 * `AuthModel` until sign-out, the shared one-second tap debounce, the single-instance defaulting
 * dialog, and submitting from the keyboard. Some tests call presenter and callback objects
 * directly with a null view; others go through activities using the helpers in `SignInJobsTest`.
 */
package co.belrovo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import app.account.tasks.AuthModel;
import app.account.tasks.SignInCallback;
import app.date.DefaultingDialogHelper;
import app.presenter.LoginPresenter;
import app.presenter.UserSessionImpl;
import co.belrovo.android.domain.User;
import co.belrovo.android.view.LoginActivity;
import co.belrovo.android.view.MainActivity;
import co.belrovo.android.view.SearchStudiesActivity;
import co.belrovo.android.view.SplashScreenActivity;
import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobile.client.results.SignInResult;
import com.amazonaws.mobile.client.results.SignInState;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import kotlin.Unit;
import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import type.UserType;

/** The rules the start and sign-in jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class SignInRulesTest {
    @Before
    public void setUp() {
        Host.reset();
        DefaultingDialogHelper.currentDialog = null;
    }

    @Test
    public void credentialsNeedANonBlankUserAndAPassword() {
        // `isValidCredentials` and `userFromToken` never touch the view here, so a null view is
        // enough.
        LoginPresenter presenter = new LoginPresenter(null, Host.context());
        assertTrue(presenter.isValidCredentials("ana.torres", "Paciente123"));
        assertFalse(presenter.isValidCredentials("", "Paciente123"));
        assertFalse(presenter.isValidCredentials("   ", "Paciente123"));
        assertFalse(presenter.isValidCredentials("ana.torres", ""));
    }

    @Test
    public void userFromTokenReadsABase64JsonPair() {
        LoginPresenter presenter = new LoginPresenter(null, Host.context());
        // Spaces around both fields are trimmed. A blank username gives null, a missing `password`
        // key throws `JSONException`, and input that is not Base64 throws
        // `IllegalArgumentException`.
        User user = presenter.userFromToken(token("{\"username\":\" ana.torres \",\"password\":\" Paciente123 \"}"));
        assertEquals("ana.torres", user.getUsername());
        assertEquals("Paciente123", user.getPassword());
        assertNull(presenter.userFromToken(token("{\"username\":\" \",\"password\":\"Paciente123\"}")));
        assertThrows(JSONException.class, () -> presenter.userFromToken(token("{\"username\":\"ana.torres\"}")));
        assertThrows(IllegalArgumentException.class, () -> presenter.userFromToken("not base64 %%"));
    }

    @Test
    public void onlyTheDoneSignInStateSignsIn() {
        List<String> seen = new ArrayList<>();
        SignInCallback callback = new SignInCallback(() -> {
            seen.add("in");
            return Unit.INSTANCE;
        }, e -> {
            seen.add("error " + e);
            return Unit.INSTANCE;
        });
        // Every `SignInState` is tried. Only `DONE` reaches the success lambda; every other state
        // reaches the error lambda with a null exception.
        for (SignInState state : SignInState.values()) {
            seen.clear();
            callback.onResult(new SignInResult(state));
            assertEquals(state.name(), List.of(state == SignInState.DONE ? "in" : "error null"), seen);
        }
        seen.clear();
        // A result with no state is treated as an error too, not as a crash.
        callback.onResult(new SignInResult(null));
        assertEquals(List.of("error null"), seen);
    }

    @Test
    public void fetchedMetadataIsHeldInAuthModelUntilSignOut() {
        SignInJobsTest.signedIn("lucia.vega", "Descarga123");
        // Waiting for the splash screen to start its next screen makes sure the user metadata has
        // been fetched and stored.
        SignInJobsTest.nextStarted(Host.launch(SplashScreenActivity.class, new Intent()));
        User user = AuthModel.getInstance().getUser();
        assertEquals("lucia.vega", user.getUsername());
        // A user built from fetched metadata has an empty password, not the one used to sign in.
        assertEquals("", user.getPassword());
        assertEquals("Lucia Vega", user.getName());
        assertEquals("lucia.vega@example.com", user.getEmail());
        assertEquals(UserType.PATIENT, user.getUserType());
        assertEquals(false, user.getDefaulting());
        assertEquals(true, user.getBlockImageDownload());

        UserSessionImpl session = new UserSessionImpl();
        User[] held = new User[1];
        // With a user already held, `fetchUser(true, ...)` hands back the same instance.
        session.fetchUser(true, fetched -> {
            held[0] = fetched;
            return Unit.INSTANCE;
        });
        assertSame(user, held[0]);
        assertTrue(session.isSignedIn());

        // `signOut` clears the held user and ends the session in both `UserSessionImpl` and the
        // AWS client.
        session.signOut();
        assertNull(AuthModel.getInstance().getUser());
        assertFalse(session.isSignedIn());
        assertFalse(AWSMobileClient.getInstance().isSignedIn());
    }

    @Test
    public void searchAndLogoutShareAOneSecondDebounce() {
        SignInJobsTest.signedIn("ana.torres", "Paciente123");
        MainActivity main = (MainActivity) Host.follow(Host.launch(SplashScreenActivity.class, new Intent()));
        main.onOptionsItemSelected(new RoboMenuItem(R.id.app_bar_search));
        assertEquals(SearchStudiesActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Taps are timed from the first search tap: at 999 ms both a second search tap and a
        // logout tap are ignored. At 1000 ms, logout goes through.
        ShadowSystemClock.advanceBy(Duration.ofMillis(999));
        main.onOptionsItemSelected(new RoboMenuItem(R.id.app_bar_search));
        main.onNavigationItemSelected(new RoboMenuItem(R.id.nav_logout));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());

        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        main.onNavigationItemSelected(new RoboMenuItem(R.id.nav_logout));
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Logout starts the login screen with `removeToken` set, so that screen removes the device
        // token.
        assertTrue(login.getBooleanExtra("removeToken", false));
        assertTrue(main.isFinishing());
    }

    @Test
    public void defaultingDialogOpensOnceAndEitherWayOutClosesIt() {
        Activity login = Host.launch(LoginActivity.class, new Intent());
        int[] closed = new int[1];
        DefaultingDialogHelper.show(login, () -> {
            closed[0]++;
            return Unit.INSTANCE;
        });
        Dialog first = ShadowDialog.getLatestDialog();
        // While a dialog is showing, a second `show` opens nothing and its callback never runs,
        // which the count below shows by never adding 100.
        DefaultingDialogHelper.show(login, () -> {
            closed[0] += 100;
            return Unit.INSTANCE;
        });
        assertSame(first, ShadowDialog.getLatestDialog());

        first.cancel();
        // Cancelling closes the dialog through the main looper, so the looper is idled before
        // counting. The callback runs once and the slot is cleared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, closed[0]);
        assertFalse(first.isShowing());
        assertNull(DefaultingDialogHelper.currentDialog);

        DefaultingDialogHelper.show(login, () -> {
            closed[0]++;
            return Unit.INSTANCE;
        });
        Dialog second = ShadowDialog.getLatestDialog();
        // The close button takes the same path as cancelling: the callback runs once more and the
        // slot is cleared.
        second.findViewById(R.id.btn_close_defaulting).performClick();
        assertEquals(2, closed[0]);
        assertFalse(second.isShowing());
        assertNull(DefaultingDialogHelper.currentDialog);

        // A dialog whose activity was destroyed while it showed does not hold the slot.
        ActivityController<LoginActivity> rotated = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup();
        DefaultingDialogHelper.show(rotated.get(), () -> Unit.INSTANCE);
        Dialog left = DefaultingDialogHelper.currentDialog;
        // The activity is destroyed while its dialog still fills the slot. A later `show` must
        // still open a new dialog that shows.
        rotated.pause().stop().destroy();
        DefaultingDialogHelper.show(login, () -> Unit.INSTANCE);
        assertNotSame(left, DefaultingDialogHelper.currentDialog);
        assertTrue(DefaultingDialogHelper.currentDialog.isShowing());
    }

    @Test
    public void onlyTheDoneKeySubmitsTheForm() {
        Activity login = Host.launch(LoginActivity.class, new Intent());
        EditText password = login.findViewById(R.id.et_password);
        ((EditText) login.findViewById(R.id.et_user)).setText("ana.torres");
        password.setText("Equivocada1");
        // `IME_ACTION_NEXT` leaves the form unsent, while `IME_ACTION_DONE` sends it, which hides
        // the button and shows the progress bar.
        password.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        assertEquals(View.VISIBLE, login.findViewById(R.id.btn_signin).getVisibility());
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(View.GONE, login.findViewById(R.id.btn_signin).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.pb_login).getVisibility());
    }

    private static String token(String json) {
        return Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }
}
