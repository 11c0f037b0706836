/*
 * Runs a study search screen: four text fields (patient name, description, modality, date) form a
 * filter, a presenter runs the query, and the results fill a vertical paged RecyclerView. onCreate
 * picks a TV or phone layout and wires the list, clear buttons, date picker and search triggers.
 * submitSearch reads the fields into studySearch and either warns when all are blank or calls
 * studiesPresenter.searchStudies. The presenter answers through onStudiesLoaded or onStudiesEmpty,
 * which post work to the UI thread. In both, loadingMore decides whether this is a follow-up page
 * or a fresh search.
 */
package co.belrovo.android.view

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapter.StudiesAdapter
import app.presenter.StudiesPresenter
import app.ui.AppendStudiesRunnable
import app.ui.DateSetListener
import app.ui.OpenDatePickerClickListener
import app.ui.SearchResultsRunnable
import app.ui.ShowStudyErrorRunnable
import app.ui.StudiesPaginationCallback
import app.ui.StudiesView
import listeners.ClearClickListener
import unnamed.NavigationClickListener

import co.belrovo.android.R
import co.belrovo.android.domain.Study

import com.amazonaws.amplify.generated.graphql.GetStudiesQuery

import java.util.Calendar

class SearchStudiesActivity : AppCompatActivity(), StudiesView {

    /**
     * Assigned first in onCreate; isTvMode reads it, so calling isTvMode before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var modeManager: UiModeManager

    lateinit var studiesPresenter: StudiesPresenter
    private lateinit var layoutManager: LinearLayoutManager
    lateinit var adapter: StudiesAdapter
    /**
     * Passed as the page argument of every searchStudies call from submitSearch; nothing in this
     * class changes it.
     */
    @JvmField var pageNumber = 0
    @JvmField var lastPage = 0
    /**
     * Selects the branch in onStudiesLoaded (append versus replace) and in onStudiesEmpty (toast
     * versus restoring the form with an error).
     */
    @JvmField var loadingMore = false
    @JvmField val pageSize = 25
    /**
     * Rebuilt by submitSearch before each query; reading it before the first search throws.
     */
    lateinit var studySearch: Study

    fun isTvMode() = modeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        modeManager = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        // The TV layout has an ImageButton for back and the phone layout has a Toolbar, so each
        // gets NavigationClickListener with its own first argument, 0 or 1.
        when (isTvMode()) {
            true -> {
                setContentView(R.layout.tv_activity_search_studies)
                findViewById<ImageButton>(R.id.ib_back_search_studies).setOnClickListener(NavigationClickListener(0, this))
            }
            false -> {
                setContentView(R.layout.activity_search_studies)
                findViewById<Toolbar>(R.id.tb_search).setNavigationOnClickListener(NavigationClickListener(1, this))
            }
        }
        // The presenter receives this activity as its StudiesView, which is how results come back
        // to onStudiesLoaded and onStudiesEmpty.
        studiesPresenter = StudiesPresenter(this)
        layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_search_studies).layoutManager = layoutManager
        // Starts with an empty list; rows only arrive through the runnables posted from
        // onStudiesLoaded.
        adapter = StudiesAdapter(arrayListOf<GetStudiesQuery.Study?>(), this)
        findViewById<RecyclerView>(R.id.rv_search_studies).adapter = adapter
        // The scroll listener gets the same LinearLayoutManager set above, read back from the view
        // and cast.
        findViewById<RecyclerView>(R.id.rv_search_studies).addOnScrollListener(StudiesPaginationCallback(this,
            findViewById<RecyclerView>(R.id.rv_search_studies).layoutManager as LinearLayoutManager
        ))
        val studyDate = findViewById<EditText>(R.id.et_study_date_search)
        val studyDateClear = findViewById<ImageButton>(R.id.ib_clear_study_date)
        bindClearButton(studyDate, studyDateClear)
        // TYPE_NULL keeps the soft keyboard from opening for the date field, so its text comes
        // from the picker opened on click.
        studyDate.inputType = InputType.TYPE_NULL
        // One Calendar instance is handed to both the date-set listener and the picker opener.
        val calendar = Calendar.getInstance()
        val dateSetListener = DateSetListener(studyDate, calendar)
        studyDate.setOnClickListener(OpenDatePickerClickListener(dateSetListener, calendar, this))
        val description = findViewById<EditText>(R.id.et_description_search)
        val descriptionClear = findViewById<ImageButton>(R.id.ib_clear_description)
        bindClearButton(description, descriptionClear)
        val patientName = findViewById<EditText>(R.id.et_patient_name_search)
        val patientNameClear = findViewById<ImageButton>(R.id.ib_clear_patient_name)
        bindClearButton(patientName, patientNameClear)
        val modality = findViewById<EditText>(R.id.et_modality_search)
        val modalityClear = findViewById<ImageButton>(R.id.ib_clear_modality)
        bindClearButton(modality, modalityClear)
        // Clear buttons get indices 0 to 3 in the order patient name, description, modality, date,
        // which differs from the order they were bound above.
        findViewById<ImageButton>(R.id.ib_clear_patient_name).setOnClickListener(ClearClickListener(0, this))
        findViewById<ImageButton>(R.id.ib_clear_description).setOnClickListener(ClearClickListener(1, this))
        findViewById<ImageButton>(R.id.ib_clear_modality).setOnClickListener(ClearClickListener(2, this))
        findViewById<ImageButton>(R.id.ib_clear_study_date).setOnClickListener(ClearClickListener(3, this))
        findViewById<Button>(R.id.btn_search).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                submitSearch(this@SearchStudiesActivity)
            }
        })
    }

    /**
     * Makes IME Done on the field start a search, and makes each text change toggle the matching
     * clear button's visibility and request focus back to the field.
     */
    private fun bindClearButton(editText: EditText, clearButton: ImageButton) {
        editText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitSearch(this@SearchStudiesActivity)
                }
                // Returning false leaves the action unconsumed, so the editor's default Done
                // handling still runs after the search starts.
                return false
            }
        })
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateClearButton(this@SearchStudiesActivity, clearButton, s)
                editText.requestFocus()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * A null editable makes isNotEmpty() null, which falls to the else branch; for example "ab"
     * shows the button while "" or null hides it.
     */
    private fun updateClearButton(activity_search_studies: SearchStudiesActivity, d: ImageButton, editable: Editable?) {
        when (editable?.isNotEmpty()) {
            true -> d.visibility = View.VISIBLE
            else -> d.visibility = View.GONE
        }
    }

    /**
     * Results can arrive off the main thread, so both branches go through runOnUiThread; count is
     * only forwarded for a fresh search.
     */
    override fun onStudiesLoaded(count: String, studies: List<GetStudiesQuery.Study>, failure: Boolean) {
        when (loadingMore) {
            true -> {
                runOnUiThread(AppendStudiesRunnable(this, studies))
            }
            false -> {
                runOnUiThread(SearchResultsRunnable(this, studies, count))
            }
        }
    }

    companion object {
        /**
         * Hides the whole form, its fields, the search button and the progress bar.
         */
        @JvmStatic
        fun hideSearchForm(activity_search_studies: SearchStudiesActivity) {
            activity_search_studies.findViewById<ScrollView>(R.id.sv_search).visibility = View.GONE
            activity_search_studies.findViewById<EditText>(R.id.et_description_search).visibility = View.GONE
            activity_search_studies.findViewById<EditText>(R.id.et_modality_search).visibility = View.GONE
            activity_search_studies.findViewById<EditText>(R.id.et_study_date_search).visibility = View.GONE
            activity_search_studies.findViewById<EditText>(R.id.et_patient_name_search).visibility = View.GONE
            activity_search_studies.findViewById<Button>(R.id.btn_search).visibility = View.GONE
            activity_search_studies.findViewById<ProgressBar>(R.id.pb_search).visibility = View.GONE
        }
        fun submitSearch(activity_search_studies: SearchStudiesActivity) {
            val patientNameSearchText = activity_search_studies.findViewById<EditText>(R.id.et_patient_name_search).text.toString()
            val descriptionSearchText = activity_search_studies.findViewById<EditText>(R.id.et_description_search).text.toString()
            val modalitySearchText = activity_search_studies.findViewById<EditText>(R.id.et_modality_search).text.toString()
            val studyDateSearchText = activity_search_studies.findViewById<EditText>(R.id.et_study_date_search).text.toString()
            // Arguments are positional: the four filter texts sit in slots five to eight as
            // patient name, modality, description, date, and every other slot is blank or 0.
            activity_search_studies.studySearch = Study("",0,"","",patientNameSearchText,modalitySearchText,descriptionSearchText,studyDateSearchText,"","",)
            val imm = activity_search_studies.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The keyboard is hidden through the root view's window token before the query starts.
            imm.hideSoftInputFromWindow(activity_search_studies.window.decorView.rootView.windowToken, 0)
            // With every field blank, a warning is shown and no request is sent; one non-blank
            // field, say description "CT", is enough to search.
            if (activity_search_studies.studySearch.patient_name.isEmpty() &&
                activity_search_studies.studySearch.study_description.isEmpty() &&
                activity_search_studies.studySearch.modality.isEmpty() &&
                activity_search_studies.studySearch.study_date.isEmpty()) {
                activity_search_studies.runOnUiThread(ShowStudyErrorRunnable(activity_search_studies,
                    activity_search_studies.getString(R.string.warning_search_studies)
                ))
            } else {
                // Swapping the button for the progress bar prevents a second submit while the
                // request is pending; onStudiesEmpty restores them on a fresh search.
                activity_search_studies.findViewById<Button>(R.id.btn_search).visibility = View.GONE
                activity_search_studies.findViewById<ProgressBar>(R.id.pb_search).visibility = View.VISIBLE
                activity_search_studies.studiesPresenter.searchStudies(activity_search_studies.pageNumber, activity_search_studies.studySearch)
            }
        }
        /**
         * Tints the toast background darkBlue and its text white; when toast.view is null, as for
         * text toasts on newer Android targets, the safe calls skip styling and it shows plain.
         */
        @JvmStatic
        fun showToast(activity_search_studies: SearchStudiesActivity, s: String) {
            val toast = Toast.makeText(activity_search_studies.applicationContext, s, Toast.LENGTH_SHORT)
            val toastLayout = toast.view
            val toastBadge = toastLayout?.background
            val bgColor = ContextCompat.getColor(activity_search_studies.applicationContext, R.color.darkBlue)
            toastBadge?.setColorFilter(bgColor, PorterDuff.Mode.SRC_IN)
            val messageTextView = toastLayout?.findViewById<TextView>(android.R.id.message)
            messageTextView?.setTextColor(ContextCompat.getColor(activity_search_studies.applicationContext, android.R.color.white))
            toast.show()
        }
        /**
         * Exposes the adapter field through a static call.
         */
        @JvmStatic
        fun getAdapter(activity_search_studies: SearchStudiesActivity): StudiesAdapter {
            return activity_search_studies.adapter
        }
    }

    /**
     * On a follow-up page only a toast appears and the list stays; on a fresh search the button
     * comes back, the spinner hides and an error is shown. The inner runOnUiThread already runs on
     * the UI thread, so it executes at once.
     */
    override fun onStudiesEmpty() {
        runOnUiThread(object : Runnable {
            override fun run() {
                when (loadingMore) {
                    true -> {
                        showToast(this@SearchStudiesActivity, getString(R.string.error_studies_more))
                    }
                    false -> {
                        findViewById<ProgressBar>(R.id.pb_search).visibility = View.GONE
                        findViewById<Button>(R.id.btn_search).visibility = View.VISIBLE
                        runOnUiThread(ShowStudyErrorRunnable(this@SearchStudiesActivity,
                            getString(R.string.error_search_studies)
                        ))
                    }
                }
            }
        })
    }

}
