/*
 * Zero-argument callback holding a DicomPresenter; when invoked it tells that presenter's current
 * view to show its empty state.
 */
package app.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

    public final class DicomErrorHandler extends Lambda<Unit> implements Function0<Unit> {
        public final DicomPresenter presenter;

        @Override
        public Unit invoke() {
            presenter.view.showEmpty();
            return Unit.INSTANCE;
        }

        public DicomErrorHandler(DicomPresenter presenter) {
            super(0);
            this.presenter = presenter;
        }
    }
