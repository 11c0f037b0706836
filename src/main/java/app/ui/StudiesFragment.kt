/*
 * Shows the user's studies as a paged list with pull-to-refresh, an empty state and an error
 * state. StudiesPresenter loads pages and calls back through onStudiesLoaded or onStudiesEmpty.
 * These hand the results to runnables posted on ActivityHolder.activity's UI thread, and the
 * companion getters let those runnables reach the views and adapter. Paging state lives in public
 * fields that other classes holding this fragment can change, and onDestroyView resets it. When
 * the arguments carry an id, the first load uses a separate presenter path and its results go to
 * StudiesLoadTask.
 */
package app.ui

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import co.belrovo.android.R.id as ResourceIds
import app.adapter.StudiesFragmentAdapter
import app.presenter.StudiesPresenter
import app.presenter.UserSession
import app.presenter.UserSessionImpl

import co.belrovo.android.R
import co.belrovo.android.domain.Study
import co.belrovo.android.view.StudyDescriptionActivity

import com.amazonaws.amplify.generated.graphql.GetStudiesQuery

import core.ActivityHolder

import type.UserType

class StudiesFragment : Fragment(), StudiesView {

    lateinit var studiesPresenter: StudiesPresenter
    private lateinit var authPresenter: UserSession
    lateinit var adapter: StudiesFragmentAdapter
    private lateinit var layoutManager: LinearLayoutManager
    lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var messageView: TextView
    private lateinit var messageDescriptionView: TextView
    private lateinit var studiesRecycler: RecyclerView
    lateinit var progressBar: ProgressBar
    lateinit var messageLayout : LinearLayout
    private lateinit var infoImage : ImageView
    private lateinit var errorImage : ImageView
    @JvmField val pageSize = 25
    @JvmField var page: Int = 0
    @JvmField var loadedCount = 0
    /**
     * Together with firstLoad, this decides in onStudiesLoaded whether results are appended
     * (loading true and firstLoad false) or replace the list. While it is true, onStudiesEmpty
     * skips the full-screen error.
     */
    @JvmField var loading = false
    var dialog: AlertDialog? = null
    /**
     * The id read from the fragment arguments; any non-null value sends onStudiesLoaded down the
     * StudiesLoadTask branch.
     */
    @JvmField var studyId: String? = null
    @JvmField var firstLoad = true

    /**
     * Hides the message layout, swaps the list for the progress bar as setRefreshing(true) would,
     * and clears the messages. It then requests the current page with false as the second
     * argument, while the study-id path passes true.
     */
    fun reload(){
        setLoadingVisible(false)
        ActivityHolder.activity.runOnUiThread(ToggleStudiesViewRunnable(this, true))
        hideMessages()
        studiesPresenter.loadStudies(page, false)
    }

    /**
     * Resets paging and empties the adapter, so a new view made for this same object (getInstance
     * reuses it) starts again from page 0.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        page=0
        loading =false
        loadedCount = 0
        adapter.studies.clear()
        adapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_studies, container, false)
        swipeRefresh = view.findViewById(R.id.sp_studies)
        val loadStudiesImageView = view.findViewById<CardView>(R.id.iv_load_studies)
        messageView = view.findViewById(R.id.tv_message_studies)
        messageDescriptionView = view.findViewById(R.id.tv_message_studies_description)
        studiesRecycler = view.findViewById(R.id.rv_studies)
        progressBar = view.findViewById(R.id.pb_studies)
        val context = view.context
        layoutManager = LinearLayoutManager(context)
        messageLayout = view.findViewById(R.id.linear_layout_studies_message)
        errorImage = view.findViewById(R.id.image_view_studies_error)
        infoImage = view.findViewById(R.id.image_view_studies_info)
        studiesPresenter = StudiesPresenter(this)
        authPresenter = UserSessionImpl()
        // The adapter, scroll listener, refresh colours and first load are set up only when a
        // parent container is given.
        container?.let {
            // The adapter reports clicks to this fragment, the one attached to the screen
            adapter = StudiesFragmentAdapter(arrayListOf(), this)
            adapter.setHasStableIds(true)
            studiesRecycler.layoutManager = layoutManager
            studiesRecycler.adapter = adapter
            studiesRecycler.setHasFixedSize(true)
            studiesRecycler.addOnScrollListener(
                    StudiesScrollListener(this, studiesRecycler.layoutManager as LinearLayoutManager)
            )
            swipeRefresh.setColorSchemeColors(ContextCompat.getColor(swipeRefresh.context, R.color.colorAccent))
            studyId = arguments?.getString("id")
            // Clearing the arguments means a later onCreateView on this reused instance reads a
            // null id and takes the reload path, instead of loading the same study again.
            arguments?.clear()
            if( studyId.isNullOrEmpty() ){
                reload()
            } else {
                studiesPresenter.loadStudies(page, true)
            }

        }
        view.findViewById<CardView>(ResourceIds.iv_load_studies).setOnClickListener {
            page = 0
            reload()
        }

        return view
    }

    /**
     * Routes the results to one of three runnables on the UI thread. StudiesLoadTask is used when
     * a study id is set, and only then is the refresh listener attached. StudiesAppended is used
     * when a further page is loading after the first load. StudiesRefreshResult is used otherwise:
     * for example, loading=true with firstLoad=true still takes the refresh path.
     */
    override fun onStudiesLoaded(count: String, studies: List<GetStudiesQuery.Study>, refresh: Boolean) {
        if( studyId != null ){
            swipeRefresh.setOnRefreshListener(StudiesRefreshListener(swipeRefresh, this))
            ActivityHolder.activity.runOnUiThread(StudiesLoadTask(this, count, studies))
        } else{
            if(loading && !firstLoad){
                ActivityHolder.activity.runOnUiThread(StudiesAppended(this, studies))
            } else {
                ActivityHolder.activity.runOnUiThread(StudiesRefreshResult( this, count, refresh, studies))
            }
        }
    }

    fun openStudy(study: Study) {
        val intent = Intent(context, StudyDescriptionActivity::class.java)
        intent.putExtra("study", study)
        startActivity(intent)
    }

    fun showEmptyState() {
        errorImage.visibility = View.GONE
        infoImage.visibility = View.VISIBLE
        messageView.visibility = View.VISIBLE
        messageDescriptionView.visibility = View.VISIBLE
        messageView.text = getString(R.string.empty_list)
        // A null user, or any type other than the two named ones, gets the patient text.
        messageDescriptionView.text = when(authPresenter.getUser()?.userType){
            UserType.RADIOLOGIST -> getString(R.string.radiologist_empty_list)
            UserType.REFERRING_PROFESSIONAL -> getString(R.string.ref_professional_empty_list)
            else -> getString(R.string.patient_empty_list)
        }
        setLoadingVisible(true)
    }

    fun hideMessages() {
        errorImage.visibility = View.GONE
        infoImage.visibility = View.VISIBLE
        messageView.visibility = View.GONE
        messageDescriptionView.visibility = View.GONE
    }

    /**
     * true hides the progress bar and the list and shows the message layout. false only hides the
     * message layout and leaves the other two unchanged.
     */
    private fun setLoadingVisible(shouldShow : Boolean){
        ActivityHolder.activity.runOnUiThread {
            if(shouldShow){
                progressBar.visibility = View.GONE
                swipeRefresh.visibility = View.GONE
            }
            messageLayout.visibility = if(shouldShow) View.VISIBLE else View.GONE
        }
    }

    /**
     * true shows the progress bar in place of the list, false shows the list again.
     */
    fun setRefreshing(refreshing: Boolean) {
        ActivityHolder.activity.runOnUiThread(ToggleStudiesViewRunnable(this, refreshing))
    }

    /**
     * A failed or empty result becomes the full-screen error only when no further page is loading,
     * no pull-to-refresh is running and the list is still empty. Otherwise the list is kept, the
     * refresh spinner stops and a short toast reports the failure.
     */
    override fun onStudiesEmpty() {
        ActivityHolder.activity.runOnUiThread {
            if (!loading) {
                if (!swipeRefresh.isRefreshing && adapter.studies.isEmpty()) {
                    ActivityHolder.activity.runOnUiThread (ToggleStudiesViewRunnable(this, false))
                    infoImage.visibility = View.GONE
                    errorImage.visibility = View.VISIBLE
                    messageView.visibility = View.VISIBLE
                    messageDescriptionView.visibility = View.VISIBLE
                    messageDescriptionView.text = getString(R.string.error_studies)
                    messageView.text = getString(R.string.unexpected_error)
                    setLoadingVisible(true)
                    return@runOnUiThread
                }
            }
            swipeRefresh.isRefreshing = false
            val message = getString(R.string.error_studies_more)
            val toast : Toast = Toast.makeText(
                    context,
                    message,
                    Toast.LENGTH_SHORT)
            // toast.view may be null; in that case the dark blue background tint and the white
            // text are each skipped.
            toast.view?.background?.setColorFilter(
                    ContextCompat.getColor(context as Context, R.color.darkBlue),
                    PorterDuff.Mode.SRC_IN)
            val msg = toast.view?.findViewById(android.R.id.message) as TextView?
            msg?.setTextColor(ContextCompat.getColor(context as Context, android.R.color.white))
            toast.show()
        }
    }

    companion object {

        @JvmField var instance : StudiesFragment? = null

        /**
         * Creates the fragment on the first call and caches it in instance, so later calls return
         * that same object.
         */
        fun getInstance() : StudiesFragment = instance ?: StudiesFragment().apply { instance = this }

        /**
         * These give the Java runnables the fragment's views and adapter.
         */
        @JvmStatic fun getAdapter(fragment: StudiesFragment) = fragment.adapter
        @JvmStatic fun getProgressBar(fragment: StudiesFragment) = fragment.progressBar
        @JvmStatic fun getSwipeRefresh(fragment: StudiesFragment) = fragment.swipeRefresh
        @JvmStatic fun getMessageLayout(fragment: StudiesFragment) = fragment.messageLayout
    }
}
