/*
 * Follows one study from the studies list into its description screen, image gallery, carousel
 * with download, and DICOM viewer, first as plain jobs and then as rules that depend on the user,
 * TV mode and failures. Each screen is reached through the one before it: openStudy taps the list
 * row, the description's bottom bar starts the gallery or the viewer, and a gallery thumbnail
 * starts the carousel for a result. Each test plays both sides of startActivityForResult, handing
 * results back by hand with receiveResult. Failures come from failingClient, placed in
 * ClientModel.backupClient for as long as requests should fail. Repeated taps are governed by a
 * one-second guard, moved past with ShadowSystemClock.
 */
package co.belrovo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import app.account.tasks.ClientModel;
import app.account.tasks.CognitoTokenProvider;
import app.adapter.StudiesFragmentAdapter;
import app.adapter.ThumbnailsPagerAdapter;
import co.belrovo.android.domain.DicomWebInterface;
import co.belrovo.android.domain.Study;
import co.belrovo.android.view.DicomActivity;
import co.belrovo.android.view.ReportActivity;
import co.belrovo.android.view.ShareStudyActivity;
import co.belrovo.android.view.StudyDescriptionActivity;
import co.belrovo.android.view.ThumbnailsCarouselActivity;
import co.belrovo.android.view.ThumbnailsGalleryActivity;
import com.amazonaws.amplify.generated.graphql.GetStudiesQuery;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import okhttp3.OkHttpClient;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** A study from the studies list: its description, image gallery, carousel with download, and DICOM viewer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.TextToast.class)
public class StudyJobsTest {
    @Before
    public void setUp() {
        // Only Host is reset: these tests read no request log, so no recording client is
        // installed.
        Host.reset();
    }

    // ---- jobs ----

    @Test
    public void describesTheStudyAndOpensItsParts() {
        StudyDescriptionActivity study = openStudy(signIn("ana.torres", "Paciente123"), "E1001");
        String screen = Host.screen(study);
        // The patient name in capitals, modality, study date, description, referring physician and
        // birth date all appear on the screen.
        for (String shown : new String[] {"ANA TORRES", "CT", "08/06/2024", "TAC de craneo", "Dra. Carmen Ruiz", "02/02/1951"}) {
            assertTrue(screen, screen.contains(shown));
        }
        Menu bar = bottomBar(study);
        // For this patient the DICOM item is labelled HD images, while a radiologist sees DICOM.
        assertEquals("HD images", bar.findItem(R.id.nav_dicom).getTitle().toString());
        assertNotNull(bar.findItem(R.id.nav_attach));
        // A patient gets no share action.
        assertNull(((Toolbar) study.findViewById(R.id.tb_study_description)).getMenu().findItem(R.id.app_bar_share));

        tap(study, R.id.nav_image);
        Intent gallery = shadowOf(study).getNextStartedActivity();
        assertEquals(ThumbnailsGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        // The gallery receives the film id, P1001, along with the whole study.
        assertEquals("P1001", gallery.getStringExtra("id"));
        assertEquals("E1001", ((Study) gallery.getSerializableExtra("study")).getId());
        tap(study, R.id.nav_dicom);
        // The bottom bar drops a tap that comes within a second of the one before, even on another
        // item, and the clock has not moved.
        assertNull("a second tap within a second is dropped", shadowOf(study).getNextStartedActivity());

        // Moving Robolectric's clock two seconds past the last tap lets the next one through.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        tap(study, R.id.nav_dicom);
        // The viewer is started for a result, so its message can come back to this screen.
        ShadowActivity.IntentForResult dicom = shadowOf(study).getNextStartedActivityForResult();
        assertEquals(DicomActivity.class.getName(), dicom.intent.getComponent().getClassName());
        assertEquals("P1001", dicom.intent.getStringExtra("id"));
        shadowOf(study).receiveResult(dicom.intent, Activity.RESULT_OK, new Intent().putExtra("message", "Back from DICOM"));
        // A message in the viewer's result is shown to the user in an alert.
        assertEquals("Back from DICOM", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void pagesTheGalleryAndOpensTheCarousel() {
        ThumbnailsGalleryActivity gallery = openGallery(signIn("ana.torres", "Paciente123"), "E1001");
        RecyclerView grid = gallery.findViewById(R.id.rv_images);
        // The film has 60 images in all, and the first page holds 48 of them.
        Host.await("the count and the first page", () -> gallery.imageCount == 60 && grid.getAdapter().getItemCount() == 48);
        assertEquals("60 images", ((Toolbar) gallery.findViewById(R.id.tb_thumb_main)).getTitle().toString());

        scrollToEnd(grid);
        // The second page brings all 60 images and ends paging.
        Host.await("the next page", () -> grid.getAdapter().getItemCount() == 60 && !gallery.isPaginating);
        // isTruncated false records that no images remain.
        assertEquals(Boolean.FALSE, gallery.isTruncated);
        scrollToEnd(grid);
        // Scrolling to the end again asks for nothing.
        assertFalse("no page after the last", gallery.isPaginating);

        tapThumbnail(grid, 50);
        ShadowActivity.IntentForResult carousel = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(ThumbnailsCarouselActivity.class.getName(), carousel.intent.getComponent().getClassName());
        // Request code 1 marks the carousel's result for the gallery.
        assertEquals(1, carousel.requestCode);
        // The carousel gets the tapped position, the film id, the total count and the paging
        // state, so it can go on paging by itself. With nothing left to load there is no
        // continuation token.
        assertEquals(50, carousel.intent.getIntExtra("position", -1));
        assertEquals("P1001", carousel.intent.getStringExtra("idFilm"));
        assertEquals(60, carousel.intent.getIntExtra("count", -1));
        assertEquals(Boolean.FALSE, carousel.intent.getSerializableExtra("isTruncated"));
        assertNull(carousel.intent.getStringExtra("continuationToken"));
    }

    @Test
    public void browsesTheCarouselDownloadsAnImageAndHandsThePagesBack() {
        ThumbnailsGalleryActivity gallery = openGallery(signIn("ana.torres", "Paciente123"), "E1001");
        RecyclerView grid = gallery.findViewById(R.id.rv_images);
        Host.await("the count and the first page", () -> gallery.imageCount == 60 && grid.getAdapter().getItemCount() == 48);
        tapThumbnail(grid, 5);
        ThumbnailsCarouselActivity carousel = (ThumbnailsCarouselActivity) Host.follow(gallery);
        ViewPager pager = carousel.findViewById(R.id.view_pager);
        Toolbar toolbar = carousel.findViewById(R.id.tb_carousel);
        // The carousel starts with the gallery's 48 loaded images, opens at position 5 and titles
        // it one-based, as image 6.
        assertEquals(48, pager.getAdapter().getCount());
        assertEquals(5, pager.getCurrentItem());
        assertEquals("Image 6 of 60", toolbar.getTitle().toString());

        // A page that fails ends its load, so the last page asks again.
        AWSAppSyncClient client = ClientModel.backupClient;
        // A latch already at zero lets every request fail at once.
        ClientModel.backupClient = failingClient(carousel, new CountDownLatch(0));
        // Reaching item 47, the last one loaded, asks for the next page.
        pager.setCurrentItem(47);
        Host.await("the failure toast", () -> "No more images could be loaded.".equals(ShadowToast.getTextOfLatestToast()));
        // The working client goes back in after the failure.
        ClientModel.backupClient = client;
        // Leaving the last item and coming back asks again, which works only because the failed
        // load has ended.
        pager.setCurrentItem(46);
        pager.setCurrentItem(47);
        Host.await("the next page", () -> pager.getAdapter().getCount() == 60 && !carousel.isLoadingMore());
        assertEquals("Image 48 of 60", toolbar.getTitle().toString());
        // Item 59 is the last of 60, so no load starts.
        pager.setCurrentItem(59);
        assertFalse("no page after the last", carousel.isLoadingMore());
        assertEquals("Image 60 of 60", toolbar.getTitle().toString());
        // Back on item 47, so the download below is for that image.
        pager.setCurrentItem(47);

        assertNotNull(toolbar.getMenu().findItem(R.id.nav_download_white));
        // The download's toast for an app that targets API 30, whose text toasts have no view to colour.
        carousel.getApplicationInfo().targetSdkVersion = 30;
        // The download first asks for permission to write storage.
        shadowOf(carousel).clickMenuItem(R.id.nav_download_white);
        ShadowActivity.PermissionsRequest asked = shadowOf(carousel).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // Robolectric does not answer the permission request by itself, so the permission is
        // granted and the callback is called by hand, as the system would do.
        shadowOf(carousel.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        carousel.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        DownloadManager downloads = carousel.getSystemService(DownloadManager.class);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // queueCounter is Robolectric's private counter of queued downloads, read by reflection.
        // Its value is the id of the last request.
        DownloadManager.Request request = shadowOf(downloads).getRequest(ReflectionHelpers.getStaticField(ShadowDownloadManager.class, "queueCounter"));
        assertEquals("photo.png", shadowOf(request).getTitle().toString());
        // The source address ends with the image's file name and query, and the file is saved to
        // the Download folder under the same name.
        assertTrue(shadowOf(request).getUri().toString().endsWith("/files/photo.png?film=E1001&n=48"));
        assertTrue(shadowOf(request).getDestination().toString().endsWith("/Download/photo.png"));

        // The back key closes the carousel with RESULT_OK and a result the gallery can use.
        carousel.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(carousel.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(carousel).getResultCode());
        // Handing that result to the gallery brings its grid to all 60 images the carousel loaded.
        shadowOf(gallery).receiveResult(carousel.getIntent(), Activity.RESULT_OK, shadowOf(carousel).getResultIntent());
        assertEquals(60, grid.getAdapter().getItemCount());
        assertEquals(Boolean.FALSE, gallery.isTruncated);
    }

    @Test
    public void showsTheDicomSeriesInTheViewer() {
        StudyDescriptionActivity study = openStudy(signIn("ana.torres", "Paciente123"), "E1001");
        tap(study, R.id.nav_dicom);
        DicomActivity dicom = (DicomActivity) Host.follow(study);
        // The viewer loads its page asynchronously, and its JavaScript bridge is checked only once
        // a URL has been loaded.
        Host.await("the viewer page", () -> shadowOf((android.webkit.WebView) dicom.findViewById(R.id.wb_dicom)).getLastLoadedUrl() != null);
        // The page reads the series through the interface registered under the name Android.
        DicomWebInterface page = (DicomWebInterface) shadowOf((android.webkit.WebView) dicom.findViewById(R.id.wb_dicom))
                .getJavascriptInterface("Android");
        // getUrls returns JSON: an array of series, each with a name and its image URLs.
        JsonArray series = JsonParser.parseString(page.getUrls()).getAsJsonArray();
        assertEquals(2, series.size());
        assertEquals("Serie 1", series.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(3, series.get(0).getAsJsonObject().getAsJsonArray("urls").size());
        // With series to show, the viewer stays open.
        assertFalse(dicom.isFinishing());
    }

    // ---- rules ----

    @Test
    public void radiologistGetsDicomShareAndTheStudyIdWhenThereIsNoFilm() {
        // E1004 has no film, as the id extras below show.
        StudyDescriptionActivity study = openStudy(signIn("rad.lopez", "Radiologo123"), "E1004");
        Menu bar = bottomBar(study);
        // A radiologist sees the item labelled DICOM and keeps the attachments item.
        assertEquals("DICOM", bar.findItem(R.id.nav_dicom).getTitle().toString());
        assertNotNull("a radiologist keeps attachments", bar.findItem(R.id.nav_attach));

        tap(study, R.id.nav_report);
        Intent report = shadowOf(study).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        // Without a film the report gets the study id, and no hasAttachments extra is passed.
        assertEquals("E1004", report.getStringExtra("id"));
        assertNull(report.getStringExtra("hasAttachments"));

        // A radiologist has the share action in the toolbar.
        assertNotNull(((Toolbar) study.findViewById(R.id.tb_study_description)).getMenu().findItem(R.id.app_bar_share));
        shadowOf(study).clickMenuItem(R.id.app_bar_share);
        Intent share = shadowOf(study).getNextStartedActivity();
        assertEquals(ShareStudyActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("E1004", ((Study) share.getSerializableExtra("study")).getId());
        shadowOf(study).clickMenuItem(R.id.app_bar_share);
        // Share has the same one-second guard as the bottom bar.
        assertNull("a second share within a second is dropped", shadowOf(study).getNextStartedActivity());
    }

    @Test
    public void patientLosesAttachmentsWithoutAnyAndSeesDashesForMissingDetails() {
        Activity main = signIn("ana.torres", "Paciente123");
        StudyDescriptionActivity study = openStudy(main, "E1004");
        // A patient loses the attachments item for a study that has no attachments.
        assertNull(bottomBar(study).findItem(R.id.nav_attach));
        tap(study, R.id.nav_image);
        // With no film, the gallery is opened with the study id.
        assertEquals("E1004", shadowOf(study).getNextStartedActivity().getStringExtra("id"));

        // The study is built with null and empty values, and the screen shows a dash for the
        // missing referring physician and birth date.
        Study bare = new Study("E1004", 5000, null, "", "ANA TORRES", "MG", "Mamografia bilateral", "01/09/2023", null, null);
        StudyDescriptionActivity shown = Host.launch(StudyDescriptionActivity.class,
                new Intent(main, StudyDescriptionActivity.class).putExtra("study", bare));
        assertEquals("-", ((TextView) shown.findViewById(R.id.tv_referring_physician)).getText().toString());
        assertEquals("-", ((TextView) shown.findViewById(R.id.tv_patient_birthdate)).getText().toString());
    }

    @Test
    public void tvRadiologistSharesFromTheIconAndClosesTheStudy() {
        Activity main = signIn("rad.lopez", "Radiologo123");
        // TV mode is set before the study opens, so the description takes the TV layout with its
        // share and close icons.
        Host.tvMode(true);
        StudyDescriptionActivity study = openStudy(main, "E1001");
        assertEquals(android.view.View.VISIBLE, study.findViewById(R.id.iv_share_desc).getVisibility());
        study.findViewById(R.id.iv_share_desc).performClick();
        assertEquals(ShareStudyActivity.class.getName(), shadowOf(study).getNextStartedActivity().getComponent().getClassName());
        study.findViewById(R.id.iv_close_desc).performClick();
        assertTrue(study.isFinishing());
    }

    @Test
    public void tvGalleryAndCarouselShowTheirCountsInText() {
        Activity main = signIn("rad.lopez", "Radiologo123");
        Host.tvMode(true);
        ThumbnailsGalleryActivity gallery = openGallery(main, "E1001");
        RecyclerView grid = gallery.findViewById(R.id.rv_images);
        Host.await("the count and the first page", () -> gallery.imageCount == 60 && grid.getAdapter().getItemCount() == 48);
        // The TV grid has 6 columns.
        assertEquals(6, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // On TV the count goes into a text view instead of the toolbar title.
        assertEquals("60 images", ((TextView) gallery.findViewById(R.id.tv_images)).getText().toString());

        tapThumbnail(grid, 0);
        ThumbnailsCarouselActivity carousel = (ThumbnailsCarouselActivity) Host.follow(gallery);
        assertEquals("Image 1 of 60", ((TextView) carousel.findViewById(R.id.tv_carousel)).getText().toString());
        // The TV back button returns RESULT_OK, as the back key does.
        carousel.findViewById(R.id.ib_back_carousel).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(carousel).getResultCode());
        assertTrue(carousel.isFinishing());
    }

    @Test
    public void galleryRefreshRestartsAndALaterPageFailureOnlyToasts() {
        ThumbnailsGalleryActivity gallery = openGallery(signIn("ana.torres", "Paciente123"), "E1001");
        RecyclerView grid = gallery.findViewById(R.id.rv_images);
        Host.await("the first page", () -> grid.getAdapter().getItemCount() == 48);
        scrollToEnd(grid);
        Host.await("the next page", () -> grid.getAdapter().getItemCount() == 60 && !gallery.isPaginating);

        // The grid goes back to the top and is laid out, then the refresh listener, read from the
        // layout's private mListener, is called directly.
        grid.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(gallery.findViewById(R.id.sw_thumbnails), "mListener");
        refresh.onRefresh();
        Host.await("the first page again", () -> grid.getAdapter().getItemCount() == 48);
        // After a refresh only the first 48 images are loaded again, so the gallery is truncated
        // with 48 as its continuation token.
        assertEquals(Boolean.TRUE, gallery.isTruncated);
        assertEquals("48", gallery.continuationToken);

        // A latch of 1 holds the next request open, so the load stays in progress until the latch
        // is released.
        CountDownLatch release = new CountDownLatch(1);
        ClientModel.backupClient = failingClient(gallery, release);
        scrollToEnd(grid);
        // isPaginating stays true for as long as the request is held.
        assertTrue(gallery.isPaginating);
        tapThumbnail(grid, 1);
        // Thumbnail taps are ignored while a page is loading.
        assertNull("no carousel while a page loads", shadowOf(gallery).getNextStartedActivity());
        // Releasing the latch lets the held request fail.
        release.countDown();
        Host.await("the failure toast", () -> "No more images could be loaded.".equals(ShadowToast.getTextOfLatestToast()));
        // The failed load is over: a scroll asks for the page again (for an app that targets API 30 this time, whose
        // toast has no view to colour), and a tap opens the carousel.
        gallery.getApplicationInfo().targetSdkVersion = 30;
        // Clearing the toasts lets the next await count exactly one new toast.
        ShadowToast.reset();
        // Scrolling up and then down again makes reaching the end a new change, so the gallery
        // asks for the page again.
        grid.scrollToPosition(0);
        scrollToEnd(grid);
        Host.await("the second failure toast", () -> ShadowToast.shownToastCount() == 1);
        // Both failures leave the grid at 48 images and the gallery open.
        assertEquals(48, grid.getAdapter().getItemCount());
        assertFalse(gallery.isFinishing());
        // One second on the clock clears the one-second guard left by the earlier tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        tapThumbnail(grid, 1);
        // With no load running, the tap now starts the carousel.
        assertNotNull(shadowOf(gallery).getNextStartedActivity());
    }

    @Test
    public void galleryWithoutImagesHandsTheMessageToTheStudy() {
        Activity main = signIn("paciente10", "Contacto123");
        // A film with no images, then a film the backend answers nothing for (another patient's).
        galleryClosesWith(openStudy(main, "E1019"), "This study has no images yet.");
        galleryClosesWith(otherPatientsStudy(main), "The images could not be loaded.");
    }

    private static void galleryClosesWith(StudyDescriptionActivity study, String message) {
        tap(study, R.id.nav_image);
        ShadowActivity.IntentForResult opened = shadowOf(study).getNextStartedActivityForResult();
        // The captured intent is launched by hand, because Robolectric only records a
        // startActivityForResult.
        ThumbnailsGalleryActivity gallery = (ThumbnailsGalleryActivity) Host.launchIntent(opened.intent);
        // The gallery closes itself when it has no images to show.
        Host.await("the gallery to close", gallery::isFinishing);
        // Its result goes back to the study, which shows the message in an alert.
        shadowOf(study).receiveResult(opened.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        assertEquals(message, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void carouselOffersNoDownloadWhenTheUsersDownloadIsBlocked() {
        ThumbnailsGalleryActivity gallery = openGallery(signIn("lucia.vega", "Descarga123"), "E1006");
        RecyclerView grid = gallery.findViewById(R.id.rv_images);
        // 10 images fit in one page.
        Host.await("the count and the images", () -> gallery.imageCount == 10 && grid.getAdapter().getItemCount() == 10);
        tapThumbnail(grid, 9);
        ThumbnailsCarouselActivity carousel = (ThumbnailsCarouselActivity) Host.follow(gallery);
        assertEquals("Image 10 of 10", ((Toolbar) carousel.findViewById(R.id.tb_carousel)).getTitle().toString());
        // This account's download is blocked, so the carousel toolbar has no download item.
        assertNull(((Toolbar) carousel.findViewById(R.id.tb_carousel)).getMenu().findItem(R.id.nav_download_white));
        // All 10 thumbnails reach the carousel's pager.
        assertEquals(10, ((ThumbnailsPagerAdapter) ((ViewPager) carousel.findViewById(R.id.view_pager)).getAdapter()).thumbnails.size());
    }

    @Test
    public void dicomWithoutSeriesOrWithAFailureReturnsTheMessageToTheStudy() {
        Activity main = signIn("ana.torres", "Paciente123");
        // E1002 has no DICOM series.
        StudyDescriptionActivity study = openStudy(main, "E1002");
        tap(study, R.id.nav_dicom);
        // An answer with no series returns the no-images message.
        assertEquals("This study has no images yet.", dicomResult(study));

        StudyDescriptionActivity unknown = otherPatientsStudy(main);
        tap(unknown, R.id.nav_dicom);
        // A failed answer returns the could-not-load message instead.
        assertEquals("The images could not be loaded.", dicomResult(unknown));
    }

    // ---- steps ----

    static Activity signIn(String user, String password) {
        return Host.signIn(user, password);
    }

    /** Taps the study's row in MainActivity's list. */
    static StudyDescriptionActivity openStudy(Activity main, String id) {
        RecyclerView list = main.findViewById(R.id.rv_studies);
        // This waits only for the first page, so the study has to be among the rows already
        // loaded, because no paging happens here.
        Host.await("the studies", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        StudiesFragmentAdapter adapter = (StudiesFragmentAdapter) list.getAdapter();
        // row counts up to the study's index, and a null entry, the placeholder, never matches. If
        // no loaded row has the id, row ends at the list size and there is no row to tap.
        int row = 0;
        for (GetStudiesQuery.Study s : adapter.studies) {
            if (s != null && id.equals(s.id())) {
                break;
            }
            row++;
        }
        list.scrollToPosition(row);
        // Idling the main looper lets layout bind the row before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        return (StudyDescriptionActivity) Host.follow(main);
    }

    /** A study of another patient (pedro.moroso's E1005), as a stale list row would hand it on: its film answers nothing. */
    static StudyDescriptionActivity otherPatientsStudy(Activity main) {
        // The study is launched directly instead of from the list, carrying a film, P1005, that
        // gets no answer for this user.
        return Host.launch(StudyDescriptionActivity.class, new Intent(main, StudyDescriptionActivity.class)
                .putExtra("study", new Study("E1005", 5001, "06/06/1955", "Dra. Carmen Ruiz", "PEDRO MOROSO", "CR", "Torax", "01/01/2024", null, "P1005")));
    }

    static ThumbnailsGalleryActivity openGallery(Activity main, String id) {
        StudyDescriptionActivity study = openStudy(main, id);
        tap(study, R.id.nav_image);
        return (ThumbnailsGalleryActivity) Host.follow(study);
    }

    static Menu bottomBar(StudyDescriptionActivity study) {
        return ((BottomNavigationView) study.findViewById(R.id.bn_study_desc)).getMenu();
    }

    static void tap(StudyDescriptionActivity study, int item) {
        study.findViewById(R.id.bn_study_desc).findViewById(item).performClick();
    }

    static void scrollToEnd(RecyclerView grid) {
        // A single jump to the last row. The grid reacts only if that row was not already in view,
        // which is why callers scroll to 0 first when they repeat it.
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A client whose every request waits until the latch is released, then fails as a network failure would. */
    static AWSAppSyncClient failingClient(Context context, CountDownLatch release) {
        // The client is built like the app's, with the same configuration and token provider, so
        // only the network differs.
        return AWSAppSyncClient.builder().context(context).awsConfiguration(new AWSConfiguration(context))
                .okHttpClient(new OkHttpClient.Builder().addInterceptor(chain -> {
                    try {
                        // The wait blocks the OkHttp thread, not the test thread, so the test can
                        // act while the request is held.
                        release.await();
                    } catch (InterruptedException e) {
                        // An interrupt ends the wait early, the interrupt flag is restored, and
                        // the request fails all the same.
                        Thread.currentThread().interrupt();
                    }
                    throw new IOException("no network");
                }).build()).cognitoUserPoolsAuthProvider(CognitoTokenProvider.instance).build();
    }

    static void tapThumbnail(RecyclerView grid, int position) {
        grid.scrollToPosition(position);
        // The thumbnail's holder exists only after layout has bound it.
        Host.await("the thumbnail", () -> grid.findViewHolderForAdapterPosition(position) != null);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Opens the DICOM viewer the study started and hands its result back; returns the dialog's text. */
    static String dicomResult(StudyDescriptionActivity study) {
        // Takes the viewer that the study started for a result.
        ShadowActivity.IntentForResult opened = shadowOf(study).getNextStartedActivityForResult();
        DicomActivity dicom = (DicomActivity) Host.launchIntent(opened.intent);
        // The viewer finishes by itself when there is nothing to show or its load fails.
        Host.await("the viewer to close", dicom::isFinishing);
        shadowOf(study).receiveResult(opened.intent, shadowOf(dicom).getResultCode(), shadowOf(dicom).getResultIntent());
        // The alert the study showed for the returned message.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return shadowOf(dialog).getMessage().toString();
    }
}
