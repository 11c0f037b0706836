/*
 * Opens a study's attachments, DICOM, image gallery or report screen from the bottom navigation
 * bar, passing the study's identifier as the "id" extra. Selections within one second of the last
 * accepted one are ignored. Results come back to the study screen through shareRequestCode.
 */
package app.ui;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MenuItem;

import co.belrovo.android.R;
import co.belrovo.android.view.AttachmentsActivity;
import co.belrovo.android.view.DicomActivity;
import co.belrovo.android.view.ReportActivity;
import co.belrovo.android.view.StudyDescriptionActivity;
import co.belrovo.android.view.ThumbnailsGalleryActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.jvm.internal.Intrinsics;

public final class StudyNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final StudyDescriptionActivity activity;

    public StudyNavigationListener(StudyDescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        CharSequence idFilm = StudyDescriptionActivity.getStudy(activity).getId_film();
        // Uses id_film when it is non-null and non-empty, and otherwise falls back to the study's
        // own id.
        String id = idFilm == null || idFilm.length() == 0 ? StudyDescriptionActivity.getStudy(activity).getId() : StudyDescriptionActivity.getStudy(activity).getId_film();
        // Example: with a click accepted at 5000 ms, one at 5600 ms is dropped and one at 6000 ms
        // passes. The time is stored before the switch, so an unknown item also restarts the
        // window.
        if(SystemClock.elapsedRealtime()-activity.lastClickTime >= 1000) {
            activity.lastClickTime = SystemClock.elapsedRealtime();
            Intent intent;
            switch (item.getItemId()) {
                case R.id.nav_attach:
                    intent = new Intent(activity.getApplicationContext(), AttachmentsActivity.class);
                    intent.putExtra("id", id);
                    break;
                case R.id.nav_dicom:
                    intent = new Intent(activity.getApplicationContext(), DicomActivity.class);
                    intent.putExtra("id", id);
                    break;
                case R.id.nav_image:
                    item.setChecked(false);
                    intent = new Intent(activity.getApplicationContext(), ThumbnailsGalleryActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("study", StudyDescriptionActivity.getStudy(activity));
                    break;
                case R.id.nav_report:
                    intent = new Intent(activity.getApplicationContext(), ReportActivity.class);
                    intent.putExtra("id", id);
                    // The report screen receives the study's attachment value under
                    // "hasAttachments".
                    intent.putExtra("hasAttachments", StudyDescriptionActivity.getStudy(activity).getAttachment());
                    break;
                default:
                    return false;
            }
            activity.startActivityForResult(intent, activity.shareRequestCode);
        }
        // Returning false tells BottomNavigationView not to mark the item as selected.
        return false;
    }
}
