package app.presenter;

import co.belrovo.android.domain.Study;

import com.amazonaws.amplify.generated.graphql.GetStudiesQuery;
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;

import java.util.List;

import app.account.tasks.AuthModel;
import app.account.tasks.ClientModel;
import app.account.tasks.StudiesCallback;
import app.ui.StudiesView;

import types.SearchStudyInput;

import y.g.b.b;

/**
 * Presenter to work with studies.
 */
public final class StudiesPresenter {

  /**
   * Fetches a page of studies.
   *
   * @param continuationToken page number to load
   * @param networkOnly flag to fetch items only from the network instead of cache and network
   */
  public void loadStudies(int continuationToken, boolean networkOnly) {
    // The page is sent as a string, so continuationToken 2 becomes "2".
    String page = String.valueOf(continuationToken);

    final class LoadStudiesSuccess extends y.g.b.c implements y.g.a.d<String, List<GetStudiesQuery.Study>, Boolean, y.d> {
      /**
       * Called when the studies response is successful.
       * @param count count of studies
       * @param studies studies data
       * @param isTruncated flag to paginate studies
       */
      @Override
      public Object a(Object count, Object studies, Object isTruncated) {
        String count1 = (String) count;
        List studies1 = (List) studies;
        // Unboxing a null isTruncated would throw NullPointerException.
        boolean isTruncated1 = (Boolean) isTruncated;

        b.c(count1, "count");
        b.c(studies1, "studies");
        StudiesPresenter.this.view.onStudiesLoaded(count1, studies1, isTruncated1);

        return y.d.a;
      }

      public LoadStudiesSuccess() {
        super(3);
      }
    }
    LoadStudiesSuccess onSuccess = new LoadStudiesSuccess();

    final class LoadStudiesError extends y.g.b.c implements y.g.a.a<y.d> {
      /**
       * Error fetching studies.
       */
      @Override
      public Object a() {
        // A failed load shows the empty state instead of an error.
        StudiesPresenter.this.view.onStudiesEmpty();

        return y.d.a;
      }

      public LoadStudiesError() {
        super(0);
      }
    }
    LoadStudiesError onError = new LoadStudiesError();

    b.c(page, "page");
    b.c(onSuccess, "onSuccess");
    b.c(onError, "onError");
    // With networkOnly false, CACHE_AND_NETWORK can answer from the cache first and then from the
    // network, so onSuccess may run twice for one call.
    v.b.a.i.a responseFetcher = networkOnly ? AppSyncResponseFetchers.NETWORK_ONLY : AppSyncResponseFetchers.CACHE_AND_NETWORK;
    ClientModel.getInstance();
    AWSAppSyncClient client = ClientModel.appSyncClient;
    b.a(client);
    GetStudiesQuery.Builder builder = GetStudiesQuery.builder();
    builder.user_name = AuthModel.getInstance().getUsername();
    builder.page = page;
    String userName = builder.user_name;
    String builderPage = builder.page;
    // searchStudy is never assigned in this method, so a plain load carries the builder's default
    // search criteria.
    SearchStudyInput searchStudy = builder.searchStudy;
    GetStudiesQuery query = new GetStudiesQuery(userName, builderPage, searchStudy);
    client.mApolloClient.a(query).responseFetcher(responseFetcher).a(new StudiesCallback(onError, onSuccess));
  }

  /**
   * Searches studies async.
   * @param continuationToken page number to load
   * @param study study whose fields are the search criteria
   */
  public void searchStudies(int continuationToken, Study study) {
    // Same query as loadStudies, but filtered by the study's date, description, patient name and
    // modality, and always fetched from the network.
    b.c(study, "study");

    String page = String.valueOf(continuationToken);

    final class SearchStudiesSuccess extends y.g.b.c implements y.g.a.d<String, List<GetStudiesQuery.Study>, Boolean, y.d> {
      /**
       * Called when the studies response is successful.
       * @param count count of studies
       * @param studies studies data
       */
      @Override
      public Object a(Object count, Object studies, Object isTruncated) {
        String count1 = (String) count;
        List studies1 = (List) studies;
        ((Boolean) isTruncated).booleanValue();

        b.c(count1, "count");
        b.c(studies1, "studies");
        // Search results always report isTruncated as false, so the view is told there is no
        // further page of search results.
        StudiesPresenter.this.view.onStudiesLoaded(count1, studies1, false);

        return y.d.a;
      }

      public SearchStudiesSuccess() {
        super(3);
      }
    }
    SearchStudiesSuccess onSuccess = new SearchStudiesSuccess();

    final class SearchStudiesError extends y.g.b.c implements y.g.a.a<y.d> {
      /**
       * Error fetching studies.
       */
      @Override
      public Object a() {
        StudiesPresenter.this.view.onStudiesEmpty();

        return y.d.a;
      }

      public SearchStudiesError() {
        super(0);
      }
    }
    SearchStudiesError onError = new SearchStudiesError();

    b.c(page, "page");
    b.c(study, "study");
    b.c(onSuccess, "onSuccess");
    b.c(onError, "onError");
    v.b.a.f.b.a();
    v.b.a.f.b.a();
    v.b.a.f.b.a();
    v.b.a.f.b.a();
    v.b.a.f.b studyDate = v.b.a.f.b.a(study.getStudy_date());
    v.b.a.f.b studyDescription = v.b.a.f.b.a(study.getStudy_description());
    v.b.a.f.b patientName = v.b.a.f.b.a(study.getPatient_name());
    v.b.a.f.b modality = v.b.a.f.b.a(study.getModality());
    // SearchStudyInput takes patient name, modality, description, then date, which is not the
    // order the fields are wrapped in above.
    SearchStudyInput searchInput = new SearchStudyInput(patientName, modality, studyDescription, studyDate);
    ClientModel.getInstance();
    AWSAppSyncClient client = ClientModel.appSyncClient;
    b.a(client);
    GetStudiesQuery.Builder builder = GetStudiesQuery.builder();
    builder.user_name = AuthModel.getInstance().getUsername();
    builder.page = page;
    builder.searchStudy = searchInput;
    String userName = builder.user_name;
    String builderPage = builder.page;
    SearchStudyInput searchStudy = builder.searchStudy;
    GetStudiesQuery query = new GetStudiesQuery(userName, builderPage, searchStudy);
    // Searches skip the cache, unlike loadStudies, which uses CACHE_AND_NETWORK unless asked not
    // to.
    client.mApolloClient.a(query).responseFetcher(AppSyncResponseFetchers.NETWORK_ONLY)
            .a(new StudiesCallback(onError, onSuccess));
  }

  /**
   * @param iStudiesView view to control studies
   */
  public StudiesPresenter(StudiesView iStudiesView) {
    b.c(iStudiesView, "iStudiesView");
    this.view = iStudiesView;
  }

  public StudiesView view;

}
