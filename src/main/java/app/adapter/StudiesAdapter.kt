/*
 * Lists studies from a query, where a null entry stands for a loading row. getItemViewType gives
 * type 0 to null entries and studyViewType to studies. onCreateViewHolder then inflates either the
 * study row or the progress bar row. onBindViewHolder fills only StudyViewHolder rows. On a click
 * it copies the query study into a Study and starts StudyDescriptionActivity with that Study as an
 * extra. A click that comes less than 1000 ms after the last accepted click on the same row is
 * ignored.
 */
package app.adapter

import android.content.Intent
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.belrovo.android.R
import co.belrovo.android.domain.Study
import co.belrovo.android.view.SearchStudiesActivity
import co.belrovo.android.view.StudyDescriptionActivity
import com.amazonaws.amplify.generated.graphql.GetStudiesQuery

class StudiesAdapter(var studies: ArrayList<GetStudiesQuery.Study?>,
                     private var activity: SearchStudiesActivity )
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Type for non-null entries; null entries use 0, which selects the progress row.
     */
    private val studyViewType = 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Progress holders have nothing to bind.
        if(holder is StudyViewHolder) {

            val study = studies[position]
            // Safe calls keep these lines from throwing, but this holder type is only chosen for
            // positions whose entry is non-null.
            holder.patientNameView.text = study?.patient_name()
            holder.modalityView.text = study?.modality()
            holder.descriptionView.text = study?.study_description()
            holder.dateView.text = study?.study_date()
            // This local is captured and updated by the click lambda, and every bind makes a new
            // one, so rebinding a row resets its timer.
            var mLastClickTime: Long = 0

            holder.rowView.setOnClickListener {
                //Register time needed to prevent stupid double click
                if(SystemClock.elapsedRealtime() - mLastClickTime >= 1000) {
                    // Only accepted clicks update the time. For example, clicks at 5000 and 5600
                    // ms: the second is dropped (600 < 1000), and a third at 6000 ms is accepted.
                    mLastClickTime = SystemClock.elapsedRealtime()

                    // study!! requires a non-null entry, which the view type selection ensures for
                    // this holder.
                    val current_study = Study(
                            id = study!!.id(), patient_id = study.patient_id(),
                            patient_birthdate = study.patient_birthdate(),
                            referring_physician = study.referring_physician(),
                            patient_name = study.patient_name(),
                            modality = study.modality(),
                            study_description = study.study_description(),
                            study_date = study.study_date(),
                            attachment = study.attachment(),
                            id_film = study.id_film()
                    )
                    //Intent to describe study
                    val patientDescriptionIntent = Intent(
                            activity.applicationContext,
                            StudyDescriptionActivity::class.java
                    )
                    patientDescriptionIntent.putExtra("study", current_study)
                    // Started from the activity, so the new screen opens in the activity's task
                    // even though the intent was built with the application context.
                    activity.startActivity(patientDescriptionIntent)
                }
            }

        }
    //else holder is ProgressViewHolder is an empty view with a loading bar on the bottom.
    }

    override fun getItemCount(): Int{
        return studies.size
    }
    /**
     * The id is the position, not anything about the study, so a study's id changes whenever
     * entries shift.
     */
    override fun getItemId(position: Int): Long{
        return position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView : RecyclerView.ViewHolder
        // Any type other than studyViewType, which here means 0, gets the progress layout.
        if(viewType == studyViewType) {
            val inflate =
                    LayoutInflater.from(parent.context).inflate(R.layout.rv_row_studies, parent, false)
            itemView = StudyViewHolder(inflate)
        }
        else{
            val inflate =
                    LayoutInflater.from(parent.context).inflate(R.layout.rv_row_progressbar, parent, false)
            itemView = ProgressViewHolder(inflate)
        }
        return itemView
    }

    override fun getItemViewType(position: Int): Int {
        // For example, [s1, s2, null] gives types 1, 1, 0: two study rows followed by a loading
        // row.
        return if (studies[position] == null) 0 else studyViewType
    }


    class StudyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val patientNameView: TextView = itemView.findViewById(R.id.et_patient_name)
        val descriptionView: TextView = itemView.findViewById(R.id.tv_study_description)
        val dateView : TextView = itemView.findViewById(R.id.et_study_date)
        val modalityView: TextView = itemView.findViewById(R.id.et_modality)
        val rowView = itemView
    }

    /**
     * No views to cache; the layout only shows a progress bar.
     */
    class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }
}
