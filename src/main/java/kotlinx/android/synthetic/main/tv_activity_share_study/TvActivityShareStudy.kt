// Stands in for the view accessors that the kotlin-android-extensions plugin generated for layout tv_activity_share_study.
package kotlinx.android.synthetic.main.tv_activity_share_study

import android.app.Activity
import android.widget.ImageButton
import co.belrovo.android.R

/**
 * There is no caching: every read calls findViewById, so the activity must already show a layout
 * holding this id.
 */
val Activity.ib_back_share_study: ImageButton get() = findViewById(R.id.ib_back_share_study)
