/*
 * Routes a user returned by login to the next screen, and is run on the UI thread by
 * UserLoginCallback. A user flagged as defaulting is signed out and shown the defaulting dialog,
 * then returned to a reset login form. Otherwise, outside TV mode the instance ID token is fetched
 * and passed to refreshUser before MainActivity starts and the login activity finishes. In TV mode
 * MainActivity starts at once, with no token refresh.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;

import app.date.DefaultingDialogHelper;
import app.presenter.LoginRepository;
import app.presenter.UserSession;
import co.belrovo.android.domain.User;
import co.belrovo.android.view.LoginActivity;
import co.belrovo.android.view.MainActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import kotlin.Unit;

public final class LoginUserRouting implements Runnable {

	public final UserLoginCallback parent;
	public final User user;

	@Override
	public final void run() {
		// Boolean.TRUE.equals treats a null defaulting flag as false, so such users take the
		// normal path.
		if (Boolean.TRUE.equals(user.getDefaulting())) {
			UserSession userSession = parent.activity.iAuthPresenter;
			if (userSession == null) {
				throw null;
			}
			userSession.signOut();
			// Continue once the defaulting dialog has been handled.
			DefaultingDialogHelper.show(parent.activity, () -> {
				LoginActivity.resetLoginForm(parent.activity);
				parent.activity.showLoginForm();
				return Unit.INSTANCE;
			});
		}
		else {
			if (!parent.activity.isTvMode()) {
				FirebaseInstanceId instance = FirebaseInstanceId.getInstance();
				// The listener runs on the main thread, so navigation happens on the UI thread
				// even though the token arrives asynchronously; navigation follows the refreshUser
				// call and does not wait on any callback from it.
				instance.getInstanceId().addOnCompleteListener(TaskExecutors.MAIN_THREAD, new OnCompleteListener<InstanceIdResult>() {
					@Override
					public final void onComplete(Task<InstanceIdResult> task) {
						LoginRepository loginRepository = parent.activity.iLoginPresenter;
						if (loginRepository == null) {
							throw null;
						}
						InstanceIdResult result = task.isSuccessful() ? task.getResult() : null;
						// A failed task or a null result passes a null token. false and NoOpAction
						// differ from LoginTokenListener's true and sign-out action.
						loginRepository.refreshUser(result != null ? result.getToken() : null, false, NoOpAction.INSTANCE);
						Activity activity = parent.activity;
						if (activity == null) {
							throw null;
						}
						activity.startActivity(new Intent(activity, MainActivity.class));
						activity.finish();
					}
				});
			}
			else {
				Activity activity = parent.activity;
				if (activity == null) {
					throw null;
				}
				activity.startActivity(new Intent(activity, MainActivity.class));
				activity.finish();
			}
		}
	}

	public LoginUserRouting(UserLoginCallback callback, User user) {
		this.parent = callback;
		this.user = user;
	}
}
