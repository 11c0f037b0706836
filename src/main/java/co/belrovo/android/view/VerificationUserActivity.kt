/*
 * Runs the screen where a user enters a username to recover a password. A send click or the
 * keyboard's Done action trims the input into recoveryInput and rejects digit-only input with a
 * warning. For non-blank input it hides the keyboard, swaps the send button for a progress bar and
 * asks the presenter whether the password is blocked. Presenter callbacks then send the reset code
 * for the stored recoveryInput, open VerificationCodeActivity, or restore the button and show a
 * dialog.
 */
package co.belrovo.android.view

import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.presenter.VerificationUserContract
import app.presenter.VerificationUserPresenter
import app.ui.BackClickListener
import app.ui.ShowMessageDialog
import app.ui.VerificationView
import co.belrovo.android.R

class VerificationUserActivity : AppCompatActivity(), VerificationView {
    private lateinit var iVerificationUserPresenter: VerificationUserContract
    private var uiModeManager: UiModeManager? = null
    @JvmField var lastSentTime: Long = 0
    private var recoveryInput: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        iVerificationUserPresenter = VerificationUserPresenter(this)
        uiModeManager = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager

        // Television devices get their own layout; both layouts need the view ids looked up below.
        if (uiModeManager!!.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION)
            setContentView(R.layout.tv_activity_verification_user)
        else
            setContentView(R.layout.activity_verification_user)

        setSupportActionBar(findViewById<Toolbar>(R.id.tb_verification_user))
        findViewById<Toolbar>(R.id.tb_verification_user).setNavigationOnClickListener(BackClickListener(this))

        findViewById<EditText>(R.id.et_user_recovery).requestFocus()
        findViewById<Button>(R.id.btn_send).setOnClickListener {
            handleSendClick(this, it)
        }

        // Starts with the progress bar hidden and the send button visible.
        restoreSendState(this)
        findViewById<EditText>(R.id.et_user_recovery).setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE)
                handleSendClick(this, view)
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs after the click handler.
            false
        }
    }

    companion object {
        private fun displayMessage(context: VerificationUserActivity, message: String) =
            context.runOnUiThread(ShowMessageDialog(context, message))

        private fun handleSendClick(context: VerificationUserActivity, view: View) {
            val username = context.findViewById<EditText>(R.id.et_user_recovery).text.toString()
            // Kept in a field because the later hideLoading callback sends the reset code for this
            // same value.
            context.recoveryInput = username.trim()

            // A digit-only entry gets a warning and no request; blank input falls through both
            // branches and does nothing.
            if (context.iVerificationUserPresenter.isNumeric(context.recoveryInput)) {
                val message = context.getString(R.string.phone_user_warning)

                context.runOnUiThread(ShowMessageDialog(context, message))
            } else if (context.iVerificationUserPresenter.isNotBlank(context.recoveryInput)) {
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(view.windowToken, 0)

                context.findViewById<ProgressBar>(R.id.pb_verification_user).visibility = View.VISIBLE
                // Hiding the button blocks repeat sends until a callback restores it.
                context.findViewById<Button>(R.id.btn_send).visibility = View.GONE

                context.iVerificationUserPresenter.verifyPasswordBlocked(context.recoveryInput, context.applicationContext)
            }
        }

        private fun restoreSendState(context: VerificationUserActivity) =
            context.resetSendState()
    }

    private fun resetSendState() {
        findViewById<ProgressBar>(R.id.pb_verification_user).visibility = View.GONE
        findViewById<Button>(R.id.btn_send).visibility = View.VISIBLE
    }

    /**
     * Called after the block check, this sends the reset code for the input saved in
     * handleSendClick.
     */
    override fun hideLoading() = iVerificationUserPresenter.sendForgotPasswordCode(recoveryInput)

    /**
     * A null error falls back to the generic send-code message.
     */
    override fun setPosition(error: Int?) = runOnUiThread {
        restoreSendState(this)
        val text =
            if (error != null) this.getString(error)
            else this.getString(R.string.error_send_code)

        displayMessage(this, text)
    }

    override fun showLoading() = runOnUiThread {
        restoreSendState(this)
        val message =
            this.getString(R.string.password_blocked)

        displayMessage(this, message)
    }

    /**
     * finish only marks this activity to close, so the rest of the block still runs and the code
     * screen opens in its place.
     */
    override fun showMessage(username: String) = runOnUiThread {
        finish()

        val intent = Intent(this, VerificationCodeActivity::class.java).apply {
            putExtra("username", username)
        }

        startActivity(intent)
    }

    override fun onError() = runOnUiThread {
        restoreSendState(this)
        val message = this.getString(R.string.error_send_code)

        displayMessage(this, message)
    }
}
