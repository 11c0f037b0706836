/*
 * Loads the signed-in user's studies page by page and runs filtered study searches, both through
 * the same GetStudiesQuery sent with the static AppSync backup client. Each method builds a
 * success and an error callback that forward to the StudiesView, wraps them in a StudiesCallback
 * and enqueues the query, returning at once. loadStudies leaves the search input unset and may
 * read the cache, while searchStudies fills it from a Study and uses only the network. Results
 * arrive through onStudiesLoaded or onStudiesEmpty.
 */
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

import type.SearchStudy;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.fetcher.ResponseFetcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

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
    // The integer page number is sent as a string; for example continuationToken 2 becomes "2".
    String page = String.valueOf(continuationToken);

    // Three-argument callback: the count as a string, the list of studies, and isTruncated, which
    // is unboxed and passed on to the view.
    final class LoadStudiesSuccess extends Lambda<Unit> implements Function3<String, List<? extends GetStudiesQuery.Study>, Boolean, Unit> {
      /**
       * Called when the studies response is successful.
       * @param count count of studies
       * @param studies studies data
       * @param isTruncated flag to paginate studies
       */
      @Override
      public Unit invoke(String count, List<? extends GetStudiesQuery.Study> studies, Boolean isTruncated) {
        String count1 = (String) count;
        List studies1 = (List) studies;
        // Unboxing throws NullPointerException if the callback delivers a null isTruncated.
        boolean isTruncated1 = (Boolean) isTruncated;

        Intrinsics.checkParameterIsNotNull(count1, "count");
        Intrinsics.checkParameterIsNotNull(studies1, "studies");
        StudiesPresenter.this.view.onStudiesLoaded(count1, studies1, isTruncated1);

        return Unit.INSTANCE;
      }

      public LoadStudiesSuccess() {
        super(3);
      }
    }
    LoadStudiesSuccess onSuccess = new LoadStudiesSuccess();

    // Loading errors and search errors both end in onStudiesEmpty, so the view cannot tell them
    // apart.
    final class LoadStudiesError extends Lambda<Unit> implements Function0<Unit> {
      /**
       * Error fetching studies.
       */
      @Override
      public Unit invoke() {
        StudiesPresenter.this.view.onStudiesEmpty();

        return Unit.INSTANCE;
      }

      public LoadStudiesError() {
        super(0);
      }
    }
    LoadStudiesError onError = new LoadStudiesError();

    Intrinsics.checkParameterIsNotNull(page, "page");
    Intrinsics.checkParameterIsNotNull(onSuccess, "onSuccess");
    Intrinsics.checkParameterIsNotNull(onError, "onError");
    // With networkOnly false, CACHE_AND_NETWORK can deliver a cached response followed by a
    // network one, so the success callback may run twice for one call.
    ResponseFetcher responseFetcher = networkOnly ? AppSyncResponseFetchers.NETWORK_ONLY : AppSyncResponseFetchers.CACHE_AND_NETWORK;
    ClientModel.getInstance();
    AWSAppSyncClient client = ClientModel.backupClient;
    Intrinsics.checkNotNull(client);
    GetStudiesQuery.Builder builder = GetStudiesQuery.builder();
    builder.user_name = AuthModel.getInstance().getUsername();
    builder.page = page;
    String userName = builder.user_name;
    String builderPage = builder.page;
    // Nothing is assigned to builder.searchStudy here, unlike in searchStudies, so the query is
    // built without the filter that searchStudies sets.
    SearchStudy searchStudy = builder.searchStudy;
    GetStudiesQuery query = new GetStudiesQuery(userName, builderPage, searchStudy);
    // StudiesCallback takes onError first, then onSuccess; the request runs asynchronously and
    // loadStudies returns before either callback runs.
    client.query(query).responseFetcher(responseFetcher).enqueue(new StudiesCallback(onError, onSuccess));
  }

  /**
   * Searches studies async.
   * @param continuationToken page number to load
   * @param study study whose fields are the search criteria
   */
  public void searchStudies(int continuationToken, Study study) {
    Intrinsics.checkParameterIsNotNull(study, "study");

    // Search pages use the same number-to-string conversion as loadStudies.
    String page = String.valueOf(continuationToken);

    final class SearchStudiesSuccess extends Lambda<Unit> implements Function3<String, List<? extends GetStudiesQuery.Study>, Boolean, Unit> {
      /**
       * Called when the studies response is successful.
       * @param count count of studies
       * @param studies studies data
       */
      @Override
      public Unit invoke(String count, List<? extends GetStudiesQuery.Study> studies, Boolean isTruncated) {
        String count1 = (String) count;
        List studies1 = (List) studies;
        ((Boolean) isTruncated).booleanValue();

        Intrinsics.checkParameterIsNotNull(count1, "count");
        Intrinsics.checkParameterIsNotNull(studies1, "studies");
        // The response's isTruncated is discarded and false is passed, so search results are never
        // reported as having another page.
        StudiesPresenter.this.view.onStudiesLoaded(count1, studies1, false);

        return Unit.INSTANCE;
      }

      public SearchStudiesSuccess() {
        super(3);
      }
    }
    SearchStudiesSuccess onSuccess = new SearchStudiesSuccess();

    final class SearchStudiesError extends Lambda<Unit> implements Function0<Unit> {
      /**
       * Error fetching studies.
       */
      @Override
      public Unit invoke() {
        StudiesPresenter.this.view.onStudiesEmpty();

        return Unit.INSTANCE;
      }

      public SearchStudiesError() {
        super(0);
      }
    }
    SearchStudiesError onError = new SearchStudiesError();

    Intrinsics.checkParameterIsNotNull(page, "page");
    Intrinsics.checkParameterIsNotNull(study, "study");
    Intrinsics.checkParameterIsNotNull(onSuccess, "onSuccess");
    Intrinsics.checkParameterIsNotNull(onError, "onError");
    // Input.fromNullable turns a null field into an absent input, so a criterion left null in the
    // Study is not sent as a filter.
    Input<String> studyDate = Input.fromNullable(study.getStudy_date());
    Input<String> studyDescription = Input.fromNullable(study.getStudy_description());
    Input<String> patientName = Input.fromNullable(study.getPatient_name());
    Input<String> modality = Input.fromNullable(study.getModality());
    // SearchStudy takes patient name, modality, description, then date, which is not the
    // order the fields are wrapped in above.
    SearchStudy searchInput = new SearchStudy(patientName, modality, studyDescription, studyDate);
    ClientModel.getInstance();
    AWSAppSyncClient client = ClientModel.backupClient;
    Intrinsics.checkNotNull(client);
    GetStudiesQuery.Builder builder = GetStudiesQuery.builder();
    builder.user_name = AuthModel.getInstance().getUsername();
    builder.page = page;
    // Setting searchStudy is the only difference from the query built in loadStudies, apart from
    // the fixed fetcher.
    builder.searchStudy = searchInput;
    String userName = builder.user_name;
    String builderPage = builder.page;
    SearchStudy searchStudy = builder.searchStudy;
    GetStudiesQuery query = new GetStudiesQuery(userName, builderPage, searchStudy);
    // Unlike loadStudies, search offers no cache option and always queries the server.
    client.query(query).responseFetcher(AppSyncResponseFetchers.NETWORK_ONLY)
            .enqueue(new StudiesCallback(onError, onSuccess));
  }

  /**
   * @param iStudiesView view to control studies
   */
  public StudiesPresenter(StudiesView iStudiesView) {
    Intrinsics.checkParameterIsNotNull(iStudiesView, "iStudiesView");
    this.view = iStudiesView;
  }

  public StudiesView view;

}
