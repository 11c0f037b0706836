package unnamed;

import android.view.View;

import co.belrovo.android.view.DicomActivity;

/**
 * Close actions of the DICOM viewer, told apart by the int: 0 is the TV back button, 1 the toolbar
 * navigation icon. Both finish the screen without a result, so the study screen shows no dialog.
 */
public final class DicomClickListener implements View.OnClickListener {

    public final int which;
    public final DicomActivity activity;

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

    public DicomClickListener(int which, DicomActivity activity) {
        this.which = which;
        this.activity = activity;
    }
}
