/*
 * Sends a tap on an attachment row to the AttachmentsActivity the adapter returns at click time.
 * The tap either opens the attachment or starts its download. A timestamp shared by a row's
 * listeners drops taps that come too soon after the last accepted one. On the download path the
 * attachment is stored on the activity before any permission prompt, so the activity's permission
 * result can find it later.
 */
package unnamed;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;

import app.adapter.AttachmentsAdapter;

import co.belrovo.android.view.AttachmentsActivity;

import com.amazonaws.amplify.generated.graphql.GetAttachmentsQuery;

import kotlin.jvm.internal.Ref;

/**
 * Click listener of an attachment row, told apart by the int: 0 (the title) opens the attachment,
 * 1 (the download icon) downloads it once write access to storage is granted. Clicks within 1000 ms
 * of the last accepted click recorded in throttle are ignored; both listeners of a row share it.
 */
public final class AttachmentClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        // The check compares against the last accepted click, not the last tap, because a rejected
        // tap leaves throttle unchanged. For example, taps at 0, 600 and 1100 ms accept only those
        // at 0 and 1100.
        if (SystemClock.elapsedRealtime() - throttle.element < 1000) {
            return;
        }
        // The stamp is set before the action runs, and it is set even for a which value other than
        // 0 or 1.
        throttle.element = SystemClock.elapsedRealtime();
        AttachmentsActivity activity = adapter.getActivity();
        switch (which) {
            case 0:
                activity.openAttachment(attachment);
                break;
            case 1:
                // The permission result downloads whatever att holds, so it is set before asking.
                activity.att = attachment;
                // Below API 23 the permission is granted at install, so the check is skipped and
                // the download starts at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                    // The request code comes from the activity, so the activity's permission
                    // callback can tell this request apart from others.
                    activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            activity.getPERMISSION_DOWNLOAD_REQUEST());
                } else {
                    activity.downloadAttachment(attachment);
                }
                break;
        }
    }

    public AttachmentClickListener(int which, AttachmentsAdapter adapter, Ref.LongRef throttle,
                                   GetAttachmentsQuery.GetAttachment attachment) {
        this.which = which;
        this.adapter = adapter;
        this.throttle = throttle;
        this.attachment = attachment;
    }

    public final int which;
    public final AttachmentsAdapter adapter;
    public final Ref.LongRef throttle;
    public final GetAttachmentsQuery.GetAttachment attachment;
}
