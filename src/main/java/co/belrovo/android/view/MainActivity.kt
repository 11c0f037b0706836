/*
 * Hosts the main screen: a navigation drawer whose header shows the current user's name and email,
 * and a container holding the studies fragment. On launch it reads an optional study "id" and
 * "notificationId" from the intent. It cancels that notification and passes the id to the studies
 * fragment. Drawer items show studies, open the password screen for a result, or end the task and
 * open login. Logout and search share one timestamp, so a second tap within 1000 ms of either is
 * ignored.
 */
package co.belrovo.android.view

import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.presenter.UserSessionImpl
import app.ui.StudiesFragment
import co.belrovo.android.R
import core.ActivityHolder
import com.google.android.material.navigation.NavigationView

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    /**
     * Elapsed-realtime millis of the last accepted logout or search tap; a logout tapped 400 ms
     * after a search is dropped.
     */
    private var lastActionTime: Long = 0
    private lateinit var toolbar: Toolbar
    private lateinit var authPresenter: UserSessionImpl
    private var studyId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Publishes this activity through ActivityHolder before the views are set up.
        ActivityHolder.activity = this
        toolbar = findViewById(R.id.toolbar)
        authPresenter = UserSessionImpl()
        this.setSupportActionBar(this.toolbar)

        val drawer: DrawerLayout = findViewById(R.id.drawer_layout)
        val navigationView: NavigationView = findViewById(R.id.nav_view)
        val headerView = navigationView.getHeaderView(0)
        val txtUserName = headerView.findViewById(R.id.tv_user_header) as TextView
        val txtEmail = headerView.findViewById(R.id.tv_email_header) as TextView
        // The toggle makes the toolbar's navigation button open and close the drawer; syncState
        // matches its icon to the drawer's current state.
        val toggle: ActionBarDrawerToggle = ActionBarDrawerToggle(this, drawer, this.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        drawer.addDrawerListener(toggle)
        toggle.syncState()


        navigationView.setNavigationItemSelectedListener(this)

        val user = authPresenter.getUser()
        txtUserName.text = user?.name
        txtEmail.text = user?.email


        val bundle: Bundle? = intent.extras
        // A missing "id" key yields null, which selects the plain studies view below.
        studyId = bundle?.get("id") as String?

        val bundle3: Bundle? = intent.extras

        if (bundle3?.get("notificationId") != null){
            //cancel notification
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Falls back to 0 if the extra is absent or not an Int.
            notificationManager.cancel(intent.getIntExtra("notificationId", 0))
        }


        val id = studyId

            this.toolbar.setTitle(getString(R.string.studies))
            val navView: NavigationView = findViewById(R.id.nav_view)
            navView.setCheckedItem(R.id.nav_studies)
            // Resets the shared fragment instance before getInstance is called below.
            StudiesFragment.instance = null
            if (id != null){
                val bundle2 = Bundle()
                bundle2.putString("id", id)
                StudiesFragment.getInstance().arguments = bundle2
                // The toolbar menu is inflated here only when a study id was passed.
                this.toolbar.inflateMenu(R.menu.menu_main)
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.fab, StudiesFragment.getInstance())
                .commit()
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Hides the keyboard for every drawer choice before acting on it.
        val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(window.decorView.rootView.windowToken, 0)

        val drawerLayout: DrawerLayout = findViewById(R.id.drawer_layout)
        when (item.itemId) {

            R.id.nav_studies -> {
                // Clearing first keeps repeated selections from stacking duplicate menu items.
                this.toolbar.menu.clear()
                this.toolbar.inflateMenu(R.menu.menu_main)
                this.toolbar.setTitle(getString(R.string.studies))

                supportFragmentManager.beginTransaction()
                    .replace(R.id.fab, StudiesFragment.getInstance())
                    .commit()

                drawerLayout.closeDrawer(GravityCompat.START)
            }

            R.id.nav_change_password -> {
                val intent = Intent(this, ChangePasswordActivity::class.java)
                // Request code 1000 is matched in onActivityResult.
                startActivityForResult(intent, 1000)
                // Closes the drawer 500 ms later through a Handler on the current thread's looper.
                Handler().postDelayed({drawerLayout.closeDrawer(GravityCompat.START)}, 500)
            }

            R.id.nav_logout -> {
                if ((SystemClock.elapsedRealtime() - lastActionTime) >= 1000) {
                    lastActionTime = SystemClock.elapsedRealtime()
                    // Finishes this and every activity below it in the task, then starts login
                    // with "removeToken" set.
                    finishAffinity()
                    val intent = Intent(this, LoginActivity::class.java)
                    intent.putExtra("removeToken", true)
                    startActivity(intent)
                }
            }
        }

        // Returns true for every item, including unmatched ones.
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1000) {
            val navView: NavigationView = findViewById(R.id.nav_view)
            // Back from the password screen, the drawer highlight returns to studies.
            navView.setCheckedItem(R.id.nav_studies)

            val success = data?.getStringExtra("message")
            // A dialog appears only for a non-empty "message" extra; null data shows nothing.
            if (success != null && success.isNotEmpty()) {
                AlertDialog.Builder(this)
                    .setMessage(success)
                    .setPositiveButton("OK", null)
                    .create()
                    .show()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.app_bar_search -> {
                if ((SystemClock.elapsedRealtime() - lastActionTime) >= 1000) {
                    lastActionTime = SystemClock.elapsedRealtime()
                    val intent = Intent(getApplicationContext(), SearchStudiesActivity::class.java)
                    startActivity(intent)
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        val drawerLayout : DrawerLayout = findViewById(R.id.drawer_layout)
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            // Back with the drawer closed ends the whole task, then calls ExitHandler.onAppExit.
            finishAffinity()
            ExitHandler.onAppExit()
        }
    }

}
