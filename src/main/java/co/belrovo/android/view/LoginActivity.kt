/*
 * Runs the login screen, picking a TV or handheld layout and theme and passing credential checks
 * and sign-in to a LoginRepository and session state to a UserSession. Credentials reach login()
 * from two places: submitCredentials reads the typed fields, and onActivityResult turns a ZXing QR
 * scan into a User. login() hides the form controls and starts signIn; outcomes come back through
 * the ProgressView callbacks close and showMessage. When launched with "removeToken" while signed
 * in, onCreate first shows a logging-out state and signs out. Because views are switched between
 * visible and gone across these methods, showLoginForm is the common way to restore the full form.
 */
package co.belrovo.android.view

import android.app.AlertDialog
import android.app.UiModeManager
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.presenter.LoginPresenter
import app.presenter.LoginRepository
import app.presenter.UserSession
import app.presenter.UserSessionImpl
import app.ui.LoginEditorActionListener
import app.ui.LoginTokenListener
import app.ui.PasswordVisibilityToggle
import app.ui.ProgressView
import app.ui.ShowLoggingOutState
import app.ui.UserLoginCallback
import co.belrovo.android.R
import co.belrovo.android.domain.User
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.iid.FirebaseInstanceId
import com.google.zxing.integration.android.IntentIntegrator
import androidx.appcompat.app.AppCompatActivity
import unnamed.LoginClickListener

class LoginActivity : AppCompatActivity(), ProgressView {
    /**
     * Set in onCreate; submitCredentials and onActivityResult read it, so neither may run before
     * onCreate.
     */
    lateinit var iLoginPresenter: LoginRepository
    lateinit var iAuthPresenter: UserSession
    lateinit var modeManager: UiModeManager
    var loginTimestamp: Long = 0

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        modeManager = getSystemService(UI_MODE_SERVICE) as UiModeManager
        val localTheme: Int
        if (isTvMode) {
            setContentView(R.layout.tv_activity_login)
            localTheme = R.style.Theme_Leanback
        } else {
            setContentView(R.layout.activity_login)
            localTheme = R.style.LoginTheme
        }
        // The theme chosen for the mode is set on the Application object, after the layout has
        // already been inflated.
        application.setTheme(localTheme)
        iAuthPresenter = UserSessionImpl()
        iLoginPresenter = LoginPresenter(this, applicationContext)

        findViewById<TextView>(R.id.tv_forgot_password).visibility = View.VISIBLE
        showLoginForm()

        // The safe cast makes an absent or non-Boolean extra count as false, so the sign-out
        // branch is skipped.
        val removeToken: Boolean = intent.extras?.get("removeToken") as? Boolean ?: false
        if (removeToken && iAuthPresenter.isSignedIn()) {
            runOnUiThread(ShowLoggingOutState(this))
            if (isTvMode) {
                iAuthPresenter.signOut()
                showLoginForm()
            } else {
                try {
                    // On handsets the instance ID is fetched asynchronously and LoginTokenListener
                    // handles completion on the main thread; if the call throws synchronously, the
                    // session is signed out here and the form restored instead.
                    FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener(TaskExecutors.MAIN_THREAD, LoginTokenListener(this))
                } catch (ex: Exception) {
                    iAuthPresenter.signOut()
                    showLoginForm()
                }
            }
        }
        // Calls the parent's requestChildFocus with the forgot-password label as both the child
        // and the focused view.
        findViewById<TextView>(R.id.tv_forgot_password).parent.requestChildFocus(
            findViewById<TextView>(R.id.tv_forgot_password),
            findViewById<TextView>(R.id.tv_forgot_password)
        )
        val passwordToggleButton = getPasswordToggleButton()
        passwordToggleButton.setOnClickListener(PasswordVisibilityToggle(this, passwordToggleButton))

        findViewById<TextView>(R.id.tv_forgot_password).setOnClickListener(LoginClickListener(0, this))
        findViewById<EditText>(R.id.et_password).setOnEditorActionListener(LoginEditorActionListener(this))
        findViewById<Button>(R.id.btn_signin).setOnClickListener(LoginClickListener(1, this))
        // Help and QR entry points are wired only for the handset layout; ll_qrcode is looked up
        // with ?. here, but login and showLoginForm use it without that guard.
        if (!isTvMode) {
            findViewById<TextView>(R.id.tv_help_login).setOnClickListener(
                LoginClickListener(2, this)
            )
            findViewById<LinearLayout>(R.id.ll_qrcode)?.setOnClickListener(
                LoginClickListener(3, this)
            )
        }
    }

    /**
     * parseActivityResult returns null for results that are not from a scan, and those go to
     * super; a cancelled scan gives null contents and is ignored.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent)
        if (result != null) {
            val token = result.contents
            if (token != null) {
                try {
                    // A null user means the token named no valid credentials and gets the
                    // incorrect-credentials dialog; an exception gets the QR error dialog instead.
                    val user: User? = iLoginPresenter.userFromToken(token)
                    if (user != null) {
                        runOnUiThread(ShowLoggingOutState(this))
                        findViewById<ProgressBar>(R.id.pb_login).visibility = View.GONE
                        val loggingQrcode = getString(R.string.logging_qrcode)
                        // The logging-out label is reused to show the QR login message while
                        // pb_login stays hidden.
                        findViewById<TextView>(R.id.tv_logging_out).text = loggingQrcode
                        // Passing true keeps login() from showing pb_login again.
                        login(user.username, user.password, true)
                    } else {
                        showLoginForm()
                        showErrorDialog(getString(R.string.incorret_credentials))
                    }
                } catch (ex: Exception) {
                    showErrorDialog(getString(R.string.error_qrcode))
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent)
        }
    }

    override fun close() {
        // ProgressView callback: fetches the user with true and lets UserLoginCallback handle the
        // result.
        iAuthPresenter.fetchUser(true, UserLoginCallback(this))
    }

    /**
     * Returns the show-password button for the current mode; both the toggle listener and
     * resetLoginForm depend on it.
     */
    fun getPasswordToggleButton(): ImageButton {
        val local: ImageButton
        if (isTvMode)
            local = findViewById(R.id.ib_show_password_tv)
        else
            local = findViewById(R.id.ib_show_password)

        return local
    }

    val isTvMode: Boolean
        get() = modeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION

    fun login(username: String, password: String, fromQrCode: Boolean) {
        if (!fromQrCode) {
            findViewById<ProgressBar>(R.id.pb_login).visibility = View.VISIBLE
        }
        if (!isTvMode) {
            findViewById<LinearLayout>(R.id.ll_qrcode).visibility = View.GONE
        }
        findViewById<Button>(R.id.btn_signin).visibility = View.GONE
        findViewById<TextView>(R.id.tv_forgot_password).visibility = View.GONE
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is dismissed using the decor view's window token before sign-in starts.
        inputMethodManager.hideSoftInputFromWindow(window.decorView.rootView.windowToken, 0)
        // The controls hidden above come back only through showLoginForm, for example via
        // showMessage when sign-in fails.
        iLoginPresenter.signIn(username, password, true)
    }

    fun showLoginForm() {
        // runOnUiThread lets callers off the main thread use this method; on the main thread the
        // block runs immediately.
        runOnUiThread {
            findViewById<FrameLayout>(R.id.fl_user).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.fl_password).visibility = View.VISIBLE
            findViewById<Button>(R.id.btn_signin).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_forgot_password).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_logging_out).visibility = View.GONE
            findViewById<ProgressBar>(R.id.pb_logging_out).visibility = View.GONE
            findViewById<ProgressBar>(R.id.pb_login).visibility = View.GONE
            if (!isTvMode) {
                findViewById<LinearLayout>(R.id.ll_qrcode).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_help_login).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Failure callback: shows the message, restores the form, and re-enables the user and password
     * fields for another try.
     */
    override fun showMessage(stringId: Int) {
        val message = getString(stringId)
        showErrorDialog(message)
        showLoginForm()
        runOnUiThread {
            findViewById<EditText>(R.id.et_user).isEnabled = true
            findViewById<EditText>(R.id.et_password).isEnabled = true
        }
    }

    fun showErrorDialog(message: String) {
        runOnUiThread {
            AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .create()
                .show()
        }
    }

    companion object {
        @JvmStatic
        fun resetLoginForm(context: LoginActivity) {
            context.findViewById<EditText>(R.id.et_user).text.clear()
            context.findViewById<EditText>(R.id.et_user).clearFocus()
            context.findViewById<EditText>(R.id.et_password).text.clear()
            context.findViewById<EditText>(R.id.et_password).clearFocus()
            context.findViewById<ProgressBar>(R.id.pb_login).visibility = View.GONE
            context.findViewById<Button>(R.id.btn_signin).visibility = View.VISIBLE
            context.findViewById<TextView>(R.id.tv_forgot_password).visibility =
                    View.VISIBLE
            if (!context.isTvMode) {
                context.findViewById<LinearLayout>(R.id.ll_qrcode).visibility = View.VISIBLE
            }
            context.findViewById<EditText>(R.id.et_password).transformationMethod = PasswordTransformationMethod()
            // Masking the password again and resetting the icon to ic_eye_off keeps the toggle
            // icon in step with the field's state.
            context.getPasswordToggleButton().setImageResource(R.drawable.ic_eye_off)

        }

        @JvmStatic
        fun submitCredentials(context: LoginActivity) {
            val loginPresenter: LoginRepository = context.iLoginPresenter
            val etUser = context.findViewById<EditText>(R.id.et_user).text.toString().trim()
            val etPass =
                context.findViewById<EditText>(R.id.et_password).text.toString().trim()
            // Both values are trimmed before validation; when isValidCredentials returns false
            // this method does nothing and shows no message.
            val isValid: Boolean = loginPresenter.isValidCredentials(etUser, etPass)
            if (isValid) {
                // The fields are read again and trimmed the same way, so these match the validated
                // values unless the text changed in between.
                val username = context.findViewById<EditText>(R.id.et_user).text.toString().trim()
                val password = context.findViewById<EditText>(R.id.et_password).text.toString().trim()
                context.login(username, password, false)
            }
        }
    }
}
