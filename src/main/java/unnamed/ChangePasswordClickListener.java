/*
 * Connects each show-password button on the change-password screen to the activity's toggle. On
 * every click it looks up the matching text field and image button by id. The activity is passed
 * as the first argument as well as being the receiver of the call.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import co.belrovo.android.R;
import co.belrovo.android.view.ChangePasswordActivity;

/**
 * Show/hide buttons of the change-password form, told apart by the int: 0 is the current
 * password, 1 the new one and 2 its confirmation. Each toggles its own field and icon.
 */
public final class ChangePasswordClickListener implements View.OnClickListener {

    public final int which;
    public final ChangePasswordActivity activity;

    @Override
    public final void onClick(View view) {
        // Views are found again on each click rather than held, so the listener keeps only the
        // activity. An int outside 0 to 2 does nothing.
        switch (which) {
            case 0:
                activity.togglePasswordVisibility(activity,
                        (EditText) activity.findViewById(R.id.et_current_password),
                        (ImageButton) activity.findViewById(R.id.ib_show_current_password));
                break;
            case 1:
                activity.togglePasswordVisibility(activity,
                        (EditText) activity.findViewById(R.id.et_new_password_change),
                        (ImageButton) activity.findViewById(R.id.ib_show_new_password));
                break;
            case 2:
                activity.togglePasswordVisibility(activity,
                        (EditText) activity.findViewById(R.id.et_confirm_password_change),
                        (ImageButton) activity.findViewById(R.id.ib_show_confirm_password));
                break;
        }
    }

    public ChangePasswordClickListener(int which, ChangePasswordActivity activity) {
        this.which = which;
        this.activity = activity;
    }
}
