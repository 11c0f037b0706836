package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.amazonaws.amplify.generated.graphql.GetPaginatedImagesQuery;

import java.util.ArrayList;

import y.g.b.b;

/**
 * Pager adapter over a list of thumbnails.
 *
 * @param context context holding the adapter
 * @param thumbnails ArrayList of thumbnails
 */
public final class ThumbnailsPagerAdapter extends u.y.a.a {

  /**
   * The page count follows the held list reference, so later changes to that list change the
   * count.
   */
  @Override
  public int a() {
    return thumbnails.size();
  }

  @Override
  public void a(ViewGroup container, int position, Object object) {
    b.c(container, "container");
    b.c(object, "object");
    // The object must be the View added for this page; anything else throws ClassCastException.
    container.removeView((View) object);
  }

  public ThumbnailsPagerAdapter(Context context, ArrayList<GetPaginatedImagesQuery.Image> thumbnails) {
    super();
    b.c(context, "context");
    b.c(thumbnails, "thumbnails");
    this.context = context;
    this.thumbnails = thumbnails;
  }

  public Context context;
  public ArrayList<GetPaginatedImagesQuery.Image> thumbnails;

}
