/*
 * Robolectric tests that pin two rules of AttachmentsActivity. The first rule is that an
 * attachment's name ending decides whether a row click starts ImageActivity, ReportActivity or
 * nothing, and whether the open icon shows on TV. The second is that showAttachments replaces the
 * list only when the first entry's expiry lies ahead. Each test signs in, opens the screen for
 * P1001 and waits for its three loaded rows. It then calls showAttachments directly with
 * hand-built GetAttachment entries and reads the RecyclerView back.
 */
package co.belrovo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.date.DateHelper;
import co.belrovo.android.view.AttachmentsActivity;
import co.belrovo.android.view.ImageActivity;
import co.belrovo.android.view.ReportActivity;
import com.amazonaws.amplify.generated.graphql.GetAttachmentsQuery.GetAttachment;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the attachment jobs rest on: which names open where, and when a list counts as current. */
@RunWith(RobolectricTestRunner.class)
public class ReportAttachmentsRulesTest {
    /**
     * Epoch seconds one hour after and one hour before class load, as strings, the form the expiry
     * takes here. The hour margin keeps each on its side for any run shorter than an hour.
     */
    private static final String AHEAD = String.valueOf(System.currentTimeMillis() / 1000 + 3600);
    private static final String PAST = String.valueOf(System.currentTimeMillis() / 1000 - 3600);

    @Before
    public void setUp() {
        // Every test starts with Host reset and TV mode off; the first test turns TV on only after
        // signing in.
        Host.reset();
        Host.tvMode(false);
    }

    /** On TV a row shows the open icon exactly for the names a click on it opens. */
    @Test
    public void extensionChoosesTheViewerAndTheOpenIcon() {
        ReportAttachmentsJobsTest.signIn("ana.torres", "Paciente123");
        Host.tvMode(true);
        AttachmentsActivity attachments = Host.launch(AttachmentsActivity.class, new Intent().putExtra("id", "P1001"));
        RecyclerView list = attachments.findViewById(R.id.rv_attachments);
        Host.await("the attachments", () -> list.getAdapter().getItemCount() == 3);
        // Read names and opens index by index. jpeg, jpg and png open ImageActivity in either
        // all-lower or all-upper case, and pdf opens ReportActivity. "rx.final.pdf" shows that the
        // final ending decides. Mixed-case "g.Pdf", docx and a name with no dot open nothing.
        String[] names = {"a.jpeg", "b.JPG", "c.png", "d.PNG", "rx.final.pdf", "f.PDF", "g.Pdf", "h.docx", "sin_extension"};
        Class<?>[] opens = {ImageActivity.class, ImageActivity.class, ImageActivity.class, ImageActivity.class,
                ReportActivity.class, ReportActivity.class, null, null, null};
        List<GetAttachment> shown = new ArrayList<>();
        for (String name : names) {
            shown.add(new GetAttachment("Attachment", name, "http://localhost:8917/files/" + name, AHEAD));
        }
        attachments.showAttachments(shown, false);
        for (int i = 0; i < names.length; i++) {
            // Scrolling first makes sure the row at i has a bound holder before row() looks it up.
            list.scrollToPosition(i);
            View row = (View) ReportAttachmentsJobsTest.row(list, i, R.id.tv_att).getParent();
            row.performClick();
            // getNextStartedActivity consumes the recorded intent, so each click is checked alone,
            // and null means the click started nothing.
            Intent started = shadowOf(attachments).getNextStartedActivity();
            if (opens[i] == null) {
                assertNull(names[i], started);
            } else {
                assertEquals(names[i], opens[i].getName(), started.getComponent().getClassName());
                assertEquals(names[i], started.getStringExtra("name"));
            }
            // The open icon must be visible exactly when a viewer is expected, so the icon and the
            // click rule cannot drift apart.
            assertEquals(names[i], opens[i] != null, row.findViewById(R.id.iv_open).getVisibility() == View.VISIBLE);
        }
    }

    /** DateHelper.isExpired is false while the expiry lies in a later minute; a list whose first entry is past is not shown. */
    @Test
    public void attachmentsShowOnlyWhileTheFirstExpiryLiesAhead() {
        DateHelper dates = new DateHelper();
        assertFalse(dates.isExpired(AHEAD));
        assertTrue(dates.isExpired(PAST));
        // An expiry equal to the current second already counts as expired.
        assertTrue(dates.isExpired(String.valueOf(System.currentTimeMillis() / 1000)));

        ReportAttachmentsJobsTest.signIn("ana.torres", "Paciente123");
        AttachmentsActivity attachments = Host.launch(AttachmentsActivity.class, new Intent().putExtra("id", "P1001"));
        RecyclerView list = attachments.findViewById(R.id.rv_attachments);
        Host.await("the attachments", () -> list.getAdapter().getItemCount() == 3);
        GetAttachment past = new GetAttachment("Attachment", "vieja.png", "http://localhost:8917/files/photo.png", PAST);
        GetAttachment ahead = new GetAttachment("Attachment", "nueva.png", "http://localhost:8917/files/photo.png", AHEAD);
        // With the past entry first the call leaves the three loaded rows in place. With the same
        // two entries reversed the list becomes 2 rows, although the second is past, so only the
        // first entry's expiry is checked.
        attachments.showAttachments(new ArrayList<>(Arrays.asList(past, ahead)), false);
        assertEquals(3, list.getAdapter().getItemCount());
        attachments.showAttachments(new ArrayList<>(Arrays.asList(ahead, past)), false);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
