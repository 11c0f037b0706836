// Stands in for the view accessors that the kotlin-android-extensions plugin generated for layout activity_attachments.
package kotlinx.android.synthetic.main.activity_attachments

import android.app.Activity
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import co.belrovo.android.R

/**
 * Each accessor runs findViewById on every read with no caching, so it returns the view only after
 * a layout containing that id has been set on the activity.
 */
val Activity.tb_attachments: Toolbar get() = findViewById(R.id.tb_attachments)
val Activity.bn_attachments: BottomNavigationView get() = findViewById(R.id.bn_attachments)
val Activity.rv_attachments: RecyclerView get() = findViewById(R.id.rv_attachments)
/**
 * The property name and the id share one spelling; renaming the id means renaming this property
 * and its callers.
 */
val Activity.sw_attachements: SwipeRefreshLayout get() = findViewById(R.id.sw_attachements)
val Activity.pb_attachments: ProgressBar get() = findViewById(R.id.pb_attachments)
val Activity.cl_footer_attachment: CoordinatorLayout get() = findViewById(R.id.cl_footer_attachment)
