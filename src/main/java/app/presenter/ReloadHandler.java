/*
 * Zero-argument callback that tells a ThumbnailsPresenter's current view its image list is empty,
 * the same effect as the error handler inside loadImages.
 */
package app.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

    public final class ReloadHandler extends Lambda<Unit> implements Function0<Unit> {
        public final ThumbnailsPresenter presenter;

        @Override
        public Unit invoke() {
            presenter.view.onImagesEmpty();
            return Unit.INSTANCE;
        }

        public ReloadHandler(ThumbnailsPresenter presenter) {
            super(0);
            this.presenter = presenter;
        }
    }
