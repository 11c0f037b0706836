/*
 * Runs the phone splash screen and sends the user either to login or on to a user fetch, depending
 * on which LoadingView callback the presenter calls. onCreate sets the splash theme, dismisses the
 * notification named in the launching intent, then builds the presenter and calls onSuccess on it.
 * showProgress goes straight to login. hideProgress asks a fresh UserSessionImpl for the user, and
 * UserLoadCallback hands the result to SplashUserCheck on the UI thread. Both navigation helpers
 * finish the splash so Back cannot return to it.
 */
package co.belrovo.android.view

import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.presenter.SplashContract
import app.presenter.SplashPresenter
import app.presenter.UserSession
import app.presenter.UserSessionImpl
import app.ui.LoadingView
import app.ui.SplashUserCheck
import co.belrovo.android.R
import co.belrovo.android.domain.User

class SplashScreenActivity : AppCompatActivity(), LoadingView {
    lateinit var iSplashScreenPresenter: SplashContract

    override fun showProgress() {
        // The presenter's onError is called before either route is taken.
        iSplashScreenPresenter.onError()
        navigateToLogin(this)
    }

    override fun hideProgress() {
        iSplashScreenPresenter.onError()
        val userSession: UserSession = UserSessionImpl()
        // The callback holds both this activity and the same session object, so SplashUserCheck
        // can reach either once the user arrives.
        userSession.fetchUser(true, UserLoadCallback(this, userSession))
    }

    override fun onRetry() {
        Toast.makeText(applicationContext,
            getString(R.string.error_ap), Toast.LENGTH_LONG).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate so it is in place before any window content
        // is created.
        setTheme(R.style.SplashScreenTheme)
        super.onCreate(savedInstanceState)
        val intent = intent

        if (intent.extras?.get("notificationId") != null) {
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancel(
                intent.getIntExtra("notificationId", 0))
        }
        // The lateinit presenter must be assigned before any LoadingView callback reads it;
        // reading it earlier throws UninitializedPropertyAccessException.
        iSplashScreenPresenter = SplashPresenter(this, this.applicationContext)
        iSplashScreenPresenter.onSuccess()
    }

    class UserLoadCallback constructor(

        val activity: SplashScreenActivity,
        val userSession: UserSession
    ) : (User) -> Unit {
        override fun invoke(user: User) {
            // Whatever thread delivers the user, the check runs on the UI thread.
            activity.runOnUiThread(SplashUserCheck(this, user))
        }
    }

    companion object {
        @JvmStatic
        fun navigateToMain(activity: SplashScreenActivity) {
            val deep_id = activity.intent.getStringExtra("id")
            val mainIntent = Intent(activity, MainActivity::class.java)
            // The "id" extra is forwarded to MainActivity only when the launching intent carried
            // one.
            if (deep_id != null) {
                mainIntent.putExtra("id", deep_id)
            }
            activity.startActivity(mainIntent)
            activity.finish()
        }
        @JvmStatic
        fun navigateToLogin(activity: SplashScreenActivity) {
            val loginIntent = Intent(activity, LoginActivity::class.java)
            activity.startActivity(loginIntent)
            activity.finish()
        }
    }
}
