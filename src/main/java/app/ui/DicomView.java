/*
 * Contract for a screen that shows a list of DICOM images, or an empty state.
 */
package app.ui;

import com.amazonaws.amplify.generated.graphql.GetDicomImagesQuery;

import java.util.List;

public interface DicomView {
    void showImages(List<GetDicomImagesQuery.GetDicomImage> images);

    void showEmpty();
}
