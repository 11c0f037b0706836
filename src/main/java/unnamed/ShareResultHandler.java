/*
 * Acts as a Kotlin function with no arguments, so Kotlin code can take it as a () -> Unit
 * callback. When called, it forwards a share outcome to the view held by ShareStudyPresenter.
 */
package unnamed;

import app.presenter.ShareStudyPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Outcome of a share request, told apart by the int: 0 when the study was shared (hideLoading closes
 * both dialogs and returns RESULT_OK with the success message), 1 when it was not (showError).
 */
public final class ShareResultHandler extends Lambda<Unit> implements Function0<Unit> {

    public final int which;
    public final ShareStudyPresenter presenter;

    @Override
    public Unit invoke() {
        switch (which) {
            case 0:
                presenter.view.hideLoading();
                break;
            case 1:
                presenter.view.showError();
                break;
        }
        return Unit.INSTANCE;
    }

    public ShareResultHandler(int which, ShareStudyPresenter presenter) {
        // Kotlin's Lambda base class takes the arity, which is 0 here to match Function0.
        super(0);
        this.which = which;
        this.presenter = presenter;
    }
}
