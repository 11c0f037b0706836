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

import y.g.b.b;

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
    b.c(study, "study");
    b.c(search, "search");
    b.c(page, "page");
    // The study id is sent as the query's id_film field.
    String id = study.getId();

    final class SearchUsersSuccess extends y.g.b.c implements y.g.a.c<List<GetPaginatedUsersQuery.User>, String, y.d> {
      /**
       * Successful search users.
       * @param users users data
       * @param count count of total users
       */
      @Override
      public Object a(Object users, Object count) {
        List users1 = (List) users;
        String count1 = (String) count;

        b.c(users1, "users");
        b.c(count1, "count");
        ShareStudyPresenter.this.view.showUsers(users1, count1);

        return y.d.a;
      }

      public SearchUsersSuccess() {
        super(2);
      }
    }
    SearchUsersSuccess onSuccess = new SearchUsersSuccess();

    final class SearchUsersError extends y.g.b.c implements y.g.a.a<y.d> {
      /**
       * Error searching users.
       */
      @Override
      public Object a() {
        // Any search failure shows the empty state rather than an error message.
        ShareStudyPresenter.this.view.showEmpty();

        return y.d.a;
      }

      public SearchUsersError() {
        super(0);
      }
    }
    SearchUsersError onError = new SearchUsersError();

    b.c(id, "id_film");
    b.c(search, "search");
    b.c(page, "page");
    b.c(onSuccess, "onSuccess");
    b.c(onError, "onError");
    ClientModel.getInstance();
    // This reads the static client field directly instead of calling getClient(context).
    AWSAppSyncClient client = ClientModel.appSyncClient;
    b.a(client);
    GetPaginatedUsersQuery.Builder builder = GetPaginatedUsersQuery.builder();
    // The search runs on behalf of the signed-in user's name.
    builder.user_name = AuthModel.getInstance().getUsername();
    builder.id_film = id;
    builder.search = search;
    builder.page = page;
    // Constructor order is id_film, user_name, search, page, which differs from the order the
    // builder fields are set in.
    GetPaginatedUsersQuery query = new GetPaginatedUsersQuery(builder.id_film, builder.user_name, builder.search,
            builder.page);
    // NETWORK_ONLY so the user list is always fetched from the server and never from the cache.
    client.mApolloClient.a(query).responseFetcher(AppSyncResponseFetchers.NETWORK_ONLY)
            .a(new PaginatedUsersCallback(onError, onSuccess));
  }

  /**
   * @param iShareStudyView view to control sharing the study
   */
  public ShareStudyPresenter(UsersView iShareStudyView) {
    b.c(iShareStudyView, "iShareStudyView");
    this.view = iShareStudyView;
  }

  public UsersView view;
}
