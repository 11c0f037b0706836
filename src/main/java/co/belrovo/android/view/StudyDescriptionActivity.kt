/*
 * Shows one Study's details, choosing a TV or phone layout from the UI mode. The Study arrives in
 * the "study" extra, and the signed-in user's type decides what the screen offers. Radiologists
 * get a visible TV share icon, a "dicom" navigation title and, off TV, a toolbar share action.
 * Others get an "hd images" title and lose the attachment item when the study has none. The share
 * action opens ShareStudyActivity for a result and shows the returned message in a dialog. Bottom
 * navigation items are made uncheckable on create and again on restart, and getStudy exposes the
 * study to outside helpers.
 */
package co.belrovo.android.view

import android.app.Activity
import android.app.AlertDialog
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.SystemClock
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import co.belrovo.android.R.id as ResourceIds
import app.presenter.UserSession
import app.presenter.UserSessionImpl
import app.ui.StudyNavigationListener
import type.UserType
import co.belrovo.android.R
import co.belrovo.android.domain.Study
import com.google.android.material.bottomnavigation.BottomNavigationView
import unnamed.ActionClickListener

class StudyDescriptionActivity : AppCompatActivity() {
    private lateinit var study: Study
    private lateinit var onNavigationItemSelectedListener: BottomNavigationView.OnNavigationItemSelectedListener
    private lateinit var authPresenter: UserSession
    private lateinit var modeManager: UiModeManager
    /**
     * This holds elapsedRealtime milliseconds of the last accepted share tap; starting at 0 lets
     * the first tap through once the device has been up more than a second.
     */
    @JvmField var lastShareTime: Long = 0
    @JvmField var lastClickTime: Long = 0

    @JvmField val shareRequestCode = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must be set before isTelevisionMode is read, because the getter dereferences it.
        modeManager = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        if (isTelevisionMode) {
            setContentView(R.layout.tv_activity_study_description)
            val iv_close = findViewById<ImageView>(ResourceIds.iv_close_desc)
            // Close, share and toolbar navigation each get an ActionClickListener bound to this
            // activity, told apart by the codes 0, 1 and 2.
            iv_close.setOnClickListener(ActionClickListener(0,this))

            val iv_share = findViewById<ImageView>(ResourceIds.iv_share_desc)
            iv_share.setOnClickListener(ActionClickListener(1,this))

        }else {
            setContentView(R.layout.activity_study_description)
            val tb_description = findViewById<Toolbar>(ResourceIds.tb_study_description)
            setSupportActionBar(tb_description)
            tb_description.menu.clear()
            tb_description.setNavigationOnClickListener(ActionClickListener(2,this))
        }
        val intent = intent
        // The "study" extra is required; if it is absent, the cast of null to Study throws and
        // onCreate fails.
        study = intent.extras?.get("study") as Study
        intent.extras?.clear()
        authPresenter = UserSessionImpl()
        val user = authPresenter.user

        // A null user fails this check and falls into the non-radiologist branch.
        if (user?.userType == UserType.RADIOLOGIST) {
            if (isTelevisionMode){
                findViewById<ImageView>(ResourceIds.iv_share_desc).visibility = View.VISIBLE
            }
            val bn_study_desc = findViewById<BottomNavigationView>(ResourceIds.bn_study_desc)
            val nav_dicom = bn_study_desc.menu.findItem(R.id.nav_dicom)
            nav_dicom.title = getString(R.string.dicom)
        } else {
            if (isTelevisionMode){
                findViewById<ImageView>(ResourceIds.iv_share_desc).visibility = View.GONE
            }
            // Remove attachment option, if study does not have it
            val bn_study_desc = findViewById<BottomNavigationView>(ResourceIds.bn_study_desc)
            val nav_dicom = bn_study_desc.menu.findItem(R.id.nav_dicom)
            nav_dicom.title = getString(R.string.hd_images)
            // Only non-radiologists lose the attachment item, and only when the study has no
            // attachment.
            if (study.attachment == null) {
                val menu = findViewById<BottomNavigationView>(ResourceIds.bn_study_desc).menu
                menu.removeItem(R.id.nav_attach)
            }
        }
        // The listener must be assigned before setupBottomNavigation, which reads this lateinit
        // field.
        onNavigationItemSelectedListener = StudyNavigationListener(this)
        setupBottomNavigation()

        findViewById<TextView>(ResourceIds.tv_modality_desc).text = study.modality
        findViewById<TextView>(ResourceIds.tv_patient_name_desc).text = study.patient_name
        findViewById<TextView>(ResourceIds.tv_study_date_desc).text = study.study_date
        findViewById<TextView>(ResourceIds.tv_study_description_desc).text = study.study_description
        //aumntar parties del estudio
        if (study.referring_physician.isNullOrEmpty()){
            findViewById<TextView>(ResourceIds.tv_referring_physician).text = "-"
        }else{
            findViewById<TextView>(ResourceIds.tv_referring_physician).text = study.referring_physician
        }
        if (study.patient_birthdate.isNullOrEmpty()){
            findViewById<TextView>(ResourceIds.tv_patient_birthdate).text = "-"
        }else{
            findViewById<TextView>(ResourceIds.tv_patient_birthdate).text = study.patient_birthdate
        }
    }

    val isTelevisionMode: Boolean
        get() = modeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION

    /**
     * Clearing checked and checkable on every item keeps the bar from highlighting a selection, so
     * it acts like a row of buttons.
     */
    fun setupBottomNavigation() {
        val nav_bar = findViewById<BottomNavigationView>(ResourceIds.bn_study_desc)
        nav_bar.setOnNavigationItemSelectedListener(onNavigationItemSelectedListener)
        val nav_menu = findViewById<BottomNavigationView>(ResourceIds.bn_study_desc).menu
        for (i in 0 until nav_menu.size()) {
            val item = nav_menu.getItem(i)
            item.isChecked = false
            item.isCheckable = false
        }
    }

    /**
     * This handles RESULT_OK from any request code; the "message" extra must be present, or the
     * cast of null to String throws.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            val text = data?.getStringExtra("message")
            AlertDialog.Builder(this)
                .setMessage(text as String)
                .setPositiveButton("OK", null)
                .create()
                .show()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Check user type and remove share option if not radiologist
        val user = authPresenter.user
        val toolbar = findViewById<Toolbar>(ResourceIds.tb_study_description)
        // The toolbar menu is emptied each time, so the share action appears only for radiologists
        // off TV.
        toolbar.menu.clear()

        // Remove share button if user is not Radiologist or if the app is running in tv mode
        if (user?.userType == UserType.RADIOLOGIST && !isTelevisionMode) {
            menuInflater.inflate(R.menu.menu_study_description, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.app_bar_share -> {
                // Prevents a second click before opening the share activity
                if (SystemClock.elapsedRealtime() - lastShareTime < 1000) {
                    return true
                }
                lastShareTime = SystemClock.elapsedRealtime()
                val intent = Intent(
                    applicationContext, ShareStudyActivity::class.java)
                intent.putExtra("study", study)
                startActivityForResult(intent, shareRequestCode)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRestart() {
        super.onRestart()
        // The items are reset again when returning here, since a destination screen may have left
        // one checked.
        setupBottomNavigation()
    }

    companion object {
        @JvmStatic
        fun getStudy(activity: StudyDescriptionActivity): Study {
            return activity.study
        }
    }
}
