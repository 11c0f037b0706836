/*
 * Writes the date chosen in a DatePickerDialog into a shared Calendar, then shows it in a text
 * field as dd/MM/yyyy.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    @Override
    public final void onDateSet(DatePicker picker, int year, int month, int day) {
        // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH. The picker's month is
        // zero-based like Calendar's, so month 0 prints as 01.
        calendar.set(1, year);
        calendar.set(2, month);
        calendar.set(5, day);
        // Locale.US keeps the digits ASCII whatever the device locale is.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        textField.setText(sdf.format(this.calendar.getTime()));
    }

    public DateSetListener(EditText textField, Calendar calendar) {
        this.textField = textField;
        this.calendar = calendar;
    }

    public final EditText textField;
    public final Calendar calendar;
}
