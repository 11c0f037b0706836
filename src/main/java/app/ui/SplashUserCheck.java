package app.ui;

import app.date.DefaultingDialogHelper;
import co.belrovo.android.domain.User;
import co.belrovo.android.view.SplashScreenActivity;
import co.belrovo.android.view.SplashScreenActivity$UserCallback;

import kotlin.Unit;

/**
 * Routes the splash screen once the user is known.
 */
public final class SplashUserCheck implements Runnable {

	public final SplashScreenActivity$UserCallback activity;
	public final User user;

	public SplashUserCheck(SplashScreenActivity$UserCallback callback, User user) {
		this.activity = callback;
		this.user = user;
	}

	@Override
	public final void run() {
		// A null defaulting flag counts as false. Sign-out comes first; the splash continues only
		// from the dialog callback.
		if (Boolean.TRUE.equals(user.getDefaulting())) {
			activity.val$c.signOut();
			// Continue once the defaulting dialog has been handled.
			DefaultingDialogHelper.show(activity.this$0, () -> {
				SplashScreenActivity.continueAfterDefaulting(activity.this$0);
				return Unit.INSTANCE;
			});
		}
		else {
			SplashScreenActivity.continueWithUser(activity.this$0);
		}
	}
}
