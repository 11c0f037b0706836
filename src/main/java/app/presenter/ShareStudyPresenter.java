/*
 * Searches for users to share a study with. searchUsers builds two callbacks that forward to the
 * UsersView, then sends a paginated user query keyed by the study id, the signed-in username, the
 * search text and the page. The reply reaches the view through PaginatedUsersCallback, which leads
 * either to showUsers or to showEmpty. Nothing is returned to the caller, since the query runs
 * asynchronously.
 */
package app.presenter;

import co.belrovo.android.domain.Study;

import com.amazonaws.amplify.generated.graphql.GetPaginatedUsersQuery;
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;

import java.util.List;

import app.account.tasks.AuthModel;
import app.account.tasks.ClientModel;
import app.account.tasks.PaginatedUsersCallback;
import app.ui.UsersView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Presenter to search users to share the study.
 */
public final class ShareStudyPresenter {

  /**
   * Search users.
   * @param study study to share
   * @param search search string
   * @param page page to search
   */
  public void searchUsers(Study study, String search, String page) {
    Intrinsics.checkParameterIsNotNull(study, "study");
    Intrinsics.checkParameterIsNotNull(search, "search");
    Intrinsics.checkParameterIsNotNull(page, "page");
    // The study id is what the query sends in its id_film field.
    String id = study.getId();

    // Success callback taking two arguments, the users and the total count as a string, both
    // passed unchanged to the view.
    final class SearchUsersSuccess extends Lambda<Unit> implements Function2<List<? extends GetPaginatedUsersQuery.User>, String, Unit> {
      /**
       * Successful search users.
       * @param users users data
       * @param count count of total users
       */
      @Override
      public Unit invoke(List<? extends GetPaginatedUsersQuery.User> users, String count) {
        List users1 = (List) users;
        String count1 = (String) count;

        Intrinsics.checkParameterIsNotNull(users1, "users");
        Intrinsics.checkParameterIsNotNull(count1, "count");
        ShareStudyPresenter.this.view.showUsers(users1, count1);

        return Unit.INSTANCE;
      }

      public SearchUsersSuccess() {
        super(2);
      }
    }
    SearchUsersSuccess onSuccess = new SearchUsersSuccess();

    // When the callback reports an error, the view shows its empty state rather than an error
    // message.
    final class SearchUsersError extends Lambda<Unit> implements Function0<Unit> {
      /**
       * Error searching users.
       */
      @Override
      public Unit invoke() {
        ShareStudyPresenter.this.view.showEmpty();

        return Unit.INSTANCE;
      }

      public SearchUsersError() {
        super(0);
      }
    }
    SearchUsersError onError = new SearchUsersError();

    Intrinsics.checkParameterIsNotNull(id, "id_film");
    Intrinsics.checkParameterIsNotNull(search, "search");
    Intrinsics.checkParameterIsNotNull(page, "page");
    Intrinsics.checkParameterIsNotNull(onSuccess, "onSuccess");
    Intrinsics.checkParameterIsNotNull(onError, "onError");
    ClientModel.getInstance();
    // The static backupClient is used, and checkNotNull throws if it has not been set, before any
    // query is built.
    AWSAppSyncClient client = ClientModel.backupClient;
    Intrinsics.checkNotNull(client);
    GetPaginatedUsersQuery.Builder builder = GetPaginatedUsersQuery.builder();
    // The username comes from the AuthModel singleton, not from the study being shared.
    builder.user_name = AuthModel.getInstance().getUsername();
    builder.id_film = id;
    builder.search = search;
    builder.page = page;
    // The constructor order is id_film, user_name, search, page, which differs from the order in
    // which the builder fields are set.
    GetPaginatedUsersQuery query = new GetPaginatedUsersQuery(builder.id_film, builder.user_name, builder.search,
            builder.page);
    // NETWORK_ONLY skips the cache, so each search is answered by the server.
    client.query(query).responseFetcher(AppSyncResponseFetchers.NETWORK_ONLY)
            .enqueue(new PaginatedUsersCallback(onError, onSuccess));
  }

  /**
   * @param iShareStudyView view to control sharing the study
   */
  public ShareStudyPresenter(UsersView iShareStudyView) {
    Intrinsics.checkParameterIsNotNull(iShareStudyView, "iShareStudyView");
    this.view = iShareStudyView;
  }

  public UsersView view;
}
