/*
 * Contract for an attachments screen: show a fetched list with a refresh flag, show an int
 * message, and toggle a loading indicator.
 */
package app.ui;

import com.amazonaws.amplify.generated.graphql.GetAttachmentsQuery;

import java.util.List;

public interface AttachmentsView {
    void showAttachments(List<GetAttachmentsQuery.GetAttachment> attachments, boolean isToRefresh);

    void showMessage(int message);

    void showLoading();

    void hideLoading();
}
