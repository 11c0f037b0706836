/*
 * Handles completion of the instance ID request on the login screen by passing its token to the
 * login repository's refreshUser, with true and a fallback action. If the repository invokes that
 * fallback, it signs the user out through the activity's session and shows the login form again.
 */
package app.ui;

import app.presenter.LoginRepository;
import app.presenter.UserSession;
import co.belrovo.android.view.LoginActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoginTokenListener implements OnCompleteListener<InstanceIdResult> {

	public final LoginActivity activity;

	@Override
	public final void onComplete(Task<InstanceIdResult> task) {
		InstanceIdResult result = task.isSuccessful() ? task.getResult() : null;
		// A failed task or a null result gives a null token, which is still passed on.
		String token = result != null ? result.getToken() : null;
		LoginRepository loginRepository = activity.iLoginPresenter;
		// Both iLoginPresenter and iAuthPresenter must be set before this runs; a null one throws
		// a NullPointerException at its check.
		if (loginRepository == null) {
			throw null;
		}
		final class ShowLoginFormAction extends Lambda<Unit> implements Function0<Unit> {

			ShowLoginFormAction() {
				super(0);
			}

			@Override
			public Unit invoke() {
				LoginActivity activity = LoginTokenListener.this.activity;
				UserSession userSession = activity.iAuthPresenter;
				if (userSession == null) {
					throw null;
				}
				userSession.signOut();
				activity.showLoginForm();
				return Unit.INSTANCE;
			}
		}
		loginRepository.refreshUser(token, true, new ShowLoginFormAction());
	}

	public LoginTokenListener(LoginActivity activity) {
		this.activity = activity;
	}
}
