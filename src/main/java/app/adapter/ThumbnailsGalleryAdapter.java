package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import co.belrovo.android.R;
import co.belrovo.android.view.ThumbnailsCarouselActivity;
import co.belrovo.android.view.ThumbnailsGalleryActivity;

import com.amazonaws.amplify.generated.graphql.GetPaginatedImagesQuery;

import java.util.ArrayList;

import app.presenter.ThumbnailsPresenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import kotlin.jvm.internal.Intrinsics;

/**
 * ThumbnailsGalleryAdapter.
 * @param isTv flag choosing the TV layout for the thumbnails
 * @param activity the activity displaying the thumbnails
 * @param context the context used to inflate the rows
 * @param thumbnails metadata for displaying all thumbnails
 */
public final class ThumbnailsGalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Display thumbnail images on RecyclerView
   * @param holder holder object
   * @param position position in the ArrayList of the images
   */
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Only image rows get an image load; progress rows are left as inflated.
    Intrinsics.checkParameterIsNotNull(holder, "holder");
    if (holder instanceof ImageViewHolder) {

      GetPaginatedImagesQuery.Image image = thumbnails.get(position);
      ImageView view = ((ImageViewHolder) holder).imageView;
      ThumbnailsGalleryActivity galleryActivity = activity;
      RequestBuilder<Drawable> requestBuilder = Glide.with(galleryActivity)
              .load(image != null ? image.url : null).placeholder(R.drawable.ic_image_black);

      requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
      requestBuilder.error(R.drawable.ic_broken_image_blue).into(view);
    }
  }

  /**
   * Inflating the view to populate the RecyclerView with images.
   *
   * @param parent container
   * @param viewType image rows or the progress bar row
   * @return holder for an image or for the progress bar, depending on the viewType parameter
   */
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder;
    Intrinsics.checkParameterIsNotNull(parent, "parent");
    LayoutInflater mLayoutInflater = LayoutInflater.from(context);

    // viewType 1 is an image row. Any other value, such as 0 for a null list entry, gets the
    // progress-bar row.
    if (viewType == itemViewType) { // displays images
      View photoView = mLayoutInflater.inflate((isTv) ? R.layout.rv_row_thumbnails_tv : R.layout.rv_row_thumbnails,
              parent, false);
      Intrinsics.checkExpressionValueIsNotNull(photoView, "photoView");
      holder = new ImageViewHolder(photoView);
    } else { // displays progressbar
      // The progress row inflates from the parent's context, while image rows use the stored
      // context.
      View v = LayoutInflater.from(parent.getContext())
              .inflate(R.layout.rv_row_progressbar, parent, false);
      Intrinsics.checkExpressionValueIsNotNull(v, "v");
      holder = new ProgressViewHolder(v);
    }
    return holder;
  }

  @Override
  public int getItemCount() {
    return thumbnails.size();
  }

  @Override
  public long getItemId(int position) {
    // The id is just the position, so ids shift whenever items are inserted or removed before a
    // row.
    return position;
  }

  @Override
  public int getItemViewType(int position) {
    // A null entry in the list is rendered as the progress-bar row instead of an image.
    return (thumbnails.get(position) == null) ? 0 : itemViewType;
  }

  /**
   * This only swaps the list reference and sends no change notification to the RecyclerView.
   */
  public final void setThumbnails(ArrayList<GetPaginatedImagesQuery.Image> tn) {
    Intrinsics.checkParameterIsNotNull(tn, "<set-?>");
    this.thumbnails = tn;
  }

  public ThumbnailsGalleryAdapter(boolean isTv, ThumbnailsGalleryActivity activity, Context context, ArrayList<GetPaginatedImagesQuery.Image> thumbnails) {
    super();
    Intrinsics.checkParameterIsNotNull(activity, "activity");
    Intrinsics.checkParameterIsNotNull(context, "context");
    Intrinsics.checkParameterIsNotNull(thumbnails, "thumbnails");
    this.isTv = isTv;
    this.activity = activity;
    this.context = context;
    this.thumbnails = thumbnails;
    // Image rows are always type 1; 0 is left for progress rows.
    this.itemViewType = 1;
  }

  // Activity whose state is used when a thumbnail is clicked
  public final ThumbnailsGalleryActivity activity;
  // Context used to inflate the rows
  public final Context context;
  public ArrayList<GetPaginatedImagesQuery.Image> thumbnails;
  public final boolean isTv;
  public final int itemViewType;

  public final class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Setting onClickListener to the holder view inside the constructor.
     * @param itemView inflated view
     */
    public ImageViewHolder(View itemView) {
      super(itemView);
      Intrinsics.checkParameterIsNotNull(itemView, "itemView");
      View findViewById = itemView.findViewById(R.id.iv_photo);
      Intrinsics.checkExpressionValueIsNotNull(findViewById, "itemView.findViewById(R.id.iv_photo)");
      imageView = (ImageView) findViewById;
      // The whole row is clickable, not just the image.
      itemView.setOnClickListener(this);
    }

    /**
     * Opens the carousel at the clicked position, ignoring clicks repeated within one second.
     *
     * @param view clicked view
     */
    @Override
    public void onClick(View view) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      int position = getAdapterPosition();
      if (position != -1) {
        ThumbnailsGalleryActivity galleryActivity = activity;
        // The 1000 ms window is stored on the activity, so all rows share it. lastRequestTime is
        // updated before the loading and count checks, so a click dropped while loading or with
        // count 0 still starts a new window.
        if (SystemClock.elapsedRealtime() - galleryActivity.lastRequestTime >= 1000) {
          galleryActivity.lastRequestTime = SystemClock.elapsedRealtime();
          if (!galleryActivity.isPaginating && galleryActivity.imageCount > 0) {
            ThumbnailsPresenter thumbnailsPresenter = galleryActivity.thumbnailsPresenter;
            // throwUninitializedPropertyAccessException throws, so a missing presenter,
            // adapter or idFilm stops the click.
            if (thumbnailsPresenter == null) {
              Intrinsics.throwUninitializedPropertyAccessException("thumbnailsPresenter");
              throw null;
            }
            ThumbnailsGalleryAdapter imageGalleryAdapter = galleryActivity.imageGalleryAdapter;
            if (imageGalleryAdapter == null) {
              Intrinsics.throwUninitializedPropertyAccessException("imageGalleryAdapter");
              throw null;
            }
            // The adapter's current list is handed to the presenter before the carousel activity
            // starts.
            thumbnailsPresenter.storeThumbnails(imageGalleryAdapter.thumbnails);
            Intent intent = new Intent(galleryActivity.getApplicationContext(), ThumbnailsCarouselActivity.class);
            // The carousel receives position, idFilm, continuationToken, isTruncated and count,
            // and is started with request code 1 so its result returns to the gallery activity.
            intent.putExtra("position", position);
            String idFilm = galleryActivity.idFilm;
            if (idFilm == null) {
              Intrinsics.throwUninitializedPropertyAccessException("idFilm");
              throw null;
            }
            intent.putExtra("idFilm", idFilm);
            intent.putExtra("continuationToken", galleryActivity.continuationToken);
            intent.putExtra("isTruncated", galleryActivity.isTruncated);
            intent.putExtra("count", galleryActivity.imageCount);
            galleryActivity.startActivityForResult(intent, 1);
          }
        }
      }
    }

    public ImageView imageView;

  }

  public static final class ProgressViewHolder extends RecyclerView.ViewHolder {
    
    public ProgressViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkParameterIsNotNull(itemView, "itemView");
    }
  }

}
