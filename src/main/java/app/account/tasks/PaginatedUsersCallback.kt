/*
 * Passes a page of GetPaginatedUsers to onResult with the total user count as text. A null users
 * list, missing data or a failed request go to onEmpty.
 */
package app.account.tasks

import com.amazonaws.amplify.generated.graphql.GetPaginatedUsersQuery
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException

/**
 * Paginated users callback.
 */
class PaginatedUsersCallback(
    private val onEmpty : () -> Unit,
    private val onResult : (List<GetPaginatedUsersQuery.User?>, String) -> Unit
) : ApolloCall.Callback<GetPaginatedUsersQuery.Data>() {
    override fun onResponse(response: Response<GetPaginatedUsersQuery.Data>) {
        val paginatedUsers = response.data()?.getPaginatedUsers()
        // Only the users list decides the branch. The count is not checked before it is cast to
        // String.
        val users = paginatedUsers?.users()

        // An empty users list still counts as a result.
        if (users != null) {
            onResult(paginatedUsers?.users() as MutableList<GetPaginatedUsersQuery.User?>,
                paginatedUsers.users_count() as String)
        } else {
            onEmpty()
        }
    }

    override fun onFailure(e: ApolloException) {
        onEmpty()
    }
}
