/*
 * Callbacks a view implements to receive image loading outcomes: empty, a count, or a page with a
 * more flag.
 */
package app.ui;

import com.amazonaws.amplify.generated.graphql.GetPaginatedImagesQuery;

import java.util.List;

public interface ImagesView {

	public void onImagesEmpty();
	public void showCount(int imagesCount);
	public void onImagesLoaded(List<GetPaginatedImagesQuery.Image> images, Boolean more, String stickyNoteId);
}
