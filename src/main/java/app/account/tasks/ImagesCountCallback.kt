/*
 * Hands the GetImagesCount result to onCount. A null count, missing data or a failed request go to
 * onEmpty.
 */
package app.account.tasks

import com.amazonaws.amplify.generated.graphql.GetImagesCountQuery
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException

class ImagesCountCallback(
    private val onEmpty : () -> Unit,
    private val onCount : (Int) -> Unit
)
    : ApolloCall.Callback<GetImagesCountQuery.Data>() {

    override fun onResponse(response: Response<GetImagesCountQuery.Data>) {
        val count = response.data()?.getImagesCount()

        if (count == null) {
            onEmpty()
        } else {
            // A count of 0 is a result and goes to onCount.
            onCount(count)
        }
    }

    override fun onFailure(e: ApolloException) {
        onEmpty()
    }
}
