package app.ui

import android.app.AlertDialog
import android.view.LayoutInflater
import co.belrovo.android.R
import co.belrovo.android.domain.Study
import com.amazonaws.amplify.generated.graphql.GetStudiesQuery

class StudiesLoadTask(
    val owner: StudiesFragment,
    val pageNumber: String,
    val studies: List<GetStudiesQuery.Study>
) : Runnable {

    override fun run() {
        owner.setRefreshing(false)

        if (pageNumber.isNotEmpty()) {
            // Empty leaves loadedCount unchanged; non-numeric text makes parseInt throw.
            owner.loadedCount = Integer.parseInt(pageNumber)
        }

        if (!studies.isEmpty()) {
            // the presenter has to be initialized before the study is looked up
            owner.studiesPresenter
            var study: Study? = null
            // The cast throws if studyId is null.
            val id = owner.studyId as String

            for (s in studies) {
                // a study without film matches by its own id, any study matches by its film id
                if (s.id_film() == null && id == s.id() || id == s.id_film()) {
                    // A null modality, study_description or study_date makes its String cast
                    // throw.
                    study = Study(
                        s.id(),
                        s.patient_id(),
                        s.patient_birthdate(),
                        s.referring_physician(),
                        s.patient_name(),
                        s.modality() as String,
                        s.study_description() as String,
                        s.study_date() as String,
                        s.attachment(),
                        s.id_film()
                    )
                    break
                }
            }

            // append fetched items to adapter list creating a new one
            var items = ArrayList<GetStudiesQuery.Study?>(studies)

            // A full page means more may follow: a null placeholder becomes the loading row, e.g.
            // 20 studies with pageSize 20 give 21 items.
            if (items.size >= owner.pageSize) {
                items.add(null) //add loading item to list
            }

            var adapter = owner.adapter

            // first page
            if (adapter.getItemCount() == 0) {
                adapter.studies = items
            } else { // next page
                val count = adapter.getItemCount()

                // When fewer than pageSize items are already shown, the fetched page is not
                // appended.
                if (count >= owner.pageSize) {
                    adapter.studies.removeAt(adapter.studies.size - 1) // remove loading item
                    adapter.notifyDataSetChanged()
                    items = (adapter.studies + items) as ArrayList<GetStudiesQuery.Study?>
                    adapter.studies = items // update local adapter and recycle view list
                }
            }

            adapter.notifyDataSetChanged() // notify changes to recycle view

            // No match: the blocking dialog opens on page 0 only, and the next page is requested,
            // repeating until a match or an empty page.
            if (study == null) {
                if (owner.page == 0) {
                    // show dialog
                    val dialogView =
                        LayoutInflater.from(owner.requireContext()).inflate(R.layout.dialog_loading, null)
                    val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(owner.requireContext())
                        .setView(dialogView)

                    dialogBuilder.setCancelable(false)

                    owner.dialog = dialogBuilder.show()
                }

                // load the next page to keep looking for the study
                owner.page = owner.page + 1
                owner.studiesPresenter.loadStudies(
                    owner.page, true
                )
            } else {
                owner.firstLoad = false

                if (owner.dialog != null) {
                    owner.dialog?.dismiss()
                }

                owner.openStudy(study)
            }
        } else {
            // An empty later page ends the search: the dialog closes without opening a study.
            if (owner.page != 0) {
                owner.firstLoad = false

                if (owner.dialog != null) {
                    owner.dialog?.dismiss()
                }
            } else {
                // set empty list layout
                owner.showEmptyState()
            }
        }
    }
}
