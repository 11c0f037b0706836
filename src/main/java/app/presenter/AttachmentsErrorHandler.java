/*
 * Zero-argument callback that AttachmentsPresenter hands to GetAttachmentsCallback; when invoked
 * it shows the attachments error message on the presenter's view as it is at that moment.
 */
package app.presenter;

import co.belrovo.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

    public final class AttachmentsErrorHandler extends Lambda<Unit> implements Function0<Unit> {
        public final AttachmentsPresenter presenter;

        @Override
        public Unit invoke() {
            presenter.view.showMessage(R.string.error_attachments);
            return Unit.INSTANCE;
        }

        public AttachmentsErrorHandler(AttachmentsPresenter presenter) {
            // Arity 0 tells the Kotlin lambda base that invoke takes no arguments.
            super(0);
            this.presenter = presenter;
        }
    }
