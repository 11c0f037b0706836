/*
 * Checks the edge rules behind the studies list, the study opened from a notification and the
 * search, reusing the recording client and helpers of StudiesJobsTest. Every test starts from
 * newSession, which resets Host and the shared recording so that pages() shows only this session's
 * requests. fromNotification calls it again partway through a test to begin a new session. Several
 * tests reach into app state directly, changing the user's type, feeding StudiesLoaded by hand or
 * changing which requests fail, to force cases the backend's normal answers would not give.
 */
package co.belrovo.android;

import static co.belrovo.android.StudiesJobsTest.adapter;
import static co.belrovo.android.StudiesJobsTest.awaitRows;
import static co.belrovo.android.StudiesJobsTest.openSearch;
import static co.belrovo.android.StudiesJobsTest.pages;
import static co.belrovo.android.StudiesJobsTest.pull;
import static co.belrovo.android.StudiesJobsTest.scrollToEnd;
import static co.belrovo.android.StudiesJobsTest.sent;
import static co.belrovo.android.StudiesJobsTest.signIn;
import static co.belrovo.android.StudiesJobsTest.string;
import static co.belrovo.android.StudiesJobsTest.text;
import static co.belrovo.android.StudiesJobsTest.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.account.tasks.AuthModel;
import app.ui.StudiesFragment;
import app.ui.StudiesLoaded;
import co.belrovo.android.domain.Study;
import co.belrovo.android.domain.User;
import co.belrovo.android.view.MainActivity;
import co.belrovo.android.view.SearchStudiesActivity;
import co.belrovo.android.view.SplashScreenActivity;
import com.amazonaws.amplify.generated.graphql.GetStudiesQuery;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import type.UserType;

/** The rules the studies list, the notification's study and the search rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.TextToast.class)
public class StudiesRulesTest {
    @Before
    public void setUp() {
        newSession();
    }

    static void newSession() {
        Host.reset();
        sent.clear();
        // failing is a static of StudiesJobsTest, so it has to be reset here too, or an earlier
        // test's failure rule leaks into this one.
        StudiesJobsTest.failing = v -> false;
        StudiesJobsTest.recordingClient();
    }

    @Test
    public void theEmptyMessageFollowsTheUsersType() {
        MainActivity main = signIn("sin.estudios", "Vacio123");
        // The account with no studies is a patient, so the first empty state uses the patient's
        // text.
        Host.await("the patient's text", () -> string(R.string.patient_empty_list).equals(text(main, R.id.tv_message_studies_description)));
        User user = AuthModel.getInstance().getUser();

        // Changing the type on the stored user changes the text at the next reload without a new
        // sign-in, and the retry icon triggers that reload.
        user.setUserType(UserType.RADIOLOGIST);
        main.findViewById(R.id.iv_load_studies).performClick();
        Host.await("the radiologist's text", () -> string(R.string.radiologist_empty_list).equals(text(main, R.id.tv_message_studies_description)));

        user.setUserType(UserType.REFERRING_PROFESSIONAL);
        main.findViewById(R.id.iv_load_studies).performClick();
        Host.await("the referring professional's text", () -> string(R.string.ref_professional_empty_list).equals(text(main, R.id.tv_message_studies_description)));

        // With no user at all, the text falls back to the patient's.
        AuthModel.getInstance().setUser(null);
        main.findViewById(R.id.iv_load_studies).performClick();
        Host.await("the patient's text without a user", () -> string(R.string.patient_empty_list).equals(text(main, R.id.tv_message_studies_description)));
        assertEquals(string(R.string.empty_list), text(main, R.id.tv_message_studies));
        // All four loads, the first one and the three retries, ask for page 0.
        assertEquals(List.of("0", "0", "0", "0"), pages());
    }

    @Test
    public void aFullPageThatReachesTheCountGetsNoPlaceholderAndEndsThePaging() {
        MainActivity main = signIn("rad.lopez", "Radiologo123");
        awaitRows(main, R.id.rv_studies, 26, true);
        StudiesFragment list = StudiesFragment.instance;
        // The first 25 entries are the studies of page 0, without the null placeholder row. The
        // copy keeps the page from being a view onto the adapter's own list.
        List<GetStudiesQuery.Study> page = new ArrayList<>(list.adapter.studies.subList(0, 25));

        // A count of 25 means this full page already reaches it.
        list.loadedCount = 25;
        // Running the callback on the test thread delivers the page as if its answer had just
        // arrived.
        new StudiesLoaded(list, page).run();
        // 25 rows and no placeholder: once the count is met, a full page no longer promises more.
        assertEquals(25, adapter(main, R.id.rv_studies).getItemCount());
        scrollToEnd(main, R.id.rv_studies);
        // The scroll starts no load and page stays 0, so paging is over.
        assertFalse(list.loading);
        assertEquals(0, list.page);
    }

    @Test
    public void refreshClearsAStuckLoadAndAFailedRefreshKeepsTheList() throws Exception {
        // Page 1 fails, which leaves the list after the toast with the 26 rows of page 0.
        StudiesJobsTest.failing = v -> "1".equals(v.get("page").getAsString());
        MainActivity main = signIn("rad.lopez", "Radiologo123");
        awaitRows(main, R.id.rv_studies, 26, true);
        scrollToEnd(main, R.id.rv_studies);
        Host.await("the later page's toast", () -> string(R.string.error_studies_more).equals(ShadowToast.getTextOfLatestToast()));

        StudiesJobsTest.failing = v -> false;
        SwipeRefreshLayout swipe = main.findViewById(R.id.sp_studies);
        // The refresh starts again from page 0 after the failed page 1, and later scrolls can page
        // again.
        pull(swipe);
        awaitRows(main, R.id.rv_studies, 26, true);
        scrollToEnd(main, R.id.rv_studies);
        awaitRows(main, R.id.rv_studies, 35, false);
        // After the refresh, page 1 succeeds and the list reaches 35 rows.
        assertEquals(List.of("0", "1", "0", "1"), pages());

        // Now every request fails, and the toasts are cleared so that only the refresh's own toast
        // can match.
        StudiesJobsTest.failing = v -> true;
        ShadowToast.reset();
        pull(swipe);
        Host.await("the refresh's toast", () -> string(R.string.error_studies_more).equals(ShadowToast.getTextOfLatestToast()));
        // A failed refresh stops the spinner, keeps all 35 rows and reports by toast instead of
        // the error state.
        assertFalse(swipe.isRefreshing());
        assertEquals(35, adapter(main, R.id.rv_studies).getItemCount());
        assertFalse(visible(main, R.id.linear_layout_studies_message));
    }

    /** Signs the user in, then opens the app as a tap on a notification about the study id does. */
    static MainActivity fromNotification(String user, String password, String id) {
        // Each call starts its own session, so the pages() checks that follow count only that
        // session's requests.
        newSession();
        signIn(user, password);
        Intent tap = new Intent(Host.context(), SplashScreenActivity.class).putExtra("id", id);
        return (MainActivity) Host.follow(Host.launch(SplashScreenActivity.class, tap));
    }

    @Test
    public void theNotificationsIdMatchesAFilmOrAStudyWithoutOneAndAnEmptyPageEndsTheSearch() {
        // The patient's E1004 has no film, so the notification's id matches the study's own id on
        // the first page.
        MainActivity main = fromNotification("ana.torres", "Paciente123", "E1004");
        Activity opened = Host.follow(main);
        assertEquals("E1004", ((Study) opened.getIntent().getSerializableExtra("study")).getId());
        // The study was found without paging, so no loading dialog was ever created.
        assertNull("found on the first page, no loading dialog", ShadowDialog.getLatestDialog());

        // E1001 has a film, so its study id matches nothing and the search pages on until a page
        // comes back empty.
        MainActivity searching = fromNotification("rad.lopez", "Radiologo123", "E1001");
        Host.await("the search's end", () -> pages().size() == 4
                && ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        // Page 0 is the list load at sign-in, then 0, 1 and 2 come from the search, and the empty
        // page 2 ends it.
        assertEquals(List.of("0", "0", "1", "2"), pages());
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        assertNull("a study with a film is not matched by its own id", shadowOf(searching).getNextStartedActivity());
        // The list keeps the 35 rows of its two filled pages, and the empty page adds none.
        assertEquals(35, adapter(searching, R.id.rv_studies).getItemCount());

        // An account with no studies shows the empty state and opens nothing.
        MainActivity none = fromNotification("sin.estudios", "Vacio123", "E1001");
        Host.await("the empty message", () -> visible(none, R.id.linear_layout_studies_message));
        assertEquals(string(R.string.patient_empty_list), text(none, R.id.tv_message_studies_description));
        assertNull(shadowOf(none).getNextStartedActivity());
    }

    @Test
    public void searchNeedsOneFieldAndEachClearButtonShowsWhileItsFieldHasText() {
        SearchStudiesActivity search = openSearch(signIn("rad.lopez", "Radiologo123"));
        int before = sent.size();
        // A search with every field empty is refused with a warning.
        search.findViewById(R.id.btn_search).performClick();
        Host.await("the warning", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(string(R.string.warning_search_studies), String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        assertTrue(visible(search, R.id.btn_search));
        assertFalse(visible(search, R.id.pb_search));
        // No request was sent for the refused search.
        assertEquals(before, sent.size());

        // Each search field is paired with its clear button.
        int[][] fields = {
            {R.id.et_patient_name_search, R.id.ib_clear_patient_name},
            {R.id.et_description_search, R.id.ib_clear_description},
            {R.id.et_modality_search, R.id.ib_clear_modality},
            {R.id.et_study_date_search, R.id.ib_clear_study_date},
        };
        for (int[] field : fields) {
            EditText edit = search.findViewById(field[0]);
            assertFalse(visible(search, field[1]));
            // Any text shows the clear button, and clearing empties the field and hides the button
            // again.
            edit.setText("x");
            assertTrue(visible(search, field[1]));
            search.findViewById(field[1]).performClick();
            assertEquals("", edit.getText().toString());
            assertFalse(visible(search, field[1]));
        }
    }

    @Test
    public void aFailedSearchSaysSoAndAFailedLaterPageKeepsTheResults() {
        SearchStudiesActivity search = openSearch(signIn("rad.lopez", "Radiologo123"));
        // The first search request fails.
        StudiesJobsTest.failing = v -> true;
        ((EditText) search.findViewById(R.id.et_description_search)).setText("a");
        search.findViewById(R.id.btn_search).performClick();
        Host.await("the error", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // A failed search reports in a dialog and leaves the form usable.
        assertEquals(string(R.string.error_search_studies), String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        assertTrue(visible(search, R.id.btn_search));
        assertFalse(visible(search, R.id.pb_search));

        // Only page 1 fails: the first page of results loads and the next one does not.
        StudiesJobsTest.failing = v -> "1".equals(v.get("page").getAsString());
        search.findViewById(R.id.btn_search).performClick();
        awaitRows(search, R.id.rv_search_studies, 26, true);
        // The later page's toast for an app that targets API 30, whose text toasts have no view to colour.
        Host.context().getApplicationInfo().targetSdkVersion = 30;
        scrollToEnd(search, R.id.rv_search_studies);
        Host.await("the later page's toast", () -> string(R.string.error_studies_more).equals(ShadowToast.getTextOfLatestToast()));
        // The results keep their 26 rows, page 0 and its placeholder.
        assertEquals(26, adapter(search, R.id.rv_search_studies).getItemCount());
    }
}
