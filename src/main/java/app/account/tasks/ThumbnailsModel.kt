package app.account.tasks

import com.amazonaws.amplify.generated.graphql.GetImagesCountQuery
import com.amazonaws.amplify.generated.graphql.GetPaginatedImagesQuery
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers

/**
 * To organize thumbnails.
 */
class ThumbnailsModel private constructor() {

    /**
     * PaginatedImagesCallback replaces this whole list with each loaded page.
     */
    var images : MutableList<GetPaginatedImagesQuery.Image?> = mutableListOf()

    /**
     * Asks the server how many images the film has. The count goes to onCount; no count or a
     * failed request goes to onEmpty.
     */
    fun getImagesCount(idFilm: String, onCount : (Int) -> Unit, onEmpty : () -> Unit) {
        ClientModel.backupClient!!.query(GetImagesCountQuery(AuthModel.getInstance().getUsername(), idFilm))
            .responseFetcher(AppSyncResponseFetchers.NETWORK_ONLY)
            .enqueue(ImagesCountCallback(onEmpty, onCount))
    }

    companion object {
        @JvmField var instance : ThumbnailsModel? = null

        // Creates the single shared instance on the first call.
        @JvmStatic fun getInstance() : ThumbnailsModel {
            if (instance == null) {
                instance =
                    ThumbnailsModel()
            }

            return instance as ThumbnailsModel
        }
    }
}
