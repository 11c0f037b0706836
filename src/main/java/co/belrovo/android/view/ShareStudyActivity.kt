/*
 * Runs a screen for picking users to share a study with: the person searches users, ticks them,
 * confirms in a dialog, and the activity finishes with a success result. onCreate picks a layout
 * by UI mode, wires the user list, its scroll listener and the search box, and reads the Study
 * from the launching intent. Searches go to ShareStudyPresenter, which answers through the
 * UsersView callbacks; each callback hops onto the UI thread. The users list, selectedUsers,
 * currentPage, isSearchMode and the confirmation dialog are shared with helper classes through the
 * companion accessors.
 */
package co.belrovo.android.view

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import co.belrovo.android.R
import co.belrovo.android.domain.Study
import co.belrovo.android.domain.User

import com.amazonaws.amplify.generated.graphql.GetPaginatedUsersQuery

import app.presenter.ShareStudyPresenter
import app.presenter.UserSessionImpl
import app.adapter.SelectedUsersAdapter
import app.adapter.UsersAdapter
import app.ui.ShareConfirmClickListener
import app.ui.ShareStudyDismissClickListener
import app.ui.ShareStudyUsersUpdate
import app.ui.ShowEmptyUsers
import app.ui.ShowErrorDialog
import app.ui.ShowUsersLoading
import app.ui.UsersScrollListener
import app.ui.SearchQueryListener
import app.ui.UsersLoaded
import app.ui.UsersView

import kotlinx.android.synthetic.main.activity_share_study.*
import kotlinx.android.synthetic.main.confirmation_share_study.*
import kotlinx.android.synthetic.main.tv_activity_share_study.ib_back_share_study

class ShareStudyActivity : AppCompatActivity(), UsersView {

    lateinit var shareStudyPresenter: ShareStudyPresenter
    private lateinit var authPresenter: UserSessionImpl
    /**
     * Created in onCreate and handed to both adapters; searchUsers clears it in place and
     * appendUsers adds to it, while the non-search branch of showUsers assigns this field a new
     * empty list.
     */
    private lateinit var users: ArrayList<User?>
    lateinit var adapter: UsersAdapter
    private lateinit var selectedUsersAdapter: SelectedUsersAdapter
    private lateinit var uiModeManager: UiModeManager

    private lateinit var confirmationDialog: Dialog
    lateinit var study: Study

    val handler = Handler()

    /**
     * Holds the elapsedRealtime of the last accepted tap on the selected-users bar, so taps within
     * 500 ms of it are ignored.
     */
    @JvmField var lastClickTime: Long = 0
    @JvmField var currentPage = 0
    /**
     * Chooses the path in showUsers (ShareStudyUsersUpdate or first load) and in showEmpty (toast
     * or error dialog).
     */
    @JvmField var isSearchMode = false
    @JvmField val pageSize = 25
    private var progressDialog: AlertDialog? = null

    /**
     * Users the person has ticked; they are matched to listed users by email, and the size drives
     * both count labels.
     */
    @JvmField
    var selectedUsers: ArrayList<User> = arrayListOf()

    @JvmField
    var pendingQuery: String = "0"
    @JvmField
    var searchQuery: String = ""

    /**
     * Both layout branches must provide rv_users, sv_users and ll_selected_users, because they are
     * used after the branch without a UI-mode check.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        uiModeManager = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
            setContentView(R.layout.tv_activity_share_study)
            ib_back_share_study.setOnClickListener { finish() }
        } else {
            setContentView(R.layout.activity_share_study)
            setSupportActionBar(tb_share)
            tb_share.setNavigationOnClickListener { finish() }
        }

        rv_users.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        users = ArrayList()
        adapter = UsersAdapter(users, this)
        confirmationDialog = Dialog(this, R.style.CustomDialog)

        // Starts on the same list as the main adapter, but showConfirmationDialog swaps in a copy
        // of selectedUsers before each show.
        selectedUsersAdapter = SelectedUsersAdapter(users, this)

        rv_users.adapter = adapter
        rv_users.setHasFixedSize(true)

        rv_users.addOnScrollListener(UsersScrollListener(this, rv_users.layoutManager as LinearLayoutManager))

        sv_users.isIconifiedByDefault = false
        sv_users.requestFocus()

        sv_users.setOnQueryTextListener(SearchQueryListener(this))

        // The launching intent must carry a Study under "study"; if the extra is missing, the cast
        // to the non-null Study type throws.
        study = intent.extras?.get("study") as Study
        shareStudyPresenter = ShareStudyPresenter(this)
        authPresenter = UserSessionImpl()

        ll_selected_users.setOnClickListener { showConfirmationDialog() }
    }

    /**
     * Rebuilds and shows the dialog on each call, rebinding its views and listeners. Taps at 1000
     * ms and 1300 ms show it once, because 300 is under 500.
     */
    private fun showConfirmationDialog() {
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()

        sv_users.clearFocus()

        confirmationDialog.setContentView(R.layout.confirmation_share_study)

        confirmationDialog.ll_header_share.setOnClickListener(ShareStudyDismissClickListener(this))
        confirmationDialog.btn_confirm_share.setOnClickListener(ShareConfirmClickListener(confirmationDialog, this))

        confirmationDialog.tv_selected_users_confirmation.text =
                getString(R.string.selected_users).format(selectedUsers.size)

        confirmationDialog.tv_study_share.text = getString(R.string.confirmation_share, study.patient_name)

        confirmationDialog.rv_selected_users.layoutManager =
                LinearLayoutManager(applicationContext)

        confirmationDialog.rv_selected_users.adapter = selectedUsersAdapter

        // Uses a copy, so removals from the dialog's list in UpdateSelectionRunnable leave
        // selectedUsers untouched; selectedUsers is updated separately.
        selectedUsersAdapter.users = ArrayList(selectedUsers)
        selectedUsersAdapter.notifyDataSetChanged()
        confirmationDialog.show()
    }

    /**
     * Slides the row out over 300 ms and schedules RemoveUserTask after the same delay, so the
     * data changes only after the animation ends.
     */
    fun removeUserWithAnimation(view: View, user: User) {
        val animation = AnimationUtils.loadAnimation(applicationContext, android.R.anim.slide_out_right)
        animation.duration = 300

        view.startAnimation(animation)

        handler.postDelayed(RemoveUserTask(this, user), animation.duration)
    }

    /**
     * A null query throws at the !! check. Queries shorter than 3 characters, such as "ab", only
     * hide the spinner and show a warning. Longer ones reset paging to page "0", empty the list,
     * scroll to the top and ask the presenter.
     */
    internal fun searchUsers(query: String?) {
        sv_users.clearFocus()
        if (query!!.length >= 3) {
            runOnUiThread(ShowUsersLoading(this))

            searchQuery = query
            currentPage = 0
            users.clear()
            rv_users.layoutManager?.scrollToPosition(0)

            shareStudyPresenter.searchUsers(study, query, currentPage.toString())
        } else {
            pb_users.visibility = View.GONE
            runOnUiThread(ShowErrorDialog(this, getString(R.string.warning_search_users)))
        }
    }

    /**
     * Calls from the presenter are posted to the UI thread. Outside search mode, an empty result
     * shows the empty state and a non-empty one goes to UsersLoaded with the count.
     */
    override fun showUsers(users: List<GetPaginatedUsersQuery.User>, count: String) {
        if (isSearchMode) {
            runOnUiThread(ShareStudyUsersUpdate(this, users))
        } else {
            if (users.isEmpty()) {
                runOnUiThread(ShowEmptyUsers(this))
            } else {
                this.users = ArrayList()
                runOnUiThread(UsersLoaded(this, users, count))
            }
        }
    }

    /**
     * Converts each query result into a domain User, marked selected when its email is already in
     * selectedUsers, so ticks survive across pages and searches. A result with a null name,
     * user_name or email throws.
     */
    internal fun appendUsers(users: List<GetPaginatedUsersQuery.User>) {
        users.forEach {
            val existingUser = selectedUsers.firstOrNull { user -> user.email == it.email() }
            this.users.add(authPresenter.createUser(
                    it.name()!!, it.user_name()!!, it.email()!!, existingUser != null))
        }
    }

    /**
     * Closes the progress and confirmation dialogs before showing the generic share error, so no
     * dialog stays open behind the error.
     */
    override fun showError() {
        runOnUiThread {
            progressDialog?.dismiss()
            confirmationDialog.dismiss()
            showError(getString(R.string.error_share_study))
        }
    }

    /**
     * In search mode this shows a toast with a darkBlue background and white text; otherwise it
     * hides the spinner and shows a search error dialog.
     */
    override fun showEmpty() {
        runOnUiThread {
            if(isSearchMode) {
                val toast = Toast.makeText(applicationContext, getString(R.string.error_paginated_users), Toast.LENGTH_SHORT)
                val view = toast.view
                view?.background?.setColorFilter(
                        ContextCompat.getColor(applicationContext, R.color.darkBlue), PorterDuff.Mode.SRC_IN)
                (view?.findViewById<View>(android.R.id.message) as TextView?)
                        ?.setTextColor(ContextCompat.getColor(applicationContext, android.R.color.white))
                toast.show()
            } else {
                pb_users.visibility = View.GONE
                showError(getString(R.string.error_search))
            }
        }
    }

    /**
     * Closes both dialogs, returns RESULT_OK with a "message" extra holding the success text, and
     * finishes.
     */
    override fun hideLoading() {
        runOnUiThread {
            progressDialog?.dismiss()
            confirmationDialog.dismiss()
            val data = Intent()
            data.putExtra("message", getString(R.string.success_share_study))
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    internal fun showError(message: String) {
        runOnUiThread(ShowErrorDialog(this, message))
    }

    /**
     * Posts the update to the dialog's list view, so it runs on that view's message queue after
     * the animation delay.
     */
    private inner class RemoveUserTask(private val activity: ShareStudyActivity, private val user: User) : Runnable {
        override fun run() {
            confirmationDialog.rv_selected_users.post(UpdateSelectionRunnable(this))
        }

        private inner class UpdateSelectionRunnable(private val task: RemoveUserTask) : Runnable {
            override fun run() {
                // Matches by email, so a User instance different from the one in selectedUsers is
                // still removed.
                val userToRemove = selectedUsers.firstOrNull { selected -> selected.email == user.email }
                if (userToRemove != null) {
                    selectedUsers.remove(userToRemove)
                }

                // The tick in the main list is cleared in a later post on rv_users, after this
                // runnable finishes.
                rv_users.post(DeselectUserRunnable(this))

                selectedUsersAdapter.users.remove(user)
                selectedUsersAdapter.notifyDataSetChanged()

                confirmationDialog.tv_selected_users_confirmation.text =
                        getString(R.string.selected_users).format(selectedUsers.size)
                tv_users_count.text = getString(R.string.selected_users).format(selectedUsers.size)

                // Removing the last selected user closes the dialog and hides the selected-users
                // bar.
                if (selectedUsers.isEmpty()) {
                    confirmationDialog.dismiss()
                    rl_selected_users.visibility = View.GONE
                }
            }

            private inner class DeselectUserRunnable(private val parent: UpdateSelectionRunnable) : Runnable {
                override fun run() {
                    // A user not in the adapter's current rows gives null here, so nothing is
                    // unticked, though the adapter is still refreshed.
                    val userListed = adapter.users.firstOrNull { listedUser -> listedUser?.email == user.email }
                    userListed?.isSelected = false
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    companion object {

        fun showConfirmationDialog(activity: ShareStudyActivity) {
            activity.showConfirmationDialog()
        }

        @JvmStatic
        fun showMessage(activity: ShareStudyActivity, message: String) {
            activity.showError(message)
        }

        @JvmStatic
        fun searchUsers(activity: ShareStudyActivity, query: String?) {
            activity.searchUsers(query)
        }

        @JvmStatic
        fun appendUsers(activity: ShareStudyActivity, users: List<GetPaginatedUsersQuery.User>) {
            activity.appendUsers(users)
        }

        @JvmStatic
        fun getUsers(activity: ShareStudyActivity): ArrayList<User?> {
            return activity.users
        }

        @JvmStatic
        fun getConfirmationDialog(activity: ShareStudyActivity): Dialog {
            return activity.confirmationDialog
        }

        @JvmStatic
        fun getUsersAdapter(activity: ShareStudyActivity): UsersAdapter {
            return activity.adapter
        }
    }

}
