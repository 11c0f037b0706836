// Stands in for the view accessors that the kotlin-android-extensions plugin generated for layout tv_activity_change_password.
package kotlinx.android.synthetic.main.tv_activity_change_password

import android.app.Activity
import android.widget.ImageButton
import co.belrovo.android.R

/**
 * Resolves the ImageButton anew on every read, so it needs the activity's layout with this id
 * already set.
 */
val Activity.ib_back_change_password: ImageButton get() = findViewById(R.id.ib_back_change_password)
