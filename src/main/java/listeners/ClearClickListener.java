/*
 * One listener class serves all four clear buttons. The which value fixed at construction chooses
 * the field cleared on each click, and that field is looked up afresh through the activity.
 */
package listeners;

import android.view.View;
import android.widget.EditText;

import co.belrovo.android.R;
import co.belrovo.android.view.SearchStudiesActivity;

/**
 * Clear buttons of the study search, told apart by the int: 0 patient name, 1 description, 2
 * modality, 3 study date. Each empties its field; the field's TextWatcher then hides the button.
 */
public final class ClearClickListener implements View.OnClickListener {

    public final int which;
    public final SearchStudiesActivity activity;

    @Override
    public final void onClick(View view) {
        // A which outside 0 to 3 matches no case, so the click does nothing.
        switch (which) {
            case 0:
                ((EditText) activity.findViewById(R.id.et_patient_name_search)).getText().clear();
                break;
            case 1:
                ((EditText) activity.findViewById(R.id.et_description_search)).getText().clear();
                break;
            case 2:
                ((EditText) activity.findViewById(R.id.et_modality_search)).getText().clear();
                break;
            case 3:
                ((EditText) activity.findViewById(R.id.et_study_date_search)).getText().clear();
                break;
        }
    }

    public ClearClickListener(int which, SearchStudiesActivity activity) {
        this.which = which;
        this.activity = activity;
    }
}
