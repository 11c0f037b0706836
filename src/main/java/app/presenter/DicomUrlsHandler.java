/*
 * One-argument callback that passes a list of DICOM image entries straight to the DicomPresenter's
 * current view through showImages, returning Unit as a Kotlin Function1 requires.
 */
package app.presenter;

import com.amazonaws.amplify.generated.graphql.GetDicomImagesQuery;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

    public final class DicomUrlsHandler extends Lambda<Unit> implements Function1<List<GetDicomImagesQuery.GetDicomImage>, Unit> {
        public final DicomPresenter presenter;

        @Override
        public Unit invoke(List<GetDicomImagesQuery.GetDicomImage> dicomUrls) {
            presenter.view.showImages(dicomUrls);
            return Unit.INSTANCE;
        }

        public DicomUrlsHandler(DicomPresenter presenter) {
            // Arity 1 matches the single list parameter of invoke.
            super(1);
            this.presenter = presenter;
        }
    }
