/*
 * One-argument callback that forwards an Integer count to a ThumbnailsPresenter's current view
 * through showCount. Arity 1 is set in the constructor for the Kotlin lambda base.
 */
package app.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

    public final class ThumbnailSelectHandler extends Lambda<Unit> implements Function1<Integer, Unit> {
        public final ThumbnailsPresenter presenter;

        @Override
        public Unit invoke(Integer count) {
            presenter.view.showCount(count);
            return Unit.INSTANCE;
        }

        public ThumbnailSelectHandler(ThumbnailsPresenter presenter) {
            super(1);
            this.presenter = presenter;
        }
    }
