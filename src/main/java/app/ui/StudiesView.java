/*
 * Callbacks for studies loading: an empty result, or a list with its query and refresh flag.
 */
package app.ui;

import com.amazonaws.amplify.generated.graphql.GetStudiesQuery;

import java.util.List;

public interface StudiesView {

	public void onStudiesEmpty();
	public void onStudiesLoaded(String query, List<GetStudiesQuery.Study> studies, boolean refresh);
}
