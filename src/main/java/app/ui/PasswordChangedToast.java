/*
 * Runnable that shows a short toast with the password-changed success string, built from the
 * verification code activity's application context and resources.
 */
package app.ui;

import android.widget.Toast;

import co.belrovo.android.R;
import co.belrovo.android.view.VerificationCodeActivity;

public final class PasswordChangedToast implements Runnable {

	public final VerificationCodeActivity activity;

	public PasswordChangedToast(VerificationCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.success_change_password), Toast.LENGTH_SHORT).show();
	}
}
