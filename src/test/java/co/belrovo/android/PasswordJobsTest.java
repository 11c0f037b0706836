/*
 * Runs the forgot-password and change-password flows end to end against the Backend through the
 * real screens, by typing into fields and clicking buttons. Each helper follows the same steps:
 * fill the fields, click, wait with Host.await for the alert dialog that carries the outcome,
 * check that the button is shown again, and return the message. This lets one test make several
 * attempts on the same screen. Expected texts come from the app's string resources. Backend
 * accessors read what the server recorded, such as the last code sent or the stored password, to
 * check effects the screens do not show.
 */
package co.belrovo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import app.account.tasks.ChangePasswordCallback;
import app.date.DefaultingDialogHelper;
import co.belrovo.android.view.ChangePasswordActivity;
import co.belrovo.android.view.LoginActivity;
import co.belrovo.android.view.MainActivity;
import co.belrovo.android.view.SplashScreenActivity;
import co.belrovo.android.view.VerificationCodeActivity;
import co.belrovo.android.view.VerificationUserActivity;
import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.amplify.generated.graphql.ChangePasswordQuery;
import com.apollographql.apollo.api.Error;
import com.apollographql.apollo.api.Response;
import com.google.android.material.navigation.NavigationView;
import java.util.List;
import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Forgot password (two steps from the login screen) and change password (from the drawer). */
@RunWith(RobolectricTestRunner.class)
public class PasswordJobsTest {
    @Before
    public void setUp() {
        // Every test gets fresh statics and a running backend, so sign-in state and singletons do
        // not leak between tests.
        Host.reset();
    }

    private static String text(int id) {
        // Expected messages are read from resources, so the assertions follow whatever text the
        // strings hold.
        return Host.context().getString(id);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The login's forgot-password link opens step 1. */
    private static Activity forgotPasswordScreen() {
        Activity login = Host.follow(Host.launch(SplashScreenActivity.class, new Intent()));
        assertTrue(login instanceof LoginActivity);
        // The click starts step 1, which follow() picks up from the login screen's started
        // intents.
        login.findViewById(R.id.tv_forgot_password).performClick();
        return Host.follow(login);
    }

    /** Sends the username from step 1 and waits until the send button is back with a message. */
    private static String sendCode(Activity step1, String username) {
        type(step1, R.id.et_user_recovery, username);
        step1.findViewById(R.id.btn_send).performClick();
        String[] shown = new String[1];
        // takeDialog also dismisses the dialog, so each call of this helper sees only its own
        // answer.
        Host.await("an answer to " + username, () -> (shown[0] = Host.takeDialog()) != null);
        // Once any answer arrives, the send button is back and the progress bar is gone, whatever
        // the answer says.
        assertEquals(View.VISIBLE, step1.findViewById(R.id.btn_send).getVisibility());
        assertEquals(View.GONE, step1.findViewById(R.id.pb_verification_user).getVisibility());
        return shown[0];
    }

    private static String verify(Activity step2, String code, String password, String confirmation) {
        type(step2, R.id.et_code, code);
        type(step2, R.id.et_new_password_recovery, password);
        type(step2, R.id.et_confirm_password_recovery, confirmation);
        step2.findViewById(R.id.btn_verify).performClick();
        String[] shown = new String[1];
        Host.await("an answer to code " + code, () -> (shown[0] = Host.takeDialog()) != null);
        assertEquals(View.VISIBLE, step2.findViewById(R.id.btn_verify).getVisibility());
        return shown[0];
    }

    /** Opens change password from the drawer of a signed-in MainActivity (request 1000). */
    private static ChangePasswordActivity changePasswordScreen(Activity main) {
        NavigationView drawer = main.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_change_password, 0);
        // The drawer starts the screen for a result. Tests later pass that result to MainActivity
        // by hand through receiveResult.
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1000, started.requestCode);
        return (ChangePasswordActivity) Host.launchIntent(started.intent);
    }

    private static String change(Activity screen, String current, String password, String confirmation) {
        type(screen, R.id.et_current_password, current);
        type(screen, R.id.et_new_password_change, password);
        type(screen, R.id.et_confirm_password_change, confirmation);
        screen.findViewById(R.id.btn_change_password).performClick();
        String[] shown = new String[1];
        Host.await("an answer to " + password, () -> (shown[0] = Host.takeDialog()) != null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_change_password).getVisibility());
        return shown[0];
    }

    @Test
    public void forgotPasswordSendsACodeThenSetsTheNewPasswordAndSignsIn() {
        Activity step1 = forgotPasswordScreen();
        assertTrue(step1 instanceof VerificationUserActivity);
        // The spaces around the name are typed on purpose, because the next step is expected to
        // receive the name trimmed.
        type(step1, R.id.et_user_recovery, " Paciente21 ");
        step1.findViewById(R.id.btn_send).performClick();
        // The button hides while the request is in flight, and this is checked before anything is
        // awaited.
        assertEquals(View.GONE, step1.findViewById(R.id.btn_send).getVisibility());

        Activity step2 = Host.follow(step1);
        assertTrue(step2 instanceof VerificationCodeActivity);
        // The name reaches step 2 trimmed with its case kept. The backend is then queried by the
        // lowercase form.
        assertEquals("Paciente21", step2.getIntent().getStringExtra("username"));
        assertTrue(step1.isFinishing());
        // The code is read from what the backend recorded as sent, the value the user would have
        // received.
        String code = Host.backend().lastForgotPasswordCode("paciente21");
        // Any six digits that differ from the real code, so the wrong-code answer is certain.
        String wrong = code.equals("000000") ? "111111" : "000000";
        // A wrong code leaves step 2 open with the message, so the retry below uses the same
        // screen.
        assertEquals(text(R.string.wrong_code), verify(step2, wrong, "Olvido123", "Olvido123"));

        // Only the code is retyped, because the password fields still hold the values that verify
        // typed.
        type(step2, R.id.et_code, code);
        step2.findViewById(R.id.btn_verify).performClick();
        Activity main = Host.follow(step2);
        assertTrue(main instanceof MainActivity);
        // The backend stored the new password, and the app signed in under the lowercase name.
        assertEquals("Olvido123", Host.backend().recordPassword("paciente21"));
        assertEquals("paciente21", AWSMobileClient.getInstance().getUsername());
    }

    @Test
    public void aDefaultingUserIsSignedOutWithTheDialogAfterTheReset() {
        Activity step1 = forgotPasswordScreen();
        type(step1, R.id.et_user_recovery, "pedro.moroso");
        step1.findViewById(R.id.btn_send).performClick();
        Activity step2 = Host.follow(step1);
        type(step2, R.id.et_code, Host.backend().lastForgotPasswordCode("pedro.moroso"));
        type(step2, R.id.et_new_password_recovery, "Moroso123");
        type(step2, R.id.et_confirm_password_recovery, "Moroso123");
        step2.findViewById(R.id.btn_verify).performClick();

        // The wait is on the helper's static dialog field, which reset cleared, and not on an
        // alert dialog.
        Host.await("the defaulting dialog", () -> DefaultingDialogHelper.currentDialog != null);
        // By the time the dialog shows, the sign-in made after the reset has already been undone.
        assertFalse(AWSMobileClient.getInstance().isSignedIn());
        assertFalse(step2.isFinishing());
        DefaultingDialogHelper.currentDialog.findViewById(R.id.btn_close_defaulting).performClick();
        assertTrue(step2.isFinishing());
        // Closing the dialog only finishes step 2; no other screen is started.
        assertNull(shadowOf(step2).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordIgnoresBlankInputAndWarnsOfPhoneNumbers() {
        Activity step1 = forgotPasswordScreen();
        type(step1, R.id.et_user_recovery, "   ");
        step1.findViewById(R.id.btn_send).performClick();
        // An always-true condition just drains the main looper once, which is enough for checks
        // that need no server answer.
        Host.await("nothing", () -> true);
        assertNull(Host.takeDialog());
        assertEquals(View.VISIBLE, step1.findViewById(R.id.btn_send).getVisibility());

        // A run of digits, and a number with spaces and a minus sign, both get the phone-number
        // warning.
        for (String phone : new String[] {"5551234", " -12 "}) {
            type(step1, R.id.et_user_recovery, phone);
            step1.findViewById(R.id.btn_send).performClick();
            Host.await("the phone warning", () -> true);
            // Each warning is taken, and so dismissed, before the next try.
            assertEquals(text(R.string.phone_user_warning), Host.takeDialog());
        }
        // Neither blank nor phone input moved on to step 2.
        assertNull(shadowOf(step1).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordRefusesBlockedUnknownAndInvalidUsers() {
        Activity step1 = forgotPasswordScreen();
        assertEquals(text(R.string.password_blocked), sendCode(step1, "Mario.Bloq"));
        // Known to the business records, not to the sign-in: the code request itself fails.
        assertEquals(text(R.string.username_not_found), sendCode(step1, "nuevo.paciente"));
        // A user with no address to send the code to: the user pool refuses the name.
        assertEquals(text(R.string.invalid_username), sendCode(step1, "sin.correo"));
        // Unknown everywhere: the blocked-password check answers nothing.
        assertEquals(text(R.string.error_send_code), sendCode(step1, "nadie.existe"));
        // No code was issued for the blocked user, looked up by its lowercase name.
        assertNull(Host.backend().lastForgotPasswordCode("mario.bloq"));
        assertNull(shadowOf(step1).getNextStartedActivity());
    }

    @Test
    public void newPasswordChecksRunInOrder() {
        // Step 2 is launched directly with the extra that step 1 passes, so no code was ever
        // requested.
        Activity step2 = Host.launch(VerificationCodeActivity.class, new Intent().putExtra("username", "paciente21"));
        // Each case passes the checks before its own. First an empty code fails. Then abc/abd
        // fails the password warning before the mismatch. Then an accented character fails before
        // the mismatch. Finally a mismatch alone fails. Together the cases show the order of the
        // checks.
        assertEquals(text(R.string.enter_data), verify(step2, "", "abc", "abc"));
        assertEquals(text(R.string.warning_password), verify(step2, "123456", "abc", "abd"));
        assertEquals(text(R.string.invalid_password_chars), verify(step2, "123456", "Clavé123", "Clave124"));
        assertEquals(text(R.string.differents_passwords), verify(step2, "123456", "Clave123", "Clave124"));
        // No case got as far as a request, so the progress bar stays gone.
        assertEquals(View.GONE, step2.findViewById(R.id.pb_verication_code).getVisibility());
    }

    @Test
    public void changePasswordFromTheDrawerReturnsTheSuccessMessage() {
        Activity main = Host.signIn("paciente22", "Contacto123");
        ChangePasswordActivity screen = changePasswordScreen(main);
        // The form appears only after the screen's own check of the account, which is awaited
        // before typing.
        Host.await("the form", () -> screen.findViewById(R.id.sv_user_recovery).getVisibility() == View.VISIBLE);
        type(screen, R.id.et_current_password, "Contacto123");
        // The spaces around the new password are trimmed before the change, as the recorded
        // password shows.
        type(screen, R.id.et_new_password_change, " Cambio123 ");
        type(screen, R.id.et_confirm_password_change, "Cambio123");
        screen.findViewById(R.id.btn_change_password).performClick();

        Host.await("the screen to close", screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("Cambio123", Host.backend().recordPassword("paciente22"));
        // Robolectric does not deliver the result when the screen finishes, so it is passed to
        // MainActivity here. The success dialog comes from MainActivity's result handling.
        shadowOf(main).receiveResult(new Intent(main, ChangePasswordActivity.class), shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
        assertEquals(text(R.string.success_change_password), Host.takeDialog());
    }

    @Test
    public void changePasswordChecksRunInOrderAndWrongCurrentPasswordsAreRefused() {
        ChangePasswordActivity screen = changePasswordScreen(Host.signIn("paciente20", "Contacto123"));
        Host.await("the form", () -> screen.findViewById(R.id.sv_user_recovery).getVisibility() == View.VISIBLE);
        // The same check order as on step 2, with any non-empty current password.
        assertEquals(text(R.string.enter_data), change(screen, "", "abc", "abc"));
        assertEquals(text(R.string.warning_password), change(screen, "x", "abc", "abd"));
        assertEquals(text(R.string.invalid_password_chars), change(screen, "x", "Clavé123", "Clave124"));
        assertEquals(text(R.string.differents_passwords), change(screen, "x", "Clave123", "Clave124"));
        // Five wrong current passwords each get invalid_password. The sixth try is refused with
        // limit_exceeded even with the right password, and the stored password stays unchanged.
        for (int tries = 1; tries <= 5; tries++) {
            assertEquals(text(R.string.invalid_password), change(screen, "Equivocada" + tries, "Clave123", "Clave123"));
        }
        assertEquals(text(R.string.limit_exceeded), change(screen, "Contacto123", "Clave123", "Clave123"));
        assertEquals("Contacto123", Host.backend().recordPassword("paciente20"));
        assertFalse(screen.isFinishing());

        // An answer with errors and no data fails as a refused change does.
        boolean[] failed = new boolean[1];
        // The callback is called directly with a response built to hold an error and no data,
        // without going through the server.
        ChangePasswordQuery query = ChangePasswordQuery.builder().user_name("paciente20").user_pass("Clave123").build();
        // The second lambda is the failure branch, and the test asserts that it ran.
        new ChangePasswordCallback(() -> Unit.INSTANCE, () -> {
            failed[0] = true;
            return Unit.INSTANCE;
        }).onResponse(Response.<ChangePasswordQuery.Data>builder(query).errors(List.of(new Error("Not Authorized", null, null))).build());
        assertTrue(failed[0]);
    }

    @Test
    public void aBlockedPasswordCannotBeChanged() {
        Activity main = Host.signIn("mario.bloq", "Bloqueada123");
        ChangePasswordActivity screen = changePasswordScreen(main);
        // With a blocked password the screen closes by itself without ever showing the form.
        Host.await("the screen to close", screen::isFinishing);
        assertEquals(View.GONE, screen.findViewById(R.id.sv_user_recovery).getVisibility());
        shadowOf(main).receiveResult(new Intent(main, ChangePasswordActivity.class), shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
        assertEquals(text(R.string.password_blocked), Host.takeDialog());
    }
}
