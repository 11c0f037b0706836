/*
 * Contract for the login presenter: checking credentials, signing in, refreshing with a device
 * token and decoding a user from a token. LoginPresenter implements it.
 */
package app.presenter;

import co.belrovo.android.domain.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface LoginRepository {
    boolean isValidCredentials(String username, String password);

    void signIn(String username, String password, boolean addNewUser);
    void refreshUser(String defaultCallback, boolean ignore, Function0<Unit> onResponse);

    User userFromToken(String token);
}
