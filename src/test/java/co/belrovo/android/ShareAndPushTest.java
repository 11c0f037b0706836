/*
 * Robolectric tests for sharing a study and for push notifications. The share tests reach
 * ShareStudyActivity in one of two ways: through rad.lopez's first study, from MainActivity to
 * StudyDescriptionActivity, or by launching it directly with a Study the backend does not know.
 * They then search users through the SearchView, tick rows, confirm in the selection dialog and
 * inspect what Host.backend() recorded. The push tests hand RemoteMessage maps to
 * NotificationService.onMessageReceived, read the posted notifications and follow the intent a tap
 * would launch. Because many UI updates are posted with delays, assertions come after later() or
 * Host.await, so the main looper has run them.
 */
package co.belrovo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SearchView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import co.belrovo.android.domain.Study;
import co.belrovo.android.notification.NotificationService;
import co.belrovo.android.view.MainActivity;
import co.belrovo.android.view.ShareStudyActivity;
import co.belrovo.android.view.SplashScreenActivity;
import co.belrovo.android.view.StudyDescriptionActivity;
import com.amazonaws.amplify.generated.graphql.GetPaginatedUsersQuery;
import com.google.firebase.messaging.RemoteMessage;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** A radiologist shares a study with other users; push messages post notifications that open a study. */
@RunWith(RobolectricTestRunner.class)
public class ShareAndPushTest {
    @Before
    public void setUp() {
        Host.reset();
    }

    /**
     * Expected texts are built from the same string resources the app formats; for example,
     * selected_users with 2 gives the count line for two ticked users.
     */
    private static String text(int id, Object... args) {
        return Host.context().getString(id, args);
    }

    /** Lets the app's delayed steps (animations of 250 and 300 ms, debounces) run out. */
    private static void later() {
        // The system clock and the main looper both move on by two seconds. Posted tasks due in
        // that window run, and code that measures elapsed time sees it pass.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static RecyclerView users(Activity share) {
        return share.findViewById(R.id.rv_users);
    }

    private static void search(ShareStudyActivity share, String query) {
        ((SearchView) share.findViewById(R.id.sv_users)).setQuery(query, true);
    }

    private static void searchAndWait(ShareStudyActivity share, String query) {
        search(share, query);
        // The progress bar going GONE is taken as the end of the search request.
        Host.await("users for " + query, () -> share.findViewById(R.id.pb_users).getVisibility() == View.GONE);
    }

    private static View row(RecyclerView list, int position, int id) {
        // Measuring and laying out at 1080 by 20000 pixels binds many rows without a real window.
        // findViewHolderForAdapterPosition still returns null for rows outside the layout, which
        // is why callers scroll first. Binding a row this way also runs whatever the adapter does
        // on bind, such as the next-page load for the placeholder row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return id == View.NO_ID ? item : item.findViewById(id);
    }

    private static void tick(ShareStudyActivity share, int position) {
        // Clicking the row's checkbox toggles that user in the selection.
        row(users(share), position, R.id.cb_user).performClick();
        later();
    }

    private static String count(ShareStudyActivity share) {
        return ((TextView) share.findViewById(R.id.tv_users_count)).getText().toString();
    }

    /** rad.lopez opens his first study from MainActivity. */
    private static Activity firstStudy(boolean tv) {
        Activity main = Host.signIn("rad.lopez", "Radiologo123");
        RecyclerView studies = main.findViewById(R.id.rv_studies);
        Host.await("the studies", () -> studies.getAdapter() != null && studies.getAdapter().getItemCount() > 0);
        row(studies, 0, View.NO_ID).performClick();
        // TV mode is switched after the study click but before following it, so the description
        // screen opens in the requested mode.
        Host.tvMode(tv);
        Activity description = Host.follow(main);
        assertTrue(description instanceof StudyDescriptionActivity);
        return description;
    }

    /** rad.lopez opens his first study and taps share in the toolbar. */
    private static ShareStudyActivity shareScreen(Activity[] description) {
        // The description activity is handed back through the array, because the caller must later
        // deliver the share screen's result to it.
        description[0] = firstStudy(false);
        assertTrue(shadowOf(description[0]).clickMenuItem(R.id.app_bar_share));
        return (ShareStudyActivity) Host.follow(description[0]);
    }

    /** A share screen for a study the backend does not know, so sharing it fails. */
    private static ShareStudyActivity shareScreenForUnknownStudy() {
        Host.signIn("rad.lopez", "Radiologo123");
        // "X0" is a study id the backend rejects, so any confirmed share from this screen fails.
        Study study = new Study("X0", null, null, null, "NADIE", "CT", "-", "01/01/2024", null, null);
        return Host.launch(ShareStudyActivity.class, new Intent().putExtra("study", study));
    }

    @Test
    public void aRadiologistSharesAStudyWithTheUsersLeftInTheSelection() {
        Activity[] description = new Activity[1];
        ShareStudyActivity share = shareScreen(description);
        Study study = (Study) share.getIntent().getSerializableExtra("study");
        searchAndWait(share, "paciente0");
        tick(share, 0);
        tick(share, 1);
        assertEquals(View.VISIBLE, share.findViewById(R.id.rl_selected_users).getVisibility());
        assertEquals(text(R.string.selected_users, 2), count(share));

        share.findViewById(R.id.ll_selected_users).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(text(R.string.confirmation_share, study.getPatient_name()),
                ((TextView) dialog.findViewById(R.id.tv_study_share)).getText().toString());
        assertEquals(2, ((RecyclerView) dialog.findViewById(R.id.rv_selected_users)).getAdapter().getItemCount());
        // The first selected user came from list row 0. Removing it in the dialog must also untick
        // that checkbox in the main list and update both count texts.
        String removed = share.selectedUsers.get(0).getUsername();
        row(dialog.findViewById(R.id.rv_selected_users), 0, R.id.ib_remove_user).performClick();
        later();
        assertEquals(1, share.selectedUsers.size());
        assertEquals(text(R.string.selected_users, 1), count(share));
        assertEquals(text(R.string.selected_users, 1),
                ((TextView) dialog.findViewById(R.id.tv_selected_users_confirmation)).getText().toString());
        assertFalse(((CheckBox) row(users(share), 0, R.id.cb_user)).isChecked());

        String kept = share.selectedUsers.get(0).getUsername();
        assertEquals(1, ((RecyclerView) dialog.findViewById(R.id.rv_selected_users)).getAdapter().getItemCount());
        // The backend's share list grows by one, so the new record is read at the old size.
        int before = Host.backend().shares().size();
        dialog.findViewById(R.id.btn_confirm_share).performClick();
        Host.await("the share screen to close", share::isFinishing);
        Map<String, Object> sent = Host.backend().shares().get(before);
        // The payload carries the study id, the sender and only the user left in the selection.
        // data_sharing is two-digit day, one- or two-digit month and four-digit year; time_sharing
        // is hh:mm:ss; date_time is ISO 8601 with milliseconds and a zone.
        assertEquals(study.getId(), sent.get("id_film"));
        assertEquals("rad.lopez", sent.get("radiologist"));
        assertEquals(List.of(kept), sent.get("pacients"));
        assertTrue(((String) sent.get("data_sharing")).matches("\\d\\d/\\d{1,2}/\\d{4}"));
        assertTrue(((String) sent.get("time_sharing")).matches("\\d\\d:\\d\\d:\\d\\d"));
        assertTrue(((String) sent.get("date_time")).matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d\\.\\d{3}(Z|[+-]\\d\\d:?\\d\\d)"));
        assertNotEquals(removed, kept);

        // Robolectric does not deliver activity results on its own. The share screen's result code
        // and intent are passed to the description, which then shows the success dialog.
        shadowOf(description[0]).receiveResult(new Intent(description[0], ShareStudyActivity.class),
                shadowOf(share).getResultCode(), shadowOf(share).getResultIntent());
        assertEquals(text(R.string.success_share_study), Host.takeDialog());
    }

    @Test
    public void onTvTheStudysShareIconOpensTheShareScreen() {
        Activity description = firstStudy(true);
        // On TV the description shows its own share icon instead of the toolbar item, and the
        // share screen's back button finishes it.
        assertEquals(View.VISIBLE, description.findViewById(R.id.iv_share_desc).getVisibility());
        description.findViewById(R.id.iv_share_desc).performClick();
        Activity share = Host.follow(description);
        assertTrue(share instanceof ShareStudyActivity);
        share.findViewById(R.id.ib_back_share_study).performClick();
        assertTrue(share.isFinishing());
    }

    @Test
    public void searchNeedsThreeCharactersAndPagesBy25() {
        ShareStudyActivity share = shareScreenForUnknownStudy();
        // A two-character query only shows a warning dialog; no search request is made.
        search(share, "pa");
        assertEquals(text(R.string.warning_search_users), Host.takeDialog());

        searchAndWait(share, "nobody-like-this");
        assertEquals(text(R.string.empty_users), Host.takeDialog());

        // 29 users other than rad.lopez: a page of 25 and a placeholder row, then the last 4.
        searchAndWait(share, "example");
        RecyclerView list = users(share);
        // 25 users plus a null placeholder at index 25, which marks that more pages remain.
        assertEquals(26, list.getAdapter().getItemCount());
        assertNull(share.adapter.users.get(25));
        list.scrollToPosition(25);
        // Binding the placeholder row triggers the next page; the placeholder is replaced by the
        // remaining 4, giving 29.
        row(list, 25, View.NO_ID);
        Host.await("the second page", () -> list.getAdapter().getItemCount() == 29);
        assertNotNull(share.adapter.users.get(28));

        // 26 users: the placeholder row is not counted as the 26th, so the last one still loads.
        searchAndWait(share, "paciente");
        // With exactly 26 matches, the first page still ends in the placeholder, and loading it
        // replaces the placeholder with the 26th user, so the size stays 26.
        assertEquals(26, list.getAdapter().getItemCount());
        assertNull(share.adapter.users.get(25));
        list.scrollToPosition(25);
        row(list, 25, View.NO_ID);
        Host.await("the 26th user", () -> share.adapter.users.size() == 26 && share.adapter.users.get(25) != null);

        // A full page with an empty total keeps the last total, 26, and shows the page.
        List<GetPaginatedUsersQuery.User> page = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            page.add(new GetPaginatedUsersQuery.User("User", "Usuario " + i, "u" + i + "@correo.test", "u" + i, "1", null, false, false, null));
        }
        share.showUsers(page, "");
        assertEquals("26", share.pendingQuery);
        // The page replaces the list instead of appending: the count is 25 and index 0 is the
        // first new user.
        assertEquals(25, list.getAdapter().getItemCount());
        assertEquals("Usuario 0", share.adapter.users.get(0).getName());

        // A later page that fails only toasts. Robolectric's text toast, as Android's from API 30 on, has no view.
        searchAndWait(share, "example");
        // With the backend down, binding the placeholder makes the page request fail.
        Host.backendDown();
        list.scrollToPosition(25);
        row(list, 25, View.NO_ID);
        Host.await("the toast", () -> text(R.string.error_paginated_users).equals(ShadowToast.getTextOfLatestToast()));
        Host.backend();
        // After the failure the list keeps its 25 users and the placeholder.
        assertEquals(26, list.getAdapter().getItemCount());
    }

    @Test
    public void removingTheLastSelectedUserClosesTheDialogAndAFailedShareShowsTheError() {
        ShareStudyActivity share = shareScreenForUnknownStudy();
        searchAndWait(share, "paciente1");
        // Ticking row 1 twice unticks it, leaving only row 0 selected.
        tick(share, 0);
        tick(share, 1);
        tick(share, 1);
        assertEquals(text(R.string.selected_users, 1), count(share));
        share.findViewById(R.id.ll_selected_users).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Clicking the dialog row itself removes that user. Removing the last one closes the
        // dialog, hides the selected-users bar and unticks the list row.
        row(dialog.findViewById(R.id.rv_selected_users), 0, View.NO_ID).performClick();
        later();
        assertFalse(dialog.isShowing());
        assertTrue(share.selectedUsers.isEmpty());
        assertEquals(View.GONE, share.findViewById(R.id.rl_selected_users).getVisibility());
        assertFalse(((CheckBox) row(users(share), 0, R.id.cb_user)).isChecked());

        // A new selection is confirmed for study X0. The backend rejects it, so an error dialog
        // appears and the screen stays open.
        tick(share, 2);
        share.findViewById(R.id.ll_selected_users).performClick();
        later();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_share).performClick();
        String[] shown = new String[1];
        // The dialog text is captured inside the wait, so the value read on the successful poll is
        // the one asserted.
        Host.await("the share error", () -> (shown[0] = Host.takeDialog()) != null);
        assertEquals(text(R.string.error_share_study), shown[0]);
        assertFalse(share.isFinishing());
    }

    @Test
    public void aPushMessagePostsANotificationThatOpensItsStudy() {
        Host.signIn("ana.torres", "Paciente123");
        NotificationService service = Robolectric.setupService(NotificationService.class);
        // A message with id, title and body, sent after ana.torres signs in.
        service.onMessageReceived(new RemoteMessage(Map.of("id", "E1001", "title", "Nuevo informe", "body", "Su informe está listo")));

        ShadowNotificationManager notifications = shadowOf(Host.context().getSystemService(NotificationManager.class));
        // Handling the message creates the default notification channel.
        assertNotNull(Host.context().getSystemService(NotificationManager.class)
                .getNotificationChannel(text(R.string.default_notification_channel_id)));
        Notification posted = notifications.getAllNotifications().get(0);
        assertEquals("Nuevo informe", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Su informe está listo", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // A tap opens SplashScreenActivity. Its notificationId extra is the id the notification
        // was posted under, checked by looking the notification up by that id.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(SplashScreenActivity.class.getName(), tap.getComponent().getClassName());
        int id = tap.getIntExtra("notificationId", 0);
        assertEquals(posted, notifications.getNotification(id));

        // Following the splash screen to MainActivity removes the notification and passes the
        // study id on as the "id" extra.
        Activity main = Host.follow(Host.launchIntent(tap));
        assertEquals(0, notifications.size());
        assertTrue(main instanceof MainActivity);
        assertEquals("E1001", main.getIntent().getStringExtra("id"));
    }

    @Test
    public void aShareMessageShowsTheFixedTextsAndEachMessageItsOwnNotification() {
        NotificationService service = Robolectric.setupService(NotificationService.class);
        // A message with share_study gets the fixed resource title and body instead of its own. A
        // message without id gives a tap intent with no "id" extra.
        service.onMessageReceived(new RemoteMessage(Map.of("share_study", "1", "id", "E1002", "title", "x", "body", "y")));
        service.onMessageReceived(new RemoteMessage(Map.of("title", "Aviso", "body", "Sin estudio")));

        List<Notification> posted = shadowOf(Host.context().getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(2, posted.size());
        // The order of the two notifications is not assumed; the plain one is told apart by its
        // title "Aviso".
        Notification shared = posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString().equals("Aviso")
                ? posted.get(1) : posted.get(0);
        Notification plain = shared == posted.get(0) ? posted.get(1) : posted.get(0);
        assertEquals(text(R.string.notification_title), shared.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(text(R.string.notification_body), shared.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("E1002", shadowOf(shared.contentIntent).getSavedIntent().getStringExtra("id"));
        assertNull(shadowOf(plain.contentIntent).getSavedIntent().getStringExtra("id"));
    }
}
