/*
 * Reloads the attachments of the activity's current film when the user pulls to refresh, passing
 * true as the refresh flag.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.belrovo.android.view.AttachmentsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AttachmentsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public AttachmentsRefreshListener(AttachmentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        AttachmentsActivity var10000 = activity;
        String var10001 = activity.idFilm;
        // idFilm is a lateinit-style property. Reading it before it is set throws
        // UninitializedPropertyAccessException instead of loading with null.
        if (var10001 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("idFilm");
        }

        var10000.loadAttachments(var10001, true);
    }

    public final AttachmentsActivity activity;
}
