/*
 * One-argument callback that receives the logged-in user and posts a LoginUserRouting for it to
 * the login activity's UI thread.
 */
package app.ui;

import co.belrovo.android.domain.User;
import co.belrovo.android.view.LoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UserLoginCallback extends Lambda<Unit> implements Function1<User, Unit> {

	public final LoginActivity activity;

	@Override
	public Unit invoke(User user) {
		Runnable runnable = new LoginUserRouting(this, user);
		activity.runOnUiThread(runnable);
		return Unit.INSTANCE;
	}

	public UserLoginCallback(LoginActivity activity) {
		super(1);
		this.activity = activity;
	}
}
