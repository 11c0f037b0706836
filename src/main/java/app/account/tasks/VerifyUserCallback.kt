/*
 * Calls onVerified with the returned user when the server sends one. A null answer or a failed
 * request calls onNotVerified.
 */
package app.account.tasks

import com.amazonaws.amplify.generated.graphql.VerifyUserQuery
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException

class VerifyUserCallback(
    private val onVerified : (VerifyUserQuery.VerifyUser) -> Unit,
    private val onNotVerified : () -> Unit
)
    : ApolloCall.Callback<VerifyUserQuery.Data>() {

    override fun onResponse(response: Response<VerifyUserQuery.Data>) {
        val user = response.data()?.verifyUser()

        if (user != null) {
            onVerified(user)
        } else {
            onNotVerified()
        }
    }

    override fun onFailure(e: ApolloException) {
        // Treats a network failure the same way as a user that was not verified.
        onNotVerified()
    }
}
