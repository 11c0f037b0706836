/*
 * Decides where the TV splash screen goes after the user loads. A user flagged as defaulting is
 * signed out and shown the defaulting dialog, then sent to login. Otherwise MainActivity starts,
 * carrying over the splash intent's id extra if present, and the splash activity finishes.
 */
package app.ui;

import android.content.Intent;

import co.belrovo.android.domain.User;
import co.belrovo.android.view.MainActivity;
import co.belrovo.android.view.SplashScreenTVActivity;

import app.date.DefaultingDialogHelper;

import kotlin.Unit;

public final class TvSplashNavigation implements Runnable {

	public final SplashScreenTVActivity.SessionCheckTask.TvUserLoadCallback activity;
	public final User user;

	public TvSplashNavigation(SplashScreenTVActivity.SessionCheckTask.TvUserLoadCallback callback, User user) {
		this.activity = callback;
		this.user = user;
	}

	@Override
	public final void run() {
		if (Boolean.TRUE.equals(user.getDefaulting())) {
			activity.getUserSession().signOut();
			// Continue once the defaulting dialog has been handled.
			DefaultingDialogHelper.show(activity.getSessionCheck().getActivity(), () -> {
				SplashScreenTVActivity.navigateToLogin(activity.getSessionCheck().getActivity());
				return Unit.INSTANCE;
			});
		}
		else {
			String id = activity.getSessionCheck().getActivity().getIntent().getStringExtra("id");
			Intent intent = new Intent(activity.getSessionCheck().getActivity(), MainActivity.class);
			// Without an id extra, the MainActivity intent gets no id entry at all rather than a
			// null value.
			if (id != null) {
				intent.putExtra("id", id);
			}
			activity.getSessionCheck().getActivity().startActivity(intent);
			activity.getSessionCheck().getActivity().finish();
		}
	}
}
