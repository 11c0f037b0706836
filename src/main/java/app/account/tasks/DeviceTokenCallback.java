package app.account.tasks;

import com.amazonaws.amplify.generated.graphql.TestManageDevicesTokensQuery;

/**
 * The response content is ignored. Success and failure both run defaultCallback, so callers never
 * learn whether the token request worked.
 */
public final class DeviceTokenCallback extends v.b.a.d.a<TestManageDevicesTokensQuery.Data> {
    @Override
    public void onResponse(v.b.a.f.j<TestManageDevicesTokensQuery.Data> response) {
        y.g.b.b.c(response, "response");
        this.session.defaultCallback.a();
    }

    @Override
    public void onFailure(v.b.a.h.b e) {
        y.g.b.b.c(e, "e");
        this.session.defaultCallback.a();
    }

    public DeviceTokenCallback(PasswordChangeContract session) {
        this.session = session;
    }

    public final PasswordChangeContract session;
}
