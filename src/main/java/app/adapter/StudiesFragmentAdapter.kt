/*
 * Shows a list of GraphQL study results in a RecyclerView, one row per list entry. getItemViewType
 * picks the row kind from whether the entry is null, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills only study rows. A tap on a study row sends the fragment's
 * openStudy a domain Study built from the entry. The list is a public mutable field, so the owner
 * can add or remove entries, including null placeholders, and must notify the adapter itself.
 */
package app.adapter

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import co.belrovo.android.R
import co.belrovo.android.domain.Study

import com.amazonaws.amplify.generated.graphql.GetStudiesQuery

import app.ui.StudiesFragment

/**
 * Null entries in studies stand for a progress row. Every other entry is a study row.
 */
class StudiesFragmentAdapter(@JvmField var studies: ArrayList<GetStudiesQuery.Study?>, var fragment: StudiesFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type for study rows; getItemViewType returns 0 for the progress row, so the two values
     * must stay different.
     */
    private val studyViewType = 1
    /**
     * Finds the four text views once per inflated row; an id missing from rv_row_studies makes the
     * cast to TextView fail when the holder is created.
     */
    class StudyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val patientNameView = itemView.findViewById<View>(R.id.et_patient_name) as TextView
        val descriptionView = itemView.findViewById<View>(R.id.tv_study_description) as TextView
        val dateView = itemView.findViewById<View>(R.id.et_study_date) as TextView
        val modalityView = itemView.findViewById<View>(R.id.et_modality) as TextView
        val rowView = itemView
    }
    class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is StudyViewHolder) {
            val study = studies[position]
            // Null study fields leave their views empty here; the "-" substitution happens only in
            // the Study handed to openStudy.
            holder.patientNameView.text = study?.patient_name()
            holder.modalityView.text = study?.modality()
            holder.descriptionView.text = study?.study_description()
            holder.dateView.text = study?.study_date()


            // Local to this bind, so each bound row throttles its own clicks to one per 1000 ms.
            // Rebinding resets it to 0.
            var lastClickTime = 0L
            holder.rowView.setOnClickListener {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return@setOnClickListener
                } else {
                    lastClickTime = SystemClock.elapsedRealtime()
                    // Rows reaching here hold non-null studies, since null entries get a progress
                    // holder. A null modality, description or date becomes "-".
                    fragment.openStudy(Study(study?.id() as String, study!!.patient_id(), study.patient_birthdate(), study.referring_physician(), study.patient_name(), study.modality() ?: "-", study.study_description() ?: "-", study.study_date() ?: "-", study.attachment(), study.id_film()))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than studyViewType (1) inflates the progress row.
        return if (viewType == studyViewType) {
            StudyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.rv_row_studies, parent, false))
        } else {
            ProgressViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.rv_row_progressbar, parent, false))
        }
    }

    /**
     * Counts null placeholders too, so a trailing progress row is a real item position.
     */
    override fun getItemCount(): Int {
        return studies.size
    }

    override fun getItemId(position: Int): Long {
        // Ids equal positions, so an item's id changes when items before it are added or removed.
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // 0 marks a null entry, shown as a progress row.
        return if (studies[position] == null) 0 else studyViewType
    }
}
