package app.ui;

import android.content.Intent;

import co.belrovo.android.domain.User;
import co.belrovo.android.view.MainActivity;
import co.belrovo.android.view.SplashScreenTVActivity;
import co.belrovo.android.view.SplashScreenTVActivity$SessionCallback$UserCallback;

import app.date.DefaultingDialogHelper;

import kotlin.Unit;

/**
 * TV splash routing, with the same defaulting handling as SplashUserCheck.
 */
public final class TvSplashNavigation implements Runnable {

	public final SplashScreenTVActivity$SessionCallback$UserCallback activity;
	public final User user;

	public TvSplashNavigation(SplashScreenTVActivity$SessionCallback$UserCallback callback, User user) {
		this.activity = callback;
		this.user = user;
	}

	@Override
	public final void run() {
		if (Boolean.TRUE.equals(user.getDefaulting())) {
			activity.val$c.signOut();
			// Continue once the defaulting dialog has been handled.
			DefaultingDialogHelper.show(activity.this$1.this$0, () -> {
				SplashScreenTVActivity.continueAfterDefaulting(activity.this$1.this$0);
				return Unit.INSTANCE;
			});
		}
		else {
			// Forwards an optional "id" extra from the launching intent to MainActivity; a missing
			// id is not added.
			String id = activity.this$1.this$0.getIntent().getStringExtra("id");
			Intent intent = new Intent(activity.this$1.this$0, MainActivity.class);
			if (id != null) {
				intent.putExtra("id", id);
			}
			activity.this$1.this$0.startActivity(intent);
			// Finishing the splash keeps back navigation from returning to it.
			activity.this$1.this$0.finish();
		}
	}
}
