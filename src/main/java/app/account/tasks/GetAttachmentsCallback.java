package app.account.tasks;

import com.amazonaws.amplify.generated.graphql.GetAttachmentsQuery;

import java.util.List;

/**
 * Maps an attachments query result onto two handlers. A missing list and a failed request both
 * reach emptyHandler, so callers cannot tell them apart.
 */
public final class GetAttachmentsCallback extends v.b.a.d.a<GetAttachmentsQuery.Data> {
    public final y.g.a.a emptyHandler;
    public final y.g.a.c successHandler;

    @Override
    public void onResponse(v.b.a.f.j<GetAttachmentsQuery.Data> response) {
        y.g.b.b.c(response, "response");
        GetAttachmentsQuery.Data data = response.b;
        List<GetAttachmentsQuery.GetAttachment> getAttachments = data != null ? data.getAttachments : null;
        // Only a null list counts as empty. A present but zero-length list still goes to
        // successHandler.
        if (getAttachments == null) {
            this.emptyHandler.a();
        } else {
            this.successHandler.a(y.g.b.g.b(getAttachments), response.e);
        }
    }

    public GetAttachmentsCallback(y.g.a.a emptyHandler, y.g.a.c successHandler) {
        this.emptyHandler = emptyHandler;
        this.successHandler = successHandler;
    }

    @Override
    public void onFailure(v.b.a.h.b e) {
        y.g.b.b.c(e, "e");
        this.emptyHandler.a();
    }
}
