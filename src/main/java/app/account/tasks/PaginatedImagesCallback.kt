/*
 * Handles one page of GetPaginatedImages. It stores the page's images in ThumbnailsModel.images,
 * then calls onPageLoaded with that list, the truncation flag and the continuation token. A null
 * page or a failure calls onEmpty and leaves the stored images as they were.
 */
package app.account.tasks

import com.amazonaws.amplify.generated.graphql.GetPaginatedImagesQuery
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException

class PaginatedImagesCallback(
    private val thumbnails : ThumbnailsModel,
    private val onEmpty : () -> Unit,
    private val onPageLoaded : (List<@JvmSuppressWildcards GetPaginatedImagesQuery.Image?>, Boolean?, String?) -> Unit
)
    : ApolloCall.Callback<GetPaginatedImagesQuery.Data>() {

    override fun onResponse(response: Response<GetPaginatedImagesQuery.Data>) {
        val paginatedImages = response.data()?.getPaginatedImages()

        if (paginatedImages == null) {
            onEmpty()
        } else {
            // Replaces the stored list with this page's images rather than appending to it.
            thumbnails.images = paginatedImages.images() as MutableList<GetPaginatedImagesQuery.Image?>

            // Passes the same list object held by the model. The flag and token are forwarded as
            // received and may be null.
            onPageLoaded(thumbnails.images,
                paginatedImages.is_truncated(),
                paginatedImages.continuation_token())
        }
    }

    override fun onFailure(e: ApolloException) {
        onEmpty()
    }
}
