package unnamed;

import android.view.View;

import co.belrovo.android.view.ImageActivity;

/**
 * Close actions of the image screen, told apart by the int: 0 is the TV close image, 1 the toolbar
 * navigation icon. Both finish the screen.
 */
public final class ImageClickListener implements View.OnClickListener {

    public final int which;
    public final ImageActivity activity;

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

    public ImageClickListener(int which, ImageActivity activity) {
        this.which = which;
        this.activity = activity;
    }
}
