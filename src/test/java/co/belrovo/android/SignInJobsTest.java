/*
 * Drives each start and sign-in path the way a user would: from a launcher intent through the
 * splash screen to the login form, then to the main screen. Each test starts from `Host.reset()`
 * and a cleared defaulting-dialog slot. The static helpers are shared with `SignInRulesTest`. They
 * prepare a signed-in session, fill and submit the form, wait for the next started intent or alert
 * dialog, and feed a scanner result back. Many steps finish off the test thread, so results are
 * polled through `Host.await` rather than asserted at once.
 */
package co.belrovo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import app.date.DefaultingDialogHelper;
import app.ui.LoginTokenListener;
import co.belrovo.android.view.HelpLoginActivity;
import co.belrovo.android.view.LoginActivity;
import co.belrovo.android.view.MainActivity;
import co.belrovo.android.view.QRCodeActivity;
import co.belrovo.android.view.SplashScreenActivity;
import co.belrovo.android.view.SplashScreenTVActivity;
import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobile.client.Callback;
import com.amazonaws.mobile.client.UserStateDetails;
import com.amazonaws.mobile.client.results.SignInResult;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The start and sign-in jobs, each from the launcher against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {
    @Before
    public void setUp() {
        Host.reset();
        // `currentDialog` is a static field, so a dialog left by an earlier test would otherwise
        // make the next test see a dialog that is already open.
        DefaultingDialogHelper.currentDialog = null;
    }

    @Test
    public void tvStartReachesTheTvLoginAndSignsIn() {
        Host.tvMode(true);
        // A Leanback launcher intent limited to this package must resolve to the TV splash screen,
        // not the phone one.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER)
                .setPackage(Host.context().getPackageName());
        assertEquals(SplashScreenTVActivity.class.getName(),
                Host.context().getPackageManager().resolveActivity(launcher, 0).activityInfo.name);
        Activity login = Host.follow(Host.launch(SplashScreenTVActivity.class, launcher));
        assertTrue(login instanceof LoginActivity);
        // The TV login layout has its own show-password button and no QR entry, which shows that
        // TV mode picked the TV layout.
        assertNotNull(login.findViewById(R.id.ib_show_password_tv));
        assertNull(login.findViewById(R.id.ll_qrcode));
        submit(login, "dr.ruiz", "Referente123");
        assertTrue(Host.follow(login) instanceof MainActivity);
    }

    @Test
    public void signedInStartGoesToMainWithTheIdAndCancelsTheNotification() {
        signedIn("ana.torres", "Paciente123");
        NotificationManager notifications = Host.context().getSystemService(NotificationManager.class);
        // Notification 7 is posted before launch so that the assertion below can prove the splash
        // screen cancelled the notification whose id came in the `notificationId` extra.
        notifications.notify(7, new Notification.Builder(Host.context(), "studies")
                .setSmallIcon(R.drawable.ic_cloud_notification).build());
        Intent launch = new Intent().putExtra("id", "P1001").putExtra("notificationId", 7);

        Activity splash = Host.launch(SplashScreenActivity.class, launch);
        // The cancel happens during launch, before any activity is started.
        assertNull(shadowOf(notifications).getNotification(7));
        // The started intent must carry the incoming `id` extra on to the main screen, and the
        // splash screen must finish itself.
        Intent main = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("P1001", main.getStringExtra("id"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void defaultingUserSeesTheDialogThenTheForm() {
        // This account is a defaulting one: a restored session must be ended and the user sent to
        // the form.
        signedIn("pedro.moroso", "Moroso123");
        Activity splash = Host.launch(SplashScreenActivity.class, new Intent());
        closeDefaultingDialog();
        // Closing the dialog signs the user out before the login screen is started.
        assertFalse(AWSMobileClient.getInstance().isSignedIn());
        Activity login = Host.launchIntent(nextStarted(splash));
        assertTrue(login instanceof LoginActivity);

        // Signing in again with valid credentials shows the same dialog. The session is not kept,
        // the user field is cleared, the sign-in button comes back and nothing is started.
        submit(login, "pedro.moroso", "Moroso123");
        closeDefaultingDialog();
        assertFalse(AWSMobileClient.getInstance().isSignedIn());
        assertEquals("", ((EditText) login.findViewById(R.id.et_user)).getText().toString());
        assertEquals(View.VISIBLE, login.findViewById(R.id.btn_signin).getVisibility());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheIncorrectCredentialsDialog() {
        Activity login = loginFromLauncher();
        submit(login, "ana.torres", "Equivocada1");
        assertEquals(login.getString(R.string.incorret_credentials), awaitDialogMessage());
        // After a failed attempt the sign-in button must be visible again so the user can retry.
        assertEquals(View.VISIBLE, login.findViewById(R.id.btn_signin).getVisibility());
    }

    @Test
    public void userUnknownToBothIsNotFound() {
        Activity login = loginFromLauncher();
        submit(login, "nadie.existe", "Secreta123");
        assertEquals(login.getString(R.string.username_not_found), awaitDialogMessage());
    }

    @Test
    public void firstLoginRegistersTheUserAndLetsThemIn() {
        Activity login = loginFromLauncher();
        // The mixed-case name must come back lowercased as the client's username once sign-in
        // succeeds.
        submit(login, "Nuevo.Paciente", "Nuevo123");
        assertTrue(Host.follow(login) instanceof MainActivity);
        assertEquals("nuevo.paciente", AWSMobileClient.getInstance().getUsername());
    }

    @Test
    public void emptyFieldSendsNothing() {
        Activity login = loginFromLauncher();
        // The first submit has a whitespace-only password and the second an empty user. Neither
        // may start a request, show a spinner or open a dialog.
        submit(login, "ana.torres", "   ");
        submit(login, "", "Paciente123");
        // Idling the main looper runs any posted work, so anything a submit queued would show up
        // in the assertions below.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, login.findViewById(R.id.pb_login).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.btn_signin).getVisibility());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(AWSMobileClient.getInstance().isSignedIn());
    }

    @Test
    public void passwordToggleShowsAndHidesThePassword() {
        Activity login = loginFromLauncher();
        EditText password = login.findViewById(R.id.et_password);
        ImageButton eye = login.findViewById(R.id.ib_show_password);
        password.setText("Paciente123");
        eye.performClick();
        // With the password shown there is no transformation method, and the icon switches to the
        // open eye.
        assertNull(password.getTransformationMethod());
        assertEquals(R.drawable.ic_eye_black, shadowOf(eye.getDrawable()).getCreatedFromResId());
        // The 11-character password leaves the cursor at 11, its end, after the toggle.
        assertEquals(11, password.getSelectionStart());
        eye.performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(R.drawable.ic_eye_off, shadowOf(eye.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void qrLoginSignsInTheScannedUserAndRejectsABadToken() {
        LoginActivity login = (LoginActivity) loginFromLauncher();
        // The scanner intent is returned so the test can check that tapping the QR entry opened
        // `QRCodeActivity`. Content that is not valid Base64 gives the QR error dialog.
        Intent scan = scan(login, "not a token %%");
        assertEquals(QRCodeActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals(login.getString(R.string.error_qrcode), awaitDialogMessage());

        // A token that decodes but holds a wrong password goes through normal sign-in and gives
        // the usual credentials error.
        scan(login, token("{\"username\":\"ana.torres\",\"password\":\"Equivocada1\"}"));
        assertEquals(login.getString(R.string.incorret_credentials), awaitDialogMessage());

        scan(login, token("{\"username\":\"ana.torres\",\"password\":\"Paciente123\"}"));
        // A valid token shows the QR logging-in text in `tv_logging_out` before the main screen
        // opens.
        assertEquals(login.getString(R.string.logging_qrcode),
                ((android.widget.TextView) login.findViewById(R.id.tv_logging_out)).getText().toString());
        assertTrue(Host.follow(login) instanceof MainActivity);
    }

    @Test
    public void helpOpensAndItsToolbarClosesIt() {
        Activity login = loginFromLauncher();
        login.findViewById(R.id.tv_help_login).performClick();
        Activity help = Host.follow(login);
        assertTrue(help instanceof HelpLoginActivity);
        // Tapping the help screen's toolbar must finish that screen.
        help.findViewById(R.id.tb_help_login).performClick();
        assertTrue(help.isFinishing());
    }

    @Test
    public void logoutRemovesTheDeviceTokenAndShowsTheForm() {
        // The install token is read first so the test can check that it is registered on sign-in
        // and removed on logout.
        String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        Activity login = loginFromLauncher();
        submit(login, "dr.ruiz", "Referente123");
        MainActivity main = (MainActivity) Host.follow(login);
        // Registration completes off the test thread, so the backend is polled until the token
        // appears.
        Host.await("the device token registered", () -> Host.backend().deviceTokens("dr.ruiz").contains(token));

        // Logout finishes the main screen and starts the login screen, which ends the session and
        // removes this device's token before showing the form.
        main.onNavigationItemSelected(new RoboMenuItem(R.id.nav_logout));
        assertTrue(main.isFinishing());
        Activity out = Host.follow(main);
        assertTrue(out instanceof LoginActivity);
        Host.await("the session ended", () -> !AWSMobileClient.getInstance().isSignedIn());
        Host.await("the login form", () -> out.findViewById(R.id.btn_signin).getVisibility() == View.VISIBLE);
        assertFalse(Host.backend().deviceTokens("dr.ruiz").contains(token));
        assertEquals(View.GONE, out.findViewById(R.id.tv_logging_out).getVisibility());

        // Without an install token the session still ends and the form shows.
        signedIn("dr.ruiz", "Referente123");
        LoginActivity noToken = Host.launch(LoginActivity.class, new Intent());
        // Completing the token listener with a failed task covers the case where no install token
        // can be read.
        new LoginTokenListener(noToken).onComplete(Tasks.forException(new IllegalStateException("no token")));
        Host.await("the session ended without a token", () -> !AWSMobileClient.getInstance().isSignedIn());
        assertEquals(View.VISIBLE, noToken.findViewById(R.id.btn_signin).getVisibility());

        Host.tvMode(true);
        signedIn("dr.ruiz", "Referente123");
        // In TV mode, a login screen started with `removeToken` ends the session as soon as it
        // launches and shows the user field at once.
        Activity tv = Host.launch(LoginActivity.class, new Intent().putExtra("removeToken", true));
        assertFalse(AWSMobileClient.getInstance().isSignedIn());
        assertEquals(View.VISIBLE, tv.findViewById(R.id.fl_user).getVisibility());
    }

    @Test
    public void backClosesTheDrawerThenExits() {
        signedIn("ana.torres", "Paciente123");
        Activity main = Host.follow(Host.launch(SplashScreenActivity.class, new Intent()));
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // The drawer is opened without animation, so the first back press must only close it.
        drawer.openDrawer(GravityCompat.START, false);
        main.onBackPressed();
        // Robolectric draws no frames by itself: drawing them lets the drawer's closing slide run.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        // Each pass moves the clock on 16 ms and draws one frame. The loop stops once the drawer
        // is closed, or after 100 frames, which is 1.6 s of clock time.
        for (int frame = 0; frame < 100 && drawer.isDrawerOpen(GravityCompat.START); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            main.getWindow().getDecorView().draw(canvas);
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(main.isFinishing());
        // With the drawer closed, a second back press finishes the main screen.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** A session left by an earlier run: signed in with the (stand-in) Cognito client only. */
    static void signedIn(String user, String password) {
        // The count is 2: one for `initialize` and one for `signIn`. The error callbacks do not
        // count down, so a failure shows up as the 10-second wait timing out, and the assertion
        // message names the user.
        CountDownLatch done = new CountDownLatch(2);
        AWSMobileClient client = AWSMobileClient.getInstance();
        client.initialize(Host.context(), new AWSConfiguration(Host.context()), new Callback<UserStateDetails>() {
            @Override
            public void onResult(UserStateDetails result) {
                done.countDown();
                // Sign-in is started only from inside the `initialize` result, because the client
                // must be initialized first.
                client.signIn(user, password, null, new Callback<SignInResult>() {
                    @Override
                    public void onResult(SignInResult result) {
                        done.countDown();
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
            }

            @Override
            public void onError(Exception e) {
            }
        });
        try {
            assertTrue("signed in as " + user, done.await(10, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            // An interrupt is turned into a test failure so the helper does not have to declare a
            // checked exception.
            throw new AssertionError(e);
        }
    }

    static Activity loginFromLauncher() {
        // Starting from the splash screen with no session must land on the login form.
        Activity login = Host.follow(Host.launch(SplashScreenActivity.class, new Intent()));
        assertTrue(login instanceof LoginActivity);
        return login;
    }

    static void submit(Activity login, String user, String password) {
        ((EditText) login.findViewById(R.id.et_user)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        // The click goes through the form's own handler, so the presenter's validation runs
        // exactly as it does for a real tap.
        login.findViewById(R.id.btn_signin).performClick();
    }

    static Intent nextStarted(Activity from) {
        // A one-element array lets the lambda store the intent it polled. `getNextStartedActivity`
        // removes the intent from the queue, so it must be kept on the call that returns it.
        Intent[] next = new Intent[1];
        Host.await("an activity started from " + from.getClass().getSimpleName(),
                () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The message of the next alert dialog shown, which is then dismissed. */
    static String awaitDialogMessage() {
        // Both checks are needed: the latest alert dialog stays the latest after it is dismissed,
        // so checking `isShowing` makes each call wait for a new dialog.
        Host.await("a dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Dismissing the dialog before returning makes sure the next call cannot match this one
        // again.
        dialog.dismiss();
        return shadowOf(dialog).getMessage().toString();
    }

    private static void closeDefaultingDialog() {
        // The slot is polled because the dialog is shown after an asynchronous user fetch. The
        // dialog itself is then taken from the shadow's latest dialog.
        Host.await("the defaulting dialog", () -> DefaultingDialogHelper.currentDialog != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_close_defaulting).performClick();
        assertFalse(dialog.isShowing());
    }

    /** Taps the QR entry and hands the scanner's result back with the given content. */
    private static Intent scan(Activity login, String content) {
        login.findViewById(R.id.ll_qrcode).performClick();
        // The scanner intent is taken from the queue and answered with `RESULT_OK` and a
        // `SCAN_RESULT` extra, as a scanner app would reply.
        Intent scanner = shadowOf(login).getNextStartedActivity();
        shadowOf(login).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", content));
        return scanner;
    }

    private static String token(String json) {
        // A QR token is plain Base64 over the UTF-8 bytes of a JSON object with `username` and
        // `password` keys.
        return Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }
}
