// Stands in for the view accessors that the kotlin-android-extensions plugin generated for layout tv_activity_thumbnails_carousel.
package kotlinx.android.synthetic.main.tv_activity_thumbnails_carousel

import android.app.Activity
import android.widget.ImageButton
import android.widget.TextView
import co.belrovo.android.R

/**
 * Both accessors search the activity's current views on each read, so they work only after a
 * layout containing these ids is set.
 */
val Activity.ib_back_carousel: ImageButton get() = findViewById(R.id.ib_back_carousel)
val Activity.tv_carousel: TextView get() = findViewById(R.id.tv_carousel)
