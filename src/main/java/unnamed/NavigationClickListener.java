/*
 * Finishes the hosting activity from either of its close controls. Both cases call finish, so the
 * int only tells the two controls apart.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Close actions of a screen, told apart by the int: 0 is the TV back or close button, 1 the toolbar
 * navigation icon. Both finish the screen without a result, so the screen that started it shows no
 * dialog. The change-password, DICOM, image and search screens use it.
 */
public final class NavigationClickListener implements View.OnClickListener {

    public final int which;
    public final Activity activity;

    @Override
    public final void onClick(View view) {
        // A value other than 0 or 1 matches no case and leaves the screen open.
        switch (which) {
            case 0:
                activity.finish();
                break;
            case 1:
                activity.finish();
                break;
        }
    }

    public NavigationClickListener(int which, Activity activity) {
        this.which = which;
        this.activity = activity;
    }
}
