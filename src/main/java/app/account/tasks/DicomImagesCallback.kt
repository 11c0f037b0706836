/*
 * Routes a GetDicomImages answer to onResult when it contains an image list. Missing data, a null
 * list or a failed request go to onEmpty.
 */
package app.account.tasks

import com.amazonaws.amplify.generated.graphql.GetDicomImagesQuery
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException

class DicomImagesCallback(
    private val onEmpty : () -> Unit,
    private val onResult : (List<GetDicomImagesQuery.GetDicomImage>) -> Unit
)
    : ApolloCall.Callback<GetDicomImagesQuery.Data>() {

    override fun onResponse(response: Response<GetDicomImagesQuery.Data>) {
        val images = response.data()?.getDicomImages()

        if (images == null) {
            onEmpty()
        } else {
            // An empty list still goes to onResult, not onEmpty.
            onResult(images as MutableList<GetDicomImagesQuery.GetDicomImage>)
        }
    }

    override fun onFailure(e: ApolloException) {
        onEmpty()
    }
}
