package app.account.tasks

import com.amazonaws.amplify.generated.graphql.GetPaginatedImagesQuery

/**
 * To organize thumbnails.
 */
class ThumbnailsModel private constructor() {

    /**
     * PaginatedImagesCallback replaces this whole list with each loaded page.
     */
    var images : MutableList<GetPaginatedImagesQuery.Image?> = mutableListOf()

    companion object {
        private var instance : ThumbnailsModel? = null

        // Creates the single shared instance on the first call.
        fun getInstance() : ThumbnailsModel {
            if (instance == null) {
                instance =
                    ThumbnailsModel()
            }

            return instance as ThumbnailsModel
        }
    }
}
