/*
 * Toggles whether the login password field masks its text, and swaps the button icon to match. A
 * field with any transformation method counts as masked and is switched to plain text with the
 * open-eye icon. Otherwise a new PasswordTransformationMethod is set, with the eye-off icon.
 */
package app.ui;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import app.ResourceIds;
import co.belrovo.android.R;
import co.belrovo.android.view.LoginActivity;

public final class PasswordVisibilityToggle implements View.OnClickListener {

	public final LoginActivity activity;
	public final ImageButton button;

	@Override
	public final void onClick(View v) {
		PasswordTransformationMethod passwordTransformationMethod;
		EditText editText = (EditText) activity.findViewById(ResourceIds.et_password);
		if (editText.getTransformationMethod() != null) {
			button.setImageResource(R.drawable.ic_eye_black);
			passwordTransformationMethod = null;
		}
		else {
			button.setImageResource(R.drawable.ic_eye_off);
			passwordTransformationMethod = new PasswordTransformationMethod();
		}
		editText.setTransformationMethod(passwordTransformationMethod);
		// Puts the cursor after the last character, e.g. at 8 for an 8-character password, then
		// refocuses the field.
		editText.setSelection(((EditText) activity.findViewById(ResourceIds.et_password)).length());
		editText.requestFocus();
	}

	public PasswordVisibilityToggle(LoginActivity activity, ImageButton button) {
		this.activity = activity;
		this.button = button;
	}
}
