// Stands in for the view accessors that the kotlin-android-extensions plugin generated for layout activity_change_password.
package kotlinx.android.synthetic.main.activity_change_password

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.ScrollView
import androidx.appcompat.widget.Toolbar
import co.belrovo.android.R

/**
 * Every read repeats the findViewById lookup on the activity, which must already have this layout
 * set.
 */
val Activity.tb_change_password: Toolbar get() = findViewById(R.id.tb_change_password)
val Activity.pb_verify_change_password: ProgressBar get() = findViewById(R.id.pb_verify_change_password)
val Activity.sv_user_recovery: ScrollView get() = findViewById(R.id.sv_user_recovery)
/**
 * The three password fields each come with the ImageButton declared after them, and each button is
 * looked up by its own id.
 */
val Activity.et_current_password: EditText get() = findViewById(R.id.et_current_password)
val Activity.ib_show_current_password: ImageButton get() = findViewById(R.id.ib_show_current_password)
val Activity.et_new_password_change: EditText get() = findViewById(R.id.et_new_password_change)
val Activity.ib_show_new_password: ImageButton get() = findViewById(R.id.ib_show_new_password)
val Activity.et_confirm_password_change: EditText get() = findViewById(R.id.et_confirm_password_change)
val Activity.ib_show_confirm_password: ImageButton get() = findViewById(R.id.ib_show_confirm_password)
/**
 * These two ids are also exposed as ResourceIds.btn_change_password and
 * ResourceIds.pb_change_password, so Java code can reach the same views through either path.
 */
val Activity.btn_change_password: Button get() = findViewById(R.id.btn_change_password)
val Activity.pb_change_password: ProgressBar get() = findViewById(R.id.pb_change_password)
