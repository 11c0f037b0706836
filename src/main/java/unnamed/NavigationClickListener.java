package unnamed;

import android.view.View;

import co.belrovo.android.view.ChangePasswordActivity;

/**
 * Close actions of the change-password screen, told apart by the int: 0 is the TV back button, 1
 * the toolbar navigation icon. Both finish the screen without a result, so MainActivity shows no
 * dialog.
 */
public final class NavigationClickListener implements View.OnClickListener {

    public final int which;
    public final ChangePasswordActivity activity;

    @Override
    public final void onClick(View view) {
        switch (which) {
            case 0:
                activity.finish();
                break;
            case 1:
                activity.finish();
                break;
        }
    }

    public NavigationClickListener(int which, ChangePasswordActivity activity) {
        this.which = which;
        this.activity = activity;
    }
}
