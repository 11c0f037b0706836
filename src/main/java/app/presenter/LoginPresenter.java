/*
 * Runs the login flow for a ProgressView. It decodes stored credentials from a token, signs in
 * through AWSMobileClient and, when asked, verifies an unknown user with an AppSync query so it
 * can be registered. Results reach the view only through callback objects, so every outcome is
 * asynchronous: a successful sign-in closes the view, and a failure shows one of three messages.
 * refreshUser passes device-token work to a background thread and leaves the response callback on
 * the shared AuthModel.
 */
package app.presenter;

import android.content.Context;
import android.os.Build;

import co.belrovo.android.R;
import co.belrovo.android.domain.User;

import app.account.tasks.AuthModel;
import app.account.tasks.ClientModel;
import app.account.tasks.DeviceTokenTask;
import app.account.tasks.SignInCallback;
import app.account.tasks.VerifyUserCallback;
import app.ui.ProgressView;

import com.amazonaws.amplify.generated.graphql.VerifyUserQuery;
import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;
import com.amazonaws.services.cognitoidentityprovider.model.UserNotFoundException;

import java.net.UnknownHostException;
import java.util.Base64;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginPresenter implements LoginRepository {

    public ProgressView view;
    public Context context;
    public LoginPresenter (ProgressView iLoginView, Context context) {
        view = iLoginView;
        this.context = context;
    }

    @Override
    public User userFromToken(String token) {

        try {
            // java.util.Base64 exists only from Android 8.0 (API 26), so on older versions the
            // token is never decoded and null is returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                // The token must be standard base64 of a UTF-8 JSON object. Malformed base64 makes
                // decode throw IllegalArgumentException, which this method does not catch.
                byte[] bytenedJSONObject = Base64.getDecoder().decode(token);

                JSONObject decodedObject = new JSONObject(new String(bytenedJSONObject, Charsets.UTF_8));
                // getString throws JSONException when a key is missing; that exception is rethrown
                // unchecked below.
                String user = decodedObject.getString("username");
                String pass = decodedObject.getString("password");

                // Validation sees the untrimmed password, so a password of only spaces, such as "
                // ", passes here and becomes "" after trimming.
                if (isValidCredentials(user, pass)) {
                    return AuthModel.createUser(StringsKt.trim(user).toString(), StringsKt.trim(pass).toString());
                }
            }

            return null;
        } catch (JSONException e) {
            // sneakyThrow never returns; the throw keyword only tells the compiler that this path
            // ends.
            throw sneakyThrow(e);
        }
    }

    @Override
    public boolean isValidCredentials(String user, String pass) {
        // The user name must be non-empty after trimming, but the password only as given: ("  ",
        // "x") gives false and ("a", " ") gives true. Null arguments throw NullPointerException.
        return (user.length() != 0 && StringsKt.trim(user).toString().length() != 0 && pass.length() != 0);
    }


    @Override
    public void refreshUser(String deviceToken, boolean updateDataSource, Function0<Unit> onResponse) {
        // The response callback is stored on the shared AuthModel instance, which the
        // DeviceTokenTask also receives. The task then runs on a new thread.
        AuthModel authentication = AuthModel.getInstance();
        authentication.setCallback(onResponse);
        new Thread(new DeviceTokenTask(authentication, deviceToken, updateDataSource)).start();

    }

    @Override
    public void signIn(String username, String password, final boolean addNewUser) {

        // The username is lower-cased with Locale.ROOT, which avoids locale-specific case rules,
        // and then trimmed; the password is only trimmed. " Bob " therefore signs in as "bob".
        final User user = AuthModel.createUser(StringsKt.trim(username.toLowerCase(java.util.Locale.ROOT)).toString(), StringsKt.trim(password).toString());
        AuthModel.getInstance();
        final class LoginCallback implements Function0<Unit> {
            @Override
            public Unit invoke() {
                view.close();
                return Unit.INSTANCE;
            }
        }
        // The error arrives as an untyped Object and is cast to Exception before the instanceof
        // checks.
        final class LoginErrorHandler implements Function1 {
            @Override
            public Object invoke(Object error) {
                // An unknown user leads to registration only when addNewUser is true, using the
                // already normalized user captured above.
                if (((Exception) error) instanceof UserNotFoundException) {

                    if (addNewUser) {
                        LoginPresenter.this.registerUser(user);
                    } else {
                        view.showMessage(R.string.username_not_found);
                    }
                } else {
                    // A failed host lookup gets the internet message. Every other error, including
                    // a wrong password, is reported as incorrect credentials.
                    if (((Exception) error) instanceof UnknownHostException) {
                        view.showMessage(R.string.internet_error);
                    } else {
                        view.showMessage(R.string.incorret_credentials);
                    }
                }
                return Unit.INSTANCE;
            }
        }
        // Validation data is null. SignInCallback sends success to LoginCallback and errors to
        // LoginErrorHandler.
        AWSMobileClient.getInstance().signIn(user.getUsername(), user.getPassword(), null,
                new SignInCallback(new LoginCallback(), new LoginErrorHandler()));

    }

    /**
     * Verifies the normalized credentials on the server with a network-only AppSync query.
     * RegisterUserAction receives the result, and ShowUsernameNotFoundAction receives failures.
     */
    private void registerUser(User user) {
        AuthModel.getInstance();
        RegisterUserAction onResult = new RegisterUserAction(this, user);
        Function0<Unit> onError = new ShowUsernameNotFoundAction(this);
        try {
            // Unlike the other presenters, this one gets its client from getClient with the
            // context instead of the static backupClient.
            AWSAppSyncClient client = ClientModel.getInstance().getClient(this.context);
            VerifyUserQuery.Builder builder = VerifyUserQuery.builder();
            builder.user_name = user.getUsername();
            builder.user_pass = user.getPassword();
            // The builder fields only carry the values into the constructor; the builder is not
            // used to build the query.
            VerifyUserQuery query = new VerifyUserQuery(builder.user_name, builder.user_pass);
            client.query(query).responseFetcher(AppSyncResponseFetchers.NETWORK_ONLY)
                    .enqueue(new VerifyUserCallback(onResult, onError));
        } catch (Exception e) {
            // Errors thrown before the query is enqueued take the same onError path as a failed
            // verification.
            onError.invoke();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure turns the cast into a no-op, so the original checked exception is thrown
        // unchanged while callers see only a RuntimeException return type.
        throw (T) thrown;
    }

}
