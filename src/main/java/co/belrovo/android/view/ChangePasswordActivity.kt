/*
 * Screen for changing the signed-in user's password. It implements ChangePasswordView so a
 * ChangePasswordContract presenter can drive it. onCreate picks a TV or phone layout, wires up the
 * visibility toggles and submit actions, then hides the form behind a spinner and asks the
 * presenter verifyPasswordBlocked. close reveals the form, and showLoading keeps it hidden and
 * posts the password-blocked message. Submitting validates through the presenter, then hands over
 * the passwords while a progress bar replaces the button. showMessage, hideProgress and
 * showSuccess put the button back, and showSuccess finishes with RESULT_OK and a "message" extra.
 */
package co.belrovo.android.view

import android.app.Activity
import android.app.AlertDialog
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton

import androidx.appcompat.widget.Toolbar

import co.belrovo.android.R

import app.account.tasks.AuthModel
import app.presenter.ChangePasswordPresenter
import app.presenter.ChangePasswordContract
import app.ui.ChangePasswordRunnable
import app.ui.ChangePasswordView
import common.util.thread.UiThread
import kotlinx.android.synthetic.main.activity_change_password.*
import kotlinx.android.synthetic.main.tv_activity_change_password.ib_back_change_password
import unnamed.ChangePasswordClickListener
import unnamed.NavigationClickListener

import androidx.appcompat.app.AppCompatActivity

class ChangePasswordActivity : AppCompatActivity(), ChangePasswordView {
    /**
     * Read only in onCreate, to choose between the TV and phone layouts.
     */
    var uiModeManager: UiModeManager? = null
    /**
     * Assigned in onCreate before any submit listener is attached. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var iChangePasswordPresenter: ChangePasswordContract

    /**
     * A non-null transformation means the field is masked. In that case the transformation is
     * removed and the eye icon shown. Otherwise a new PasswordTransformationMethod masks the text
     * and the eye-off icon is shown. Afterwards the cursor is put at the end of the text and the
     * field takes focus.
     */
    fun togglePasswordVisibility(
        context: ChangePasswordActivity,
        input: EditText,
        button: ImageButton
    ) {
        input.transformationMethod = if (input.transformationMethod != null) {
            button.setImageResource(R.drawable.ic_eye_black)
            null
        } else {
            button.setImageResource(R.drawable.ic_eye_off)
            PasswordTransformationMethod()
        }
        input.setSelection(input.length())
        input.requestFocus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uiModeManager = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        // The television layout has a back image button instead of a toolbar. Each branch passes
        // NavigationClickListener its own integer argument.
        if (uiModeManager?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
            setContentView(R.layout.tv_activity_change_password)
            ib_back_change_password.setOnClickListener(
                NavigationClickListener(
                    0,
                    this
                )
            )
        } else {
            setContentView(R.layout.activity_change_password)
            setSupportActionBar(findViewById<Toolbar>(R.id.tb_change_password))
            tb_change_password.setNavigationOnClickListener(
                NavigationClickListener(
                    1,
                    this
                )
            )
        }
        iChangePasswordPresenter = ChangePasswordPresenter(this)
        //attach click listeners
        ib_show_current_password.setOnClickListener(
            ChangePasswordClickListener(
                0,
                this
            )
        )
        ib_show_new_password.setOnClickListener(
            ChangePasswordClickListener(
                1,
                this
            )
        )
        ib_show_confirm_password.setOnClickListener(
            ChangePasswordClickListener(
                2,
                this
            )
        )
        // The form stays hidden behind the verification spinner until the presenter answers
        // through close or showLoading.
        pb_verify_change_password.visibility = View.VISIBLE
        sv_user_recovery.visibility = View.GONE
        iChangePasswordPresenter.verifyPasswordBlocked(applicationContext)
        btn_change_password.setOnClickListener { submitChangePassword(this) }
        // Pressing Done on the confirm field submits. Returning false still lets the IME's default
        // Done handling run, such as closing the keyboard.
        et_confirm_password_change.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> submitChangePassword(this)
            }
            false
        }
    }

    /**
     * All three fields are trimmed, so leading and trailing spaces never reach the presenter.
     * validate returns a string resource id to show in an alert, or null when the input passes.
     * Only then is the keyboard hidden and the button swapped for the progress bar until a view
     * callback restores it.
     */
    fun submitChangePassword(context: ChangePasswordActivity) {
        val current_password = context.et_current_password.text.trim().toString()
        val new_password = context.et_new_password_change.text.trim().toString()
        val confirm_password = context.et_confirm_password_change.text.trim().toString()
        val invalidMessage = context.iChangePasswordPresenter.validate(current_password, new_password, confirm_password)
        when {
            invalidMessage != null -> {
                context.showAlert(context.getString(invalidMessage))
            }
            else -> {
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(context.sv_user_recovery.windowToken, 0)
                context.pb_change_password.visibility = View.VISIBLE
                context.btn_change_password.visibility = View.GONE
                // Only the current and new passwords are sent on. The confirmation is used only
                // for validation.
                context.iChangePasswordPresenter.changePassword(current_password, new_password)
            }
        }
    }

    /**
     * Calls the presenter's three-argument changePassword with the application context, the
     * username held by AuthModel and the given new password. Unlike the other callbacks, it does
     * no UI work and doesn't post to the main thread.
     */
    override fun showError(newPassword: String) {
        iChangePasswordPresenter.changePassword(
            applicationContext,
            AuthModel.getInstance().getUsername(),
            newPassword
        )
    }

    fun clearInputFieldsOf(context: ChangePasswordActivity) {
        context.clearInputFields()
    }

    /**
     * Resets the selection state and text of all three password fields. onResume also calls it, so
     * typed passwords don't reappear when the user comes back to the screen.
     */
    fun clearInputFields() {
        et_current_password.isSelected = false
        et_new_password_change.isSelected = false
        et_confirm_password_change.isSelected = false
        et_current_password.text.clear()
        et_new_password_change.text.clear()
        et_confirm_password_change.text.clear()
    }

    /**
     * Hides the progress bar, restores the submit button and shows the generic change-password
     * error.
     */
    override fun hideProgress() {
        UiThread.runOnUiThread {
            pb_change_password.visibility = View.GONE
            btn_change_password.visibility = View.VISIBLE
            showAlert(getString(R.string.error_change_password))
        }
    }

    /**
     * Keeps the form hidden behind the verification spinner and posts a ChangePasswordRunnable
     * carrying the password-blocked text.
     */
    override fun showLoading() {
        runOnUiThread {
            pb_verify_change_password.visibility = View.VISIBLE
            sv_user_recovery.visibility = View.GONE
            UiThread.runOnUiThread(
                ChangePasswordRunnable(
                    this,
                    getString(R.string.password_blocked)
                )
            )
        }
    }

    /**
     * Ends verification: hides the spinner and shows the form.
     */
    override fun close() {
        runOnUiThread {
            pb_verify_change_password.visibility = View.GONE
            sv_user_recovery.visibility = View.VISIBLE
        }
    }

    /**
     * message is a string resource id, resolved here before it goes into the alert.
     */
    override fun showMessage(message: Int) {
        UiThread.runOnUiThread {
            pb_change_password.visibility = View.GONE
            btn_change_password.visibility = View.VISIBLE
            showAlert(getString(message))
        }
    }

    /**
     * Builds a dialog, so it must run on the main thread; the callbacks post to it before calling
     * here. The OK button has no listener and only dismisses the dialog.
     */
    fun showAlert(message: String) {
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton("OK", null)
            .create()
            .show()
    }

    override fun showSuccess() {
        UiThread.runOnUiThread {
            // The fields are cleared before the activity finishes. The caller gets the success
            // text in the "message" extra.
            clearInputFieldsOf(this)
            pb_change_password.visibility = View.GONE
            btn_change_password.visibility = View.VISIBLE
            val intent = Intent()
            intent.putExtra("message", getString(R.string.success_change_password))
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        clearInputFields()
    }
}
