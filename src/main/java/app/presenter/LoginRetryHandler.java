/*
 * Zero-argument callback that signs a stored user in through a LoginPresenter with addNewUser
 * false. An unknown-user error then shows the not-found message and cannot start another
 * registration.
 */
package app.presenter;

import co.belrovo.android.domain.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

    public final class LoginRetryHandler extends Lambda<Unit> implements Function0<Unit> {
        public final LoginPresenter presenter;
        public final User user;

        @Override
        public Unit invoke() {
            presenter.signIn(user.getUsername(), user.getPassword(), false);
            return Unit.INSTANCE;
        }

        public LoginRetryHandler(LoginPresenter presenter, User user) {
            super(0);
            this.presenter = presenter;
            this.user = user;
        }
    }
