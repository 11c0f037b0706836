/*
 * Builds a User from a GetUserMetadata answer, stores it through AuthModel.setUser, then hands
 * that stored object to onUser. If no metadata arrives or the request fails, neither step runs and
 * the previous user stays.
 */
package app.account.tasks

import co.belrovo.android.domain.User
import com.amazonaws.amplify.generated.graphql.GetUserMetadataQuery
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException

class UserMetadataCallback(
    private val authModel : AuthModel,
    private val onUser : (User) -> Unit
)
    : ApolloCall.Callback<GetUserMetadataQuery.Data>() {

    override fun onResponse(response: Response<GetUserMetadataQuery.Data>) {
        val user = response.data()?.getUserMetadata()

        if (user != null) {
            // The password argument is an empty string. The other values come from the metadata
            // fields.
            authModel.setUser(User(user.user_name() as String,
                "", user.name() as String, user.email() as String,
                user.type(), false, user.defaulting(),
                user.block_image_download()))

            // Reads the user back from authModel, so onUser gets the same instance that was
            // stored.
            onUser(authModel.getUser() as User)
        }
    }

    override fun onFailure(e: ApolloException) {
    }
}
