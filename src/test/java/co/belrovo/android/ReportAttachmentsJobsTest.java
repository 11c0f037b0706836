/*
 * Runs the report, attachment list, upload and image viewer screens in a signed-in session against
 * the Backend. Screens are reached the way a user reaches them, by tapping list rows and menu
 * items, or launched directly with the same extras. Permissions, downloads, gallery picks and
 * camera results are all answered through Robolectric shadows. A permission request is answered
 * with grant(), a started pick or capture gets its result through receiveResult, and queued
 * downloads are read back from the DownloadManager shadow. The helpers at the end wait for lists
 * and rows to fill, since the data arrives through background calls.
 */
package co.belrovo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.adapter.StudiesFragmentAdapter;
import app.presenter.UserSessionImpl;
import co.belrovo.android.view.AttachmentsActivity;
import co.belrovo.android.view.ImageActivity;
import co.belrovo.android.view.MainActivity;
import co.belrovo.android.view.ReportActivity;
import co.belrovo.android.view.StudyDescriptionActivity;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** The report, the attachments list with its opening, download and upload, and the image viewer. */
@RunWith(RobolectricTestRunner.class)
public class ReportAttachmentsJobsTest {
    /**
     * A file on the backend's port. Both a study's report and the third attachment of that study
     * point to it.
     */
    private static final String REPORT_URL = "http://localhost:8917/files/report.pdf";
    /** Where a gallery app answers a pick from (Robolectric's own media provider answers no display names). */
    private static final String PHOTOS = "content://com.google.android.apps.photos.contentprovider/0/1/mediakey/";

    @Before
    public void setUp() {
        Host.reset();
        // Host.reset does not touch the UI mode, so without this a TV test would carry TV mode
        // into the next test.
        Host.tvMode(false);
    }

    @Test
    public void reportOfAStudyShowsItsPdfAndDownloadsIt() {
        StudyDescriptionActivity study = openStudy(signIn("ana.torres", "Paciente123"), "E1001");
        study.findViewById(R.id.nav_report).performClick();
        ReportActivity report = (ReportActivity) Host.follow(study);
        ViewGroup pdf = report.findViewById(R.id.view_pdf);
        // One child in the PDF view means the first page was rendered.
        Host.await("the report's PDF page", () -> pdf.getChildCount() == 1);
        assertEquals(View.GONE, report.findViewById(R.id.pb_pdf).getVisibility());

        Menu menu = ((Toolbar) report.findViewById(R.id.tb_report)).getMenu();
        // performIdentifierAction returns true when the item was handled.
        assertTrue(menu.performIdentifierAction(R.id.nav_download_black, 0));
        ShadowActivity.PermissionsRequest asked = shadowOf(report).getLastRequestedPermission();
        assertEquals(1000, asked.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // The request is denied first to show it has no effect, and then the same request is
        // granted.
        report.onRequestPermissionsResult(1000, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("a denied permission downloads nothing", 0,
                shadowOf(Host.context().getSystemService(DownloadManager.class)).getRequestCount());
        grant(report, asked);

        // Exactly one download was queued, since the denied attempt added none.
        DownloadManager.Request queued = onlyDownload();
        ShadowDownloadManager.ShadowRequest request = shadowOf(queued);
        assertEquals(REPORT_URL, request.getUri().toString());
        assertEquals("report.pdf", request.getTitle());
        // The file keeps the URL's last path segment as its name.
        assertEquals("report.pdf", request.getDestination().getLastPathSegment());
    }

    @Test
    public void reportErrorsAndUnavailableReportsGoBackToTheStudy() {
        StudyDescriptionActivity study = openStudy(signIn("ana.torres", "Paciente123"), "E1003");
        study.findViewById(R.id.nav_report).performClick();
        ReportActivity report = (ReportActivity) Host.follow(study);
        Host.await("the report to close", report::isFinishing);
        // The report's result is passed to the study screen by hand, and the study shows it in an
        // alert dialog.
        shadowOf(study).receiveResult(report.getIntent(), shadowOf(report).getResultCode(), shadowOf(report).getResultIntent());
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(study.getString(R.string.error_report), shadowOf(shown).getMessage().toString());

        // Status "2" of a study without attachments, and a film the backend knows no report of (none).
        assertEquals(study.getString(R.string.unavailable_report), reportResult("P1002", null));
        assertEquals(study.getString(R.string.error_report), reportResult("P9999", null));

        // A report whose PDF cannot be downloaded (the file host answers 404).
        new UserSessionImpl().signOut();
        Host.signIn("lucia.vega", "Descarga123");
        assertEquals(study.getString(R.string.error_report), reportResult("P1007", null));
    }

    @Test
    public void unavailableReportOfAStudyWithAttachmentsOpensTheAttachments() {
        StudyDescriptionActivity study = openStudy(signIn("rad.lopez", "Radiologo123"), "E1020");
        study.findViewById(R.id.nav_report).performClick();
        Activity report = Host.follow(study);
        // The report screen starts the attachments screen and closes itself, and its message is
        // left showing as a dialog.
        Activity attachments = Host.follow(report);
        assertTrue(report.isFinishing());
        assertTrue(attachments instanceof AttachmentsActivity);
        assertEquals(report.getString(R.string.unavailable_report),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        RecyclerView list = attachments.findViewById(R.id.rv_attachments);
        // The wait is on the count, because the list fills only after the attachments query
        // answers.
        Host.await("the film's attachments", () -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void attachmentsOfAStudyAreListedOpenedAndDownloaded() {
        StudyDescriptionActivity study = openStudy(signIn("ana.torres", "Paciente123"), "E1001");
        study.findViewById(R.id.nav_attach).performClick();
        AttachmentsActivity attachments = (AttachmentsActivity) Host.follow(study);
        // The upload bar stays hidden in this session; it is shown in the radiologist's session in
        // the upload test.
        assertEquals(View.GONE, attachments.findViewById(R.id.bn_attachments).getVisibility());
        RecyclerView list = attachments.findViewById(R.id.rv_attachments);
        Host.await("the attachments", () -> list.getAdapter().getItemCount() == 3);
        assertEquals("orden_medica.jpg", name(list, 0));

        // Tapping an image attachment's title starts ImageActivity with its URL and name. Only the
        // started intent is checked; the viewer is not launched here.
        row(list, 0, R.id.tv_att).performClick();
        Intent image = shadowOf(attachments).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), image.getComponent().getClassName());
        assertEquals("http://localhost:8917/files/scan.jpg", image.getStringExtra("url"));
        assertEquals("orden_medica.jpg", image.getStringExtra("name"));

        // A PDF attachment opens in ReportActivity instead, with the file's URL in the extras.
        row(list, 2, R.id.tv_att).performClick();
        ReportActivity pdf = (ReportActivity) Host.follow(attachments);
        assertEquals(REPORT_URL, pdf.getIntent().getStringExtra("url"));
        ViewGroup page = pdf.findViewById(R.id.view_pdf);
        Host.await("the attached PDF's page", () -> page.getChildCount() == 1);

        // The download icon goes through AttachmentClickListener's permission path and is answered
        // by request code 1000, the same code as the report's download.
        row(list, 1, R.id.iv_download_file).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(attachments).getLastRequestedPermission();
        assertEquals(1000, asked.requestCode);
        grant(attachments, asked);
        ShadowDownloadManager.ShadowRequest request = shadowOf(onlyDownload());
        assertEquals("http://localhost:8917/files/photo.png", request.getUri().toString());
        assertEquals("indicaciones.png", request.getTitle());
    }

    @Test
    public void noAttachmentsShowTheEmptyMessageAndPullToRefreshReloads() throws Exception {
        signIn("rad.lopez", "Radiologo123");
        AttachmentsActivity attachments = Host.launch(AttachmentsActivity.class, new Intent().putExtra("id", "P1024"));
        String empty = attachments.getString(R.string.empty_attachments);
        Host.await("the empty message", () -> Host.screen(attachments).contains(empty));

        // The upload goes straight to the backend, so only a reload can show it.
        uploadFromElsewhere("P1024", "segunda_opinion.pdf");
        SwipeRefreshLayout swipe = attachments.findViewById(R.id.sw_attachements);
        swipe.setRefreshing(true);
        // SwipeRefreshLayout calls its listener only on a drag. The spinner is set first, as a
        // drag would, and then the private listener is fetched by reflection and called.
        org.robolectric.util.ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        RecyclerView list = attachments.findViewById(R.id.rv_attachments);
        Host.await("the refreshed list", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("segunda_opinion.pdf", name(list, 0));
        // The reload also stops the spinner.
        assertFalse(swipe.isRefreshing());

        // A film the backend has no attachments list for: the error goes back to the study.
        AttachmentsActivity unknown = Host.launch(AttachmentsActivity.class, new Intent().putExtra("id", "P9999"));
        Host.await("the attachments error", unknown::isFinishing);
        // The error reaches the study in the result intent's message extra.
        assertEquals(unknown.getString(R.string.error_attachments), shadowOf(unknown).getResultIntent().getStringExtra("message"));
    }

    @Test
    public void radiologistUploadsFromTheGalleryAndTheCamera() {
        signIn("rad.lopez", "Radiologo123");
        AttachmentsActivity attachments = Host.launch(AttachmentsActivity.class, new Intent().putExtra("id", "P1018"));
        awaitFirstLoad(attachments);
        View bar = attachments.findViewById(R.id.bn_attachments);
        assertEquals(View.VISIBLE, bar.getVisibility());
        RecyclerView list = attachments.findViewById(R.id.rv_attachments);
        Menu menu = ((com.google.android.material.bottomnavigation.BottomNavigationView) bar).getMenu();

        // Tapping the gallery asks for read access first; the pick intent is started only after
        // the grant.
        bar.findViewById(R.id.nav_gallery).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(attachments).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        grant(attachments, asked);
        Intent pick = shadowOf(attachments).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // PHOTOS plus an id, so the provider's answers can be registered for this exact URI.
        Uri picked = Uri.parse(PHOTOS + "77");
        galleryFile(picked, "rx_mano.jpg", new byte[]{1, 2, 3, 4});
        // The picked file's URI comes back as the result's data.
        shadowOf(attachments).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // Both entries of the bar are disabled while the upload runs and enabled again once it
        // ends.
        assertFalse(menu.findItem(R.id.nav_gallery).isEnabled());
        assertFalse(menu.findItem(R.id.nav_camera).isEnabled());
        String success = attachments.getString(R.string.success_upload);
        // Both the new row and the success message must be present, since either may appear first.
        Host.await("the uploaded attachment", () -> list.getAdapter().getItemCount() == 1 && Host.screen(attachments).contains(success));
        assertEquals("rx_mano.jpg", name(list, 0));
        assertTrue(menu.findItem(R.id.nav_gallery).isEnabled());

        // Moves the clock 2 s past the gallery tap, so the camera tap is not dropped by the app's
        // one-second debounce.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        bar.findViewById(R.id.nav_camera).performClick();
        asked = shadowOf(attachments).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        grant(attachments, asked);
        Intent camera = shadowOf(attachments).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The capture intent carries the output URI the app chose. The photo's bytes are
        // registered for that URI before the result arrives.
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(attachments.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[]{5, 6, 7}));
        // The camera returns no data, so the app reads the photo from the URI it passed.
        shadowOf(attachments).receiveResult(camera, Activity.RESULT_OK, null);
        Host.await("the photo in the list", () -> list.getAdapter().getItemCount() == 2);
        // Camera photos are named by a number only, for example 123.jpg.
        assertTrue(name(list, 1).matches("\\d+\\.jpg"));
    }

    @Test
    public void uploadRefusesFilesOverTheLimitAndShowsFailures() {
        signIn("rad.lopez", "Radiologo123");
        AttachmentsActivity attachments = Host.launch(AttachmentsActivity.class, new Intent().putExtra("id", "P1021"));
        awaitFirstLoad(attachments);
        Menu menu = ((com.google.android.material.bottomnavigation.BottomNavigationView) attachments.findViewById(R.id.bn_attachments)).getMenu();
        // The camera refused: a toast, and no camera opens.
        attachments.findViewById(R.id.nav_camera).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(attachments).getLastRequestedPermission();
        // The camera asks for two permissions, and both are denied here.
        attachments.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(attachments.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(attachments).getNextStartedActivity();
        // Either nothing was started, or what was started is not a capture.
        assertFalse(MediaStore.ACTION_IMAGE_CAPTURE.equals(next == null ? null : next.getAction()));

        // Granted up front, so the later gallery taps go straight to the pick without asking.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // 3,759,399 bytes × 1.33 is over 5,000,000: refused before any upload.
        Intent pick = pickFromGallery(attachments);
        Uri big = Uri.parse(PHOTOS + "80");
        galleryFile(big, "grande.jpg", new byte[3_759_399]);
        shadowOf(attachments).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(big));
        String size = attachments.getString(R.string.file_size);
        Host.await("the size message", () -> Host.screen(attachments).contains(size));
        // A refused file leaves the bar enabled, since no upload started.
        assertTrue(menu.findItem(R.id.nav_gallery).isEnabled());

        // An empty file goes up, and the backend refuses it: the upload error, the bar enabled again.
        pick = pickFromGallery(attachments);
        Uri empty = Uri.parse(PHOTOS + "81");
        galleryFile(empty, "vacio.jpg", new byte[0]);
        shadowOf(attachments).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(empty));
        // The bar is disabled right after the result, which shows the upload started.
        assertFalse(menu.findItem(R.id.nav_gallery).isEnabled());
        String error = attachments.getString(R.string.error_upload);
        Host.await("the upload error", () -> Host.screen(attachments).contains(error));
        assertTrue(menu.findItem(R.id.nav_gallery).isEnabled());

        // One byte less is within the limit and is uploaded.
        pick = pickFromGallery(attachments);
        Uri limit = Uri.parse(PHOTOS + "82");
        // 3,759,398 × 1.33 = 4,999,999.34, just under 5,000,000, whereas 3,759,399 × 1.33 =
        // 5,000,000.67 was over.
        galleryFile(limit, "limite.jpg", new byte[3_759_398]);
        shadowOf(attachments).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(limit));
        RecyclerView list = attachments.findViewById(R.id.rv_attachments);
        // The refused and failed picks added no rows, so the list holds only this file.
        Host.await("the file at the limit in the list", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("limite.jpg", name(list, 0));
    }

    @Test
    public void imageViewerShowsTheAttachmentAndCloses() {
        signIn("ana.torres", "Paciente123");
        ImageActivity viewer = Host.launch(ImageActivity.class, new Intent()
                .putExtra("url", "http://localhost:8917/files/scan.jpg").putExtra("name", "orden_medica.jpg"));
        assertEquals("orden_medica.jpg", ((Toolbar) viewer.findViewById(R.id.tb_image)).getTitle().toString());
        ImageView image = viewer.findViewById(R.id.iv_att);
        // The placeholder shows first while the image loads in the background.
        assertTrue(isResource(image.getDrawable(), R.drawable.ic_image_white));
        // A TransitionDrawable means the loaded bitmap is fading in over the placeholder, and
        // layer 1 holds the bitmap.
        Host.await("the image", () -> image.getDrawable() instanceof TransitionDrawable);
        assertTrue(((TransitionDrawable) image.getDrawable()).getDrawable(1) instanceof BitmapDrawable);
        ((Toolbar) viewer.findViewById(R.id.tb_image)).getChildAt(0).performClick();
        assertTrue(viewer.isFinishing());

        ImageActivity broken = Host.launch(ImageActivity.class, new Intent()
                .putExtra("url", "http://localhost:8917/files/missing.jpg").putExtra("name", "perdida.jpg"));
        ImageView none = broken.findViewById(R.id.iv_att);
        // A URL the file host does not serve ends on the error drawable.
        Host.await("the error image", () -> isResource(none.getDrawable(), R.drawable.ic_close_white));
    }

    @Test
    public void tvShowsTheReportTheAttachmentsAndTheImage() {
        signIn("ana.torres", "Paciente123");
        // TV mode is set after sign-in, so only the screens launched below use it.
        Host.tvMode(true);
        ReportActivity report = Host.launch(ReportActivity.class, reportIntent("P1001", "3"));
        ViewGroup pdf = report.findViewById(R.id.view_pdf);
        Host.await("the report's PDF page", () -> pdf.getChildCount() == 1);
        report.findViewById(R.id.iv_close_report).performClick();
        assertTrue(report.isFinishing());

        AttachmentsActivity attachments = Host.launch(AttachmentsActivity.class, new Intent().putExtra("id", "P1001"));
        RecyclerView list = attachments.findViewById(R.id.rv_attachments);
        Host.await("the attachments", () -> list.getAdapter().getItemCount() == 3);
        // On TV the row itself is clicked, where the phone test clicked the title.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ImageActivity image = (ImageActivity) Host.follow(attachments);
        // The TV viewer shows the name in a text view rather than as a toolbar title.
        assertEquals("indicaciones.png", ((TextView) image.findViewById(R.id.tv_image_name)).getText().toString());
        image.findViewById(R.id.iv_close_image).performClick();
        assertTrue(image.isFinishing());
    }

    // ---- helpers ----

    static MainActivity signIn(String user, String password) {
        MainActivity main = (MainActivity) Host.signIn(user, password);
        RecyclerView studies = main.findViewById(R.id.rv_studies);
        // The adapter may be missing or empty until the studies answer arrives, hence both checks.
        Host.await("the studies", () -> studies.getAdapter() != null && studies.getAdapter().getItemCount() > 0);
        return main;
    }

    /** Taps the study's row in the studies list, as the user does. */
    static StudyDescriptionActivity openStudy(MainActivity main, String id) {
        RecyclerView studies = main.findViewById(R.id.rv_studies);
        StudiesFragmentAdapter adapter = (StudiesFragmentAdapter) studies.getAdapter();
        int found = 0;
        // Walks the adapter's list from 0, skipping null entries, until the id matches.
        while (adapter.studies.get(found) == null || !id.equals(adapter.studies.get(found).id())) {
            found++;
        }
        // Copied into a final local so the lambdas below can use it.
        int position = found;
        // The row may be off screen, and scrolling binds it so its view holder can be clicked.
        studies.scrollToPosition(position);
        Host.await("the study's row", () -> studies.findViewHolderForAdapterPosition(position) != null);
        studies.findViewHolderForAdapterPosition(position).itemView.performClick();
        return (StudyDescriptionActivity) Host.follow(main);
    }

    /** The extras StudyNavigationListener gives the report: the film and the study's attachment count. */
    static Intent reportIntent(String idFilm, String hasAttachments) {
        return new Intent(Host.context(), ReportActivity.class).putExtra("id", idFilm).putExtra("hasAttachments", hasAttachments);
    }

    /** The message a report screen opened for the film returns when it closes by itself. */
    static String reportResult(String idFilm, String hasAttachments) {
        ReportActivity report = Host.launch(ReportActivity.class, reportIntent(idFilm, hasAttachments));
        Host.await("the report of " + idFilm + " to close", report::isFinishing);
        // A report that closes by itself still returns RESULT_OK, and the outcome is in the
        // message extra.
        assertEquals(Activity.RESULT_OK, shadowOf(report).getResultCode());
        return shadowOf(report).getResultIntent().getStringExtra("message");
    }

    /** The system's answer to a permission request: granted. */
    static void grant(Activity activity, ShadowActivity.PermissionsRequest asked) {
        // Granting first makes the app's own permission check agree with the result it is handed.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // One granted entry per requested permission, for example two entries for the camera's
        // two-permission request.
        int[] granted = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
    }

    static DownloadManager.Request onlyDownload() {
        ShadowDownloadManager downloads = shadowOf(Host.context().getSystemService(DownloadManager.class));
        // Exactly one request is required, so a second queued download fails the caller.
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(0);
        assertNotNull(request);
        return request;
    }

    static View row(RecyclerView list, int position, int view) {
        // Rows are bound lazily, so this waits until the position has a view holder.
        Host.await("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(view);
    }

    static String name(RecyclerView list, int position) {
        return ((TextView) row(list, position, R.id.tv_att)).getText().toString();
    }

    static Intent pickFromGallery(AttachmentsActivity attachments) {
        // Moves the clock 2 s, so each gallery tap clears the app's one-second debounce.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        attachments.findViewById(R.id.nav_gallery).performClick();
        Intent pick = shadowOf(attachments).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        return pick;
    }

    /** What the gallery's provider answers for a picked image: its bytes and its display name. */
    static void galleryFile(Uri uri, String name, byte[] bytes) {
        // These are the bytes the app reads when it opens the URI.
        shadowOf(Host.context().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(bytes));
        // The cursor is always positioned and answers the name for every column, so any column the
        // app reads gets the name.
        shadowOf(Host.context().getContentResolver()).setCursor(uri, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public String getString(int column) {
                return name;
            }

            @Override
            public void close() {
            }
        });
    }

    /** Another radiologist's upload, straight to the backend's Lambda. */
    static void uploadFromElsewhere(String idFilm, String name) throws IOException {
        HttpURLConnection post = (HttpURLConnection) new URL("http://localhost:8917/lambda/uploadAttachment").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            // The body carries the user, film, file name and base64 content under arguments, the
            // event shape the backend's Lambda route reads.
            out.write(("{\"arguments\":{\"user_name\":\"rad.lopez\",\"id_film\":\"" + idFilm + "\",\"file_name\":\"" + name
                    + "\",\"encImage\":\"JVBERi0=\"}}").getBytes(StandardCharsets.UTF_8));
        }
        // Anything but 200 fails the test before the list is reloaded.
        assertEquals(200, post.getResponseCode());
        // Closing the response stream releases the connection.
        post.getInputStream().close();
    }

    static boolean isResource(Drawable drawable, int id) {
        // Compares the resource id the drawable was created from, read through its shadow.
        return drawable != null && shadowOf(drawable).getCreatedFromResId() == id;
    }

    /** The list's first answer (none yet) comes before a pick, so its message can't land after the upload's. */
    private static void awaitFirstLoad(AttachmentsActivity attachments) {
        String none = attachments.getString(R.string.empty_attachments);
        Host.await("the first load", () -> Host.screen(attachments).contains(none));
    }
}
