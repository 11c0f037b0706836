/*
 * Runs the TV splash screen: onCreate sets the TV theme, dismisses the notification whose id came
 * in the intent, then builds a SplashPresenter and calls onSuccess. The presenter's LoadingView
 * callbacks pick the route. showProgress finishes into LoginActivity. hideProgress posts a
 * SessionCheckTask to the UI thread; it fetches the user, and TvUserLoadCallback posts
 * TvSplashNavigation back to the UI thread with the result. Each callback calls the presenter's
 * onError first.
 */
package co.belrovo.android.view

import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.presenter.SplashPresenter
import app.presenter.UserSession
import app.presenter.UserSessionImpl
import app.ui.LoadingView
import app.ui.TvSplashNavigation
import co.belrovo.android.R
import co.belrovo.android.domain.User

class SplashScreenTVActivity : AppCompatActivity(), LoadingView {
    /**
     * This is lateinit and is set in onCreate; a LoadingView callback arriving before that would
     * throw.
     */
    lateinit var splashScreenPresenter: SplashPresenter

    override fun showProgress() {
        splashScreenPresenter.onError()
        navigateToLogin(this)
    }

    override fun hideProgress() {
        splashScreenPresenter.onError()
        // The session lookup is posted as a Runnable rather than run inline.
        runOnUiThread(SessionCheckTask(this))
    }

    override fun onRetry() {
        Toast.makeText(applicationContext,
            getString(R.string.error_ap), Toast.LENGTH_LONG).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.SplashScreenTVTheme)
        super.onCreate(savedInstanceState)
        val intent = intent

        if (intent.extras?.get("notificationId") != null) {
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancel(
                intent.getIntExtra("notificationId", 0))
        }
        splashScreenPresenter = SplashPresenter(this, this.applicationContext)
        splashScreenPresenter.onSuccess()
    }

    class SessionCheckTask constructor(
        val activity: SplashScreenTVActivity
    ) : Runnable {
        override fun run() {
            val userSession: UserSession = UserSessionImpl()
            // A new UserSessionImpl is built per run, and the callback keeps both the task and
            // that session.
            userSession.fetchUser(true, TvUserLoadCallback(this, userSession))
        }

        class TvUserLoadCallback(
            val sessionCheck: SessionCheckTask,
            val userSession: UserSession
        ) : (User) -> Unit {
            override fun invoke(user: User) {
                // The task's activity is used to return to the UI thread for navigation.
                sessionCheck.activity.runOnUiThread(TvSplashNavigation(this, user))
            }
        }
    }

    companion object {
        @JvmStatic
        fun navigateToLogin(activity: SplashScreenTVActivity) {
            val loginIntent = Intent(activity, LoginActivity::class.java)
            activity.startActivity(loginIntent)
            // Finishing keeps the splash out of the back stack.
            activity.finish()
        }
    }
}
