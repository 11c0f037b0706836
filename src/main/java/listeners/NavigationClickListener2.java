package listeners;

import android.view.View;

import co.belrovo.android.view.SearchStudiesActivity;

/**
 * Close actions of the study search, told apart by the int: 0 is the TV back button, 1 the
 * toolbar navigation icon. Both finish the screen.
 */
public final class NavigationClickListener2 implements View.OnClickListener {

    public final int which;
    public final SearchStudiesActivity activity;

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

    public NavigationClickListener2(int which, SearchStudiesActivity activity) {
        this.which = which;
        this.activity = activity;
    }
}
