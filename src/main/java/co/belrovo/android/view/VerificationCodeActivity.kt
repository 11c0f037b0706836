/*
 * Collects a verification code and a new password, checks them through the PasswordChangeContract
 * presenter and submits the change. The presenters report back through the VerificationCodeView
 * and ProgressView callbacks. showPage puts the verify button back and shows an error, and
 * hideLoading signs in with the stored username and password. close fetches the user and then
 * navigates on. verifyCode must run before hideLoading or onRetry, because those read the
 * verificationCode field that verifyCode fills.
 */
package co.belrovo.android.view

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import app.presenter.LoginPresenter
import app.presenter.LoginRepository
import app.presenter.PasswordChangePresenter
import app.presenter.PasswordChangeContract
import app.presenter.UserSession
import app.presenter.UserSessionImpl
import co.belrovo.android.R.id as ResourceIds
import app.ui.PasswordChangedToast
import app.ui.ProgressView
import app.ui.ShowVerificationErrorRunnable
import app.ui.VerificationCodeView
import app.ui.VerificationNavigationRunnable

import co.belrovo.android.R

class VerificationCodeActivity : AppCompatActivity(), VerificationCodeView, ProgressView {
    lateinit var iAuthPresenter: UserSession
    lateinit var modeManager: UiModeManager
    lateinit var iVerificationCodePresenter: PasswordChangeContract
    lateinit var iLoginPresenter: LoginRepository
    var lastRequestTime: Long = 0
    lateinit var username: String
    /**
     * Holds the new password text saved by verifyCode; it stays empty until then, and signIn and
     * changePassword read it.
     */
    var verificationCode = ""

    companion object {
        /**
         * A null transformationMethod means the text is shown, so each call switches between plain
         * and masked text and swaps the eye icon. The cursor is then moved to the end of the text.
         */
        fun togglePasswordVisibility(activity: VerificationCodeActivity, passwordEt: EditText, passwordVisibilityButton: ImageButton){
            val isPasswordMasked = passwordEt.transformationMethod != null

            if (isPasswordMasked) {

                passwordVisibilityButton.setBackgroundResource(R.drawable.ic_eye_black)
                passwordEt.transformationMethod = null
            } else {
                passwordVisibilityButton.setBackgroundResource(R.drawable.ic_eye_off)
                passwordEt.transformationMethod = PasswordTransformationMethod()
            }
            passwordEt.setSelection(passwordEt.text.length)
        }

        /**
         * Hides the keyboard through the tapped view's window token, then reads the three fields.
         * validate returns null when the input passes and a string resource id when it does not.
         * On success the spinner replaces the button and confirmForgotPassword is called; on
         * failure the resolved message goes to ShowVerificationErrorRunnable.
         */
        fun verifyCode(activity: VerificationCodeActivity, view: View) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)

            val password = activity.findViewById<EditText>(ResourceIds.et_new_password_recovery).text.toString()
            val passwordConfirmation = activity.findViewById<EditText>(ResourceIds.et_confirm_password_recovery).text.toString()
            val verificationCode = activity.findViewById<EditText>(ResourceIds.et_code).text.toString()

            val message = activity.iVerificationCodePresenter.validate(password, passwordConfirmation, verificationCode)

            if (message == null) {
                activity.findViewById<ProgressBar>(ResourceIds.pb_verication_code).visibility = View.VISIBLE
                activity.findViewById<Button>(ResourceIds.btn_verify).visibility = View.GONE

                // Saved for the later hideLoading sign-in and onRetry call.
                activity.verificationCode = password
                activity.iVerificationCodePresenter.confirmForgotPassword(password, verificationCode)
            } else {
                val errorMessage = activity.getString(message)
                activity.runOnUiThread(ShowVerificationErrorRunnable(activity, errorMessage))
            }
        }

        /**
         * Reverses the swap made in verifyCode so the user can submit again.
         */
        fun showVerifyButton(activity: VerificationCodeActivity) {
            activity.findViewById<ProgressBar>(ResourceIds.pb_verication_code).visibility = View.GONE
            activity.findViewById<Button>(ResourceIds.btn_verify).visibility = View.VISIBLE
        }
    }

    override fun showMessage(messageResource: Int) {
        runOnUiThread(PasswordChangedToast(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        modeManager = getSystemService(UI_MODE_SERVICE) as UiModeManager
        // The television mode type gets the TV layout with an on-screen back button; every other
        // mode gets the toolbar layout.
        when (modeManager.currentModeType) {
            Configuration.UI_MODE_TYPE_TELEVISION -> {
                setContentView(R.layout.tv_activity_verification_code)
                val backButton = findViewById<ImageButton>(ResourceIds.ib_back_verification_code)
                backButton.setOnClickListener { onBackPressed() }
            }
            else -> {
                setContentView(R.layout.activity_verification_code)
                setSupportActionBar(findViewById(ResourceIds.tb_verification_code))
                findViewById<Toolbar>(ResourceIds.tb_verification_code).setNavigationOnClickListener { onBackPressed() }
            }
        }
        iVerificationCodePresenter = PasswordChangePresenter(this)
        iLoginPresenter = LoginPresenter(this, applicationContext)
        iAuthPresenter = UserSessionImpl()

        findViewById<Button>(ResourceIds.btn_verify).setOnClickListener { verifyCode(this, it) }
        findViewById<ImageButton>(ResourceIds.ib_show_new_password_recovery).setOnClickListener {
            togglePasswordVisibility(this, findViewById(ResourceIds.et_new_password_recovery), findViewById(ResourceIds.ib_show_new_password_recovery))
        }
        findViewById<ImageButton>(ResourceIds.ib_show_confirm_password_recovery).setOnClickListener {
            togglePasswordVisibility(this, findViewById(ResourceIds.et_confirm_password_recovery), findViewById(ResourceIds.ib_show_confirm_password_recovery))
        }

        // A missing username extra makes the cast throw. An empty one calls finish, but the rest
        // of onCreate still runs.
        username = intent.extras?.get("username") as String
        if (username.isEmpty()) {
            finish()
        }

        findViewById<EditText>(ResourceIds.et_code).requestFocus()
        // The Done key on the confirm field submits the same way as the button. Returning false
        // lets the default editor action handling go on.
        findViewById<EditText>(ResourceIds.et_confirm_password_recovery).setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                verifyCode(this, v)
            }
            false
        }
    }

    /**
     * Shows the password-changed toast and closes the screen.
     */
    override fun showLoading() {
        runOnUiThread(PasswordChangedToast(this))
        finish()
    }

    override fun hideLoading() {
        // Signs in with the username and the password saved by verifyCode.
        iLoginPresenter.signIn(username, verificationCode, false)
    }

    /**
     * Restores the verify button, then shows the error; the inner runOnUiThread runs at once
     * because it is already on the UI thread.
     */
    override fun showPage(errorStringId: Int) {
        runOnUiThread {
            showVerifyButton(this)
            val errorMessage = getString(errorStringId)
            this.runOnUiThread(
                ShowVerificationErrorRunnable(this,
                    errorMessage
                )
            )
        }
    }

    override fun onRetry() {
        // Repeats the password change with the saved username and password.
        iVerificationCodePresenter.changePassword(applicationContext, username, verificationCode)
    }

    override fun close() {
        runOnUiThread(AuthRunnable(this))
    }

    /**
     * Fetches the user, then passes the result to VerificationNavigationRunnable on the UI thread.
     */
    private class AuthRunnable(private val activity: VerificationCodeActivity) : Runnable {
        override fun run() {
            activity.iAuthPresenter.fetchUser(true) { user -> activity.runOnUiThread(VerificationNavigationRunnable(activity, user)) }
        }
    }
}
