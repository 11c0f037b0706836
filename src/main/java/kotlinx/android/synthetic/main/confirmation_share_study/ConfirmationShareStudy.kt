// Stands in for the view accessors that the kotlin-android-extensions plugin generated for layout confirmation_share_study.
package kotlinx.android.synthetic.main.confirmation_share_study

import android.app.Dialog
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.belrovo.android.R

/**
 * These extend Dialog, not Activity, so lookups search the dialog's own content and work only
 * after its layout is set.
 */
val Dialog.ll_header_share: LinearLayout get() = findViewById(R.id.ll_header_share)
/**
 * The same id is exposed to Java as ResourceIds.btn_confirm_share.
 */
val Dialog.btn_confirm_share: Button get() = findViewById(R.id.btn_confirm_share)
val Dialog.tv_selected_users_confirmation: TextView get() = findViewById(R.id.tv_selected_users_confirmation)
val Dialog.tv_study_share: TextView get() = findViewById(R.id.tv_study_share)
val Dialog.rv_selected_users: RecyclerView get() = findViewById(R.id.rv_selected_users)
