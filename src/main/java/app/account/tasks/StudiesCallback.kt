package app.account.tasks

import com.amazonaws.amplify.generated.graphql.GetStudiesQuery
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException

class StudiesCallback(
    private val onEmpty : () -> Unit,
    private val onResult : (String, List<GetStudiesQuery.Study>, Boolean) -> Unit)
    : ApolloCall.Callback<GetStudiesQuery.Data>() {

    override fun onResponse(response: Response<GetStudiesQuery.Data>) {
        val studies = response.data()?.getStudies()

        // The count and the list come from the same studies object. Whether the answer came from
        // the cache is passed along with them.
        if (studies != null) {
            onResult(studies.studies_count() as String,
                studies.studies() as MutableList<GetStudiesQuery.Study>,
                response.fromCache())
        } else {
            // Inside this branch studies is always null, so only onEmpty runs.
            if (studies == null) {
                onEmpty()
            } else {
                onResult("0", mutableListOf<GetStudiesQuery.Study>(), response.fromCache())
            }
        }
    }

    override fun onFailure(e: ApolloException) {
        onEmpty()
    }
}
