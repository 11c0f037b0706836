/*
 * Stand-in for PhotoView (com.github.chrisbanes:PhotoView, which no registry here serves), written
 * from the app's callers: the zoomable image view is not rebuilt. This is a plain ImageView, so
 * layouts can name it and Glide can load into it; it shows the image without pinch-zoom.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
