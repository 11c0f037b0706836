package app.account.tasks;

import com.amazonaws.amplify.generated.graphql.ShareStudyQuery;

/**
 * A nonzero shareStudy value means shared. Zero, missing data, or a failed request means not
 * shared.
 */
public final class ShareStudyCallback extends v.b.a.d.a<ShareStudyQuery.Data> {
    @Override
    public void onResponse(v.b.a.f.j<ShareStudyQuery.Data> response) {
        y.g.b.b.c(response, "response");
        ShareStudyQuery.Data data = response.b;
        Integer sharedNotSharedInteger = null;
        y.g.a.a action;
        if ((data != null ? data.shareStudy : null) != null) {
            if (response.b != null) {
                sharedNotSharedInteger = response.b.shareStudy;
            }
            // Example: shareStudy 3 runs onShared; 0 runs onNotShared.
            action = (sharedNotSharedInteger == null) || (sharedNotSharedInteger.intValue() != 0) ?
                    this.onShared :
                    this.onNotShared;
        } else {
            action = this.onNotShared;
        }
        action.a();
    }

    @Override
    public void onFailure(v.b.a.h.b e) {
        y.g.b.b.c(e, "e");
        this.onNotShared.a();
    }

    public ShareStudyCallback(y.g.a.a onShared, y.g.a.a onNotShared) {
        this.onShared = onShared;
        this.onNotShared = onNotShared;
    }

    public final y.g.a.a onNotShared;
    public final y.g.a.a onShared;
}
