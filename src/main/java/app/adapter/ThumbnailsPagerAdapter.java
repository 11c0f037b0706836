package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import co.belrovo.android.R;

import com.amazonaws.amplify.generated.graphql.GetPaginatedImagesQuery;

import java.util.ArrayList;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.github.chrisbanes.photoview.PhotoView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pager adapter over a list of thumbnails.
 *
 * @param context context holding the adapter
 * @param thumbnails ArrayList of thumbnails
 */
public final class ThumbnailsPagerAdapter extends PagerAdapter {

  /**
   * The page count follows the held list reference, so later changes to that list change the
   * count.
   */
  @Override
  public int getCount() {
    return thumbnails.size();
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    Intrinsics.checkParameterIsNotNull(container, "container");
    Intrinsics.checkParameterIsNotNull(object, "object");
    // The object must be the View added for this page; anything else throws ClassCastException.
    container.removeView((View) object);
  }

  /**
   * Each page is a zoomable PhotoView showing the thumbnail's image, with a placeholder while it
   * loads and a close icon if the load fails. The view itself is the page object.
   */
  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    PhotoView page = new PhotoView(context);
    GetPaginatedImagesQuery.Image image = thumbnails.get(position);
    Glide.with(context)
        .load(image != null ? image.url : null)
        .placeholder(R.drawable.ic_image_white)
        .error(R.drawable.ic_close_white)
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(page);
    container.addView(page);
    return page;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  /**
   * Appends a further page of thumbnails; the caller then calls notifyDataSetChanged.
   */
  public final void addThumbnails(ArrayList<GetPaginatedImagesQuery.Image> list) {
    thumbnails.addAll(list);
  }

  public ThumbnailsPagerAdapter(Context context, ArrayList<GetPaginatedImagesQuery.Image> thumbnails) {
    super();
    Intrinsics.checkParameterIsNotNull(context, "context");
    Intrinsics.checkParameterIsNotNull(thumbnails, "thumbnails");
    this.context = context;
    this.thumbnails = thumbnails;
  }

  public Context context;
  public ArrayList<GetPaginatedImagesQuery.Image> thumbnails;

}
