/*
 * Holds only the DicomView that the DICOM image and error handlers write to.
 */
package app.presenter;

import app.ui.DicomView;

public final class DicomPresenter {

    public DicomView view;

    public DicomPresenter(DicomView iDicomView) {
        view = iDicomView;
    }
}
