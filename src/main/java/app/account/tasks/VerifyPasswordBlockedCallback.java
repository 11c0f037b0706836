package app.account.tasks;

import com.amazonaws.amplify.generated.graphql.VerifyPasswordBlockedQuery;

/**
 * Three-way outcome: a true flag runs onBlocked, false runs onNotBlocked, and a missing flag runs
 * onError.
 */
public final class VerifyPasswordBlockedCallback extends v.b.a.d.a<VerifyPasswordBlockedQuery.Data> {
    @Override
    public void onResponse(v.b.a.f.j<VerifyPasswordBlockedQuery.Data> response) {
        y.g.b.b.c(response, "response");
        VerifyPasswordBlockedQuery.Data data = response.b;
        Boolean verifyPasswordBlocked = data != null ? data.verifyPasswordBlocked : null;
        ((
                y.g.b.b.a(verifyPasswordBlocked, true) ? this.onBlocked :
                        (y.g.b.b.a(verifyPasswordBlocked, false)) ? this.onNotBlocked : this.onError)
        ).a();
    }

    /**
     * Transport failures share onError with a missing flag.
     */
    @Override
    public void onFailure(v.b.a.h.b e) {
        y.g.b.b.c(e, "e");
        this.onError.a();
    }

    public VerifyPasswordBlockedCallback(y.g.a.a onBlocked, y.g.a.a onNotBlocked, y.g.a.a onError) {
        this.onBlocked = onBlocked;
        this.onNotBlocked = onNotBlocked;
        this.onError = onError;
    }

    public final y.g.a.a onBlocked;
    public final y.g.a.a onNotBlocked;
    public final y.g.a.a onError;
}
