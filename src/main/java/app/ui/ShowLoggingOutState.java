/*
 * Switches the login screen into its logging-out state, where 8 is View.GONE and 0 is
 * View.VISIBLE. It hides the user and password fields, the sign-in button, the forgot-password
 * link and the login progress bar. It shows the logging-out text and its progress bar.
 */
package app.ui;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ResourceIds;
import co.belrovo.android.view.LoginActivity;

public final class ShowLoggingOutState implements Runnable {

	public final LoginActivity activity;

	public ShowLoggingOutState(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		FrameLayout fl_user = (FrameLayout) activity.findViewById(ResourceIds.fl_user);
		fl_user.setVisibility(8);

		FrameLayout fl_password = (FrameLayout) activity.findViewById(ResourceIds.fl_password);
		fl_password.setVisibility(8);

		Button btn_signin = (Button) activity.findViewById(ResourceIds.btn_signin);
		btn_signin.setVisibility(8);

		TextView tv_forgot_password = (TextView) activity.findViewById(ResourceIds.tv_forgot_password);
		tv_forgot_password.setVisibility(8);

		TextView tv_logging_out = (TextView) activity.findViewById(ResourceIds.tv_logging_out);
		tv_logging_out.setVisibility(0);

		ProgressBar pb_logging_out = (ProgressBar) activity.findViewById(ResourceIds.pb_logging_out);
		pb_logging_out.setVisibility(0);

		ProgressBar pb_login = (ProgressBar) activity.findViewById(ResourceIds.pb_login);
		pb_login.setVisibility(8);

		// The QR code block and login help text are looked up and hidden only outside TV mode; in
		// TV mode they are left as they are.
		if (!activity.isTvMode()) {
			LinearLayout ll_qrcode = (LinearLayout) activity.findViewById(ResourceIds.ll_qrcode);
			ll_qrcode.setVisibility(8);

			TextView tv_help_login = (TextView) activity.findViewById(ResourceIds.tv_help_login);
			tv_help_login.setVisibility(8);
		}
	}
}
