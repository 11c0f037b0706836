// Stands in for the view accessors that the kotlin-android-extensions plugin generated for layout activity_thumbnails_carousel.
package kotlinx.android.synthetic.main.activity_thumbnails_carousel

import android.app.Activity
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import co.belrovo.android.R

/**
 * Two distinct progress bars, each found by its own id on every read; the activity must have this
 * layout set before either is used.
 */
val Activity.pb_carousel: ProgressBar get() = findViewById(R.id.pb_carousel)
val Activity.pb_loading_more_carousel: ProgressBar get() = findViewById(R.id.pb_loading_more_carousel)
val Activity.tb_carousel: Toolbar get() = findViewById(R.id.tb_carousel)
