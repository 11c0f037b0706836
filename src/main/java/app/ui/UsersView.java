/*
 * Callbacks for the user list: a page with its total as a string, an error, the end of loading, or
 * an empty result.
 */
package app.ui;

import com.amazonaws.amplify.generated.graphql.GetPaginatedUsersQuery;

import java.util.List;

public interface UsersView {

	public void showUsers(List<GetPaginatedUsersQuery.User> users, String total);
	public void showError();
	public void hideLoading();
	public void showEmpty();
}
