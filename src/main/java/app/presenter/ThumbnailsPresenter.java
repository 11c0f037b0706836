/*
 * Loads film thumbnails page by page through an AppSync query and keeps the loaded list in the
 * ThumbnailsModel singleton. Each loadImages call sends one network-only request carrying the
 * paging state from the previous page. Results reach the view's onImagesLoaded together with the
 * next truncation flag and token, and errors reach onImagesEmpty. storeThumbnails and
 * getThumbnails both go through the same shared model, so the list outlives any single presenter.
 */
package app.presenter;

import app.account.tasks.AuthModel;
import app.account.tasks.ClientModel;
import app.account.tasks.PaginatedImagesCallback;
import app.account.tasks.ThumbnailsModel;
import app.ui.ImagesView;

import com.amazonaws.amplify.generated.graphql.GetPaginatedImagesQuery;
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ThumbnailsPresenter {

    public ImagesView view;

    public ThumbnailsPresenter (ImagesView iThumbnailsGalleryView) {
        view = iThumbnailsGalleryView;
    }

    /**
     * continuation_token and is_truncated are the values the previous onImagesLoaded delivered.
     * maxKeys is sent as a string.
     */
    public void loadImages(String id_film, String continuation_token, Boolean is_truncated, String maxKeys) {
        // The model singleton is handed to PaginatedImagesCallback along with the two handlers.
        final ThumbnailsModel model = ThumbnailsModel.getInstance();
        final class EmptyImagesLoadHandler extends Lambda<Unit> implements Function0<Unit> {
            EmptyImagesLoadHandler() {
                super(0);
            }

            @Override
            public Unit invoke() {
                view.onImagesEmpty();
                return Unit.INSTANCE;
            }
        }
        final class ImagesListHandler extends Lambda<Unit> implements Function3<List<GetPaginatedImagesQuery.Image>, Boolean, String, Unit> {
            ImagesListHandler() {
                super(3);
            }

            @Override
            public Unit invoke(List<GetPaginatedImagesQuery.Image> thumbnails, Boolean is_truncated, String continuation_token) {
                view.onImagesLoaded(thumbnails, is_truncated, continuation_token);
                return Unit.INSTANCE;
            }
        }
        ImagesListHandler onSuccess = new ImagesListHandler();
        EmptyImagesLoadHandler onError = new EmptyImagesLoadHandler();
        ClientModel.getInstance();
        // The static backupClient is used as it is, so it must be non-null here.
        AWSAppSyncClient client = ClientModel.backupClient;
        GetPaginatedImagesQuery.Builder builder = GetPaginatedImagesQuery.builder();
        builder.user_name = AuthModel.getInstance().getUsername();
        builder.id_film = id_film;
        builder.continuation_token = continuation_token;
        builder.is_truncated = is_truncated;
        builder.max_keys = maxKeys;
        // The constructor takes is_truncated before continuation_token, the reverse of the order
        // they are assigned above. Because the types differ, Boolean and String, swapping them
        // would not compile.
        GetPaginatedImagesQuery query = new GetPaginatedImagesQuery(builder.user_name, builder.id_film,
                builder.is_truncated, builder.continuation_token, builder.max_keys);
        // NETWORK_ONLY skips the cache, so every page is fetched fresh from the server.
        client.query(query).responseFetcher(AppSyncResponseFetchers.NETWORK_ONLY)
                .enqueue(new PaginatedImagesCallback(model, onError, onSuccess));
    }

    public void storeThumbnails(List<GetPaginatedImagesQuery.Image> thumbs) {
        ThumbnailsModel.getInstance().setImages(thumbs);
    }

    public List<GetPaginatedImagesQuery.Image> getThumbnails() {
        return ThumbnailsModel.getInstance().getImages();
    }
}
