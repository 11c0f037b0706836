/*
 * Binds one attachment to a presenter, so that tapping its view asks the presenter's activity to
 * open it. The last accepted click time is kept in a Ref.LongRef supplied by whoever creates the
 * listener, not in the listener itself.
 */
package app.adapter;

import android.os.SystemClock;
import android.view.View;

import com.amazonaws.amplify.generated.graphql.GetAttachmentsQuery;

import kotlin.jvm.internal.Ref;

/**
 * Click listener for an attachment that ignores clicks repeated within one second.
 */
public final class TvAttachmentClickListener implements View.OnClickListener {

  /**
   * Opens the attachment only if at least 1000 ms have passed since the last accepted click
   * recorded in throttle.element. Listeners that share one throttle object share one window.
   */
  @Override
  public final void onClick(View v) {
    // elapsedRealtime is monotonic, so changes to the wall clock do not affect the throttle.
    long now = SystemClock.elapsedRealtime();

    if (now - throttle.element >= 1000) {
      // Recording the time before opening means a second tap while the attachment is still opening
      // falls inside the window and is dropped.
      throttle.element = SystemClock.elapsedRealtime();
      presenter.getActivity().openAttachment(attachment);
    }
  }

  /**
   * @param attachment attachment opened on click
   */
  public TvAttachmentClickListener(AttachmentsPresenterAdapter presenter, Ref.LongRef throttle, GetAttachmentsQuery.GetAttachment attachment) {
    this.presenter = presenter;
    this.throttle = throttle;
    this.attachment = attachment;
  }

  public final AttachmentsPresenterAdapter presenter;
  public final Ref.LongRef throttle;
  public final GetAttachmentsQuery.GetAttachment attachment;

}
