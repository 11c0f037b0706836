/*
 * Opens a DatePickerDialog on the search screen that starts at the date held in the given
 * Calendar. It reports the chosen date to the supplied listener.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.view.View;

import co.belrovo.android.view.SearchStudiesActivity;

import java.util.Calendar;

public final class OpenDatePickerClickListener implements View.OnClickListener {
    /**
     * Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. If the same Calendar is handed
     * to DateSetListener, the picker reopens on the last chosen date.
     */
    @Override
    public final void onClick(View view) {
        (new DatePickerDialog(activity, dateSetListener, calendar.get(1), calendar.get(2),
                calendar.get(5))).show();
    }

    public OpenDatePickerClickListener(DatePickerDialog.OnDateSetListener dateSetListener,
            Calendar calendar, SearchStudiesActivity activity) {
        this.dateSetListener = dateSetListener;
        this.calendar = calendar;
        this.activity = activity;
    }

    public final DatePickerDialog.OnDateSetListener dateSetListener;
    public final Calendar calendar;
    public final SearchStudiesActivity activity;
}
