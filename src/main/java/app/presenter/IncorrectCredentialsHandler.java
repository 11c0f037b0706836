/*
 * Zero-argument callback that shows the incorrect-credentials message on a LoginPresenter's view,
 * reading the view when invoked rather than when built.
 */
package app.presenter;

import co.belrovo.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IncorrectCredentialsHandler extends Lambda<Unit> implements Function0<Unit> {
    public final LoginPresenter presenter;

    @Override
    public Unit invoke() {
        presenter.view.showMessage(R.string.incorret_credentials);
        return Unit.INSTANCE;
    }

    public IncorrectCredentialsHandler(LoginPresenter presenter) {
        super(0);
        this.presenter = presenter;
    }

}
