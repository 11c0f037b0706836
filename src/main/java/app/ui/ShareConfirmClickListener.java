/*
 * Sends the share request when the confirm button in the share dialog is tapped. It time-gates
 * taps, swaps the button for a spinner, turns the selected users into Pacient inputs, and stamps
 * the request with the current local time in three formats. It then sends a network-only
 * ShareStudyQuery through the shared AppSync client. Success and error are both routed through
 * ShareResultHandler instances bound to the activity's presenter.
 */
package app.ui;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import app.ResourceIds;
import app.account.tasks.AuthModel;
import app.account.tasks.ClientModel;
import app.account.tasks.ShareStudyCallback;
import app.presenter.ShareStudyPresenter;

import co.belrovo.android.domain.Study;
import co.belrovo.android.domain.User;
import co.belrovo.android.view.ShareStudyActivity;

import com.amazonaws.amplify.generated.graphql.ShareStudyQuery;
import com.apollographql.apollo.api.Input;
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;

import type.Pacient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

import unnamed.ShareResultHandler;

public final class ShareConfirmClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        ShareStudyActivity shareStudyActivity = this.activity;
        // Taps less than 1000 ms after the last recorded click are ignored. lastClickTime is
        // shared with ShareStudyDismissClickListener, which uses a 500 ms window.
        if (elapsedRealtime - shareStudyActivity.lastClickTime >= 1000) {
            shareStudyActivity.lastClickTime = SystemClock.elapsedRealtime();
            // The spinner replaces the confirm button for the whole request, so the button cannot
            // be tapped again while the query runs.
            ProgressBar var2 = (ProgressBar) dialog.findViewById(ResourceIds.pb_sharing_study);
            Intrinsics.checkExpressionValueIsNotNull(var2, "pb_sharing_study");
            var2.setVisibility(View.VISIBLE);
            Button var3 = (Button) dialog.findViewById(ResourceIds.btn_confirm_share);
            Intrinsics.checkExpressionValueIsNotNull(var3, "btn_confirm_share");
            var3.setVisibility(View.GONE);

            // shareStudyPresenter and study are lateinit-style properties. Reading either before
            // it is set throws UninitializedPropertyAccessException before any query is built.
            ShareStudyPresenter var10000 = activity.shareStudyPresenter;
            if (var10000 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("shareStudyPresenter");
            }

            Study var10001 = activity.study;
            if (var10001 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("study");
            }

            String id = var10001.getId();
            Iterable users = activity.selectedUsers;

            // dateTime is the full local timestamp with milliseconds and a zone offset after the
            // seconds, formatted in the device's default time zone. Locale.ROOT keeps the digits
            // ASCII.
            long time = new Date().getTime();
            Calendar cal = Calendar.getInstance();
            TimeZone timeZone = cal.getTimeZone();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.ROOT);
            sdf.setTimeZone(timeZone);
            String dateTime = sdf.format(Long.valueOf(time));

            // Each of the three stamps reads the clock separately. timeSharing keeps only hours,
            // minutes and seconds in 24-hour form; for example, 2:05:09 PM gives "14:05:09".
            long timeOfSharing = new Date().getTime();
            Calendar calOfSharing = Calendar.getInstance();
            TimeZone timeZoneOfSharing = calOfSharing.getTimeZone();
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.ROOT);
            timeFormat.setTimeZone(timeZoneOfSharing);
            String timeSharing = timeFormat.format(Long.valueOf(timeOfSharing));

            long dateOfSharing = new Date().getTime();
            Calendar calOfDate = Calendar.getInstance();
            TimeZone timeZoneOfDate = calOfDate.getTimeZone();
            // The day is zero-padded but the month is not, so the 5th of March gives "05/3/"
            // followed by the year.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/M/yyyy", Locale.ROOT);
            dateFormat.setTimeZone(timeZoneOfDate);
            String dataSharing = dateFormat.format(Long.valueOf(dateOfSharing));

            // Codes 0 and 1 pick the handler's success and error behaviour. Both are bound to the
            // same presenter and handed to ShareStudyCallback.
            ShareResultHandler onSuccess = new ShareResultHandler(0, var10000);
            ShareResultHandler onError = new ShareResultHandler(1, var10000);

            // One Pacient per selected user, in selection order, built from name, email and
            // username. With no users selected, the query still goes out with an empty list.
            ArrayList<Pacient> pacients = new ArrayList<>();
            for (User user : (Iterable<User>) users) {
                Input<String> username = Input.fromNullable(user.getUsername());
                Input<String> email = Input.fromNullable(user.getEmail());
                Input<String> name = Input.fromNullable(user.getName());
                Pacient pacient = new Pacient(name, email, username);
                pacients.add(pacient);
            }

            // `throw null` raises a NullPointerException, so a missing ClientModel instance aborts
            // the share after the spinner has already been shown.
            if (ClientModel.getInstance() == null) {
                throw null;
            }

            // The query goes through the static backupClient field, not through the instance that
            // was just checked.
            AWSAppSyncClient client = ClientModel.backupClient;
            ShareStudyQuery.Builder builder = ShareStudyQuery.builder();
            builder.date_time = dateTime;
            builder.data_sharing = dataSharing;
            builder.time_sharing = timeSharing;
            // The radiologist comes from the AuthModel singleton, so a user must be signed in
            // before sharing.
            builder.radiologist = AuthModel.getInstance().getRadiologist();
            builder.pacients = pacients;
            builder.id_film = id;
            // The query is built from the builder's fields in constructor order: film id,
            // radiologist, dateTime, date, time, then pacients.
            ShareStudyQuery query = new ShareStudyQuery(builder.id_film, builder.radiologist, builder.date_time,
                    builder.data_sharing, builder.time_sharing, builder.pacients);
            // NETWORK_ONLY skips the AppSync cache, so every confirmed tap reaches the server.
            client.query(query).responseFetcher(AppSyncResponseFetchers.NETWORK_ONLY)
                    .enqueue(new ShareStudyCallback(onSuccess, onError));
        }
    }

    public ShareConfirmClickListener(Dialog dialog, ShareStudyActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    public final Dialog dialog;
    public final ShareStudyActivity activity;
}
