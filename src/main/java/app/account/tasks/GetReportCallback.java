package app.account.tasks;

import com.amazonaws.amplify.generated.graphql.GetReportQuery;

/**
 * Passes the report, or null when data is absent, to reportCallback, which must accept null.
 */
public final class GetReportCallback extends v.b.a.d.a<GetReportQuery.Data> {

    @Override
    public void onResponse(v.b.a.f.j<GetReportQuery.Data> response) {
        y.g.b.b.c(response, "response");
        this.reportCallback.a(response.b != null ? (response.b).getReport : null);
    }

    /**
     * Failures go to onFailure instead of to reportCallback.
     */
    @Override
    public void onFailure(v.b.a.h.b e) {
        y.g.b.b.c(e, "e");
        this.onFailure.a();
    }

    public GetReportCallback(y.g.a.b reportCallback, y.g.a.a onFailure) {
        this.reportCallback = reportCallback;
        this.onFailure = onFailure;
    }

    public final y.g.a.a onFailure;
    public final y.g.a.b reportCallback;
}
