/*
 * Decides where the splash screen goes once the user is loaded. A user flagged as defaulting is
 * signed out and shown the defaulting dialog, then sent to login. Any other user, including one
 * with a null flag, goes to the main screen.
 */
package app.ui;

import app.date.DefaultingDialogHelper;
import co.belrovo.android.domain.User;
import co.belrovo.android.view.SplashScreenActivity;

import kotlin.Unit;

public final class SplashUserCheck implements Runnable {

	public final SplashScreenActivity.UserLoadCallback activity;
	public final User user;

	public SplashUserCheck(SplashScreenActivity.UserLoadCallback callback, User user) {
		this.activity = callback;
		this.user = user;
	}

	@Override
	public final void run() {
		if (Boolean.TRUE.equals(user.getDefaulting())) {
			activity.getUserSession().signOut();
			// Continue once the defaulting dialog has been handled.
			DefaultingDialogHelper.show(activity.getActivity(), () -> {
				SplashScreenActivity.navigateToLogin(activity.getActivity());
				return Unit.INSTANCE;
			});
		}
		else {
			SplashScreenActivity.navigateToMain(activity.getActivity());
		}
	}
}
