package app.account.tasks

import com.amazonaws.amplify.generated.graphql.ChangePasswordQuery
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException

/**
 * Maps the changePassword result to onSuccess or onError.
 */
class ChangePasswordCallback(
    private val onSuccess : () -> Unit,
    private val onError : () -> Unit
)
    : ApolloCall.Callback<ChangePasswordQuery.Data>() {

    override fun onResponse(response: Response<ChangePasswordQuery.Data>) {

        val changePassword = response.data()?.changePassword()

        // A false or missing result goes to onError, the same path a failed request takes.
        if (changePassword == true) {
            onSuccess()
        } else {
            //Change password failed
            onError()
        }
    }

    override fun onFailure(e: ApolloException) {
        onError()
    }
}
