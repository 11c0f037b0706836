/*
 * Drives the studies list, a study opened from a notification and the study search through real
 * activities, checking both the screens and the GetStudies requests behind them. Before each test,
 * setUp resets Host and installs an AppSync client whose OkHttp interceptor copies the variables
 * of every GetStudies request into sent and can fail chosen requests. StudiesRulesTest reuses
 * these static helpers and fields. The interceptor runs on OkHttp threads while the test thread
 * reads sent, which is why sent is synchronized and failing is volatile. Row counts stand for
 * states: when the last row has view type 0, another page is expected.
 */
package co.belrovo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.account.tasks.ClientModel;
import app.account.tasks.CognitoTokenProvider;
import app.ui.StudiesFragment;
import co.belrovo.android.domain.Study;
import co.belrovo.android.view.MainActivity;
import co.belrovo.android.view.SearchStudiesActivity;
import co.belrovo.android.view.SplashScreenActivity;
import co.belrovo.android.view.StudyDescriptionActivity;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;
import okhttp3.OkHttpClient;
import okio.Buffer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The studies list (paging, refresh, empty and error states), the study from a notification, and the search. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.TextToast.class)
public class StudiesJobsTest {
    /** Variables of every GetStudies request the app sent, in order. */
    static final List<JsonObject> sent = Collections.synchronizedList(new ArrayList<>());
    /** GetStudies requests (by their variables) that fail as a network failure would. */
    static volatile Predicate<JsonObject> failing = v -> false;

    @Before
    public void setUp() {
        // The recording client goes in last, after Host.reset and before any sign-in, and clearing
        // sent and failing keeps an earlier test's requests and failure rule out of this one.
        Host.reset();
        sent.clear();
        failing = v -> false;
        recordingClient();
    }

    /**
     * The client SplashPresenter builds (user pool tokens), with an OkHttp interceptor that notes each GetStudies
     * request and fails those the test names. SplashPresenter keeps a client already in ClientModel.backupClient.
     */
    static void recordingClient() {
        Context context = Host.context();
        OkHttpClient http = new OkHttpClient.Builder().addInterceptor(chain -> {
            Buffer body = new Buffer();
            // The body is copied into a buffer only to read the operation name, and the request is
            // passed on unchanged below.
            chain.request().body().writeTo(body);
            JsonObject in = JsonParser.parseString(body.readUtf8()).getAsJsonObject();
            // Only GetStudies is recorded or failed, and every other operation goes straight
            // through.
            if ("GetStudies".equals(in.get("operationName").getAsString())) {
                JsonObject variables = in.getAsJsonObject("variables");
                sent.add(variables);
                if (failing.test(variables)) {
                    // An IOException from an interceptor fails the call as a lost connection
                    // would, and the variables are already recorded, so a failed request still
                    // shows in pages().
                    throw new IOException("no network");
                }
            }
            return chain.proceed(chain.request());
        }).build();
        ClientModel.backupClient = AWSAppSyncClient.builder().context(context).awsConfiguration(new AWSConfiguration(context))
                .okHttpClient(http).cognitoUserPoolsAuthProvider(CognitoTokenProvider.instance).build();
    }

    /**
     * The cast holds only for accounts whose sign-in lands on MainActivity.
     */
    static MainActivity signIn(String user, String password) {
        return (MainActivity) Host.signIn(user, password);
    }

    static List<String> pages() {
        List<String> pages = new ArrayList<>();
        // Iterating a synchronized list needs its lock held by hand, because the interceptor may
        // add a request while this loop runs.
        synchronized (sent) {
            for (JsonObject v : sent) {
                // Each entry is the page variable as text, for example [0, 1] after the first page
                // and one scroll to the end.
                pages.add(v.get("page").getAsString());
            }
        }
        return pages;
    }

    static RecyclerView.Adapter<?> adapter(Activity activity, int list) {
        return ((RecyclerView) activity.findViewById(list)).getAdapter();
    }

    /** Waits until the list shows the given number of rows, the last of them the placeholder row or a study. */
    static void awaitRows(Activity activity, int list, int rows, boolean placeholder) {
        RecyclerView.Adapter<?> adapter = adapter(activity, list);
        // The count and the kind of the last row are checked together, and view type 0 is the
        // placeholder. For example, 26 rows with placeholder true means the 25 studies of a full
        // page plus the row that promises more.
        Host.await(rows + " rows", () -> adapter.getItemCount() == rows
                && (adapter.getItemViewType(rows - 1) == 0) == placeholder);
    }

    /**
     * Scrolls the list from its top to its last row, as a person's swipe would, and lets the scroll listener see it
     * (a list only tells its listener when the rows in view change).
     */
    static void scrollToEnd(Activity activity, int list) {
        RecyclerView recycler = activity.findViewById(list);
        // Jumping to row 0 first makes the move to the last row a change even when the list
        // already showed its end, so the listener fires on every call. The count is read once,
        // before either jump.
        for (int position : new int[] {0, recycler.getAdapter().getItemCount() - 1}) {
            recycler.scrollToPosition(position);
            // A scroll only takes effect in the next layout pass, so each jump waits for that pass
            // to finish.
            Host.await("the list laid out", () -> !recycler.isLayoutRequested());
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String string(int id) {
        return Host.context().getString(id);
    }

    static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Taps the row at the position and returns the screen it opens. */
    static Activity tapRow(Activity activity, int list, int position) {
        RecyclerView recycler = activity.findViewById(list);
        // A row's holder exists only once layout has bound it, so the tap waits for it instead of
        // clicking a null holder.
        Host.await("row " + position + " shown", () -> recycler.findViewHolderForAdapterPosition(position) != null);
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        return Host.follow(activity);
    }

    @Test
    public void drawerHeaderShowsTheUserAndTheFirstPageFillsTheList() {
        MainActivity main = signIn("rad.lopez", "Radiologo123");
        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("Dr. Luis Lopez", ((TextView) header.findViewById(R.id.tv_user_header)).getText().toString());
        assertEquals("rad.lopez@example.com", ((TextView) header.findViewById(R.id.tv_email_header)).getText().toString());

        // 26 rows ending in the placeholder means one full page with more to come, loaded by
        // exactly one request, for page 0.
        awaitRows(main, R.id.rv_studies, 26, true);
        assertEquals(List.of("0"), pages());
        // The request names the signed-in account in user_name.
        assertEquals("rad.lopez", sent.get(0).get("user_name").getAsString());
        // With rows shown, the swipe layout is visible and the progress bar is hidden.
        assertTrue(visible(main, R.id.sp_studies));
        assertFalse(visible(main, R.id.pb_studies));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilTheCount() {
        MainActivity main = signIn("rad.lopez", "Radiologo123");
        awaitRows(main, R.id.rv_studies, 26, true);

        scrollToEnd(main, R.id.rv_studies);
        // The second page brings the list to 35 rows with no placeholder, which the list treats as
        // reaching the count.
        awaitRows(main, R.id.rv_studies, 35, false);
        assertEquals(List.of("0", "1"), pages());

        // Another scroll past the count starts nothing: loading stays false and page stays 1.
        scrollToEnd(main, R.id.rv_studies);
        StudiesFragment list = StudiesFragment.instance;
        assertFalse("no page past the count", list.loading);
        assertEquals(1, list.page);
    }

    @Test
    public void pullToRefreshStartsAgainFromPageZero() throws Exception {
        MainActivity main = signIn("rad.lopez", "Radiologo123");
        awaitRows(main, R.id.rv_studies, 26, true);
        scrollToEnd(main, R.id.rv_studies);
        awaitRows(main, R.id.rv_studies, 35, false);

        SwipeRefreshLayout swipe = main.findViewById(R.id.sp_studies);
        // pull returns only after the refresh's answer has turned the spinner off.
        pull(swipe);
        awaitRows(main, R.id.rv_studies, 26, true);
        // The refresh asks for page 0 again and the list drops back to 26 rows, losing the second
        // page.
        assertEquals(List.of("0", "1", "0"), pages());
        Host.await("the spinner stopped", () -> !swipe.isRefreshing());
    }

    /** What a pull does: the spinner shows and the layout tells its listener. */
    static void pull(SwipeRefreshLayout swipe) throws Exception {
        // SwipeRefreshLayout has no public getter for its listener, so the private androidx field
        // mListener is read by reflection. If that field is renamed, every pull breaks.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Refreshing is set first, as a real gesture would set it, so the await below can see the
        // answer turn it off.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The list the refresh replaces is still there until its answer lands.
        Host.await("the refresh's answer", () -> !swipe.isRefreshing());
    }

    @Test
    public void noStudiesShowsTheEmptyMessageForAPatient() {
        // An account with no studies gets the empty state, not an empty list.
        MainActivity main = signIn("sin.estudios", "Vacio123");
        Host.await("the message", () -> visible(main, R.id.linear_layout_studies_message));
        assertEquals(string(R.string.empty_list), text(main, R.id.tv_message_studies));
        // These are the texts for a patient. StudiesRulesTest varies the user type.
        assertEquals(string(R.string.patient_empty_list), text(main, R.id.tv_message_studies_description));
        assertTrue(visible(main, R.id.image_view_studies_info));
        // In the empty state neither the swipe layout nor the progress bar stays visible.
        assertFalse(visible(main, R.id.sp_studies));
        assertFalse(visible(main, R.id.pb_studies));
    }

    @Test
    public void aFailedLoadShowsTheErrorStateWhoseRetryLoadsPageZeroAgain() {
        // Every GetStudies request fails, the first page included.
        failing = v -> true;
        MainActivity main = signIn("rad.lopez", "Radiologo123");
        Host.await("the error", () -> visible(main, R.id.linear_layout_studies_message));
        assertEquals(string(R.string.unexpected_error), text(main, R.id.tv_message_studies));
        assertEquals(string(R.string.error_studies), text(main, R.id.tv_message_studies_description));
        assertTrue(visible(main, R.id.image_view_studies_error));
        assertFalse(visible(main, R.id.sp_studies));

        // Requests succeed again before the retry icon is tapped.
        failing = v -> false;
        main.findViewById(R.id.iv_load_studies).performClick();
        awaitRows(main, R.id.rv_studies, 26, true);
        // The retry repeats page 0, so pages() holds the failed request and then the retry.
        assertEquals(List.of("0", "0"), pages());
        assertFalse(visible(main, R.id.linear_layout_studies_message));
        assertTrue(visible(main, R.id.sp_studies));
    }

    @Test
    public void aFailedLaterPageShowsTheToastAndKeepsTheList() {
        // An app that targets API 30 or later gets a text toast without a view to colour.
        Host.context().getApplicationInfo().targetSdkVersion = 30;
        // Only page 1 fails: the first page loads, and the request from the scroll fails.
        failing = v -> "1".equals(v.get("page").getAsString());
        MainActivity main = signIn("rad.lopez", "Radiologo123");
        awaitRows(main, R.id.rv_studies, 26, true);

        scrollToEnd(main, R.id.rv_studies);
        // A failed later page is reported by a toast, not by the full error state.
        Host.await("the toast", () -> string(R.string.error_studies_more).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("0", "1"), pages());
        // 26 rows: the first page and its placeholder stay as they were.
        assertEquals(26, adapter(main, R.id.rv_studies).getItemCount());
        assertTrue(visible(main, R.id.sp_studies));
        assertFalse(visible(main, R.id.linear_layout_studies_message));
    }

    @Test
    public void aTapOnAStudyOpensItsDescription() {
        MainActivity main = signIn("ana.torres", "Paciente123");
        // This patient has 4 studies, fewer than a page, so no placeholder follows them.
        awaitRows(main, R.id.rv_studies, 4, false);
        // Row 1 is the second study. The row hands the whole study on in the study extra.
        Activity description = tapRow(main, R.id.rv_studies, 1);
        assertTrue(description instanceof StudyDescriptionActivity);
        Study study = (Study) description.getIntent().getSerializableExtra("study");
        assertEquals("E1002", study.getId());
        assertEquals("P1002", study.getId_film());
        assertTrue(Host.screen(description), Host.screen(description).contains("Resonancia de rodilla"));
    }

    @Test
    public void aNotificationOpensItsStudyAfterPagingToIt() {
        signIn("rad.lopez", "Radiologo123");
        // A notification tap is modelled as a fresh splash launch with the film id in the id
        // extra, made after the user is already signed in.
        Intent fromNotification = new Intent(Host.context(), SplashScreenActivity.class).putExtra("id", "P1030");
        Activity main = Host.follow(Host.launch(SplashScreenActivity.class, fromNotification));
        assertTrue(main instanceof MainActivity);
        // The splash passes the id on to MainActivity unchanged.
        assertEquals("P1030", main.getIntent().getStringExtra("id"));

        // MainActivity opens the description by itself once it finds the study, so following it
        // again gives that screen.
        Activity description = Host.follow(main);
        assertTrue(description instanceof StudyDescriptionActivity);
        assertEquals("E1030", ((Study) description.getIntent().getSerializableExtra("study")).getId());
        // The study was on page 1, so the last two requests are for pages 0 and 1, and the list
        // keeps both pages, 35 rows.
        assertEquals(List.of("0", "1"), pages().subList(pages().size() - 2, pages().size()));
        // A loading dialog that cannot be cancelled was shown while paging, and it is dismissed by
        // the time the study opens.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertNotNull(loading);
        assertFalse(loading.isShowing());
        assertFalse(shadowOf(loading).isCancelable());
        assertEquals(35, adapter(main, R.id.rv_studies).getItemCount());
    }

    /** Opens the search from the toolbar once the list has its first page (so its request is done). */
    static SearchStudiesActivity openSearch(MainActivity main) {
        // Waiting for the first page keeps its request ahead of the search's, so sent.size() read
        // after this call marks where the search's requests begin.
        Host.await("the first page", () -> adapter(main, R.id.rv_studies).getItemCount() > 0);
        // clickMenuItem returns false when the toolbar has no such item.
        assertTrue(shadowOf(main).clickMenuItem(R.id.app_bar_search));
        return (SearchStudiesActivity) Host.follow(main);
    }

    @Test
    public void searchListsTheStudiesThatMatchAndATapOpensOne() {
        SearchStudiesActivity search = openSearch(signIn("rad.lopez", "Radiologo123"));
        int before = sent.size();
        ((EditText) search.findViewById(R.id.et_modality_search)).setText("ct");
        search.findViewById(R.id.btn_search).performClick();
        // The progress bar shows as soon as the search is sent, before its answer arrives.
        assertTrue(visible(search, R.id.pb_search));
        // 6 matches is fewer than a page, so no placeholder follows them.
        awaitRows(search, R.id.rv_search_studies, 6, false);

        // The criteria travel as a searchStudy object inside the same variables, next to page.
        JsonObject criteria = sent.get(before).getAsJsonObject("searchStudy");
        assertEquals("ct", criteria.get("modality").getAsString());
        assertEquals("0", sent.get(before).get("page").getAsString());
        assertEquals(string(R.string.result_search), ((Toolbar) search.findViewById(R.id.tb_search)).getTitle().toString());
        // On success the form becomes the results: a title, a toast, the form hidden and the list
        // shown.
        assertEquals(string(R.string.success_search_studies), ShadowToast.getTextOfLatestToast());
        assertFalse(visible(search, R.id.sv_search));
        assertTrue(visible(search, R.id.rv_search_studies));

        Activity description = tapRow(search, R.id.rv_search_studies, 0);
        assertTrue(description instanceof StudyDescriptionActivity);
        assertEquals("E1001", ((Study) description.getIntent().getSerializableExtra("study")).getId());
    }

    @Test
    public void searchResultsPageToTheCount() {
        SearchStudiesActivity search = openSearch(signIn("rad.lopez", "Radiologo123"));
        int before = sent.size();
        ((EditText) search.findViewById(R.id.et_description_search)).setText("a");
        search.findViewById(R.id.btn_search).performClick();
        // The description filter matches enough to fill a page, so results page like the list
        // does: 26 rows, then 35.
        awaitRows(search, R.id.rv_search_studies, 26, true);

        scrollToEnd(search, R.id.rv_search_studies);
        awaitRows(search, R.id.rv_search_studies, 35, false);
        scrollToEnd(search, R.id.rv_search_studies);
        // The search keeps its own paging fields, loadingMore and pageNumber, and they stop at the
        // count just as the list's do.
        assertFalse("no page past the count", search.loadingMore);
        assertEquals(1, search.pageNumber);
        // There are exactly two search requests, and the second asks for page 1 with the same
        // criteria.
        assertEquals(before + 2, sent.size());
        assertEquals("1", sent.get(before + 1).get("page").getAsString());
        assertEquals("a", sent.get(before + 1).getAsJsonObject("searchStudy").get("study_description").getAsString());
    }

    @Test
    public void aSearchWithoutResultsSaysSoAndKeepsTheForm() {
        SearchStudiesActivity search = openSearch(signIn("rad.lopez", "Radiologo123"));
        ((EditText) search.findViewById(R.id.et_patient_name_search)).setText("Nadie");
        search.findViewById(R.id.btn_search).performClick();
        // The dialog appears only after the answer, so it is polled rather than read at once.
        Host.await("the message", () -> alert() != null && alert().isShowing());
        assertEquals(string(R.string.not_found_study), shadowOf(alert()).getMessage().toString());
        // No results leaves the form in place, with the button back and the progress bar hidden.
        assertTrue(visible(search, R.id.btn_search));
        assertFalse(visible(search, R.id.pb_search));
        assertTrue(visible(search, R.id.sv_search));
    }

    /** The alert dialog shown last. */
    static AlertDialog alert() {
        return org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void onTvTheSearchTitlesItsResultsAndTheBackButtonCloses() {
        MainActivity main = signIn("rad.lopez", "Radiologo123");
        // TV mode is switched on after sign-in but before the search opens, so the search takes
        // the TV layout.
        Host.tvMode(true);
        SearchStudiesActivity search = openSearch(main);
        ((EditText) search.findViewById(R.id.et_patient_name_search)).setText("torres");
        search.findViewById(R.id.btn_search).performClick();
        awaitRows(search, R.id.rv_search_studies, 4, false);
        // On TV the results title goes into a text view instead of the toolbar.
        assertEquals(string(R.string.result_search), text(search, R.id.tv_search_studies));
        assertEquals(string(R.string.success_search_studies), ShadowToast.getTextOfLatestToast());
        // The TV layout has its own back button, and it finishes the search.
        search.findViewById(R.id.ib_back_search_studies).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void theDatePickerWritesTheDateAndTheSearchFindsIt() {
        SearchStudiesActivity search = openSearch(signIn("rad.lopez", "Radiologo123"));
        int before = sent.size();
        // Tapping the date field opens a DatePickerDialog instead of the keyboard.
        search.findViewById(R.id.et_study_date_search).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so 5 is June and the field reads 08/06/2024, day first.
        picker.updateDate(2024, 5, 8);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.await("the date", () -> !picker.isShowing());
        assertEquals("08/06/2024", text(search, R.id.et_study_date_search));
        // A filled date shows its clear button, as typing does for the other fields.
        assertTrue(visible(search, R.id.ib_clear_study_date));

        search.findViewById(R.id.btn_search).performClick();
        awaitRows(search, R.id.rv_search_studies, 3, false);
        // The date is sent as the same day/month/year text the field shows.
        assertEquals("08/06/2024", sent.get(before).getAsJsonObject("searchStudy").get("study_date").getAsString());
    }
}
