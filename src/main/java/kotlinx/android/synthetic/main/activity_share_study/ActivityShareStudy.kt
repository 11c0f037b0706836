// Stands in for the view accessors that the kotlin-android-extensions plugin generated for layout activity_share_study.
package kotlinx.android.synthetic.main.activity_share_study

import android.app.Activity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SearchView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import co.belrovo.android.R

/**
 * Each read performs a fresh findViewById on the activity, which needs this layout set first.
 */
val Activity.tb_share: Toolbar get() = findViewById(R.id.tb_share)
val Activity.sv_users: SearchView get() = findViewById(R.id.sv_users)
/**
 * rv_users, pb_users and rl_selected_users are also mirrored in ResourceIds for Java callers.
 */
val Activity.rv_users: RecyclerView get() = findViewById(R.id.rv_users)
val Activity.pb_users: ProgressBar get() = findViewById(R.id.pb_users)
val Activity.rl_selected_users: RelativeLayout get() = findViewById(R.id.rl_selected_users)
/**
 * A separate id from rl_selected_users, with its own LinearLayout type.
 */
val Activity.ll_selected_users: LinearLayout get() = findViewById(R.id.ll_selected_users)
val Activity.tv_users_count: TextView get() = findViewById(R.id.tv_users_count)
