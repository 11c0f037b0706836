/*
 * Routes taps on the attachments screen's bottom navigation to the gallery or camera. It first
 * asks for the needed runtime permissions, and otherwise opens the picker directly. Both items
 * share one time gate stored on the activity.
 */
package app.ui;

import android.os.Build;
import android.os.SystemClock;
import android.view.MenuItem;

import co.belrovo.android.R;
import co.belrovo.android.view.AttachmentsActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.jvm.internal.Intrinsics;

public final class AttachmentsNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        switch (item.getItemId()) {
            case R.id.nav_gallery:
                // Taps within 1000 ms of the last accepted gallery or camera tap are ignored,
                // because both items share activity.lastRequestTime. For example, after an
                // accepted tap at 5000 ms, a tap at 5600 ms is dropped and a tap at 6000 ms goes
                // through.
                if (SystemClock.elapsedRealtime() - activity.lastRequestTime < 1000) {
                    break;
                }

                activity.lastRequestTime = SystemClock.elapsedRealtime();
                // -1 is PackageManager.PERMISSION_DENIED. Runtime checks exist only from API 23,
                // so older devices open the gallery directly. Otherwise the activity's permission
                // result handles the request code.
                if (Build.VERSION.SDK_INT >= 23
                        && activity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == -1) {
                    activity.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"},
                            activity.PERMISSION_PICK_REQUEST);
                } else {
                    activity.openGallery();
                }
                break;
            case R.id.nav_camera:
                if (SystemClock.elapsedRealtime() - activity.lastRequestTime < 1000) {
                    break;
                }

                activity.lastRequestTime = SystemClock.elapsedRealtime();
                // The camera path needs both CAMERA and WRITE_EXTERNAL_STORAGE. Both are requested
                // together if either one is denied.
                if (Build.VERSION.SDK_INT >= 23
                        && (activity.checkSelfPermission("android.permission.CAMERA") == -1
                        || activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == -1)) {
                    activity.requestPermissions(new String[]{"android.permission.CAMERA",
                            "android.permission.WRITE_EXTERNAL_STORAGE"}, activity.PERMISSION_CAMERA_REQUEST);
                } else {
                    activity.openCamera();
                }
        }

        // Returning false leaves the tapped item unselected in the bottom navigation, so the same
        // item can be tapped again.
        return false;
    }

    public AttachmentsNavigationListener(AttachmentsActivity activity) {
        this.activity = activity;
    }

    public final AttachmentsActivity activity;
}
